/*
 * Process-wide wrapper around one private SharedPreferences file, holding JSON-serialized
 * OfferData and a boolean flag. getInstance() builds it from the first context passed. A single
 * Editor, created at construction, is reused by every write, and each write is applied
 * asynchronously.
 */
package app.storage;

import com.google.gson.Gson;
import app.offerwall.model.OfferData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private static final String SHARED_PREFS_NAME = "adgatemedia_sdk_preferences";

    private static final String KEY_OFFER_DATA_JSON = "data json";
    private static final String KEY_SHOULD_CALL_ON_VIDEO_WATCHED_AND_CLOSED = "should call onVideoWatchedAndClosed";

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    private static PrefStore instance;

    private PrefStore(Context context) {
        initPreferences(context);
    }

    /**
     * Later calls ignore their context and return the instance built from the first one.
     */
    public static PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context);
        }
        return instance;
    }

    @SuppressLint("CommitPrefEdits")
    private void initPreferences(Context context) {
        preferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // The editor is created once and kept; edits on it accumulate until the next apply().
        editor = preferences.edit();
    }

    public PrefStore clear() {
        // Removes every key in the file, including the offer data and the flag.
        editor.clear().apply();
        return this;
    }

    public OfferData getOfferData() {
        // Returns null when nothing is stored; stored JSON that does not parse makes Gson throw.
        String json = preferences.getString(KEY_OFFER_DATA_JSON, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, OfferData.class);
    }

    public PrefStore setShouldCallOnVideoWatchedAndClosed(boolean shouldCall) {
        editor.putBoolean(KEY_SHOULD_CALL_ON_VIDEO_WATCHED_AND_CLOSED, shouldCall);
        editor.apply();
        return this;
    }

    public boolean getShouldCallOnVideoWatchedAndClosed() {
        // Defaults to false when the flag was never set or after clear().
        return preferences.getBoolean(KEY_SHOULD_CALL_ON_VIDEO_WATCHED_AND_CLOSED, false);
    }
}
