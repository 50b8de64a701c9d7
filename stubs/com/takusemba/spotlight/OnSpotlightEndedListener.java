// Stand-in for com.takusemba.spotlight.OnSpotlightEndedListener (Spotlight 1.x, not served here).
package com.takusemba.spotlight;

public interface OnSpotlightEndedListener {

    void onEnded();
}
