/*
 * Builds and caches one Retrofit-backed ICamsAPI in static fields. createService stores the server
 * URL, builds an OkHttp client that adds language and user-agent headers plus a token
 * authenticator, and creates the API. getDataAPI returns the cached instance and rebuilds it from
 * the stored URL when needed.
 */
package ru.sybetra.ucamsmodule.Network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.sybetra.ucamsmodule.Helpers.Utils;
import ru.sybetra.ucamsmodule.Network.response.NetworkResultCallAdapterFactory;

public class Network {
    private static ICamsAPI dataAPI;
    private static Retrofit retrofit;

    private static String url;

    public static String getUrl() {
        return url;
    }

    /**Генерим клиент для работы с АПИ, с заголовками и обновлением токена*/
    public static OkHttpClient.Builder getOkHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every request gets Accept-Language from the device locale, such as ru_RU, and a
            // User-Agent from Utils.getDeviceUserAgent.
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();

                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Accept-Language", Locale.getDefault().toString())
                            .addHeader("User-Agent", Utils.getDeviceUserAgent());

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
            // OkHttp consults the authenticator after a 401 response.
            builder.authenticator(new UcamsTokenAuthenticator());

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**Создаем сервис запросов*/
    public static void createService(String urlServer) {
        // The URL is stored before building so that getDataAPI can rebuild the service from it.
        Network.url = urlServer;

        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
                .client(getOkHttpClient().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
                .build();

        dataAPI = retrofit.create(ICamsAPI.class);
    }

    /**Синглтон на получение АПИ*/
    public static ICamsAPI getDataAPI() {
        // Returns null while createService has never been called, since no URL is known then.
        if (dataAPI == null && url != null) {
            createService(url);
        }
        return dataAPI;
    }

    /**
     * Builds android/<versionName>/<device id>. It falls back to generic when no context is given
     * or the package lookup fails, and uses Utils.getDeviceName for the last part when there is no
     * context.
     */
    private static String getUserAgent(Context ctx) {
        String p = "generic";
        if (ctx != null) {
            try {
                p = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
        }
        return "android/" + p + "/" + (ctx != null ? Utils.getDeviceUUID(ctx) : Utils.getDeviceName());
    }
}
