// Stand-in for org.jitsi.meet.sdk.JitsiMeetActivity (Jitsi Meet SDK, not served here): no video call
// can be had, so the screen only names the room and its subject. It sends the CONFERENCE_WILL_JOIN
// broadcast when it opens and CONFERENCE_TERMINATED and READY_TO_CLOSE when it closes, as a
// conference that ends at once would. Needs <activity android:name="org.jitsi.meet.sdk.JitsiMeetActivity"/>
// in the manifest.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JitsiMeetActivity extends Activity {
    private static final String EXTRA_ROOM = "org.jitsi.meet.room";
    private static final String EXTRA_SUBJECT = "org.jitsi.meet.subject";
    private static final String EXTRA_SERVER = "org.jitsi.meet.serverURL";

    /**
     * Room, subject and server URL go in as separate string extras, each taken from the defaults
     * when the launch's own is null; the SDK's launch puts the options object itself in the
     * intent.
     */
    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        JitsiMeetConferenceOptions defaults = JitsiMeet.defaultOptions;
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_ROOM, options.room != null || defaults == null ? options.room : defaults.room);
        intent.putExtra(EXTRA_SUBJECT, options.subject != null || defaults == null ? options.subject : defaults.subject);
        Object server = options.serverURL != null || defaults == null ? options.serverURL : defaults.serverURL;
        intent.putExtra(EXTRA_SERVER, server == null ? null : server.toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Video call not available: " + getIntent().getStringExtra(EXTRA_SUBJECT)
                + "\n" + getIntent().getStringExtra(EXTRA_ROOM));
        setContentView(text);
        send(BroadcastEvent.Type.CONFERENCE_WILL_JOIN);
    }

    @Override
    protected void onDestroy() {
        send(BroadcastEvent.Type.CONFERENCE_TERMINATED);
        send(BroadcastEvent.Type.READY_TO_CLOSE);
        super.onDestroy();
    }

    private void send(BroadcastEvent.Type type) {
        Intent intent = new Intent(type.getAction());
        intent.putExtra("url", getIntent().getStringExtra(EXTRA_ROOM));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
