package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

/** App package and device display values sent with every request */
public final class AppDisplayInfo {
  private static final SingletonHolder<AppDisplayInfo, Context> factory =
      new SingletonHolder<>(AppDisplayInfo::new);

  private final Context appContext;
  public final String packageId;
  /** The app's versionCode as text */
  public final String packageRevision;
  /** The app's versionName */
  public final String appVersion;
  public final int displayWidth;
  public final int displayHeight;
  public final float displayDensity;

  private AppDisplayInfo(Context ctx) {
    // The application context, so this singleton holds no activity.
    this.appContext = ctx.getApplicationContext();
    packageId = appContext.getPackageName();
    PackageInfo info = null;
    // A missing package leaves info null, so the version fields become null rather than the
    // constructor failing.
    try {
      info = appContext.getPackageManager().getPackageInfo(packageId, 0);
    } catch (PackageManager.NameNotFoundException e) {
    }
    packageRevision = info != null ? Integer.toString(info.versionCode) : null;
    appVersion = info != null ? info.versionName : null;
    // Read once, at creation. A later rotation is not reflected, so width and height keep their
    // first values.
    DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
    displayWidth = metrics.widthPixels;
    displayHeight = metrics.heightPixels;
    displayDensity = metrics.density;
  }

  public static AppDisplayInfo getInstance(Context ctx) {
    return factory.get(ctx);
  }

  public String getDeviceName() {
    // Example: manufacturer "X" and model "Y" give "X Y".
    return Build.MANUFACTURER + " " + Build.MODEL;
  }

  /** Read on each call, so a changed time zone shows in the next request. */
  public String getTimezone() {
    return TimeZone.getDefault().getID();
  }

  /** null on a device without telephony */
  public String getCarrierName() {
    TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    // getNetworkOperatorName can return an empty string when no network is registered.
    return tm != null ? tm.getNetworkOperatorName() : null;
  }
}
