// Stand-in for org.jitsi.meet.sdk.JitsiMeetConferenceOptions (Jitsi Meet SDK, not served here): the
// server, room, subject and feature flags of a conference.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.URL;

/**
 * Carries the server URL, room, subject and boolean feature flags from its builder; unlike the SDK
 * class, it doesn't implement Parcelable.
 */
public class JitsiMeetConferenceOptions {
    final URL serverURL;
    final String room;
    final String subject;
    final Bundle featureFlags;

    private JitsiMeetConferenceOptions(Builder builder) {
        serverURL = builder.serverURL;
        room = builder.room;
        subject = builder.subject;
        featureFlags = builder.featureFlags;
    }

    public static class Builder {
        private URL serverURL;
        private String room;
        private String subject;
        private final Bundle featureFlags = new Bundle();

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            featureFlags.putBoolean(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
