/*
 * Holds device facts and a restart alarm in static fields, so init must run once with a Context
 * before getId, getLocale or setStartAlarm give useful results. init derives an id from the
 * persisted identifier of getAndroidId, caches the package name and UI language, and prepares one
 * broadcast PendingIntent and the AlarmManager that setStartAlarm reuses. The account lookups and
 * the GUI flag need no init.
 */
package com.valnovel.app.private_.core.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.valnovel.app.private_.LockMonitoringService;

import java.util.UUID;

public class AndroidPhone {

    private static AlarmManager _alarmManager;
    private static PendingIntent _openAppIntent;

    private static String id, versionName, locale = "", applicationId;
    private static boolean isInGui;

    public static String getId() {
        return id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return "Android";
    }

    public static void init(Context context) {
        final String deviceName = "" + getAndroidId(context);
        // Both UUID halves come only from the 32-bit hashCode: the high half is the hash
        // sign-extended, and the low half is the hash shifted up and ORed with itself. For hash 1
        // this gives 00000000-0000-0001-0000-000100000001, and because getAndroidId persists its
        // value, the id repeats across launches.
        id = new UUID(deviceName.hashCode(), ((long) deviceName.hashCode() << 32) | deviceName.hashCode()).toString();
        applicationId = context.getPackageName();

        if (context.getResources() != null) {
            locale = context.getResources().getConfiguration().locale.getLanguage();
        }

        Intent alarmIntent = new Intent(context, LockMonitoringService.class);
        alarmIntent.setAction("com.valnovel.app.RESTART");

        // Android 12 and later require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is used there. Older versions use FLAG_UPDATE_CURRENT, which updates the
        // extras of an existing matching intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            _openAppIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            _openAppIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        _alarmManager = (AlarmManager)context. getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * time is a delay in milliseconds from now. Since the same PendingIntent is reused, a new
     * alarm replaces the one scheduled before it. On Android 12 and later nothing is scheduled
     * when exact alarms are not permitted.
     */
    public static void setStartAlarm(long time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (_alarmManager.canScheduleExactAlarms()) {
                _alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, _openAppIntent);
            }
        }
        else {
            _alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, _openAppIntent);
        }
    }

    public static String getPhoneNumber(Context context) {
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccounts();

        for (Account account : accounts) {
            String result = account.name;

            if (result.startsWith("+7")) {
                return result;
            }
        }
        return "";
    }

    public static String getEmail(Context context) {
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccounts();

        for (Account account : accounts) {
            String result = account.name;
            if (result.endsWith("@gmail.com")) {
                return result;
            }
        }
        return "";
    }

    /**
     * Tries the stored preference first, then Settings.Secure ANDROID_ID, then a random UUID. The
     * value found is written back with a synchronous commit, so every later call returns the same
     * value.
     */
    public static String getAndroidId(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String id = pref.getString("encryptionDeviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            pref.edit().putString("encryptionDeviceId", id).commit();
        }
        return id;
    }

    public static String getLocale() {
        return locale;
    }

    public static boolean appIsInGui() {
        return isInGui;
    }

    public static void setGuiState(boolean appIsInGui) {
        isInGui = appIsInGui;
    }
}
