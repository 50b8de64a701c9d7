package com.seldara.android.internal.net;

import com.squareup.moshi.Json;

/** Returned from some ApiService endpoints */
public final class ApiResponse<T> {
  /**
   * Absent JSON keys leave these fields null; callers must check both.
   */
  @Json(name = "status") public final String status = null;

  @Json(name = "data") public final T data = null;
}
