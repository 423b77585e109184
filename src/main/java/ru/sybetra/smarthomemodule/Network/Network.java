/*
 * Builds and caches the Retrofit service used for server calls. The base URL, the Retrofit
 * instance and the API proxy live in static fields shared by the whole process. createService must
 * run with a URL first; getDataAPI then returns the cached proxy and rebuilds it from the stored
 * URL if the proxy is null. Each OkHttp client comes from getOkHttpClient, which adds a locale
 * header, platform certificate checking and an authenticator that asks HomeManager's listener for
 * a new token.
 */
package ru.sybetra.smarthomemodule.Network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.sybetra.smarthomemodule.Helpers.Utils;
import ru.sybetra.smarthomemodule.HomeManager;

public class Network {
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    /**
     * Computed at class load with no Context, so it is "android/generic/" followed by
     * Utils.getDeviceName().
     */
    private static String userAgent = Network.getUserAgent(null);
    private static ISmarthomeAPI dataAPI;
    private static Retrofit retrofit;
    private static String url;

    public static String getUrl() {return url;}

    /**
     * Initializing with a null KeyStore selects the platform's default trust store. The first X509
     * manager found is returned; if there is none, IllegalStateException is thrown.
     */
    private static X509TrustManager getDefaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers())
            if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
        throw new IllegalStateException("No default X509TrustManager");
    }

    public static OkHttpClient.Builder getOkHttpClient() {
        try {
            // The platform's default trust manager validates certificate chains
            final TrustManager[] trustManagers = new TrustManager[] {getDefaultTrustManager()};

            // Install the trust manager
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Sets Accept-Language on each request from the default locale at send time, for
            // example "ru_RU", so a locale change affects later requests.
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder().addHeader("Accept-Language", Locale.getDefault().toString()).build();
                    return chain.proceed(request);
                }
            });

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp takes the same trust manager alongside the factory built from it.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            // OkHttp calls this after a 401 response. Returning null hands that response back to
            // the caller; otherwise the request is retried with the new Authorization header.
            // synchronized only serializes token requests within this one authenticator instance.
            builder.authenticator(new Authenticator() {
                @Override
                public synchronized Request authenticate(Route route, Response response) throws IOException {
                    Utils.printError("HOME Authenticator: " + response.code());
                    String token = null;
                    if (HomeManager.get().getNeedNewTokenListener() != null)
                        token = HomeManager.get().getNeedNewTokenListener().needNewToken(false);
                    return (token == null) ? null : response.request().newBuilder().header("Authorization", token).build();
                }
            });

            return builder;
        } catch (Exception e) {
            // Checked security exceptions are rethrown as unchecked ones, so createService passes
            // them on to its caller.
            throw new RuntimeException(e);
        }
    }

    public static void createService(String url) {
        Network.url = url;
        // Lenient Gson accepts loosely formed JSON. Both timeouts are 20 seconds, and each call
        // replaces the cached Retrofit instance and proxy.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(ru.sybetra.smarthome.network.ServerSetting.rebase(url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(Network.getOkHttpClient()
                        .connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build())
                .build();
        dataAPI = retrofit.create(ISmarthomeAPI.class);
    }

    public static ISmarthomeAPI getDataAPI() {
        // Returns null if createService has never been called.
        if(dataAPI == null && url != null)
            createService(url);
        return dataAPI;
    }

    /**
     * Reads the app's version name when a Context is given and keeps "generic" if the lookup
     * throws. The device part is the UUID when there is a Context, otherwise the device name.
     */
    private static String getUserAgent(Context context){
        String versionOfApp = "generic";
        String results=null;
        try {
            if(context != null)
                versionOfApp = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (Exception e){}
        results = "android/"+versionOfApp+"/"+
                (context == null ? Utils.getDeviceName():Utils.getDeviceUUID(context));

        return results;
    }
}
