// Stand-in for Umeng's share SDK, which no registry here serves.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, QQ, MORE }
