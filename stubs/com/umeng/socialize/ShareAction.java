// Stand-in for Umeng's share SDK, which no registry here serves. There is no WeChat or QQ here: share()
// writes the platform and the content to the log under "ShareAction", then reports the share started
// and done to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private UMImage media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share " + platform + (text != null ? " text " + text : "")
                + (media != null ? " " + media : ""));
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
