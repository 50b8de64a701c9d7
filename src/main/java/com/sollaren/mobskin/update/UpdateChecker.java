package com.sollaren.mobskin.update;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateChecker {

    // 3 hours
    private static long updateIntervalMillis = 180 * 60 * 1000;

    public static String getStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id="
                + context.getPackageName();
    }

    /**
     * Returns true at most once per interval and never on the first call. The first call only
     * stores the current time.
     */
    public static boolean shouldPromptUpdate(SharedPreferences preferences) {
        // check if we checked for update before
        boolean checked = preferences.getLong("UPDATE_KEY", -1) != -1;
        // A stored -1 counts the same as no value, so it also restarts the cycle.
        if (!checked) {

            // First check: only record the time, no prompt yet
            preferences.edit()
                    .putLong("UPDATE_KEY", System.currentTimeMillis())
                    .apply();
        } else {

            // We already checked the flag
            long lastLocalUpdateCheck = preferences.getLong("UPDATE_KEY", 0);
            long currentTime = System.currentTimeMillis();
            // The gap must be more than 180 * 60 * 1000 = 10,800,000 ms. At exactly three hours
            // this is still false.
            if (lastLocalUpdateCheck + updateIntervalMillis < currentTime) {

                // Save the new update time
                preferences.edit()
                        .putLong("UPDATE_KEY", currentTime)
                        .apply();

                // Storing the time before returning starts the next three-hour window from this
                // prompt.
                return true;
            }
        }

        return false;
    }
}
