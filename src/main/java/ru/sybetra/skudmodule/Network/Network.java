/*
 * Keeps one Retrofit client for ISkudAPI in static fields shared across the process. createService
 * stores the base URL and rebuilds retrofit and dataAPI over an OkHttp client from
 * getOkHttpClient, with a lenient Gson converter and 20-second connect and read timeouts. That
 * client adds an Accept-Language header to every request and, on a 401, asks SkudManager's
 * listener for a new token.
 */
package ru.sybetra.skudmodule.Network;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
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

import ru.sybetra.skudmodule.Helpers.Utils;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.smarthome.network.ServerSetting;

public class Network {

	private static ISkudAPI dataAPI;
    private static Retrofit retrofit;
	private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private static String url, userAgent = getUserAgent(null);

    public static String getUrl() {
        return url;
    }

    public static OkHttpClient.Builder getOkHttpClient() {
        // Each call builds a fresh builder, and any setup failure is rethrown unchecked.
        try {
            // Use the platform's default trust managers to validate certificate chains
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                        // Locale.toString joins language and country with an underscore, for
                        // example ru_RU; addHeader appends, so a header already on the request is
                        // kept as well.
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Accept-Language", Locale.getDefault().toString());
                    return chain.proceed(requestBuilder.build());
                }
            });

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            // Автоматическое обновление токена
            builder.authenticator(new Authenticator() {
                // OkHttp calls this when a response is 401 and retries with the returned request;
                // synchronized makes concurrent 401s on this client wait for one another, so token
                // refreshes run one at a time.
                @Override
                public synchronized Request authenticate(Route route, Response response) throws IOException {

                    Utils.printError("SKUD Authenticator: " + response.code());

                    String newToken = null;

                    // The listener receives true when the error body lacks the text "Signature has
                    // expired" and false when it has it; reading the body consumes it, and with no
                    // listener newToken stays null.
                    if (SkudManager.get().needNewTokenListener != null) {
                        // проверяем на срок действия токена
                        newToken = SkudManager.get().needNewTokenListener.needNewToken(!response.body().string().contains("Signature has expired"));
                    }

                    if (newToken != null) {
                        return response.request().newBuilder()
                                .header("Authorization", newToken)
                                .build();
                    } else {
                        // Returning null tells OkHttp to stop and hand the 401 response to the
                        // caller.
                        return null;
                    }
                }
            });

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void createService(String newUrl) {
        url = newUrl;

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit rejects a base URL whose path does not end with a slash, so the value from
        // ServerSetting.rebase must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerSetting.rebase(url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getOkHttpClient()
                        .connectTimeout(20L, TimeUnit.SECONDS)
                        .readTimeout(20L, TimeUnit.SECONDS)
                        .build())
                .build();

        dataAPI = retrofit.create(ISkudAPI.class);
    }

    public static OkHttpClient.Builder getHttpClient() {
        return httpClient;
    }

	public static ISkudAPI getDataAPI() {
		// Rebuilds only when a URL was stored but no service exists; before any createService call
		// url is null and this returns null.
		if (dataAPI == null && url != null) {
			createService(url);
		}
        return dataAPI;
	}

    /**
     * With a null Context, as in the field initialiser, the result is "android/generic/" plus
     * Utils.getDeviceName(); with a Context, the app's versionName and Utils.getDeviceUUID are
     * used instead, and a failed package lookup keeps "generic".
     */
    private static String getUserAgent(Context context) {
        String versionName = "generic";
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            } catch (Exception ignored) {

            }
        }
        return "android/" + versionName + "/" + (context == null ? Utils.getDeviceName() : Utils.getDeviceUUID(context));
    }
}
