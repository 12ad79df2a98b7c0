/*
 * Static factories for notification channels, builders and date formatters. Callers build the call
 * channel with c() and must configure it with s() before registering it, because Android ignores
 * later changes to a registered channel's sound. Notifications then come from b(), whose channel
 * id must equal c()'s. A() returns a separate, fully configured channel for ordinary alerts. The
 * two formatters share one pattern, so a date written with one parses with the other.
 */
package androidx.appcompat.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;

import java.time.format.DateTimeFormatter;

/**
 * The app's own notification and date helpers under a shrunk name (API 26 and later; the callers
 * check the version first).
 */
public final class e0 {

    /**
     * Private constructor, since only the static members are used.
     */
    private e0() {
    }

    /** Builder for the incoming-call notification, on channel "incoming_call". */
    public static Notification.Builder b(Context context) {
        // On API 26 and later, a notification posted on a channel id that was never registered is
        // not shown, so this id must stay equal to the one in c().
        return new Notification.Builder(context, "incoming_call");
    }

    /** The incoming-call channel, high importance. */
    public static NotificationChannel c() {
        return new NotificationChannel("incoming_call", "Incoming calls", NotificationManager.IMPORTANCE_HIGH);
    }

    /** Sets up the incoming-call channel: description, badge and the ringtone as its sound. */
    public static void s(NotificationChannel channel) {
        channel.setDescription("Incoming audio and video call alerts");
        channel.setShowBadge(true);
        // The ringtone usage, together with the default ringtone below, makes the alert ring like
        // a phone call rather than a short chime.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), attributes);
    }

    /** The channel "101" of the plain alerts, with the default notification sound. */
    public static NotificationChannel A() {
        NotificationChannel channel = new NotificationChannel("101", "Notifications", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Alerts from the hospital");
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes);
        channel.enableVibration(true);
        // No initial delay, then on 1000 ms, off 500, on 1000, off 1000, on 500, off 1000, which
        // is 5 s in all.
        channel.setVibrationPattern(new long[]{0, 1000, 500, 1000, 1000, 500, 1000});
        return channel;
    }

    /** Date of a prescription entry, as "dd-MM-yyyy". */
    public static DateTimeFormatter C() {
        // A new formatter is built on every call. "MM" is the two-digit month and "dd" the
        // two-digit day; "mm" would mean minutes.
        return DateTimeFormatter.ofPattern("dd-MM-yyyy");
    }

    /** Today's date in a prescription, as "dd-MM-yyyy". */
    public static DateTimeFormatter o() {
        // Same pattern as C(), so text written with either formatter parses with the other.
        return DateTimeFormatter.ofPattern("dd-MM-yyyy");
    }
}
