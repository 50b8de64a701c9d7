package com.seldara.android.internal.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device ids sent with every request. The build has no advertising-id source (Google's
 * ads-identifier library is not on the registries it uses), so tracking reads as off and no
 * advertising id is sent.
 */
public final class DeviceIdentity {
  private final SharedPreferences prefs;

  public DeviceIdentity(Context context) {
    prefs = context.getApplicationContext().getSharedPreferences("seldara_sdk", Context.MODE_PRIVATE);
  }

  public boolean isTrackingEnabled() {
    return false;
  }

  /** The advertising id; null, as there is no source for it. */
  public String getGaid() {
    return null;
  }

  /** Made on first use and kept in the SDK's preferences, so it lasts for the install. */
  public synchronized String getSeldaraUid() {
    // Synchronized so two first callers cannot create and store different ids.
    String uid = prefs.getString("seldara_uid", null);
    if (uid == null) {
      uid = UUID.randomUUID().toString();
      // apply writes in the background, but the in-memory value is updated at once, so later reads
      // in this process already see the id.
      prefs.edit().putString("seldara_uid", uid).apply();
    }
    return uid;
  }
}
