package com.seldara.android.internal;

import java.util.UUID;

/** Settings of one SDK run */
public final class AdConfig {
  /** Made once per AdConfig, so every request of one run carries the same session id. */
  private final String sessionId = UUID.randomUUID().toString();

  /**
   * Random UUID text, 36 characters in the 8-4-4-4-12 hex-digit form.
   */
  public String getSessionId() {
    return sessionId;
  }
}
