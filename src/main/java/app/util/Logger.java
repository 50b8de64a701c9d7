/*
 * Debug-only logging. Each method drops empty or null messages and does nothing unless OfferWall
 * reports debug mode. Otherwise it writes to logcat under one tag and appends a timestamped line
 * to a daily file on external storage. Errors and warnings get a text prefix in the file only.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.offerwall.OfferWall;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger {

    private static final String TAG = "AdGateMedia";

    /**
     * One file per calendar day, named log-<yyyy-MM-dd>.txt in an adgatemedia folder at the
     * external storage root; if the file cannot be created, the write is skipped silently.
     */
    @SuppressLint("SimpleDateFormat")
    private static void writeToFile(String data) {
        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatterDate.format(Calendar.getInstance().getTime());
        // 'S' prints milliseconds without padding: 09:05:03 plus 45 ms gives "09:05:03.45".
        SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm:ss.S");
        String time = formatterTime.format(Calendar.getInstance().getTime());

        File logFile = new File(Environment.getExternalStorageDirectory() + "/adgatemedia/" + "log-" + date + ".txt");
        if (!logFile.exists()) {
            try {
                // mkdirs' result is ignored; if the folder is still missing, createNewFile throws
                // and the write is skipped.
                logFile.getParentFile().mkdirs();
                if (!logFile.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            //включаем режим добавления новых строк в конец файла
            BufferedWriter bw = new BufferedWriter(new FileWriter(logFile, true));
            // A new writer is opened for each line, so no file stays open between calls.
            bw.append(time).append(": ").append(data);
            bw.newLine();
            //закрываем файл(ресурс)
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (OfferWall.getInstance().isDebugMode()) {
            Log.d(TAG, message);
            writeToFile(message);
        }
    }

    /**
     * Error text goes to logcat as is and to the file with "Error: " in front.
     */
    public static void logError(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (OfferWall.getInstance().isDebugMode()) {
            Log.e(TAG, message);
            writeToFile("Error: " + message);
        }
    }

    public static void logWarning(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (OfferWall.getInstance().isDebugMode()) {
            Log.w(TAG, message);
            writeToFile("Warning: " + message);
        }
    }
}
