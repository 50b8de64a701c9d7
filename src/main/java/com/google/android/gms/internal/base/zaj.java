package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zaj extends LruCache<Object, Drawable> {
  public zaj() {
    // Passes 10 to the base constructor of LruCache, whose meaning is defined there, not here.
    super(10);
  }
}
