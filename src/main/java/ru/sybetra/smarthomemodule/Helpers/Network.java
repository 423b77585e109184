/*
 * Keeps one process-wide Retrofit instance and ISmarthomeAPI proxy in static fields, built by
 * createService from a base URL and an optional Context. getUnsafeOkHttpClient assembles the
 * OkHttp builder. It sets up TLS that leaves server checks to the platform default trust store and
 * uses the platform hostname verifier. It also adds an interceptor that stamps a User-Agent on
 * every request and reacts to some error status codes. getDataAPI returns the shared proxy and
 * rebuilds it from the last stored URL when the proxy is missing, so createService must have
 * succeeded once with a non-null URL.
 */
package ru.sybetra.smarthomemodule.Helpers;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.smarthomemodule.Utils;

public class Network {

    private static Retrofit retrofit;
    private static Retrofit.Builder builder;
    private static ISmarthomeAPI dataAPI;
    private static String url;

    public static OkHttpClient.Builder getUnsafeOkHttpClient(Context tmpContext) {
        try {
            // A null KeyStore makes the factory load the platform's default trusted certificates,
            // and the first manager it returns is used as the X509 delegate.
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((java.security.KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        // Server certificate chains are judged entirely by the default trust
                        // manager; a chain it rejects throws here and fails the handshake.
                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return defaultTrustManager.getAcceptedIssuers();
                        }
                    }
            };

            final SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the same trust manager that the socket factory was initialised with,
            // which is why the single array element is cast and passed.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            // The interceptor captures tmpContext, so the User-Agent, including the package
            // lookup, is rebuilt for every request made through this client.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();

                    //Добавляем заголовок, с данными о версии приложения, а также уникальный идентификатор устройства
                    Request.Builder requestBuilder = originalRequest.newBuilder()
                            .header("User-Agent", getUserAgent(tmpContext));

                    Request request = requestBuilder.build();
                    Response response = chain.proceed(request);

                    ResponseBody responseBody = response.body();


                    switch (response.code()) {
                        case 400:
                            Utils.printError("Not valid query " + response.code());
                            break;
                        case 401:
                            // peekBody copies the whole body into a separate buffer, so the
                            // original body stays unread for the Retrofit converter further down
                            // the chain.
                            ResponseBody clone = response.peekBody(Long.MAX_VALUE);
                            if (responseBody != null && clone.string().contains("Error decoding signature")) {
                                Utils.printError("Токен отозван, Error decoding signature");

                                // Only a 401 whose body contains the signature-decoding error
                                // notifies the listener with true. Other 401s and the other codes
                                // are only logged or passed through, and the response itself is
                                // always returned unchanged.
                                if (SmarthomeManager.get().getNeedNewTokenListener() != null)
                                    SmarthomeManager.get().getNeedNewTokenListener().needNewToken(true);
                            }
                            break;
                       case 403:
                            Utils.printError("Bad token " + response.code());
                            break;
                    }
                    return response;
                }
            });
            return builder;
        } catch (Exception e) {
            // Any failure while building the TLS context, such as an unavailable algorithm,
            // reaches the caller of createService as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static void createService(Context tmpContext, String base_url) {
        // A null URL is logged and ignored, which leaves any previously built client, proxy and
        // url in place.
        if (base_url == null) {
            Utils.printError(":: createService ::  попытка создания сервиса с NULL URL");
            return;
        }

        url = base_url;
        // Lenient Gson accepts loosely formed JSON, such as unquoted names, instead of failing the
        // conversion.
        Gson gson = new GsonBuilder().setLenient().create();
        // Connect and read timeouts are both 20 seconds; the write timeout keeps OkHttp's default.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getUnsafeOkHttpClient(tmpContext).connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()).build();

        dataAPI = retrofit.create(ISmarthomeAPI.class);
    }

    /**
     * True only means createService has succeeded once; it says nothing about connectivity.
     */
    public static boolean isReady() {
        return retrofit != null;
    }

    public static ISmarthomeAPI getDataAPI() {
        if (url == null)
            Utils.printError(":: ISmarthomeAPI ::  url NULL");
        // The lazy rebuild passes a null Context, so the User-Agent then falls back to generic and
        // the device name instead of the app version and device UUID. When url is null, no service
        // was ever built, so null is returned after the log line.
        if (dataAPI == null && url != null)
            createService(null, url);
        return dataAPI;
    }


    private static String getUserAgent(Context tmpContext) {
        // With a Context whose versionName is X, the header reads android/X/<device UUID>. With a
        // null Context it reads android/generic/<device name>. A failed package lookup keeps
        // generic but still uses the UUID.
        String version = "generic";
        if (tmpContext != null) {
            try {
                PackageInfo packageInfo = tmpContext.getPackageManager().getPackageInfo(tmpContext.getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (Exception ignored) {
            }
        }

        return "android/" + version + "/" + (tmpContext == null ? Utils.getDeviceName() : Utils.getDeviceUUID(tmpContext));
    }
}
