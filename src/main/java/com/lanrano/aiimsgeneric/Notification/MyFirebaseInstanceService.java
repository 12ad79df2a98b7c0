package com.lanrano.aiimsgeneric.Notification;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String token) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // subscribes to the "all" topic
        // onSuccessTask runs the subscription only if that task succeeds. A failure is not
        // reported here.
        messaging.subscribeToTopic("all");
    }
}
