package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import q.f.e;

public final class zaj extends e<Object, Drawable> {
  public zaj() {
    // Passes 10 to the base constructor of e, whose meaning is defined there, not here.
    super(10);
  }
}
