/*
 * Declares a callback interface in which every method has an empty default body, so an implementer
 * overrides only the events it needs and inherits no-ops for the rest; b0.invoke calls I, p, o or
 * P on an instance, depending on its kind.
 */
package com.google.android.exoplayer2;

import java.util.List;

/** Listener whose callbacks all default to doing nothing. */
public interface a2 {

  default void B() {}

  default void E(int value) {}

  default void F() {}

  default void G(h1 value, int reason) {}

  default void H(boolean flag) {}

  /**
   * The parameter is a raw List, so element types are not checked; b0 with kind 0 passes its
   * target object straight to this method.
   */
  default void I(List list) {}

  default void K(int value, boolean flag) {}

  default void N(o value) {}

  default void P(com.google.android.exoplayer2.video.v value) {}

  default void S(int first, int second) {}

  default void T(w1 value) {}

  default void W() {}

  default void Y(boolean flag) {}

  default void a(int value) {}

  default void b(o value) {}

  default void c(s2 value) {}

  default void f(boolean flag) {}

  default void h() {}

  default void i(y1 value) {}

  default void k(int value, boolean flag) {}

  default void l(float value) {}

  default void n(int value) {}

  default void o(com.google.android.exoplayer2.text.c value) {}

  default void p(n value) {}

  default void q(int reason, b2 oldValue, b2 newValue) {}

  default void r(j1 value) {}

  default void s(boolean flag) {}

  default void t(com.google.android.exoplayer2.metadata.b value) {}

  default void u(c2 source, z1 events) {}

  default void x(int value, boolean flag) {}

  default void y(int value) {}

  default void z(com.google.android.exoplayer2.audio.f value) {}
}
