/*
 * Receives Firebase push messages and routes each one by its data map: messages the Intercom push
 * client recognizes are passed to it along with the application, and every other message goes to
 * the default Firebase handling.
 */
package com.quaritra.pixie;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class MainMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MainMessagingService";

    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (intercomPushClient.isIntercomPush(data)) {
            Log.d(TAG, "Intercom message received");
            intercomPushClient.handlePush(getApplication(), data);
        } else {
            super.onMessageReceived(remoteMessage);
        }
    }
}
