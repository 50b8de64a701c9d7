/*
 * Reports network availability, either on demand through isConnected or by calling registered
 * listeners on each connectivity broadcast. One BroadcastReceiver is registered with the
 * application context while the listener list is non-empty and unregistered when the last listener
 * leaves; each broadcast calls onConnected or onDisconnected on every listener.
 */
package com.seldara.android.internal.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seldara.android.internal.SingletonHolder;

import java.util.ArrayList;
import java.util.List;

/** Helper for discovering whether Internet is available */
public final class ConnectivityMonitor {
  /**
   * Instances come from this holder, built with the private constructor.
   */
  private static final SingletonHolder<ConnectivityMonitor, Context> factory =
      new SingletonHolder<>(ConnectivityMonitor::new);

  private final Context appContext;
  private final ConnectivityManager connectivityManager;
  private final List<ConnectivityListener> listeners = new ArrayList<>();
  private final ConnectivityReceiver receiver = new ConnectivityReceiver();

  private ConnectivityMonitor(Context ctx) {
    this.appContext = ctx.getApplicationContext();
    this.connectivityManager =
        (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public static ConnectivityMonitor getInstance(Context ctx) {
    return factory.get(ctx);
  }

  public void addListener(ConnectivityListener listener) {
    if (listeners.isEmpty()) {
      // Register for network status change notifications when the first
      // listener is added.
      appContext.registerReceiver(
          receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    // The list allows duplicates, so a listener added twice is called twice per broadcast and must
    // be removed twice.
    listeners.add(listener);
  }

  /** Synchronously checks whether Internet is available */
  public boolean isConnected() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public void removeListener(ConnectivityListener listener) {
    // Unregistering happens only when remove actually found the listener, so removing an unknown
    // listener never unregisters the receiver.
    if (listeners.remove(listener) && listeners.isEmpty()) {
      // Unregister for network status change notifications when the last
      // listener is removed.
      appContext.unregisterReceiver(receiver);
    }
  }

  public interface ConnectivityListener {
    void onConnected();

    void onDisconnected();
  }

  private final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean connected = false;

      final NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
      if (info != null) {
        // The network type comes from the broadcast, but its state is queried fresh from the
        // manager; a broadcast without network info counts as disconnected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(info.getType());
        connected = networkInfo != null && networkInfo.isConnected();
      }

      for (ConnectivityListener listener : listeners) {
        if (connected) {
          listener.onConnected();
        } else {
          listener.onDisconnected();
        }
      }
    }
  }
}
