// Stand-in for org.jitsi.meet.sdk.BroadcastEvent (Jitsi Meet SDK, not served here): the local
// broadcast actions a conference sends; JitsiMeetActivity here sends them.
package org.jitsi.meet.sdk;

public class BroadcastEvent {
    /**
     * Six types only; the SDK's enum has more, such as AUDIO_MUTED_CHANGED.
     */
    public enum Type {
        CONFERENCE_JOINED, CONFERENCE_TERMINATED, CONFERENCE_WILL_JOIN, PARTICIPANT_JOINED,
        PARTICIPANT_LEFT, READY_TO_CLOSE;

        public String getAction() {
            return "org.jitsi.meet." + name();
        }
    }
}
