/*
 * Packs many unrelated single-method callbacks into one class: each instance holds a target object
 * and an integer kind. Each interface method casts the target to the type it expects and acts on
 * it. invoke, onComplete and run switch on the kind to pick a branch. The other methods ignore the
 * kind and assume the target's type, so an instance built with the wrong target fails with a
 * ClassCastException only when that method is called.
 */
package com.google.android.exoplayer2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.appcompat.widget.a3;
import androidx.appcompat.widget.o3;
import androidx.fragment.app.Fragment;

import app.analytics.event.util.EventMaps;
import com.lanrano.aiimsgeneric.estamping.MessagingStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.payu.base.listeners.VerifyServiceListener;
import com.payu.base.models.ApiResponse;
import com.payu.base.models.PaymentType;
import com.payu.custombrowser.Bank;
import com.payu.otpparser.FragCallback;
import com.payu.otpparser.OtpHandler;
import com.payu.paymentparamhelper.PostData;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.callbacks.WebViewListener;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Shared callback implementation: {@link #a_3} selects the behaviour and {@link #b_2} holds the
 * object it acts on.
 */
public final class b0 implements com.google.android.exoplayer2.util.i, com.google.android.exoplayer2.util.d, com.google.android.exoplayer2.extractor.c, com.google.android.exoplayer2.mediacodec.v, SuccessContinuation, Continuation, OnCompleteListener, com.oney.WebRTCModule.k,
        com.payu.india.Interfaces.a_2, FragCallback, OnSuccessListener, com.google.android.material.chip.g, com.payu.upisdk.upi.a_2, com.facebook.react.modules.core.i, a3, com.facebook.react.uimanager.z0 {

  /**
   * Branch selector read by invoke, onComplete and run; every other method ignores it.
   */
  public final int a_3;

  /**
   * Receiver of every callback; its runtime type must match the cast in whichever method is
   * called.
   */
  public final Object b_2;

  public b0(Object target, int kind) {
    this.a_3 = kind;
    this.b_2 = target;
  }

  @Override
  public final long a(long timeUs) {
    com.google.android.exoplayer2.extractor.t seekMap = (com.google.android.exoplayer2.extractor.t) b_2;
    // Multiplies before dividing so that integer division does not discard the fraction early:
    // timeUs 1,500,000 with e 44,100 gives 66,150, which e0.k receives together with the bounds 0
    // and j - 1.
    return com.google.android.exoplayer2.util.e0.k((timeUs * seekMap.e / 1_000_000L), 0L, seekMap.j - 1L);
  }

  /**
   * Here the held object is the exception and the argument is the receiver: the stored exception
   * is handed to e on each q passed in.
   */
  @Override
  public final void accept(Object target) {
    Exception exception = (Exception) this.b_2;
    ((com.google.android.exoplayer2.drm.q) target).e(exception);
  }

  @Override
  public final int b(Object target) {
    q0 format = (q0) this.b_2;
    com.google.android.exoplayer2.mediacodec.l decoder = (com.google.android.exoplayer2.mediacodec.l) target;
    // Reading the static field initializes its class.
    Pattern pattern = com.google.android.exoplayer2.mediacodec.w.a;
    // Scores the decoder against the held format: 1 when c accepts it, 0 when c declines, and -1
    // is kept when c throws t, so a failing check stays distinct from a plain rejection.
    int score = -1;
    try {
      score = decoder.c(format) ? 1 : 0;
    } catch (com.google.android.exoplayer2.mediacodec.t e) {
      // Scored as -1.
    }
    return score;
  }

  @Override
  public final boolean c() {
    com.swmansion.rnscreens.a_2 screen = (com.swmansion.rnscreens.a_2) b_2;
    boolean handled = false;
    // The child handler k0, if set, runs first, and its answer becomes the return value; with no
    // child the method returns false.
    a3 childHandler = screen.k0;
    if (childHandler != null) {
      handled = childHandler.c();
    }

    o3 callbackState = screen.m0;
    // Runs whether or not the child handled the call: when m0's flag b is set, every callback in
    // its list is cancelled and b is cleared, so this runs once until b is set again. The
    // copy-on-write list iterates a snapshot, so any change made to it during cancel does not
    // break the loop.
    if (callbackState.b) {
      for (androidx.activity.c cancellable : (CopyOnWriteArrayList<androidx.activity.c>) ((androidx.activity.y) callbackState.e).b) {
        cancellable.cancel();
      }
      callbackState.b = false;
    }

    return handled;
  }

  @Override
  public final void d(com.payu.india.Model.m0 response) {
    com.payu.checkoutpro.models.c checkoutProModel = (com.payu.checkoutpro.models.c) b_2;
    String transactionStatus = null;
    if (response != null) {
      PostData postData = response.C;
      if (postData != null) {
        transactionStatus = postData.getStatus();
      }
    }
    // transactionStatus stays null when the response or its C is null; any status that E does not
    // match with SUCCESS, null included, ends in the not-eligible error.
    if (kotlin.text.m.E(transactionStatus, "SUCCESS", true)) {
      ArrayList list;
      PaymentType paymentType = checkoutProModel.c.getPaymentType();
      // Only the BNPL payment type selects list i; a null or any other type selects h.
      if (paymentType == null || !paymentType.equals(PaymentType.BNPL)) {
        com.payu.checkoutpro.utils.f instance = com.payu.checkoutpro.utils.f.a_3;
        list = com.payu.checkoutpro.utils.f.q(response, checkoutProModel.h);
      } else {
        com.payu.checkoutpro.utils.f instance = com.payu.checkoutpro.utils.f.a_3;
        list = com.payu.checkoutpro.utils.f.q(response, checkoutProModel.i);
      }
      // A null or empty result is reported with the same not-eligible message as a failed status.
      // Eligibility details are sent only when the list has entries and listener j is set;
      // otherwise the result is dropped.
      if (list == null || list.isEmpty()) {
        checkoutProModel.q(checkoutProModel.d.getContext().getString(com.payu.checkoutpro.f.payu_emi_not_eligible_error));
      } else {
        VerifyServiceListener verifyServiceListener = checkoutProModel.j;
        if (verifyServiceListener != null) {
          ApiResponse apiResponse = new ApiResponse();
          apiResponse.setPaymentOptionList(list);
          verifyServiceListener.eligibilityDetails(apiResponse);
        }
      }
    } else {
      checkoutProModel.q(checkoutProModel.d.getContext().getString(com.payu.checkoutpro.f.payu_emi_not_eligible_error));
    }
  }

  @Override
  public final void e(com.facebook.react.uimanager.q viewRegistry) {
    com.facebook.react.uimanager.k0 screen = (com.swmansion.rnscreens.n0) b_2;
    int i = com.swmansion.rnscreens.n0.A;
    // Looks up the view registered under the screen's a_3 id and calls i only if it is a p; a null
    // result or any other view type is ignored.
    View v = viewRegistry.j(screen.a_3);
    if (v instanceof com.swmansion.rnscreens.p) {
      ((com.swmansion.rnscreens.p) v).i();
    }
  }

  public final void f(Display display) {
    com.google.android.exoplayer2.video.p videoFrameReleaseTimeHelper = (com.google.android.exoplayer2.video.p) b_2;
    if (display != null) {
      // Frame period in nanoseconds from the refresh rate: 60 Hz gives 1e9 / 60, truncated to
      // 16,666,666, and l becomes 80% of that, 16,666,666 * 80 / 100 = 13,333,332.
      videoFrameReleaseTimeHelper.k_2 = (long) (1E9d / display.getRefreshRate());
      videoFrameReleaseTimeHelper.l = videoFrameReleaseTimeHelper.k_2 * 80 / 100;
    } else {
      com.google.android.exoplayer2.util.m.f();
      // Marks both values as unset.
      videoFrameReleaseTimeHelper.k_2 = -9223372036854775807L;
      videoFrameReleaseTimeHelper.l = -9223372036854775807L;
    }
  }

  @Override
  public final void invoke( Object listener) {
    int kind = this.a_3;
    Object target = this.b_2;
    // Kind 0 delivers the target through I, 1 through p and 2 through o; every other kind, not
    // only 3, goes to P, so the target must match the cast for its kind.
    switch ( kind ) {
      case 0:
        ( (a2 ) listener).I( ( List ) target );
        break;
      case 1:
        ( (a2 ) listener).p( ( n ) target );
        break;
      case 2:
        ( (a2 ) listener).o( ( com.google.android.exoplayer2.text.c ) target );
        break;
      default:
        ( (a2 ) listener).P( ( com.google.android.exoplayer2.video.v ) target );
        break;
    }
  }

  public final void g(String url) {
    Bank bank = (Bank) b_2;
    String version = Bank.Version;
    // y runs before the empty check, so it runs even for an empty url; the analytics event is
    // logged only when url is non-empty.
    bank.y();

    if (!url.isEmpty()) {
      Activity activity = bank.t;
      String flowType = Bank.f1;
      String page = Bank.h1;
      String event = Bank.g1;
      String screenType = Bank.i1;
      // Whole seconds since the epoch, as text; the next put divides that number by 1000 again, so
      // 1,000,000 becomes 1000.0.
      String currentTime = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
      String initialUrl = com.payu.custombrowser.util.b.a_3;

      HashMap objectMap = EventMaps.hashMapOf("cta_name", "PayUCustomBrowser",
              "CTA page", flowType);
      objectMap.put("Time", currentTime);
      objectMap.put("Time milliseconds", Double.parseDouble(currentTime) / 1000.00);
      objectMap.put("Flow Type", flowType);
      objectMap.put("Bank Code", event);
      objectMap.put("Screen Type", screenType);
      String currentUrl = com.payu.custombrowser.util.b.a_3;
      // Null URL and URLState values are stored as empty strings, so the map holds no null for
      // these keys.
      objectMap.put("URL", currentUrl == null ? "" : currentUrl);
      String urlState = com.payu.custombrowser.util.b.b_2;
      objectMap.put("URLState", urlState != null ? urlState : "");
      objectMap.put("msg", url);
      com.google.android.gms.measurement.internal.z.a(activity, "Back button", objectMap, page);
    }
  }

  @Override
  public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    com.reactnativecommunity.webview.b module = (com.reactnativecommunity.webview.b) b_2;

    GeolocationPermissions.Callback mGeolocationCallback;
    String mGeolocationOrigin;
    int j = 0;
    boolean americaSetting;
    boolean resourceRequested = false;
    module.h_2 = false;
    // permissions and grantResults are walked in step by the same index; a result of 0 is
    // PackageManager.PERMISSION_GRANTED, so it counts as granted.
    while (j < permissions.length) {
      americaSetting = grantResults[j] == 0;
      // The geolocation callback is answered only when both the callback f and origin g are set,
      // and both are then nulled so that a repeated result for the same permission is not
      // delivered twice.
      if (permissions[j].equals("android.permission.ACCESS_FINE_LOCATION") && (mGeolocationCallback = module.f) != null && (mGeolocationOrigin = module.g) != null) {

        if (americaSetting) {
          mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
        } else {
          mGeolocationCallback.invoke(mGeolocationOrigin, false, false);
        }
        module.f = null;
        module.g = null;
      }
      // Audio, camera and protected media each add their webkit resource to e only when granted.
      // Each marks resourceRequested either way, so the pending request is still answered when
      // every permission was denied.
      if (permissions[j].equals("android.permission.RECORD_AUDIO")) {
        if (americaSetting && module.e != null) {
          module.e.add("android.webkit.resource.AUDIO_CAPTURE");
        }
        resourceRequested = true;
      }
      if (permissions[j].equals("android.permission.CAMERA")) {
        if (americaSetting && module.e != null) {
          module.e.add("android.webkit.resource.VIDEO_CAPTURE");
        }
        resourceRequested = true;
      }
      if (permissions[j].equals("android.webkit.resource.PROTECTED_MEDIA_ID")) {
        if (americaSetting && module.e != null) {
          module.e.add("android.webkit.resource.PROTECTED_MEDIA_ID");
        }
        resourceRequested = true;
      }
      j++;
    }
    if (resourceRequested) {
      PermissionRequest permissionRequest = module.d;
      if (permissionRequest != null && module.e != null) {
        // Grants only the resources collected in e, which may be none, then drops d and e so that
        // the request is answered once.
        permissionRequest.grant((String[]) module.e.toArray(new String[0]));
        module.d = null;
        module.e = null;
      }
    }
    ArrayList arrayList = module.i;
    // Leftover entries in i go to a and the method returns false; it returns true only when i is
    // empty.
    if (!arrayList.isEmpty()) {
      module.a(arrayList);
      return false;
    }
    return true;
  }

  @Override
  public final void onSuccess(Object result) {
    OtpHandler otpHandler = (OtpHandler) b_2;
    // The receiver is created and registered only on the first success; later calls see c set and
    // do not register it a second time.
    if (otpHandler.c == null) {
      otpHandler.c = new androidx.appcompat.app.i0(otpHandler);
      IntentFilter prepareLocalIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
      androidx.appcompat.app.i0 smsReceiver = otpHandler.c;
      // Flag 2 registers the receiver as exported.
      androidx.core.content.h.registerReceiver(otpHandler.a, smsReceiver, prepareLocalIntentFilter, 2);
    }
  }

  @Override
  public final void onComplete(Task completedTask) {
    int kind = this.a_3;
    Object target = this.b_2;
    // Kind 15 passes the target intent to b, and 16 completes d's task source with null;
    // trySetResult does nothing if a result is already set. Any other kind treats the target as a
    // ScheduledFuture and cancels it without interrupting a task that is already running. The
    // completed task itself is never inspected.
    switch ( kind ) {
      case 15:
        com.google.firebase.messaging.b0.b( (Intent) target );
        break;
      case 16:
        com.google.firebase.messaging.d0 taskCompletionSource = (com.google.firebase.messaging.d0) target;
        int i = com.google.firebase.messaging.c0.b;
        taskCompletionSource.b.trySetResult(null);
        break;
      default:
        ScheduledFuture scheduledFuture = (ScheduledFuture) target;
        scheduledFuture.cancel(false);
        break;
    }
  }

  @Override
  public final void onFragCallback(Intent intent, int finishResult) {
    Fragment fragment = (com.payu.custombrowser.t0) b_2;
    int i = com.payu.custombrowser.t0.snoozeImageDownloadTimeout;
    // finishResult is passed on as the request code.
    fragment.startActivityForResult(intent, finishResult);
  }

  @Override
  public final Object then(Task task) throws IOException {
    // getResult rethrows a failure of type IOException as it is; the Tasks API wraps any other
    // failure in a RuntimeExecutionException.
    Bundle bundle = ( (Task<Bundle>) task ).getResult(IOException.class);
    if ( bundle == null )
    {
      throw new IOException( "SERVICE_NOT_AVAILABLE" );
    }
    // The order of checks sets the precedence: registration_id wins over unregistered, which wins
    // over error. RST maps to INSTANCE_ID_RESET, and any other error becomes the exception
    // message. A bundle with none of the three keys ends in SERVICE_NOT_AVAILABLE.
    String registrationId = bundle.getString( "registration_id" );
    if ( registrationId != null )
    {
      return registrationId;
    }
    String unregistered = bundle.getString( "unregistered" );
    if ( unregistered != null )
    {
      return unregistered;
    }
    String error = bundle.getString( "error" );
    if ( "RST".equals( error ) )
    {
      throw new IOException( "INSTANCE_ID_RESET" );
    }
    if ( error != null )
    {
      throw new IOException( error );
    }
    bundle.toString();
    new Throwable();
    throw new IOException( "SERVICE_NOT_AVAILABLE" );
  }

  @Override
  public final Task then(Object o) {
    String name = (String) b_2;
    com.google.firebase.messaging.y manager = (com.google.firebase.messaging.y) o;
    MessagingStore messagingStore = FirebaseMessaging.l;
    // Builds the operation for the held name; its key c is queued in h under the queue's own lock
    // before any waiter is registered.
    com.google.firebase.messaging.v operation = new com.google.firebase.messaging.v("S", name);
    com.google.firebase.messaging.w queue = manager.h;
    synchronized (queue) {
      queue.a.a(operation.c);
    }
    TaskCompletionSource source = new TaskCompletionSource<>();
    // Sources are grouped per key in e under e's lock, so calls with the same key share one deque
    // while each caller still gets its own task.
    synchronized (manager.e) {
      String key = operation.c;
      ArrayDeque deque;
      if (manager.e.containsKey(key)) {
        deque = (ArrayDeque) manager.e.get(key);
      } else {
        deque = new ArrayDeque<>();
        manager.e.put(key, deque);
      }
      deque.add(source);
    }
    Task task = source.getTask();
    // e(0) runs only when h.a() is non-null and flag g, read under the manager's lock, is false;
    // otherwise the returned task stays pending until its source is completed elsewhere.
    if (manager.h.a() != null) {
      boolean syncing;
      synchronized (manager) {
        syncing = manager.g;
      }
      if (!syncing) {
        manager.e(0L);
      }
    }
    return task;
  }

  @Override
  public final void run() {
    switch (a_3) {
      case 25: {
        // Kind 25 reports error 1022 to the singleton callback if one is set; every other kind
        // finishes a UPI payment through the fragment held in the target's b_2.
        PayUUPICallback payUUPICallback = com.payu.upisdk.k.SINGLETON.f;
        if (payUUPICallback != null) {
          String errorMessage = "UpiConfig must not be null! ".concat(com.payu.upisdk.upi.b.class.getSimpleName());
          payUUPICallback.onUpiErrorReceived(1022, errorMessage);
        }
        break;
      }
      default: {
        com.payu.socketverification.socketclient.engineio.client.transports.e holder = (com.payu.socketverification.socketclient.engineio.client.transports.e) b_2;
        com.payu.upisdk.upi.b upiPaymentFragment = (com.payu.upisdk.upi.b) holder.b_2;
        // Nothing is reported once the activity is finishing or destroyed.
        if (!upiPaymentFragment.a.isFinishing() && !upiPaymentFragment.a.isDestroyed()) {
          // Flag e chooses between success and failure; both pass c and f, and neither is sent
          // when no callback is registered.
          if (upiPaymentFragment.e) {
            PayUUPICallback payUUPICallback = com.payu.upisdk.k.SINGLETON.f;
            if (payUUPICallback != null) {
              payUUPICallback.onPaymentSuccess(upiPaymentFragment.c, upiPaymentFragment.f);
            } else {
              synchronized (com.payu.upisdk.util.a_2.class) {
              }
            }
          } else {
            PayUUPICallback payUUPICallback = com.payu.upisdk.k.SINGLETON.f;
            if (payUUPICallback != null) {
              payUUPICallback.onPaymentFailure(upiPaymentFragment.c, upiPaymentFragment.f);
            } else {
              synchronized (com.payu.upisdk.util.a_2.class) {
              }
            }
          }
          // The payment type is reset to none first. Listener h, if set, is then told the payment
          // finished; without a listener, the activity is finished after its state is checked
          // again.
          upiPaymentFragment.g.setPaymentType("none");
          WebViewListener webViewListener = upiPaymentFragment.h;
          if (webViewListener != null) {
            webViewListener.onPaymentFinished();
          } else if (!upiPaymentFragment.a.isFinishing() && !upiPaymentFragment.a.isDestroyed()) {
            upiPaymentFragment.a.finish();
          }
        }
        break;
      }
    }
  }
}
