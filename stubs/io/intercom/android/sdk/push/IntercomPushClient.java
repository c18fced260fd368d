// Stand-in for Intercom's push client, which can't be had here: shows each Intercom push as a notification.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Map;

public class IntercomPushClient {

    private static final String CHANNEL = "intercom";

    private static int nextId;

    public boolean isIntercomPush(Map<String, String> data) {
        return "intercom".equals(data.get("sender"));
    }

    public void handlePush(Application application, Map<String, String> data) {
        NotificationManager manager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(application)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Intercom", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL);
        }
        manager.notify(++nextId, builder.build());
    }
}
