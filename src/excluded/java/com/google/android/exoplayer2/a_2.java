/*
 * Turns an audio-becoming-noisy broadcast into deferred work: onReceive posts this runnable to
 * handler b, and run, on that handler's thread, calls S(-1, 3, false) on the callback's field a.
 */
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import com.example.imeddeskchatbot.ChatService;

/** Receives audio-becoming-noisy broadcasts and handles them on the given handler's thread. */
public final class a_2 extends BroadcastReceiver implements Runnable {

  public final ChatService c;
  public final Handler b;
  public final d0 a;

  public a_2(ChatService chatService, Handler handler,
      d0 audioCallback) {
    this.c = chatService;
    this.b = handler;
    this.a = audioCallback;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
      // Posting moves the work out of onReceive onto the handler's thread; broadcasts with any
      // other action are ignored.
      b.post(this);
    }
  }

  @Override
  public void run() {
    // The active flag is read when run executes, not when the broadcast arrives, so a service that
    // became inactive in between gets no call.
    if (c.active) {
      a.a.S(-1, 3, false);
    }
  }
}
