/*
 * Turns millisecond timestamps and remaining durations into display strings. Each countdown method
 * splits the duration into whole days, hours within the day and minutes within the hour by integer
 * division and modulo, then shows only the largest units. Localized prefixes come from string
 * resources. The two DateFormat fields are static and shared, built once for the default locale
 * when the class loads.
 */
package com.sollaren.mobskin.util2;

import android.content.Context;

import com.sollaren.skinlion.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    private static DateFormat timeFormat = SimpleDateFormat.getTimeInstance();
    private static DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT);

    public static String formatDateTime(long timestamp) {
        Date date = new Date(timestamp);
        return  dateTimeFormat.format(date);
    }

    public static String formatTimeLeft(Context context, long msUntilFinished) {
        // For 90,061,000 ms this gives 1 day, 1 hour, 1 minute and 1 second, and the result is the
        // prefix followed by "1d 1h 1m".
        long seconds = (msUntilFinished / 1000) % 60 ;
        long minutes = (msUntilFinished / (60 * 1000)) % 60;
        long hours   = (msUntilFinished / (60 * 60 * 1000)) % 24;
        long days = msUntilFinished / (24 * 60 * 60 * 1000);

        if(days > 0) {
            return String.format(context.getString(R.string.giveaway_ends_in)
                    + " " + days + "d " + hours + "h " + minutes + "m");
        }

        if(hours > 0) {
            return String.format(context.getString(R.string.giveaway_ends_in)
                    + " " + hours + "h " + minutes + "m");
        }
        // Minutes are negative only when the input is at least a full minute below zero, for
        // example -120,000 ms gives -2, because integer division truncates toward zero.
        if(minutes < 0) {
            return context.getString(R.string.giveaway_ends_in_a_moment);
        }

        return String.format(context.getString(R.string.giveaway_ends_in)
                + " " + minutes + "m");
    }

    /**
     * Uses the same split as formatTimeLeft with no prefix, and returns "ADDING" when the minutes
     * are negative.
     */
    public static String formatDuration(long msUntilFinished) {
        long seconds = (msUntilFinished / 1000) % 60 ;
        long minutes = (msUntilFinished / (60 * 1000)) % 60;
        long hours   = (msUntilFinished / (60 * 60 * 1000)) % 24;
        long days = msUntilFinished / (24 * 60 * 60 * 1000);

        if(days > 0) {
            return String.format(days + "d " + hours + "h " + minutes + "m");
        }
        if(hours > 0) {
            return String.format(hours + "h " + minutes + "m");
        }
        if(minutes < 0) {
            return "ADDING";
        }
        return String.format(minutes + "m");
    }

    public static String formatAvailableIn(Context context, long msUntilFinished) {
        long seconds = (msUntilFinished / 1000) % 60 ;
        long minutes = (msUntilFinished / (60 * 1000)) % 60;
        long hours   = (msUntilFinished / (60 * 60 * 1000)) % 24;
        long days = msUntilFinished / (24 * 60 * 60 * 1000);

        if(days > 0) {
            return String.format(context.getString(R.string.item_available_in)
                    + " " + days + "d " + hours + "h " + minutes + "m");
        } else if(hours > 0) {
            return String.format(context.getString(R.string.item_available_in)
                    + " " + hours + "h " + minutes + "m");
        } else if(minutes + 1 > 0) {
            return String.format(context.getString(R.string.item_available_in)
                    + " " + (minutes + 1) + "m");
        }

        return "Available in a moment";
    }

    /**
     * Hours wrap at 24 and days are dropped, so 25 hours formats as "01:00:00".
     */
    public static String formatClock(long millisUntilFinished) {
        long seconds = (millisUntilFinished / 1000) % 60 ;
        long minutes = (millisUntilFinished / (60 * 1000)) % 60;
        long hours   = (millisUntilFinished / (60 * 60 * 1000)) % 24;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Hours are reduced modulo 24 before being turned into minutes, so 150 minutes gives "150" but
     * 25 hours gives "60".
     */
    public static String toTotalMinutes(long ms) {
        long minutes = (ms / (60 * 1000)) % 60;
        long hours   = (ms / (60 * 60 * 1000)) % 24;
        return String.valueOf(minutes + hours * 60);
    }
}
