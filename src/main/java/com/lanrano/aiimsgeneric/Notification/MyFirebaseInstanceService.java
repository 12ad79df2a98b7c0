package com.lanrano.aiimsgeneric.Notification;

import com.google.android.exoplayer2.b0;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceService extends FirebaseMessagingService {
    @Override
    public final void d() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // subscribes to the "all" topic
        b0 subscribeContinuation = new b0("all", 13);
        // onSuccessTask runs the subscription only if that task succeeds. A failure is not
        // reported here.
        messaging.h_2.onSuccessTask(subscribeContinuation);
    }
}
