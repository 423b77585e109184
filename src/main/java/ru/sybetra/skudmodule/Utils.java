/*
 * Static helpers for the module: Android logging, switching the app locale, Gson conversions that
 * swallow parse failures, ISO date formatting, a blocking HTTP GET wrapped in a NetResponse, a
 * silent-hours check against the SIPManager settings, and device naming. The only state kept
 * between calls lives in the default SharedPreferences, under the keys "prefs_app_lang" and
 * "UUID".
 */
package ru.sybetra.SkudModule;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.SkudModule.Models.NetResponse;

public class Utils {

    public static void printError(String text, Exception e) {
        Log.e("----- Skud Module Error", text, e);
    }

    public static void printError(String text) {
        Log.e("----- Skud Module Error", text);
    }

    public static void printInfo(String text) {
        Log.e("-- Skud Module INFO", text);
    }

    /**
     * A null language leaves both the configuration and the stored preference untouched.
     */
    public static void setAppLanguage(Context ctx, String lang) {
        if (lang == null)
            return;

        Resources res = ctx.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The Locale is built from the lower-cased code, but the preference below stores the code
        // exactly as passed.
        conf.setLocale(new Locale(lang.toLowerCase())); // API 17+ only.
        res.updateConfiguration(conf, dm);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("prefs_app_lang", lang).apply();
    }

    /**
     * Переводит объект в строку JSON
     *
     * @param o объект
     * @return String
     */
    public static String objectToJson(Object o) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(o);
    }

    /**
     * Переводит строку в JSON объект
     *
     * @param data строка
     * @return object
     */
    public static <T> T jsonToObject(String data, Class<T> clazz) {
        Object model = null;
        try {
            // On a parse exception the model stays null, so clazz.cast returns null rather than
            // throwing.
            model = new Gson().fromJson(data, clazz);
        } catch (Exception ignore) {
        }


        return clazz.cast(model);
    }
    
    /**
     * Переводит строку в JSON список
     *
     * @param data строка
     * @return List<String>
     */
    public static List<String> jsonToStringList(String data) {
        final List<String> list;
        try {
            Type type = new TypeToken<List<String>>() {}.getType();
            // Only an exception yields the empty list; any result Gson itself returns, null
            // included, is passed through unchanged.
            list = new Gson().fromJson(data, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
        
        return list;
    }

    /**
     * Парсит ISO DATE в DATETIME
     */
    public static String ISOtoDateTime(String date, boolean withTime) {
        String dateOut = "";
        try {
            // The parser accepts a date alone or a date with time and offset; null or malformed
            // input falls to the catch and the method returns an empty string.
            DateTime dateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(date);

            // Month names follow the default locale, so the output changes after setAppLanguage.
            if (withTime)
                dateOut = dateTime.toString("dd MMM YYYY HH:mm");
            else
                dateOut = dateTime.toString("dd MMM YYYY");
        } catch (Exception ignore) {

        }

        return dateOut;
    }

    /**
     * Метод для выполнения GET запроса по указанному URL с передачей хедеров в виде Map
     *
     * @param url url
     */
    public static NetResponse sendGet(String url, Map<String, String> headerMap) {
        OkHttpClient client;
        NetResponse response = new NetResponse();

        // A new client is built on every call with an 8 second connect limit and 10 second read
        // and write limits; execute blocks, so callers must stay off the Android main thread.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request;

        Response resp = null;

        Headers headers = null;
        if (headerMap != null)
            headers = Headers.of(headerMap);

        try {
            request = headers != null ? new Request.Builder().url(url).headers(headers).build() : new Request.Builder().url(url).build();

            // Создаем запрос на сервер
            resp = client.newCall(request).execute();

            // The code is set before the body is read, so a failure while reading leaves the code
            // set but no response text.
            response.setCode(resp.code());
            response.setResponse(resp.body().string());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e){
            // Timeouts and other I/O failures return the NetResponse with only the fields set
            // before the failure.
            printError("Timeout connect", e);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            return response;
        } finally {
            // The body is closed in finally so the connection is released on every path that got a
            // response.
            if (resp != null) {
                resp.body().close();
            }
        }

        return response;

    }

    public static boolean canRing() {
        // Silent mode with a negative start means silence all day.
        if (SIPManager.getInstance().getSettings().getSilentMode() && SIPManager.getInstance().getSettings().getSilentModeFrom() < 0)
            return false;

        // Once both bounds are non-negative, this window alone decides; the bounds are epoch
        // milliseconds and only their minute of day is compared.
        if (SIPManager.getInstance().getSettings().getSilentModeFrom() >= 0 && SIPManager.getInstance().getSettings().getSilentModeTo() >= 0) {
            DateTime dateTime = DateTime.now();
            DateTime from = new DateTime(SIPManager.getInstance().getSettings().getSilentModeFrom());
            DateTime to = new DateTime(SIPManager.getInstance().getSettings().getSilentModeTo());

            int nowMin = dateTime.getMinuteOfDay();
            int fromMin = from.getMinuteOfDay();
            int toMin = to.getMinuteOfDay();
            // Both ends are inclusive, and a start later than the end wraps midnight: from 22:00
            // (1320) to 07:00 (420) blocks 23:30 (1410) and 06:00 (360) but allows 12:00 (720).
            if (fromMin <= toMin ? (nowMin >= fromMin && nowMin <= toMin) : (nowMin >= fromMin || nowMin <= toMin)) {
                printInfo(":: canIncoming :: - звонить нельзя");
                return false;
            }
        }

        return true;
    }

    /**
     * Возвращает имя устройства из производителя и модели
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-insensitive prefix test avoids repeating the maker: manufacturer "abc" with
        // model "abc x1" gives "Abc x1", while model "Z2" gives "Abc Z2".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }

    }

    /**
     * Null or empty input gives an empty string; only the first character is changed.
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
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // The id is generated once per install and reused afterwards; apply writes
            // asynchronously, but the in-memory preferences already hold the value for the read
            // below.
            if (!mPrefs.contains("UUID"))
                mPrefs.edit().putString("UUID", Utils.getDeviceName() + "_" + UUID.randomUUID().toString()).apply();
        } catch (Exception ignore) {
            printInfo(":: generateUUID ::  error creating UUID");
        }

        // If storing failed, this returns null.
        return mPrefs.getString("UUID", null);
    }
}
