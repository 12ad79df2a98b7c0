// Stand-in for org.jitsi.meet.sdk.JitsiMeet (Jitsi Meet SDK, not served here): holds the default
// conference options that a launch's own options are merged over.
package org.jitsi.meet.sdk;

public class JitsiMeet {
    static JitsiMeetConferenceOptions defaultOptions;

    /**
     * Stored unchecked; the SDK throws when the default options carry a room.
     */
    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultOptions = options;
    }
}
