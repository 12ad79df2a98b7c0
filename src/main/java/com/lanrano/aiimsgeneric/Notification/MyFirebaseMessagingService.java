/*
 * Turns incoming Firebase Cloud Messaging messages into notifications. A data payload with a
 * non-empty requestId leads to an ongoing call alert with id 1. Tapping it, its full-screen intent
 * and its accept action open RingActivity, and its reject action opens SplashScreen. Other data
 * messages, any exception while building the call alert, and every notification payload go to
 * showNotification. That method posts id 2 and opens LoginMainScreenActivity. On API 31 and later
 * the call alert uses the platform CallStyle; older versions use a compat builder with explicit
 * actions on the "incoming_call" channel.
 */
package com.lanrano.aiimsgeneric.Notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.e0;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.SplashScreen;
import com.lanrano.aiimsnagpur.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Token refreshes are ignored; nothing in this service stores or forwards the new token.
     */
    @Override
    public final void onNewToken(String token) {
    }

    /**
     * A message with both payloads can give two alerts. For example, data {requestId:"r1",
     * doctor:"X"} plus a notification block posts the call alert (id 1) and a plain alert (id 2).
     * Without a requestId, both calls post id 2 and only the second stays.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> dataPayLoad = remoteMessage.getData();

        if (!remoteMessage.getData().isEmpty()) {

            // null and "" are both treated as no call request.
            if (dataPayLoad.get("requestId") != null &&
                    !Objects.equals(dataPayLoad.get("requestId"), "")) {

                Bundle bundle = new Bundle();
                for (String key : dataPayLoad.keySet()) {
                    String message = "dataPayLoad: " + key + " " + dataPayLoad.get(key);
                    if (com.google.mlkit.vision.common.internal.a_2.a <= 4) {
                        com.google.mlkit.vision.common.internal.a_2.c(message);
                    }
                    bundle.putString(key, dataPayLoad.get(key));
                }

                // Any exception thrown while building or posting the call alert is caught here.
                // The message then falls back to a plain alert using the data's body and title;
                // missing keys give null text.
                try {
                    dataPayLoad.get("title");
                    dataPayLoad.get("body");

                    String doctor = dataPayLoad.get("doctor");
                    String requestId = dataPayLoad.get("requestId");

                    showIncomingCallNotification(doctor, requestId);


                } catch (Exception e) {
                    showNotification(dataPayLoad.get("body"), dataPayLoad.get("title"));
                }

            } else {
                showNotification(dataPayLoad.get("body"), dataPayLoad.get("title"));
            }
        }
        // This check stands on its own, not as an else, so it also runs after the data branch
        // above.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
            if (remoteMessage.getNotification().getIcon() != null) {
                String value = remoteMessage.getNotification().getIcon();
            }
        }
    }

    public final void showIncomingCallNotification(String doctorName, String requestId) {

        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the method returns
        // silently and no call alert appears. The caller's fallback does not run either, since
        // nothing is thrown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != 0) {

            return;
        }

        Context applicationContext = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(applicationContext);
        // This intent is used both for tapping the alert and as the full-screen intent, and it
        // carries the same action and extras as acceptIntent.
        Intent fullScreenIntent = new Intent(getApplicationContext(), RingActivity.class);
        fullScreenIntent.setAction(String.valueOf(102));
        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        fullScreenIntent.putExtra("requestId", requestId);
        fullScreenIntent.putExtra("doctorsName", doctorName);

        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent acceptIntent = new Intent(getApplicationContext(), RingActivity.class);
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        acceptIntent.setAction(String.valueOf(102));
        acceptIntent.putExtra("requestId", requestId);
        acceptIntent.putExtra("doctorsName", doctorName);
        // Reject leads to SplashScreen with a different action and empty extras, so no request
        // travels with it.
        Intent rejectIntent = new Intent(getApplicationContext(), SplashScreen.class);
        rejectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rejectIntent.setAction(String.valueOf(103));
        rejectIntent.putExtra("requestId", "");
        rejectIntent.putExtra("doctorsName", "");


        PendingIntent fullScreenPendingIntent = null;

        PendingIntent acceptPendingIntent = null;
        PendingIntent rejectPendingIntent = null;
        // API 31 and later require every PendingIntent to declare FLAG_IMMUTABLE or FLAG_MUTABLE,
        // hence the split.
        if (Build.VERSION.SDK_INT >= 31) {
            // fullScreenIntent and acceptIntent are equal under Intent.filterEquals: same
            // component, action "102", and extras are not compared. With the shared request code
            // 0, both calls return one PendingIntent. FLAG_UPDATE_CURRENT rewrites its extras, so
            // a later call's requestId reaches any alert still holding it.
            fullScreenPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, fullScreenIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            acceptPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, acceptIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            rejectPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, rejectIntent, PendingIntent.FLAG_IMMUTABLE);

        } else {
            fullScreenPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            acceptPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rejectPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, rejectIntent, PendingIntent.FLAG_IMMUTABLE);

        }

        NotificationManager notificationManager1 = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= 31) {


            // Notification.CallStyle exists only from API 31, so it is used only in this branch.
            // forIncomingCall takes the decline intent before the answer intent.
            Icon caller_icon = Icon.createWithResource(this, R.drawable.aiims_logo);
            Notification.CallStyle style = Notification.CallStyle.forIncomingCall(
                    new android.app.Person.Builder().setIcon(caller_icon).setName(doctorName).setImportant(true).build()
                    , rejectPendingIntent
                    , acceptPendingIntent);
            // setOngoing(true) stops the user swiping the alert away, and one PendingIntent serves
            // as both content and full-screen intent.
            Notification notification = e0.b(this)
                    .setSmallIcon(R.drawable.dialer_icon)
                    .setContentTitle(doctorName)
                    .setContentText("Incoming call from " + getString(R.string.hosp_name))
                    .setStyle(style)
                    .setContentIntent(fullScreenPendingIntent)
                    .setFullScreenIntent(fullScreenPendingIntent, true)
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_CALL)
                    .build();
            NotificationChannel notificationChannel = e0.c();
            e0.s(notificationChannel);
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager1.createNotificationChannel(notificationChannel);
            }
            // Both branches use id 1, so each new call alert replaces the previous one.
            notificationManager.notify(1, notification);


        } else {
            // On API 26 and later, "incoming_call" must match a registered channel, which the
            // block below creates. Below 26 the id is ignored.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "incoming_call");
            mBuilder.setSmallIcon(R.drawable.ic_call_black_24dp);

            mBuilder.setContentTitle(doctorName);

            mBuilder.setContentText("Incoming call from " + getString(R.string.hosp_name));

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.aiims_logo));
            mBuilder.setOngoing(true);


            NotificationChannelCompat channelInfo = new NotificationChannelCompat.Builder("incoming_call", NotificationManagerCompat.IMPORTANCE_HIGH).build();
            String channelDescription = "Incoming audio and video call alerts";

            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating a channel that already exists updates only its name and description.
                // Its sound, lights and vibration stay as first created, so changes here reach
                // only fresh installs unless the channel id changes.
                NotificationChannel mChannel = new NotificationChannel(channelInfo.getId(), "Incoming calls", channelInfo.getImportance());
                mChannel.setDescription(channelDescription);


                mChannel.setGroup(null);

                mChannel.setShowBadge(true);
                mChannel.setSound(channelInfo.getSound(), channelInfo.getAudioAttributes());
                mChannel.enableLights(false);
                mChannel.setLightColor(0);
                mChannel.setVibrationPattern(null);
                mChannel.enableVibration(false);
                notificationChannel = mChannel;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager1.createNotificationChannel(notificationChannel);
            }
            IconCompat icon = IconCompat.createWithResource(getApplicationContext().getResources(),
                    getApplicationContext().getPackageName(),
                    R.drawable.ic_call_black_24dp);
            NotificationCompat.Action answer = new NotificationCompat.Action.Builder(icon, getString(R.string.accept_call), acceptPendingIntent).build();
            IconCompat icon1 = IconCompat.createWithResource(getApplicationContext().getResources(),
                    getApplicationContext().getPackageName(),
                    R.drawable.ic_call_black_24dp);
            NotificationCompat.Action reject = new NotificationCompat.Action.Builder(icon1, getString(R.string.reject_call), rejectPendingIntent).build();

            mBuilder.addAction(answer);
            mBuilder.addAction(reject);
            mBuilder.setContentIntent(fullScreenPendingIntent);
            mBuilder.setFullScreenIntent(fullScreenPendingIntent, true);
            Notification notification = mBuilder.build();

            notificationManager.notify(1, notification);

        }

    }

    /**
     * str is the body and heading is the title; a null value leaves that line empty. Tapping opens
     * LoginMainScreenActivity with FLAG_ACTIVITY_CLEAR_TOP, and auto-cancel removes the alert.
     */
    public final void showNotification(String str, String heading) {
        Intent heading2 = new Intent(this, LoginMainScreenActivity.class);
        heading2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, heading2, PendingIntent.FLAG_MUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, heading2, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Type 2 is RingtoneManager.TYPE_NOTIFICATION, the default notification sound.
        Uri ringtone = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101");
        notificationBuilder.setSmallIcon(R.drawable.baseline_add_alert_24);
        notificationBuilder.setContentTitle(heading);
        notificationBuilder.setContentText(str);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(ringtone);
        // 1 is PRIORITY_HIGH. This value, the sound and the vibration apply below API 26; on 26
        // and later the channel's settings take their place.
        notificationBuilder.setPriority(1);
        // The pattern waits 0 ms, then alternates: buzz 1000, pause 500, buzz 1000, pause 1000,
        // buzz 500, pause 1000. That is 2.5 s of vibration over 5 s.
        notificationBuilder.setVibrate(new long[]{0, 1000, 500, 1000, 1000, 500, 1000});
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // The channel is registered before notify. On API 26 and later the alert shows only if a
        // channel with id "101" exists.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(e0.A());
        }
        // Fixed id 2 means each new plain alert replaces the one still showing.
        notificationManager.notify(2, notificationBuilder.build());
    }
}
