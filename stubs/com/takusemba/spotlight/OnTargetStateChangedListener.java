// Stand-in for com.takusemba.spotlight.OnTargetStateChangedListener (Spotlight 1.x, not served
// here): called when a target is shown and when the tour moves past it.
package com.takusemba.spotlight;

public interface OnTargetStateChangedListener<T> {

    void onStarted(T target);

    void onEnded(T target);
}
