package com.google.android.exoplayer2;

/** Immutable value of three long and two float settings that can be turned back into a builder. */
public final class a1 implements g {

  /** The default instance. */
  public static final a1 f = new z0().a();

  public static final com.facebook.react.g g = new com.facebook.react.g(8);

  public final long a;

  public final long b;

  public final long c;

  public final float d;

  public final float e;

  public a1(long minBufferUs, long maxBufferUs, long bufferForPlaybackUs,
      float playbackSpeed, float playbackPitch) {
    this.a = minBufferUs;
    this.b = maxBufferUs;
    this.c = bufferForPlaybackUs;
    this.d = playbackSpeed;
    this.e = playbackPitch;
  }

  /** Creates a {@link z0} initialized with the values of this instance. */
  public z0 a() {
    z0 builder = new z0(0);
    builder.a = a;
    builder.b = b;
    builder.c = c;
    builder.d = d;
    builder.e = e;
    return builder;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof a1)) {
      return false;
    }
    a1 other = (a1) obj;
    // Floats are compared with ==, so 0.0f and -0.0f count as equal here.
    return a == other.a
        && b == other.b
        && c == other.c
        && d == other.d
        && e == other.e;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits into the low ones before truncating to int.
    int result = (int) (a ^ (a >>> 32));
    result = 31 * result + (int) (b ^ (b >>> 32));
    result = 31 * result + (int) (c ^ (c >>> 32));
    // Zero of either sign hashes as 0, matching equals: floatToIntBits(-0.0f) is nonzero, so
    // hashing it directly would break the contract.
    result = 31 * result + (d != 0.0f ? Float.floatToIntBits(d) : 0);
    result = 31 * result + (e != 0.0f ? Float.floatToIntBits(e) : 0);
    return result;
  }
}
