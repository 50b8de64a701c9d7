package com.seldara.android.internal.data;

import com.squareup.moshi.Moshi;

/** The SDK's JSON models share one Moshi */
public final class Data {
  /**
   * Moshi caches the adapters it builds, so one shared instance avoids building them again.
   */
  private static final Moshi moshi = new Moshi.Builder().build();

  public static Moshi getMoshi() {
    return moshi;
  }
}
