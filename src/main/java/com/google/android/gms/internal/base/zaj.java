package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zaj extends LruCache<Object, Drawable> {
  public zaj() {
    // Holds at most ten drawables.
    super(10);
  }
}
