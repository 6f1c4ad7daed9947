// Stand-in for Umeng's push SDK, which no registry here serves: shows a pushed message as a
// notification, with the title and text of its "body".
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";
    private static int nextId = 1;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        String name = PushAgent.getInstance(context).getNotificationChannelName();
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                name == null ? CHANNEL_ID : name, NotificationManager.IMPORTANCE_DEFAULT));
        JSONObject body = msg.raw.optJSONObject("body");
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(body == null ? null : body.optString("title"))
                .setContentText(body == null ? null : body.optString("text"))
                .setAutoCancel(true)
                .build();
        manager.notify(nextId++, notification);
    }
}
