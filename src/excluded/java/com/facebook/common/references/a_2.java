/*
 * Bundles many unrelated callbacks into one class, and the int a given at construction picks how
 * an instance behaves. The instance methods b, zza, i and get switch on a, and t returns a unless
 * it is -1; the other interface methods ignore it. The static helpers stand alone: they build
 * null-argument errors, work out a retry delay or retry policy from a load error, build scopes and
 * types, map native library names, check for the main thread and create a shared kind-1 instance
 * on first use.
 */
package com.facebook.common.references;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.e1;

import com.lanrano.aiimsgeneric.sbigateway.NotificationResponseListener;
import com.giphy.sdk.ui.views.dialogview.l;
import com.google.android.exoplayer2.s1;
import com.google.android.exoplayer2.source.c1;
import com.google.android.exoplayer2.upstream.h0;
import com.google.android.exoplayer2.upstream.n0;
import com.google.android.exoplayer2.upstream.p0;
import com.google.android.gms.cloudmessaging.p;
import com.google.android.gms.common.api.s;
import com.google.android.gms.common.internal.u;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.measurement.zzns;
import com.google.android.gms.internal.measurement.zzop;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.measurement.internal.d0;
import com.google.android.gms.measurement.internal.y;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.collections.o;
import kotlin.collections.r;
import kotlin.collections.z;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.g;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.y0;
import kotlin.reflect.jvm.internal.impl.descriptors.j;
import kotlin.reflect.jvm.internal.impl.load.java.components.n;
import kotlin.reflect.jvm.internal.impl.metadata.b1;
import kotlin.reflect.jvm.internal.impl.metadata.d1;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.h;
import kotlin.reflect.jvm.internal.impl.metadata.i0;
import kotlin.reflect.jvm.internal.impl.metadata.q;
import kotlin.reflect.jvm.internal.impl.protobuf.t;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.w;
import kotlin.reflect.jvm.internal.impl.types.b0;
import kotlin.reflect.jvm.internal.impl.types.checker.k;
import kotlin.reflect.jvm.internal.impl.types.o0;
import kotlin.reflect.jvm.internal.impl.types.p1;
import kotlin.reflect.jvm.internal.impl.types.r1;
import kotlin.reflect.jvm.internal.impl.types.v;
import kotlin.reflect.jvm.internal.impl.types.v0;
import kotlin.reflect.jvm.internal.impl.types.z0;
import kotlin.reflect.jvm.internal.impl.utils.f;

import lecho.lib.hellocharts.model.i;

public class a_2
    implements d, p0, u, com.google.android.gms.dynamite.b, com.google.android.gms.dynamite.c, d0,
        com.google.android.datatransport.runtime.dagger.internal.b, n,
        kotlin.reflect.jvm.internal.impl.protobuf.u, lecho.lib.hellocharts.listener.b {
  /**
   * Kind selector read by b, zza, i, get and t; the two-argument int constructor narrows it to a
   * fixed set of kinds.
   */
  public int a;

  /**
   * Shared instance that s() fills on its first call; it stays null until then.
   */
  public static a_2 b;

  public a_2(int argKind) {
    a = argKind;
  }

  @Override
  public void b(Object obj) {
    // Kind 0 treats obj as a Closeable and closes it through the helper, swallowing IOException.
    // Every other kind, including the shared kind-1 instance, casts obj to Bitmap and recycles it,
    // so an object of the wrong type fails with ClassCastException.
    switch (a) {
      case 0:
        try {
          if (false) {
            throw (IOException) null;
          }
          com.facebook.common.internal.a_2.a((Closeable) obj);
        } catch (IOException ignored) {
          // errors while closing are ignored
        }
        break;
      default:
        ((Bitmap) obj).recycle();
        break;
    }
  }

  @Override
  public Object zza() {
    List list;
    // Kinds 16 to 28 each read one measurement flag, and any other kind falls through to default.
    // Integer results are cast to int before boxing, so wider values are truncated.
    switch (a) {
      case 16:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzns.zza();
      case 17:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzpn.zzj();
      case 18:
        list = com.google.android.gms.measurement.internal.w.a;
        return Integer.valueOf((int) zzng.zzae());
      case 19:
        return zzpt.zzb();
      case 20:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzov.zzb();
      case 21:
        list = com.google.android.gms.measurement.internal.w.a;
        return Integer.valueOf((int) zzng.zzai());
      case 22:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzop.zza();
      case 23:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzpn.zzg();
      case 24:
        list = com.google.android.gms.measurement.internal.w.a;
        return Integer.valueOf((int) zzng.zzak());
      case 25:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzng.zzbb();
      case 26:
        list = com.google.android.gms.measurement.internal.w.a;
        return zznm.zzc();
      case 27:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzng.zze();
      case 28:
        list = com.google.android.gms.measurement.internal.w.a;
        return zzng.zzv();
      default:
        list = com.google.android.gms.measurement.internal.w.a;
        return Integer.valueOf((int) zzng.zzao());
    }
  }

  /**
   * Returns the stored kind unless it is -1, and only then does the argument decide: 6 for kind 7
   * and 3 for anything else. For example a = -1 with kind 7 gives 6, while a = 4 gives 4 for any
   * kind. The two-argument int constructor never stores -1.
   */
  public int t(int kind) {
    int i = this.a;
    if (i != -1) {
      return i;
    }
    if (kind == 7) {
      return 6;
    }
    return 3;
  }

  // kinds 2, 3, 7 to 12, 14 and 15 are kept, any other kind becomes 0
  public a_2(int i, int ignored) {
    // For example 9 stays 9, while 13 and 5 both become 0; the second argument is unused.
    this(
        i == 2
            ? 2
            : i == 3
                ? 3
                : i == 14
                    ? 14
                    : i == 15
                        ? 15
                        : i >= 7 && i <= 12
                            ? i
                            : 0);
  }

  /**
   * Stores the kind exactly as given; the second argument is not used.
   */
  public a_2(int argKind, Object ignored) {
    a = argKind;
  }

  /** Returns a retry delay that grows with the error count, capped at 5000. */
  public long u(p loadable) {
    // The loadable's e field is cast to IOException, so any other throwable stored there fails
    // with ClassCastException.
    IOException error = (IOException) loadable.e;
    // Errors of the four listed types skip the cause walk and go straight to the fixed value
    // returned at the end.
    if (!((error instanceof s1)
        || (error instanceof FileNotFoundException)
        || (error instanceof com.google.android.exoplayer2.upstream.d0)
        || (error instanceof n0))) {
      int i = com.google.android.exoplayer2.upstream.n.b_2;
      Throwable cause = error;
      // Walks the cause chain. Reaching the end of the chain yields the delay, while finding an n
      // whose a_3 is 2008 breaks out to the fixed return value instead.
      while (true) {
        if (cause == null) {
          // The delay is (b - 1) * 1000 capped at 5000: b = 1 gives 0, b = 3 gives 2000, and b = 8
          // gives 7000, which is capped to 5000. The product is computed in int arithmetic.
          return (long) Math.min((loadable.b - 1) * 1000, 5000);
        }
        if ((cause instanceof com.google.android.exoplayer2.upstream.n)
            && ((com.google.android.exoplayer2.upstream.n) cause).a_3 == 2008) {
          break;
        }
        cause = cause.getCause();
      }
    }
    // Shared result for the four listed error types and for any cause chain holding the 2008 code;
    // these callers get it in place of a computed delay.
    return -9223372036854775807L;
  }

  /**
   * Always throws IllegalArgumentException naming the null parameter. The index picks the
   * parameter name, and also the method: reportSignatureErrors for 5 and 6,
   * resolvePropagatedSignature otherwise. For example i = 2 reports 'returnType' of
   * resolvePropagatedSignature.
   */
  public static void j(int i) {
    Object[] args = new Object[3];
    switch (i) {
      case 1:
        args[0] = "owner";
        break;
      case 2:
        args[0] = "returnType";
        break;
      case 3:
        args[0] = "valueParameters";
        break;
      case 4:
        args[0] = "typeParameters";
        break;
      case 5:
        args[0] = "descriptor";
        break;
      case 6:
        args[0] = "signatureErrors";
        break;
      default:
        args[0] = "method";
        break;
    }
    args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$1";
    if (i != 5 && i != 6) {
      args[2] = "resolvePropagatedSignature";
    } else {
      args[2] = "reportSignatureErrors";
    }
    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
    throw new IllegalArgumentException(message);
  }

  /**
   * Like j, this always throws. The index picks the parameter and the method separately: i = 3
   * gives 'a' of assertEqualTypeConstructors, i = 4 gives 'b' of the same method, and 0 gives 'a'
   * of assertEqualTypes.
   */
  public static void k(int i) {
    Object[] args = new Object[3];
    switch (i) {
      case 1:
      case 4:
        args[0] = "b";
        break;
      case 2:
      case 7:
        args[0] = "typeCheckingProcedure";
        break;
      case 5:
      case 10:
        args[0] = "subtype";
        break;
      case 6:
      case 11:
        args[0] = "supertype";
        break;
      case 8:
        args[0] = "type";
        break;
      case 9:
        args[0] = "typeProjection";
        break;
      default:
        args[0] = "a";
        break;
    }
    args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
    switch (i) {
      case 3:
      case 4:
        args[2] = "assertEqualTypeConstructors";
        break;
      case 5:
      case 6:
      case 7:
        args[2] = "assertSubtype";
        break;
      case 8:
      case 9:
        args[2] = "capture";
        break;
      case 10:
      case 11:
        args[2] = "noCorrespondingSupertype";
        break;
      default:
        args[2] = "assertEqualTypes";
        break;
    }
    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
    throw new IllegalArgumentException(message);
  }

  public static boolean m(z0 first, z0 second) {
    // Null arguments never reach equals, because k(3) and k(4) throw, so the throw null lines are
    // never reached.
    if (first == null) {
      k(3);
      throw null;
    }
    if (second == null) {
      k(4);
      throw null;
    }
    return first.equals(second);
  }

  public static h n(d1 source) {
    // An empty b list maps to the shared h.b instance; otherwise the list itself is passed to a
    // new h.
    return source.b.size() == 0 ? h.b : new h(source.b);
  }

  public static kotlin.reflect.jvm.internal.impl.resolve.scopes.n o(String name, Collection types) {
    Iterable iterable = (Iterable) types;
    // The list is presized with o.d0 of the input and then filled with P() of each element, so
    // every element of types must be a b0.
    ArrayList items = new ArrayList<>(o.d0(iterable));
    for (b0 type : (Iterable<b0>) iterable) {
      items.add(type.P());
    }
    f collected = l.t(items);
    kotlin.reflect.jvm.internal.impl.resolve.scopes.n combined = y.H(name, collected);
    // When collected.a_3 is 1 or less the combined scope is returned as is; larger values wrap it
    // in w.
    if (collected.a_3 <= 1) {
      return combined;
    }
    return new w(combined);
  }

  public static o0 p(
      o0 type, g descriptor, List list) {
    // Takes a() of each descriptor parameter in order, then combines that list with the given list
    // through r.V0 and z.D0 to build the map that o0 receives along with the inputs.
    Iterable parameters = (Iterable) descriptor.g_2.getParameters();
    ArrayList arrayList = new ArrayList<>(o.d0(parameters));
    for (kotlin.reflect.jvm.internal.impl.descriptors.d1 parameter
        : (Iterable<kotlin.reflect.jvm.internal.impl.descriptors.d1>) parameters) {
      arrayList.add(parameter.a());
    }
    Map map = z.D0(r.V0(arrayList, (Iterable) list));
    return new o0(
        type,
        descriptor,
        list,
        map);
  }

  public static NotificationResponseListener q(
      c1... adtsExtractor) {
    // Wraps the given array with kind 8; a call with no arguments passes an empty array.
    return new NotificationResponseListener(adtsExtractor, 8);
  }

  public static com.google.android.exoplayer2.extractor.wav.e r(e1 options, p errorInfo) {
    // Only h0 errors carrying one of the six listed codes get a policy; any other error or code
    // yields null.
    IOException exception = (IOException) errorInfo.e;
    if (exception instanceof h0) {
      int code = ((h0) exception).d;
      if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
        // Option 1 wins over option 2 when both are allowed. For code 404, allowing option 1 gives
        // e(1, 300000), allowing only option 2 gives e(2, 60000), and allowing neither gives null.
        if (options.a(1)) {
          return new com.google.android.exoplayer2.extractor.wav.e(1, 300000L);
        }
        if (options.a(2)) {
          return new com.google.android.exoplayer2.extractor.wav.e(2, 60000L);
        }
        return null;
      }
    }
    return null;
  }

  /**
   * Gets the singleton.
   *
   * @return the singleton.
   */
  public static a_2 s() {
    // Created with kind 1 on the first call, so the shared instance recycles Bitmaps in b(); later
    // calls return the same object.
    if (b == null) {
      b = new a_2(1);
    }
    return b;
  }

  /** Wraps the type as definitely not-null where that is allowed, else returns null. */
  public static kotlin.reflect.jvm.internal.impl.types.r v(r1 type, boolean makeNullable) {
    int i = kotlin.reflect.jvm.internal.impl.types.r.d;
    kotlin.reflect.jvm.internal.impl.types.r resultType;
    // An r is returned unchanged. Any other type qualifies only if its constructor's descriptor is
    // a d1 or the type is a k, and then only when the combined condition below holds; otherwise
    // the method returns null.
    if (type instanceof kotlin.reflect.jvm.internal.impl.types.r) {
      resultType = (kotlin.reflect.jvm.internal.impl.types.r) type;
    } else {
      type.A0();
      if (type.A0().a() instanceof kotlin.reflect.jvm.internal.impl.descriptors.d1 || type instanceof k) {
        j declarationDescriptor = type.A0().a();
        y0 parameterDescriptor;
        if (declarationDescriptor instanceof y0) {
          parameterDescriptor = (y0) declarationDescriptor;
        } else {
          parameterDescriptor = null;
        }
        if (parameterDescriptor != null && !parameterDescriptor.l
            || (makeNullable && type.A0().a() instanceof kotlin.reflect.jvm.internal.impl.descriptors.d1
                ? p1.f(type)
                : !kotlin.reflect.jvm.internal.impl.types.c.a(
                    com.payu.upisdk.util.a_2.p(
                        false,
                        true,
                        kotlin.reflect.jvm.internal.impl.types.checker.p.a,
                        null,
                        null,
                        24),
                    com.google.common.base.k.B(type),
                    v0.a))) {
          // For a flexible type, k.c is called on the constructors of both bounds before the type
          // is wrapped.
          if (type instanceof v) {
            v flexible = (v) type;
            com.google.common.base.k.c(flexible.b.A0(), flexible.c_2.A0());
          }
          // Wraps B(type) after H0_2(false) and stores makeNullable in the result.
          return new kotlin.reflect.jvm.internal.impl.types.r(
              com.google.common.base.k.B(type).H0_2(false), makeNullable);
        }
      }
      resultType = null;
    }
    return resultType;
  }

  public static String w(String str) {
    // Names already shaped like lib...so pass through unchanged; any other name goes through
    // System.mapLibraryName, so "foo" becomes "libfoo.so" on Android.
    if (str.startsWith("lib") && str.endsWith(".so")) {
      return str;
    }
    return System.mapLibraryName(str);
  }

  public static boolean x() {
    // True only on the thread that owns the main Looper; on a thread without a Looper, myLooper
    // returns null, so the result is false.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  @Override
  public void g(i value) {

  }

  @Override
  public void l() {

  }

  @Override
  public void a() {

  }

  @Override
  public int e(Context context, String str) {
    return com.google.android.gms.dynamite.d.a(context, str);
  }

  @Override
  public int d(Context context, String str, boolean z) {
    return com.google.android.gms.dynamite.d.d(context, str, z);
  }

  @Override
  public com.android.volley.e h(Context context, String str, com.google.android.gms.dynamite.b helper) {
    // Fills a from e and b from d, passing true as the third argument, then sets c: 0 when both
    // are 0, -1 when a is at least b, and 1 otherwise. For example a = 3, b = 5 gives 1, and a =
    // 5, b = 5 gives -1.
    com.android.volley.e result = new com.android.volley.e();
    result.a = helper.e(context, str);
    int value = helper.d(context, str, true);
    result.b = value;
    if (result.a == 0 && value == 0) {
      result.c = 0;
    } else if (result.a >= value) {
      result.c = -1;
    } else {
      result.c = 1;
    }
    return result;
  }

  @Override
  public Object c(s result) {
    // The result must be a sign-in c, and its b field is returned; any other s fails the cast.
    return ((com.google.android.gms.auth.api.signin.c) result).b;
  }

  @Override
  public t i(int i) {
    // Kind 4 decodes through q, kind 5 through i0, and every other kind through b1.
    switch (a) {
      case 4: return q.valueOf(i);
      case 5: return i0.valueOf(i);
      default: return b1.valueOf(i);
    }
  }

  @Override
  public Object get() {
    com.google.android.datatransport.runtime.time.c clock;
    // Kind 0 builds a new object over a fresh single-thread executor on every call. Kind 1 returns
    // a fixed string, kind 2 a static field, kind 3 a static config, kind 4 a clock built with 1,
    // and any other kind a clock built with 0.
    switch (a) {
      case 0: return new bolts.b(Executors.newSingleThreadExecutor(), 1);
      case 1: return "com.google.android.datatransport.events";
      case 2: return com.google.android.datatransport.runtime.scheduling.persistence.o.d;
      case 3: {
        com.google.android.datatransport.runtime.scheduling.persistence.a_2 config =
            com.google.android.datatransport.runtime.scheduling.persistence.a_2.f;
        // The config is read from a static field, so calling this before that field is set throws
        // NullPointerException.
        if (config == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
      }
      case 4: clock = new com.google.android.datatransport.runtime.time.c(1); break;
      default: clock = new com.google.android.datatransport.runtime.time.c(0);
    }
    return clock;
  }
}
