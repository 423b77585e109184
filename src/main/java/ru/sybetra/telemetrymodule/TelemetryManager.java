package ru.sybetra.telemetrymodule;

import android.content.Context;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import ru.sybetra.telemetrymodule.Database.TelemetryModuleDatabase;
import ru.sybetra.telemetrymodule.Helpers.Utils;
import ru.sybetra.telemetrymodule.Models.TelemetryDetailModel;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.newtelemetry.network.response.NetworkResultCallAdapterFactory;

/**
 * Entry point of the telemetry module: the user's telemetry devices (meters), kept in the module's
 * database, and their readings over a period. Requests run on one background thread; an expired
 * token (HTTP 401) is renewed once through the need-new-token listener.
 */
public class TelemetryManager {

    private static volatile TelemetryManager instance;
    private static volatile Retrofit network;

    private final ExecutorService networkQueue = Executors.newSingleThreadExecutor();
    private TelemetryModuleDatabase database;
    @Nullable
    private NeedNewToken needNewTokenListener;

    /** Gives a fresh token when the server refused the old one; null when there is none. */
    public interface NeedNewToken {
        String needNewToken(boolean needToLogout);
    }

    interface TelemetryApi {
        @GET("/api/tlm/meters/")
        Call<List<TelemetryDeviceModel>> getMeters(@Header("Authorization") String token);

        @GET("/api/tlm/meters/{meter_id}/detail/")
        Call<TelemetryDetailModel> getMeterDetail(@Header("Authorization") String token, @Path("meter_id") int meterId,
                                                  @Query("date_start") String dateStart, @Query("date_end") String dateEnd,
                                                  @Query("period") int period);
    }

    public static TelemetryManager create(Context context, String connectUrl) {
        if (connectUrl == null) {
            Utils.printError(":: create :: no server address for the telemetry manager");
            return null;
        }
        network = new Retrofit.Builder()
                .baseUrl(connectUrl.endsWith("/") ? connectUrl : connectUrl + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResultCallAdapterFactory.create())
                .build();
        if (instance == null) instance = new TelemetryManager();
        instance.database = TelemetryModuleDatabase.get(context);
        return instance;
    }

    public static TelemetryManager get() {
        return instance;
    }

    /** The Retrofit of the telemetry server, for the module's repositories. */
    public static Retrofit getNetwork() {
        return network;
    }

    public void setNeedNewTokenListener(@Nullable NeedNewToken needNewTokenListener) {
        this.needNewTokenListener = needNewTokenListener;
    }

    /** The stored telemetry devices. */
    public List<TelemetryDeviceModel> getTelemetryDevices() {
        return database.iTelemetersDao().getDevicesAll();
    }

    /** Loads the user's devices from the server and stores them in place of the old ones. */
    public void loadTelemetryDevices(String token, TelemetryCallbacks.TelemetryLoadCallback callback) {
        networkQueue.execute(() -> {
            Response<List<TelemetryDeviceModel>> response = execute(token, t -> network.create(TelemetryApi.class).getMeters(t));
            if (response == null || !response.isSuccessful() || response.body() == null) {
                callback.onError(describe(response));
                return;
            }
            List<TelemetryDeviceModel> devices = response.body();
            database.runInTransaction(() -> {
                database.iTelemetersDao().removeAllTelemetryDevices();
                database.iTelemetersDao().insertAll(devices);
            });
            callback.onSuccess(devices);
        });
    }

    /** Loads the readings of a device from periodStart to periodEnd, by hours (1), days (2) or months (3). */
    public void loadTelemetryDetail(String token, int deviceId, DateTime periodStart, DateTime periodEnd, int periodType,
                                    TelemetryCallbacks.TelemetryLoadDetailsCallback callback) {
        networkQueue.execute(() -> {
            Response<TelemetryDetailModel> response = execute(token, t -> network.create(TelemetryApi.class)
                    .getMeterDetail(t, deviceId, periodStart.toString(), periodEnd.toString(), periodType));
            if (response == null || !response.isSuccessful() || response.body() == null) {
                callback.onError(describe(response));
                return;
            }
            callback.onSuccess(response.body());
        });
    }

    private interface Request<T> {
        Call<T> call(String token);
    }

    /** Runs a call; on 401 asks the listener for a new token and runs it once more. */
    private <T> Response<T> execute(String token, Request<T> request) {
        try {
            Response<T> response = request.call(token).execute();
            if (response.code() == 401 && needNewTokenListener != null) {
                String newToken = needNewTokenListener.needNewToken(false);
                if (newToken != null) response = request.call(newToken).execute();
            }
            return response;
        } catch (IOException | RuntimeException e) {
            Utils.printError(":: execute :: " + e.getMessage());
            return null;
        }
    }

    private static String describe(Response<?> response) {
        if (response == null) return "Нет связи с сервером";
        try {
            return response.errorBody() != null ? response.errorBody().string() : response.message();
        } catch (IOException e) {
            return response.message();
        }
    }
}
