/*
 * Logging, reading a JWT payload, saving response bodies to the cache folder, and building a
 * device name and a per-install id. Every log call goes to Logcat and also, when one is set, to
 * the shared catcher.
 */
package ru.sybetra.authmodule.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.ResponseBody;

import ru.sybetra.authmodule.Constants;
import ru.sybetra.authmodule.UserManager;

public class Utils {

    /**
     * Static and shared by all callers; while it is null, messages go only to Logcat.
     */
    public static UserManager.LogCatcher catcher;

    public static void printError(String text, Exception e) {
        Log.e("----- Auth Module Error", text, e);
        if (catcher != null) catcher.onLog(text, e);
    }

    public static void printError(String text) {
        Log.e("----- Auth Module Error", text);
        if (catcher != null) catcher.onLog(text);
    }

    public static void printInfo(String text) {
        Log.i("-- Auth Module INFO", text);
        if (catcher != null) catcher.onLog(text);
    }

    /**
     * Reads the "username" claim from the payload of a JWT ("JWT " prefix allowed). Returns null
     * when the token can't be read.
     */
    public static String getUsernameFromJWT(String token) {
        if (token == null) return null;
        try {
            // replace removes "JWT " wherever it occurs, and the token is then split on dots. For
            // "JWT aaa.bbb.ccc" the payload is "bbb", decoded as URL-safe Base64 without padding.
            String[] parts = token.replace("JWT ", "").split("\\.");
            if (parts.length < 2) return null;
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JsonObject json = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement username = json.get("username");
            // A missing claim or a JSON null gives null. A payload that is not a JSON object, or a
            // claim that is not a primitive, throws and is caught below.
            return username == null || username.isJsonNull() ? null : username.getAsString();
        } catch (Exception e) {
            printError(":: getUsernameFromJWT :: Не удалось прочитать токен", e);
            return null;
        }
    }

    /**
     * Writes the body into the module's cache folder under the given file name.
     */
    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String fileName) {
        File dir = new File(context.getCacheDir(), Constants.CACHE_PATH);
        // Returns false when the folder is absent and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, fileName);
        // Both streams close on every path, and an existing file with the same name is
        // overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            printError(":: writeResponseBodyToDisk :: Ошибка записи " + fileName, e);
            return false;
        }
    }

    /**
     * Возвращает имя устройства из производителя и модели
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Keeps the maker from appearing twice: manufacturer "maker" with model "maker one" gives
        // "Maker one", while model "Z5" gives "Maker Z5".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string, so callers never get null.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * An id made once per install and kept in the default preferences.
     */
    public static String getDeviceUUID(Context context) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!mPrefs.contains("UUID"))
            mPrefs.edit().putString("UUID", getDeviceName() + "_" + UUID.randomUUID().toString()).apply();
        return mPrefs.getString("UUID", null);
    }
}
