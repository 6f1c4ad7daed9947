// Stand-in for Umeng's push SDK, which no registry here serves. There is no push server: register
// makes a random device token here, and a message arrives when a caller standing in for the server
// hands a UMessage to the handlers registered on this agent.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private String notificationChannelName;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart");
    }

    public void setNotificationChannelName(String name) {
        notificationChannelName = name;
    }

    String getNotificationChannelName() {
        return notificationChannelName;
    }

    /**
     * In this stub, register answers at once with a random token, before returning, and never
     * calls onFailure. The Umeng SDK answers only after its push server has issued the device a
     * token.
     */
    public void register(IUmengRegisterCallback callback) {
        String deviceToken = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "register " + deviceToken);
        callback.onSuccess(deviceToken);
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }
}
