/*
 * Holds one media item's URI, id, a y0, a t0, stream keys, cache key, subtitle list and an opaque
 * tag, and compares instances by value. equals and hashCode cover the same eight fields in the
 * same order. Fields a, e and g are dereferenced directly, so they must be non-null; the others
 * may be null.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;

public abstract class b1 {

  public final String b;

  public final String f;

  public final Object h;

  public final List e;

  public final Uri a;

  public final y0 c;

  public final t0 d;

  public final com.google.common.collect.v0 g;

  public b1(Uri uri, String mediaId, y0 liveConfiguration, t0 clippingConfiguration, List streamKeys, String customCacheKey, com.google.common.collect.v0 subtitleConfigurations, Object tag) {
    this.a = uri;
    this.b = mediaId;
    this.c = liveConfiguration;
    this.d = clippingConfiguration;
    this.e = streamKeys;
    this.f = customCacheKey;
    this.g = subtitleConfigurations;
    com.google.common.collect.q0 builder = com.google.common.collect.v0.m();
    // Every entry of subtitleConfigurations must be a g1, or the cast throws during construction.
    for (int i = 0; i < subtitleConfigurations.size(); i++) {
      builder.e(f1.a(((g1)subtitleConfigurations.get(i)).a()));
    }
    builder.h();
    this.h = tag;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof b1)) {
      return false;
    }

    b1 other = (b1) o;
    return a.equals(other.a)
            && com.google.android.exoplayer2.util.e0.a(b, other.b)
            && com.google.android.exoplayer2.util.e0.a(c, other.c)
            && com.google.android.exoplayer2.util.e0.a(d, other.d)
            && e.equals(other.e)
            && com.google.android.exoplayer2.util.e0.a(f, other.f)
            && g.equals(other.g)
            && com.google.android.exoplayer2.util.e0.a(h, other.h);
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 31 and adds the next field's hash, or 0 for a null field, in the
    // same order as equals; change both together so that equal objects keep equal hashes.
    int hash = a.hashCode();
    hash *= 31;
    hash += b == null ? 0 : b.hashCode();
    hash *= 31;
    hash += c == null ? 0 : c.hashCode();
    hash *= 31;
    hash += d == null ? 0 : d.hashCode();
    hash *= 31;
    hash += e.hashCode();
    hash *= 31;
    hash += f == null ? 0 : f.hashCode();
    hash *= 31;
    hash += g.hashCode();
    hash *= 31;
    hash += h != null ? h.hashCode() : 0;
    return hash;
  }
}
