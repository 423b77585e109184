/*
 * Small static helpers: logging under one tag, reading a JWT's claims and the seconds it has left,
 * describing the device, and keeping a per-installation id. checkJWT builds on parseJWT, and
 * getDeviceUserAgent builds on getDeviceName.
 */
package ru.sybetra.ucamsmodule.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Utils {
    private static final String TAG = "UcamsModule";

    public static void printError(String message) {
        // String.valueOf passes the text "null" for a null message, so Log always gets a string.
        Log.e(TAG, String.valueOf(message));
    }

    public static void printError(String message, Exception e) {
        Log.e(TAG, String.valueOf(message), e);
    }

    public static void printInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Claims of a JWT (its middle part), or an empty object when the token can't be read. */
    public static JSONObject parseJWT(String token) {
        try {
            String[] parts = token.split("\\.");
            // JWT segments are base64url with no padding or line breaks, hence these flags.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A null token, a token with no second segment, bad base64 or a payload that is not a
            // JSON object all end here.
            return new JSONObject();
        }
    }

    /**
     * Seconds left until the token's "exp" claim; 0 when the token is null, unreadable or expired.
     */
    public static long checkJWT(String token) {
        if (token == null || token.isEmpty()) return 0L;
        JSONObject claims = parseJWT(token);
        // A missing or non-numeric exp counts as 0, which makes left negative and the result 0.
        long exp = claims.optLong("exp", 0L);
        // exp is in seconds, so the millisecond clock is divided down to seconds; for example, exp
        // 1700 with the clock at 1,640,000 ms gives 60.
        long left = exp - System.currentTimeMillis() / 1000L;
        return left > 0 ? left : 0L;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model that already begins with the maker's name is returned as it is, so the name
        // isn't doubled; startsWith is case-sensitive, so a case difference still yields both.
        if (model != null && manufacturer != null && model.startsWith(manufacturer)) return model;
        return manufacturer + " " + model;
    }

    /** An id made once per installation and kept in the module's preferences. */
    public static String getDeviceUUID(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE);
        String id = sp.getString("device_uuid", null);
        // Only the first call makes and stores the id; apply writes it to memory at once and to
        // disk in the background, so later calls read the same value.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_uuid", id).apply();
        }
        return id;
    }

    public static String getDeviceUserAgent() {
        // For example, release "13", maker "Maker" and model "X1" give "android/13/Maker X1".
        return "android/" + Build.VERSION.RELEASE + "/" + getDeviceName();
    }
}
