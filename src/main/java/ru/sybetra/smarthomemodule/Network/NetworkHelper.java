/*
 * Runs the hub API calls of ISmarthomeAPI on the calling thread and hands each result back as an
 * Echo. Each public method builds the JSON body its endpoint expects and passes execute a lambda
 * choosing the endpoint; execute checks the thread and token, runs the call synchronously and maps
 * the response or failure to an Echo. getError turns an error body into message text.
 */
package ru.sybetra.smarthomemodule.Network;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import ru.sybetra.smarthomemodule.Helpers.DispatchQueue;
import ru.sybetra.smarthomemodule.Helpers.Utils;

/**
 * Wraps each hub API call in a blocking request and reports the outcome as an Echo instead of
 * throwing. Codes: 701 when the token is missing (no request is made), 700 when the request throws
 * or a successful response has no body; any other code is the HTTP status. Error text is the
 * server's "detail" or "non_field_errors" value when one is present.
 */
public class NetworkHelper {

    public DispatchQueue networkQueue = new DispatchQueue("Smarthome_queue");

    private interface Request {
        Call<JsonElement> call(ISmarthomeAPI api);
    }

    /**
     * The thread check comes before the token check, so a null token on the main thread still
     * throws rather than returning 701.
     */
    private Echo execute(String tag, String shToken, Request request) {
        // execute() blocks, and Android forbids network access on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Операция в главном потоке не разрешена");

        Utils.printInfo(":: " + tag + " ::");
        // A null token returns code 701 before any API object is fetched or request sent.
        if (shToken == null) {
            Utils.printError(":: " + tag + " ::  Невозможно авторизоваться - token null");
            return new Echo(false, 701, "Ошибка получения данных");
        }

        Response<JsonElement> response;
        try {
            // The API object is fetched on each call; catching Exception rather than only
            // IOException also turns errors thrown while building or running the call into code
            // 700 with the exception's message.
            response = request.call(Network.getDataAPI()).execute();
        } catch (Exception e) {
            Utils.printError(":: " + tag + " :: Ошибка запроса", e);
            return new Echo(false, 700, e.getMessage());
        }

        // A 2xx with a body is success and carries the parsed JSON; a 2xx without one, such as a
        // 204 whose body Retrofit leaves null, is reported as failure 700.
        if (response.isSuccessful()) {
            if (response.body() != null)
                return new Echo(true, response.code(), null, response.body());
            return new Echo(false, 700, "Json null");
        }
        // For a non-2xx reply the HTTP status becomes the Echo code, e.g. a 401 gives code 401
        // with the server's detail text.
        String errorString = getError(response.errorBody());
        Utils.printError(":: " + tag + " :: Ошибка. Код " + response.code() + " " + errorString);
        return new Echo(false, response.code(), errorString);
    }

    /** All hubs with their zones and affects. */
    public Echo loadInitial(String shToken) {
        return execute("loadInitial", shToken, api -> api.getHubsTeco(shToken));
    }

    /** One hub; hubId 0 gives the list of all hubs. */
    public Echo loadHubById(String shToken, int hubId) {
        // hubId 0 means no hub chosen, so the all-hubs list is returned instead of a request for
        // hub 0.
        if (hubId == 0) return execute("loadHubById", shToken, api -> api.getHubsTeco(shToken));
        return execute("loadHubById", shToken, api -> api.getHubsTecoById(shToken, hubId));
    }

    public Echo setArm(String shToken, int hubId, boolean toArm) {
        JsonObject body = new JsonObject();
        // Sends {"cmd":"ARM"} or {"cmd":"DISARM"} to the guard endpoint.
        body.addProperty("cmd", toArm ? "ARM" : "DISARM");
        return execute("setArm", shToken, api -> api.setGuard(shToken, hubId, body));
    }

    public Echo addDevice(String shToken, int hubId) {
        // Posts an empty object {} to the zones path; only the hub id identifies the request.
        return execute("addDevice", shToken, api -> api.addDeviceTeco(shToken, hubId, new JsonObject()));
    }

    public Echo removeDevice(String shToken, int hubId, int deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("id", deviceId);
        return execute("removeDevice", shToken, api -> api.removeDeviceTeco(shToken, hubId, body));
    }

    /** Null name or camera leaves that field unchanged; the answer is the changed zone. */
    public Echo renameDevice(String shToken, int hubId, int deviceId, String name, String camera) {
        JsonObject body = new JsonObject();
        body.addProperty("id", deviceId);
        if (name != null) body.addProperty("name", name);
        if (camera != null) body.addProperty("camera", camera);
        return execute("renameDevice", shToken, api -> api.renameDeviceTeco(shToken, hubId, body));
    }

    public Echo editTemperatureDevice(String shToken, int hubId, int deviceId, float tempMax, float tempMin) {
        JsonObject body = new JsonObject();
        body.addProperty("id", deviceId);
        // Same PATCH as renameDevice with thresholds instead of names; the parameter order is max
        // then min, e.g. (…, 7, 30f, 10f) sends
        // {"id":7,"max_temperature_threshold":30.0,"min_temperature_threshold":10.0}.
        body.addProperty("max_temperature_threshold", tempMax);
        body.addProperty("min_temperature_threshold", tempMin);
        return execute("editTemperatureDevice", shToken, api -> api.renameDeviceTeco(shToken, hubId, body));
    }

    public Echo switchRelay(String shToken, int hubId, int deviceId, boolean toOn) {
        JsonObject body = new JsonObject();
        body.addProperty("id", deviceId);
        body.addProperty("state", toOn ? 1 : 0);
        return execute("switchRelay", shToken, api -> api.switchRelayTeco(shToken, hubId, body));
    }

    public Echo loadThermoStatDay(String shToken, int hubId, int deviceId, String date) {
        return execute("loadThermoStatDay", shToken, api -> api.getThermoStatDay(shToken, hubId, deviceId, date));
    }

    public Echo loadThermoStatPeriod(String shToken, int hubId, int deviceId, String dateFrom, String dateTo) {
        return execute("loadThermoStatPeriod", shToken, api -> api.getThermoStatPeriod(shToken, hubId, deviceId, dateFrom, dateTo));
    }

    public Echo loadFavs(String shToken) {
        return execute("loadFavs", shToken, api -> api.getFavorites(shToken));
    }

    public Echo addAndRemoveFav(String shToken, List<Integer> devices, boolean toFav) {
        JsonObject body = new JsonObject();
        JsonArray ids = new JsonArray();
        // Every id becomes an element of the "zones" array; an empty list still sends {"zones":[]}
        // and a null list throws before any request.
        for (Integer id : devices) ids.add(id);
        body.add("zones", ids);
        // The same body goes by POST to add or by DELETE to remove, so one call changes the
        // favourite state of every listed zone the same way.
        if (toFav) return execute("addAndRemoveFav", shToken, api -> api.addFavorites(shToken, body));
        return execute("addAndRemoveFav", shToken, api -> api.removeFavorites(shToken, body));
    }

    public Echo loadScenariosByHub(String shToken, int hubId) {
        return execute("loadScenariosByHub", shToken, api -> api.getAllScenarios(shToken, hubId));
    }

    public Echo addScenarioToHub(String shToken, int hubId, JsonObject data) {
        return execute("addScenarioToHub", shToken, api -> api.addScenarioTeco(shToken, hubId, data));
    }

    public Echo removeScenarioFromHub(String shToken, int scenarioId, int deviceId, int hubId) {
        JsonObject body = new JsonObject();
        // Unlike most methods here hubId is the last parameter; deviceId is sent as zone_id.
        body.addProperty("scenario_id", scenarioId);
        body.addProperty("zone_id", deviceId);
        return execute("removeScenarioFromHub", shToken, api -> api.removeScenarioTeco(shToken, hubId, body));
    }

    public Echo activateScenarioByHub(String shToken, int scenarioId, int deviceId, int hubId, boolean toActivate) {
        JsonObject body = new JsonObject();
        body.addProperty("scenario_id", scenarioId);
        body.addProperty("zone_id", deviceId);
        body.addProperty("status", toActivate ? 1 : 0);
        return execute("activateScenarioByHub", shToken, api -> api.activateScenario(shToken, hubId, body));
    }

    /** The hub's event log. */
    public Echo loadAffectsByHub(String shToken, int hubId) {
        return execute("loadAffectsByHub", shToken, api -> api.getAllAffects(shToken, hubId));
    }

    /** The hub's events that are still active. */
    public Echo loadActiveAffects(String shToken, int hubId) {
        return execute("loadActiveAffects", shToken, api -> api.getActiveAffects(shToken, hubId));
    }

    /** The hub's event log narrowed to a zone (devId 0: all) and a period (0: open end). */
    public Echo loadAffectsFilteredByHub(String shToken, int hubId, int devId, long dateFrom, long dateTo) {
        // Zero becomes null so Retrofit leaves that query parameter out; an epoch value of 0
        // therefore cannot be requested as a bound.
        Integer dev = devId == 0 ? null : devId;
        // Epoch milliseconds are printed as ISO 8601 date-time with seconds and zone offset but no
        // milliseconds, in Joda's default time zone.
        String from = dateFrom == 0 ? null : ISODateTimeFormat.dateTimeNoMillis().print(dateFrom);
        String to = dateTo == 0 ? null : ISODateTimeFormat.dateTimeNoMillis().print(dateTo);
        return execute("loadAffectsFilteredByHub", shToken, api -> api.getAffectsFiltered(shToken, hubId, dev, from, to));
    }

    // Extracts "detail" or "non_field_errors" from a JSON error, otherwise returns the raw text
    private String getError(ResponseBody responseBody) {
        String errorText;
        try {
            // The error body can be read only once; a read failure gives a null message.
            errorText = responseBody.string();
        } catch (IOException e) {
            return null;
        }
        String error = "";
        try {
            // Non-JSON text such as an HTML error page makes parseString throw; the catch leaves
            // error empty so the raw text is returned.
            JsonElement json = JsonParser.parseString(errorText);
            if (json.isJsonObject()) {
                if (json.getAsJsonObject().has("detail"))
                    error = json.getAsJsonObject().get("detail").getAsString();
                // Checked after detail, so non_field_errors wins when both keys exist; getAsString
                // on an array works only for a single element, and otherwise the exception keeps
                // whatever detail set.
                if (json.getAsJsonObject().has("non_field_errors"))
                    error = json.getAsJsonObject().get("non_field_errors").getAsString();
            }
        } catch (Exception ignored) {
        }
        // An empty extracted value, including a detail of "", falls back to the whole body text.
        return error.isEmpty() ? errorText : error;
    }
}
