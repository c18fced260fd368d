/*
 * Robolectric test that the merged manifest routes the Firebase messaging action to
 * MainMessagingService. It also checks that, of an Intercom push and another push, only the
 * Intercom one becomes a notification. With the stubbed IntercomPushClient, a push counts as
 * Intercom's only when its "sender" is "intercom".
 */
package com.quaritra.pixie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainMessagingServiceTest {

    /**
     * Only the sender varies between pushes, and the fixed title and body are what the
     * notification assertions expect back.
     */
    private static RemoteMessage push(String sender) {
        Bundle data = new Bundle();
        data.putString("sender", sender);
        data.putString("title", "Support");
        data.putString("body", "We replied");
        return new RemoteMessage(data);
    }

    @Test
    public void firebaseFindsServiceAndIntercomPushShowsNotification() {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Exactly one service may claim the action, and it must be MainMessagingService.
        assertEquals(1, services.size());
        assertEquals(MainMessagingService.class.getName(), services.get(0).serviceInfo.name);
        MainMessagingService service = Robolectric.buildService(MainMessagingService.class).create().get();

        service.onMessageReceived(push("intercom"));
        // This push's sender is not "intercom", so it must add no notification, which keeps the
        // count below at 1.
        service.onMessageReceived(push("firebase"));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Support", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We replied", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
