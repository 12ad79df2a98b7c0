/*
 * One class serves several unrelated jobs. Each constructor records a mode number and stores a
 * different object in the shared target field. The instance methods cast target to the type they
 * expect, so each method works only on an instance built by its matching constructor; any other
 * cast throws ClassCastException. The jobs are a lazily created software video encoder factory, a
 * first-caller thread-ownership check, Reed-Solomon correction of interleaved codeword blocks, an
 * audio-sink error forwarder, reflective field writing, EnumMap construction and a logging gate.
 */
package com.lanrano.aiimsgeneric.fragments;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x0;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.healthWorker.HealthWorkerLoginActivity;
import com.lanrano.aiimsgeneric.patientWallet.PatientWallet;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionScanFragment;
import com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotDetails;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.example.aiims_rx_creation.fragment.ProfileFragment;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.facebook.common.references.CloseableReference;
import com.google.android.exoplayer2.audio.n0;
import com.google.android.gms.measurement.internal.l1;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoder;
import org.webrtc.VideoEncoderFactory;

/*
 * Third-party internals cut unchanged from src/main/java/com/lanrano/aiimsgeneric/fragments/DispatchHandler.java
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
final class DispatchHandler implements com.facebook.imagepipeline.animated.impl.e, ObjectConstructor, VideoEncoderFactory {

    // WebRTC software encoder factory and Guava/Giphy owner-thread check (mode 23: getEncoderFactory, getSupportedCodecs, createEncoder, checkOwnerThread), GMS measurement logger gate (mode 19: isLoggingEnabled), view overlay holder (mode 22), ZXing Reed-Solomon block correction (correctErrors, (int) constructor), Gson reflective field setter and EnumMap constructor (mode 24: setFieldValue; construct), ExoPlayer audio-sink error and DASH source holders (modes 15, 16), Fresco animated frame cache (g, i)
  /**
   * target stays null here so that getEncoderFactory and checkOwnerThread can fill it on first
   * use.
   */
  public DispatchHandler() {
    // The shown methods never branch on mode; only the type and nullness of target decide what
    // they do.
    this.mode = 23;
  }


  /**
   * target must be non-null, because isLoggingEnabled reads b_2 and i_2 from it without a null
   * check.
   */
  public DispatchHandler(l1 target) {
    this.mode = 19;
    this.target = target;
  }


  /**
   * Only the overlay is kept, not the group itself, so group must be non-null.
   */
  public DispatchHandler(ViewGroup group) {
    this.mode = 22;
    this.target = group.getOverlay();
  }


  /**
   * correctErrors casts target to NotificationResponseListener, so an instance built with mode 29
   * holds an empty string and cannot decode.
   */
  public DispatchHandler(int mode) {
    this.mode = mode;
    // Every mode except 29 gets its own NotificationResponseListener, built from the same two
    // arguments, so correctErrors can run on any of them.
    if (mode != 29) {
      this.target = new NotificationResponseListener(com.google.zxing.common.reedsolomon.a_2.o, 19);
      return;
    }
    this.target = "";
  }


  public DispatchHandler(Field field, int unused) {
    // The int argument is ignored, and mode ends up as 24 exactly as with the single-argument
    // constructor.
    this(field);
  }


  /**
   * Access is opened once here, so setFieldValue can write private fields without opening it on
   * every call.
   */
  public DispatchHandler(Field field) {
    this.mode = 24;
    this.target = field;
    field.setAccessible(true);
  }


  /**
   * Delegates to the (Object, int) constructor with mode 15; the source constructor below uses
   * mode 16.
   */
  public DispatchHandler(n0 renderer) {
    // The renderer becomes target, and onAudioSinkError reads its G0 callback.
    this(renderer, 15);
  }


  public DispatchHandler(com.google.android.exoplayer2.source.dash.h source) {
    // The source is only stored; no shown method reads target in mode 16.
    this(source, 16);
  }


  /**
   * The first caller binds its thread as owner while target is still null. Every later call
   * compares that owner with the calling thread.
   */
  public final void checkOwnerThread() {
    Thread thread = Thread.currentThread();
    if (this.target == null) {
      this.target = thread;
    }
    // The result of comparing the stored owner with the current thread is handed to j.c, so what
    // happens on a mismatch is decided there.
    com.giphy.sdk.ui.views.dialogview.j.c(com.google.common.base.k.c((Thread) this.target, thread));
  }


  /**
   * With block 0 every codeword is decoded together. Block 1 takes the even positions and block 2
   * the odd ones, each with half the EC count. Example: with dataCount 10, ecCount 16 and block 1,
   * positions 0, 2 … 24 give 13 values and 8 EC codewords.
   */
  public final void correctErrors(byte[] received, int start, int dataCount, int ecCount, int block) throws
          com.google.zxing.c {
    int totalCount = dataCount + ecCount;
    // Block 0 decodes every codeword, otherwise only every second one
    int blockSize = block == 0 ? 1 : 2;
    // Example with dataCount 4, ecCount 4 and block 2: totalCount is 8, so there are 4 slots,
    // filled from positions 1, 3, 5 and 7 into indices 0 to 3.
    int[] blockData = new int[totalCount / blockSize];
    for (int j = 0; j < totalCount; j++) {
      // Block 1 keeps positions whose remainder is 0, and block 2 keeps those whose remainder is
      // 1.
      if (block == 0 || j % 2 == block - 1) {
        // Masking turns the signed byte into a symbol from 0 to 255, so a stored -1 becomes 255.
        blockData[j / blockSize] = received[j + start] & 0xFF;
      }
    }
    // A decoding failure is rethrown as the checked exception this method declares, so callers see
    // one failure type.
    try {
      ((NotificationResponseListener) this.target).decode(blockData, ecCount / blockSize);
    } catch (com.google.zxing.common.reedsolomon.c ignored) {
      // Reed-Solomon decoding failure for a block.
      throw com.google.zxing.c.a();
    }
    // Decoding succeeds, write corrected data back to bytes array
    for (int j = 0; j < dataCount; j++) {
      // Only the first dataCount positions are written back, so the error-correction bytes in
      // received keep their received values.
      if (block == 0 || j % 2 == block - 1) {
        // Narrowing to byte keeps the low eight bits, so a corrected 200 is stored as -56, the
        // same bit pattern.
        received[j + start] = (byte) blockData[j / blockSize];
      }
    }
  }


  @Override
  public final CloseableReference g(int index) {
    // Always returns null, whatever index is passed.
    return null;
  }


  /**
   * Synchronized so that concurrent first calls create only one SoftwareVideoEncoderFactory.
   * getSupportedCodecs and createEncoder then share it.
   */
  public final synchronized VideoEncoderFactory getEncoderFactory() {
    // Casting null is allowed, so the first call reaches the creation branch without an exception.
    if ((VideoEncoderFactory) target == null) {
      target = new SoftwareVideoEncoderFactory();
    }
    return ((VideoEncoderFactory) target);
  }


  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    // Going through the synchronized getter means the factory is created at most once, even when
    // the first call is this one.
    return getEncoderFactory().getSupportedCodecs();
  }


  @Override
  public VideoEncoder createEncoder(VideoCodecInfo videoCodecInfo) {
    // Uses the same shared factory as getSupportedCodecs.
    return getEncoderFactory().createEncoder(videoCodecInfo);
  }


  /**
   * The error is always logged. It is only forwarded when the callback holds a Handler, and then
   * it runs on that Handler's thread.
   */
  public final void onAudioSinkError(Exception audioSinkError) {
    com.google.android.exoplayer2.util.m.d("Audio sink error", audioSinkError);
    // The data field of the renderer's callback holds the Handler to post to, or null when nothing
    // should be forwarded.
    ResponseCallback responseCallback = ((n0) target).G0;
    Handler handler = (Handler) responseCallback.data;
    if (handler != null) {
      // The runnable captures both the callback and the error, so delivery happens later on the
      // Handler's thread, not on the caller's.
      handler.post(new com.google.android.exoplayer2.audio.n(responseCallback, audioSinkError, 0));
    }
  }


  /**
   * Needs the EnumMap's key type, e.g. EnumMap<Color, String> gives Color.class. A raw type, or a
   * key that is a wildcard or type variable, throws instead of building an untyped map.
   */
  @Override
  public Object construct() {
    if (!(target instanceof ParameterizedType)) {
      throw new com.google.gson.u("Invalid EnumMap type: " + target.toString());
    }
    // Only the first type argument is read, since EnumMap takes its key type first. For
    // EnumMap<TimeUnit, Integer> it is TimeUnit.class.
    Type type = ((ParameterizedType) target).getActualTypeArguments()[0];
    if (type instanceof Class) {
      // Returns a new empty map restricted to the keys of that enum.
      return new EnumMap((Class<?>) type);
    } else {
      throw new com.google.gson.u("Invalid EnumMap type: " + target.toString());
    }
  }


  /**
   * Does nothing, so calling it has no effect on this instance.
   */
  @Override
  public final void i() { }


  /**
   * The target must be the Field given at construction. Since access was opened there, an
   * IllegalAccessException is treated as impossible and becomes an AssertionError.
   */
  public void setFieldValue (Object obj, Object fieldValue) {
    // Only IllegalAccessException is caught, so a null obj for an instance field or a value of the
    // wrong type still surfaces as the usual NullPointerException or IllegalArgumentException.
    try {
      ((Field) this.target).set(obj, fieldValue);
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }


  public final boolean isLoggingEnabled() {
    // A non-empty b_2 returns false without consulting the logger.
    if (TextUtils.isEmpty(((l1) this.target).b_2)) {
      com.google.android.gms.measurement.internal.n0 logger = ((l1) this.target).i_2;
      l1.d(logger);
      if (logger.x(3)) {
        return true;
      }
    }
    // Also reached when the logger is consulted but its check with 3 fails.
    return false;
  }

}
