/*
 * Wraps android.util.Log with fixed tags: two error helpers, one of which also logs an exception's
 * stack trace, and an info helper.
 */
package ru.sybetra.justplayerex.Helpers;

import android.util.Log;

// Logging functions
public class Utils {

    public static void printError(String msg, Exception e) {
        Log.e("-- JustPlayerEx Error", msg, e);
    }

    public static void printError(String e) {
        Log.e("---- JustPlayerEx Error", e);
    }

    public static void printInfo(String msg) {
        Log.e("---- JustPlayerEx INFO", msg);
    }
}
