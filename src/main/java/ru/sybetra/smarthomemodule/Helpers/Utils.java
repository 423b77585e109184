/*
 * Gathers static helpers: logging that also forwards to an optional catcher, JSON conversion with
 * Gson, a blocking HTTP GET through OkHttp whose outcome is wrapped in a NetResponse, and device
 * naming plus an identifier kept in the default SharedPreferences. The only state is the catcher
 * field and the stored identifier.
 */
package ru.sybetra.smarthomemodule.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.NetResponse;

public class Utils {

    /** Receives every message printed here as well; set by HomeManager.addLogCatcher. */
    public static HomeManager.LogCatcher catcher;

    /**
     * Logs to Logcat and passes the same text and exception to the catcher when one is set; with
     * no catcher, only Logcat sees the message.
     */
    public static void printError(String text, Exception e) {
        Log.e("---- SHome Module Error", text, e);
        if (catcher != null) catcher.onLog(text, e);
    }

    public static void printError(String text) {
        Log.e("---- SHome Module Error", text);
        if (catcher != null) catcher.onLog(text);
    }

    public static void printInfo(String text) {
        Log.e("-- SHome Module INFO", text);
        if (catcher != null) catcher.onLog(text);
    }

    public static String objectToJson(Object object) {
        return new GsonBuilder().create().toJson(object);
    }

    /**
     * Any parse failure is swallowed and yields null, and casting null also gives null, so callers
     * must check the result.
     */
    public static <T> T jsonToObject(String value, Class<T> tClass) {
        Object object = null;
        try {
            object = new Gson().fromJson(value, tClass);
        } catch (Exception ignored) {
        }
        return tClass.cast(object);
    }

    public static List<String> jsonToStringList(String value) {
        List<String> list;
        try {
            // The anonymous TypeToken subclass keeps the List<String> type that erasure would
            // otherwise lose.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            list = new Gson().fromJson(value, listType);
        } catch (Exception e) {
            // Only a thrown exception gives the empty list; anything Gson returns, including null,
            // is passed through.
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Blocks the calling thread until the request ends. After a caught failure, the returned
     * NetResponse keeps whatever code and body its constructor set.
     */
    public static NetResponse sendGet(String link, Map<String, String> headers) {
        NetResponse netResponse = new NetResponse();

        // A new client is built on every call, with 8 seconds to connect and 10 seconds for each
        // read or write.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        Headers requestHeader = null;
        Response response = null;
        // A null map sends the request without extra headers.
        if (headers != null) requestHeader = Headers.of(headers);
        try {
            Request request = requestHeader != null ?
                    new Request.Builder().url(link).headers(requestHeader).build()
                    :
                    new Request.Builder().url(link).build();

            response = httpClient.newCall(request)
                    .execute();
            netResponse.setCode(response.code());
            netResponse.setResponse(response.body().string());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            printError("Timeout connect", e);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the body even when reading it failed, which frees the connection.
            if (response != null) response.body().close();
        }
        return netResponse;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker's name: manufacturer "abc" with model "ABC 5" gives "ABC 5",
        // while model "Z1" gives "Abc Z1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * yields an empty string.
     */
    private static String capitalize(String s) {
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

    public static String getDeviceUUID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // Created once and reused afterwards, so the value stays the same across calls until
            // the preferences are cleared.
            if (!sharedPreferences.contains("UUID")) {
                sharedPreferences.edit().putString("UUID",
                        (getDeviceName() + "_" + UUID.randomUUID().toString())).apply();
            }
        } catch (Exception e) {
            printInfo(":: generateUUID ::  error creating UUID");
        }
        // apply updates the in-memory preferences at once, so a value written above is read back
        // here; if writing failed, this returns null or any earlier value.
        return sharedPreferences.getString("UUID", null);
    }


}
