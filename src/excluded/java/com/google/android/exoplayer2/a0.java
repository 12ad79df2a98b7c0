package com.google.android.exoplayer2;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

/** Helper for creating a media metrics playback session and attaching it to the player. */
public abstract class a0 {

  /**
   * Creates a media metrics playback session and returns a wrapper of its log session id.
   * Optionally registers the new session with the player.
   */
  public static com.google.android.exoplayer2.analytics.f0 a(Context context, g0 player, boolean shouldCallback) {
    // getSystemService returns null when the service is unavailable; that case falls through to
    // LOG_SESSION_ID_NONE below.
    MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);

    com.google.android.exoplayer2.analytics.c0 playbackSession = metricsManager == null ? null : new com.google.android.exoplayer2.analytics.c0(context, metricsManager.createPlaybackSession());
    if (playbackSession == null) {
      com.google.android.exoplayer2.util.m.f();
      return new com.google.android.exoplayer2.analytics.f0(LogSessionId.LOG_SESSION_ID_NONE);
    }
    // The new session goes to player.q's listener only when shouldCallback is true; the returned
    // id is the same either way.
    if (shouldCallback) {
      com.google.android.exoplayer2.analytics.x listener = (com.google.android.exoplayer2.analytics.x) player.q;
      listener.f.a(playbackSession);
    }
    return new com.google.android.exoplayer2.analytics.f0(playbackSession.c_2.getSessionId());
  }
}
