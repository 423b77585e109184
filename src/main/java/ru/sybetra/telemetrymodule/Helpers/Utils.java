/*
 * Writes module log lines under the tag TelemetryModule at info or error level.
 */
package ru.sybetra.telemetrymodule.Helpers;

import android.util.Log;

/** Logging of the telemetry module. */
public class Utils {

    private static final String TAG = "TelemetryModule";

    public static void printInfo(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void printError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printError(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
