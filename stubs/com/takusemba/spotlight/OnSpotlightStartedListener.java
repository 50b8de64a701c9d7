// Stand-in for com.takusemba.spotlight.OnSpotlightStartedListener (Spotlight 1.x, not served here).
package com.takusemba.spotlight;

public interface OnSpotlightStartedListener {

    void onStarted();
}
