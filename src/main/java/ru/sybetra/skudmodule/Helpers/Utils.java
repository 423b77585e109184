/*
 * Writes error and info messages to logcat and forwards each to the static catcher when one is
 * set; also wakes the screen, builds a readable device name and a per-install device id from it,
 * and formats ISO dates for display.
 */
package ru.sybetra.skudmodule.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.skudmodule.SkudManager;

/**
 * Logging and device helpers of the module. Messages also go to the catcher set by
 * SkudManager.addLogCatcher().
 */
public class Utils {

    /**
     * Static and shared by every caller; while it is null, messages go only to logcat.
     */
    public static SkudManager.LogCatcher catcher;

    public static void printError(String text, Exception e) {
        Log.e("----- Skud Module Error", text, e);
        if (catcher != null)
            catcher.onLog(text, e);
    }

    public static void printError(String text) {
        Log.e("----- Skud Module Error", text);
        if (catcher != null)
            catcher.onLog(text);
    }

    public static void printInfo(String text) {
        Log.i("-- Skud Module INFO", text);
        if (catcher != null)
            catcher.onLog(text);
    }

    /**
     * Turns the screen on for an incoming call; the lock releases itself after 10 s.
     */
    public static void wakeDevice(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            // ACQUIRE_CAUSES_WAKEUP lights the screen at acquire and ON_AFTER_RELEASE keeps it on
            // briefly after the timed release; any exception, such as a denied wake-lock
            // permission, is only logged.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "skud:wake");
            wakeLock.acquire(10 * 1000);
        } catch (Exception e) {
            printError("cant wake up device", e);
        }
    }

    /**
     * Возвращает имя устройства из производителя и модели
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-insensitive prefix test avoids doubling the maker: manufacturer "maker" with
        // model "maker X1" gives "Maker X1", and with model "X1" it also gives "Maker X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character changes; the rest of the string keeps its case.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getDeviceUUID(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The id is made on the first call and reused afterwards, so it changes only when the
        // default preferences are cleared.
        if (!mPrefs.contains("UUID"))
            mPrefs.edit().putString("UUID", getDeviceName() + "_" + UUID.randomUUID().toString()).apply();
        return mPrefs.getString("UUID", null);
    }

    /**
     * Парсит ISO DATE в DATETIME; an unreadable date gives "".
     */
    public static String ISOtoDateTime(String date, boolean withTime) {
        String dateOut = "";
        try {
            // dateTimeParser accepts a bare date or a date with time and offset; in the output the
            // month is the short name in the default locale.
            DateTime dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(date);
            if (withTime)
                dateOut = dateTime.toString("dd MMM YYYY HH:mm");
            else
                dateOut = dateTime.toString("dd MMM YYYY");
        } catch (Exception ignore) {
        }
        return dateOut;
    }
}
