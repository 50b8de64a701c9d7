/*
 * Callbacks for load readiness, load failure by code, and videos played.
 */
package app.ads;

public interface AdLoadListener {

    void onReady();

    void onLoadFailed(int error);

    void onProgressUpdate(int videosPlayed);

}
