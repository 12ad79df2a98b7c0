package com.google.android.exoplayer2;

/** Marker interface. */
public interface b {}
