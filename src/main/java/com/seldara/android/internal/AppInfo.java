package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The publisher's SDK settings, read from the app's manifest */
public final class AppInfo {
  private static final SingletonHolder<AppInfo, Context> factory =
      new SingletonHolder<>(AppInfo::new);

  /**
   * The publisher's app id, from the manifest's
   * {@code <meta-data android:name="com.seldara.android.appId" android:value="..."/>}; 0 when absent.
   */
  public final int appId;

  /**
   * Only the first context is used, because the holder keeps the first instance it makes.
   */
  private AppInfo(Context ctx) {
    Bundle metaData = null;
    try {
      metaData = ctx.getPackageManager()
          .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
    } catch (PackageManager.NameNotFoundException e) {
    }
    // Bundle.getInt gives 0 for a missing key or a value of another type, the same as having no
    // metadata.
    appId = metaData != null ? metaData.getInt("com.seldara.android.appId") : 0;
  }

  public static AppInfo getInstance(Context ctx) {
    return factory.get(ctx);
  }
}
