// Stand-in engine: the SeldaRa ad network behind this SDK is not rebuilt. AdControllerImpl keeps
// the config, answers isEnabled, and opens the offer wall at the wall URL that
// ApiClient builds. It loads no ads, calls no listener and sends nothing to the network itself.
package com.seldara.android.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ads.AdController;
import app.ads.AdLoadListener;
import app.ads.PlayerConfig;

import com.seldara.android.internal.net.ApiClient;

import java.util.UUID;

/** The AdController that AdController.getInstance() returns */
public final class AdControllerImpl extends AdController {
  private static final String BASE_URL = "https://sdk-server.example/";
  private static AdControllerImpl instance;

  private ApiClient apiClient;
  private PlayerConfig config;

  public static synchronized AdController getInstance() {
    if (instance == null) {
      instance = new AdControllerImpl();
    }
    return instance;
  }

  /** Only the first call takes effect. */
  @Override
  public synchronized void initialize(Context appContext) {
    if (apiClient != null) {
      return;
    }
    // The application context is kept rather than the caller's, so an activity passed in is not
    // held.
    apiClient = new ApiClient(appContext.getApplicationContext(), new AdConfig(), BASE_URL);
    // A config set before initialize is applied here, so the two calls may come in either order.
    if (config != null) {
      apiClient.setExtraParams(config.params);
    }
  }

  /** The config's params (the player id) go with every request and wall URL from then on. */
  @Override
  public synchronized void setConfig(PlayerConfig config) {
    this.config = config;
    // Before initialize there is no client yet, so the config waits for initialize to apply it.
    if (apiClient != null) {
      apiClient.setExtraParams(config.params);
    }
  }

  /** The wall URL carries the player id, so the wall is usable once a config is set. */
  @Override
  public synchronized boolean isEnabled() {
    return config != null;
  }

  /** No ad is ever loaded here, so the level stays 0. */
  @Override
  public int getLevel() {
    return 0;
  }

  @Override
  public void setListener(AdLoadListener listener) {
  }

  @Override
  public void removeListener(AdLoadListener listener) {
  }

  /**
   * Opens the wall URL, with a new salt each time, in the browser. Initializes with the given
   * context if nothing did before.
   */
  @Override
  public void showOfferWall(Context context) {
    String url;
    // Holding the lock means initialize and the URL read use the same apiClient, even if another
    // thread initializes at the same time.
    synchronized (this) {
      initialize(context);
      url = apiClient.getWallUrl(UUID.randomUUID().toString());
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
