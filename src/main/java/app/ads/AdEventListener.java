/*
 * Callbacks for an ad's end states, failures, volume, progress and earned rewards.
 */
package app.ads;

public interface AdEventListener {

    void onCompleted();

    void onDismissed();

    void onCancelled();

    void onFailed(int error);

    void onVolumeChanged(int percent);

    void onProgress(int category);

    void onRewardEarned(int amount);
}
