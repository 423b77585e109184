/*
 * Runs the hub, device, affect and scenario requests against a remote API through
 * Network.getDataAPI(), executing each Retrofit call synchronously on the calling worker thread,
 * and mirrors successful results into the local store held by DbManager. Each request method
 * follows the same path: refuse the main thread, return a failure Echo for a null token, run the
 * call, and on a 200 update the store and return a success Echo. On a non-200 code the error body
 * is read and logged. A 401 that is not a signature error leads to one repeat with a token from
 * the static listener, guarded by a per-thread flag. The listener and the running flag are static,
 * so every instance shares them.
 */
package ru.sybetra.smarthomemodule.Helpers;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import ru.sybetra.smarthomemodule.Database.DbManager;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.R;
import ru.sybetra.smarthomemodule.Utils;

/*HELPER FOR TECO DEVICES*/
public class SmarthomeHelper {

    /**
     * Used to resolve string resources for failure messages, so it must be set before any request
     * method reaches a failure path that calls getString.
     */
    protected Context context;
    /**
     * Static, so every instance and thread sees the same flag; it is read through isRunning().
     */
    protected static boolean isRunning = false;

    public static boolean isRunning(){
        return isRunning;
    }

    /**
     * Serves two roles. It is the code carried by failures that never got an HTTP status (null
     * token, thrown call, missing local record). It is also the sentinel for no device in
     * _loadAllAffects, where any deviceId of -1 or less selects the whole-hub request.
     */
    protected final static int EMPTY_ID = -1;

    /**
     * One listener shared by all instances, so setting it on any instance replaces it for every
     * other. repeatWithNewToken calls it without a null check, so it has to be set before any
     * request can come back with 401.
     */
    protected static Interfaces.SmarthomeNeedNewToken needNewTokenListener;

    /**
     * Per-thread marker that a token repeat is in progress. Each request method checks it before
     * retrying on 401, so a repeat that gets 401 again does not ask for another token. This limits
     * each call to one retry. A thread that never set it reads null, which is why the checks use
     * Boolean.TRUE.equals.
     */
    private static final ThreadLocal<Boolean> tokenRetry = new ThreadLocal<>();

    /**
     * Asks the listener for a new token and repeats the call once with it: returns what the repeat
     * returns, or a failure with the 401 code when no token comes back.
     */
    private Echo repeatWithNewToken(int code, java.util.function.Function<String, Echo> call) {
        // A null token ends the attempt here with a failure carrying the original code, and the
        // retry flag is never set.
        String newToken = needNewTokenListener.needNewToken(false);
        if (newToken == null)
            return new Echo(false, code);
        // Set before the repeat so the nested call, running on this same thread, sees it and does
        // not retry again.
        tokenRetry.set(true);
        try {
            return call.apply(newToken);
        } finally {
            // Cleared in finally so that a repeat which throws does not leave this thread marked.
            // A marked thread would skip the retry for every later 401 it gets.
            tokenRetry.set(false);
        }
    }

    /**
     * Stores the listener in the static field, so it takes effect for all instances at once.
     */
    public void setNeedNewTokenListener(Interfaces.SmarthomeNeedNewToken listener){
        needNewTokenListener = listener;
    }

    /**
     * Loads hubs: a negative hubId requests the full list, and any other value requests that one
     * hub. A full list replaces every stored hub and affect, while a single hub only rewrites that
     * hub through _writeHub.
     */
    protected Echo _loadHubsTeco(String accessToken, int hubId){

        // The Retrofit calls below use execute(), which blocks, so a call on the main thread is
        // rejected with an exception rather than a failure Echo.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        Utils.printInfo(":: _loadHubsTeco :: Загрузка списка хабов ТЕКО");
        // No request is made without a token; the failure carries EMPTY_ID and a fixed text
        // instead of a resource string.
        if(accessToken == null){
            Utils.printError(":: _loadHubsTeco ::  Невозможно загрузить объекты - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Response<JsonElement> response;
        try {
            if(hubId < 0)
                response = Network.getDataAPI().getHubsTeco(accessToken).execute();
            else
                response = Network.getDataAPI().getHubsTecoById(accessToken, hubId).execute();
        } catch (Exception e) {
            // Any exception thrown while building or executing the call, such as having no
            // network, ends here with no token retry.
            e.printStackTrace();
            Utils.printError("::_loadHubsTeco:: Ошибка загрузки хабов ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.loading_error_hubs));
        }

        if(response.code() == 200) {
            if (response.body() == null) {
                Utils.printError(":: _loadHubsTeco :: Тело ответа Null");
                return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
            }

            if(response.body().isJsonArray()) {
                // Both tables are cleared before writing, so hubs and affects missing from the new
                // list do not stay behind. Each _writeHub then inserts its hub, devices and
                // affects.
                DbManager.get().removeAllHubsTeco();
                DbManager.get().removeAffectsAllTeco();
                for (JsonElement hubJson : response.body().getAsJsonArray()) {
                    _writeHub(hubJson);
                }

                return new Echo(true);

            } else if(response.body().isJsonObject()) {
                // A single object is written over the stored data for that hub only; other stored
                // hubs are left as they are.
                _writeHub(response.body());
                return new Echo(true);
            }

        }else{

            // The raw error text is kept because isAuthRecalled checks it below. If reading it
            // fails, a fixed message takes its place so the check still has text.
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка загрузки хабов";
            }
            Utils.printError(":: _loadHubsTeco :: Код " + response.code() + " - " + getError(errorBody));

            // A 401 with a signature error, or one seen during a repeat, is not retried and falls
            // through to the generic failure at the end.
            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    // On 401 a new token is requested from the shared listener and the same call
                    // is repeated once with it. This call returns what the repeat returns.
                    return repeatWithNewToken(response.code(), token -> _loadHubsTeco(token, hubId));
                }
            }else{
                // Any non-401 code becomes the failure code, without the server's message text.
                return new Echo(false, response.code());
            }
        }
        // Also reached on a 200 whose body is neither an array nor an object.
        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Sends an ARM or DISARM command for the hub. On success it copies the guard value the server
     * returns into the stored hub.
     */
    protected Echo _setGuardHubsTeco(String accessToken, int hubId, boolean arm){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        Utils.printInfo(":: _setGuardHubsTeco :: " + (arm ? "Поставнровка на охрану" : "Снятие с охранвы"));
        if(accessToken == null){
            Utils.printError(":: _setGuardHubsTeco ::  Невозможно загрузить объекты - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        // Read before the request. If the hub is not stored, the command is still sent but no
        // local record is updated.
        HubTecoModel hub = DbManager.get().getHubTecoById(hubId);

        Response<JsonElement> response;
        try {

            JsonObject request = new JsonObject();
            request.addProperty("cmd", arm ? "ARM" : "DISARM");

            response = Network.getDataAPI().setGuard(accessToken, hubId, request).execute();

        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_setGuardHubsTeco:: Ошибка изменения состояния охраны ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.loading_error_hubs));
        }

        if(response.code() == 200) {
            if (response.body() == null) {
                Utils.printError(":: _setGuardHubsTeco :: Тело ответа Null");
                return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
            }

            // The success body is expected to be a JSON object. The guard field is applied only
            // when it is present and the hub was found.
            JsonObject updated = response.body().getAsJsonObject();

            if(updated.has("guard") && hub != null){
                hub.setGuard(updated.get("guard").getAsBoolean());
                DbManager.get().updateHubTeco(hub);
            }

            // Success is returned whether or not the stored guard value changed.
            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка постановки на охрану";
            }
            Utils.printError(":: _setGuardHubsTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _setGuardHubsTeco(token, hubId, arm));
                }
            }else{
                return new Echo(false, response.code());
            }
        }

        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Fetches the devices of one hub, stores them, then refreshes the hub's active affects with
     * the same token.
     */
    protected Echo _loadDevicesTeco(String accessToken, int hubId){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        Utils.printInfo(":: _loadDevicesTeco :: Загрузка устройств ТЕКО");
        if(accessToken == null){
            Utils.printError(":: _loadDevicesTeco ::  Невозможно загрузить объекты - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        List<Device> devicesTecoList = new ArrayList<>();
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getDevicesTecoByHub(accessToken, hubId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadDevicesTeco:: Ошибка загрузки устройств ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.loading_error_devs));
        }

        if(response.code() == 200) {
            // A 200 with no body or a non-array body counts as success with nothing stored.
            if (response.body() == null || !response.body().isJsonArray())
                return new Echo(true);

            try{
                for (JsonElement devicesList : response.body().getAsJsonArray()) {
                    Device deviceModel = new Gson().fromJson(devicesList, Device.class);
                    // hasScenario is set only when the device JSON has a scenario key. It is true
                    // when that array has at least one entry: a scenario array of two entries
                    // gives true, and an empty one gives false.
                    if(devicesList.getAsJsonObject().has("scenario"))
                        deviceModel.setHasScenario(devicesList.getAsJsonObject().get("scenario").getAsJsonArray().size() > 0);
                    devicesTecoList.add(deviceModel);
                }
            }catch (Exception e){
                // A parse error stops the loop but is only logged; devices parsed before it are
                // still inserted below.
                Utils.printError(":: _loadDevicesTeco :: Не могу записать устройства ТЕКО", e);
            }

            DbManager.get().insertDevicesTecoList(devicesTecoList);
            // Its result is ignored, so this method reports success even if the affect load fails;
            // that load may itself do a token repeat.
            _loadActiveAffects(accessToken, hubId);

            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка загрузки устройств ТЕКО";
            }
            Utils.printError(":: _loadDevicesTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _loadDevicesTeco(token, hubId));
                }
            }else{
                return new Echo(false, response.code());
            }
        }
        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Edits a stored device's name and/or camera on the server and stores the device the server
     * returns.
     */
    protected Echo _editDevicesTeco(String accessToken, int deviceId, String name, String camera){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _editDevicesTeco ::  Невозможно изменить - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        // The device must already be stored because its hub id is needed for the request path.
        Device deviceModel = DbManager.get().getDeviceTecoById(deviceId);
        if(deviceModel == null) {
            Utils.printError(":: _editDevicesTeco ::  Устройство не найдено");
            return new Echo(false, EMPTY_ID, context.getString(R.string.dev_not_found));
        }

        Response<JsonElement> response;
        try {

            JsonObject request = new JsonObject();
            request.addProperty("id", deviceId);
            // Only non-null fields are sent, so passing null for name with a camera value changes
            // only the camera; id is always sent.
            if(name != null)
                request.addProperty("name", name);
            if(camera != null)
                request.addProperty("camera", camera);

            response = Network.getDataAPI().renameDeviceTeco(accessToken, deviceModel.getHub(), request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_editDevicesTeco:: Ошибка запроса на переименование устройства ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.loading_error_devs));
        }

        if(response.code() == 200) {
            if (response.body() == null)
                return new Echo(true);

            // The returned body is parsed as a device and stored through insertDeviceTeco. A null
            // body skips this even though the server accepted the change.
            Device dev = new Gson().fromJson(response.body(), Device.class);
            DbManager.get().insertDeviceTeco(dev);

            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка редактирования устройства ТЕКО";
            }
            Utils.printError(":: _editDevicesTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _editDevicesTeco(token, deviceId, name, camera));
                }
            }else{
                return new Echo(false, response.code());
            }
        }

        return new Echo(false, EMPTY_ID, "Неизвестная ошибка");
    }

    /**
     * Adds a device to a hub (add true, using hubId) or removes one (add false, using deviceId and
     * the stored device's hub). Each branch ignores the other id argument.
     */
    protected Echo _addAndRemoveDeviceTeco(boolean add, String accessToken, int hubId, int deviceId){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _addAndRemoveDeviceTeco ::  Операция невозможна - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Response<JsonElement> response = null;
        if(add) {
            Utils.printInfo(":: _addAndRemoveDeviceTeco ::  Добавление устройства");

            HubTecoModel hubTeco = DbManager.get().getHubTecoById(hubId);
            if(hubTeco != null){
                // An armed hub blocks the request before it is sent, and the failure carries code
                // 500 set locally, not from the server. A hub not found locally does not block it.
                if(hubTeco.getGuard())
                    return new Echo(false, 500, context.getString(R.string.sh_add_fail_on_arm));
            }

            try {
                // The add request sends an empty JSON object as its body.
                response = Network.getDataAPI().addDeviceTeco(accessToken, hubId, new JsonObject()).execute();
            } catch (Exception e) {
                e.printStackTrace();
                Utils.printError("::_addAndRemoveDeviceTeco:: Ошибка запроса на добавление устройства ТЕКО", e);
                return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
            }
        }

        if(!add) {
            Utils.printInfo(":: _addAndRemoveDeviceTeco ::  Удаление устрйоства");

            Device deviceModel = DbManager.get().getDeviceTecoById(deviceId);
            JsonObject request = new JsonObject();
            request.addProperty("id", deviceId);

            // Checked before any network call; without the stored device there is no hub id to
            // address.
            if(deviceModel == null)
                return new Echo(false, EMPTY_ID, context.getString(R.string.dev_not_found));

            HubTecoModel hubTeco = DbManager.get().getHubTecoById(deviceModel.getHub());
            if(hubTeco != null){
                if(hubTeco.getGuard())
                    return new Echo(false, 500, context.getString(R.string.sh_remove_fail_on_arm));
            }

            try {
                response = Network.getDataAPI().removeDeviceTeco(accessToken, deviceModel.getHub(), request).execute();
            } catch (Exception e) {
                e.printStackTrace();
                Utils.printError("::_addAndRemoveDeviceTeco:: Ошибка запроса на удаление устройства ТЕКО", e);
                return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
            }
        }

        // Neither branch changes the local store on success, and the body, if any, is not read.
        if(response.code() == 200) {
            if (response.body() == null)
                return new Echo(true);

            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка " + (add ? "добавления" : "удаления") + " устройства ТЕКО";
            }
            Utils.printError(":: _addAndRemoveDeviceTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _addAndRemoveDeviceTeco(add, token, hubId, deviceId));
                }
            }else{
                return new Echo(false, response.code());
            }
        }

        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Switches a relay device on or off, marking it pending in the store while the request runs.
     */
    protected Echo _switchRelayTeco(String accessToken, int deviceId, boolean state){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _switchRelayTeco ::  Невозможно выполнить - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Device deviceModel = DbManager.get().getDeviceTecoById(deviceId);
        if(deviceModel == null) {
            Utils.printError(":: _switchRelayTeco ::  Устройство не найдено");
            return new Echo(false, EMPTY_ID, context.getString(R.string.dev_not_found));
        }

        // State -1 is stored before the request as the in-between value, so readers of the store
        // meanwhile see neither on nor off.
        deviceModel.setState(-1);
        DbManager.get().insertDeviceTeco(deviceModel);

        Utils.printInfo(":: _switchRelayTeco ::  " + (state ? "Включаю" : "Выключаю") + " устройство");

        Response<JsonElement> response;
        try {
            JsonObject request = new JsonObject();
            request.addProperty("id", deviceId);
            request.addProperty("state", state ? 1 : 0);
            response = Network.getDataAPI().switchRelayTeco(accessToken, deviceModel.getHub(), request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_switchRelayTeco:: Ошибка запроса на переключение реле ТЕКО", e);
            // After a thrown call the state is set to the opposite of the requested one: a request
            // for on (true) stores 0, and a request for off stores 1.
            deviceModel.setState(!state ? 1 : 0);
            DbManager.get().insertDeviceTeco(deviceModel);
            return new Echo(false, EMPTY_ID, context.getString(R.string.sh_fail) + " " + e.getMessage());
        }

        if(response.code() == 200) {
            // On success the stored state is left at -1; this method does not write the new value.
            if (response.body() == null)
                return new Echo(true);

            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка изменения состояния реле ТЕКО";
            }
            Utils.printError(":: _switchRelayTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _switchRelayTeco(token, deviceId, state));
                }
            }else{
                // Same rollback as after a thrown call, applied for any non-401 code. A retried
                // 401 leaves the state to the repeat.
                deviceModel.setState(!state ? 1 : 0);
                DbManager.get().insertDeviceTeco(deviceModel);
                return new Echo(false, response.code());
            }
        }

        return new Echo(false, EMPTY_ID, "Неизвестная ошибка");
    }

    /**
     * Replaces the hub's stored affects with the server's active ones and passes their devices to
     * updateActiveEventsOnDevises.
     */
    protected Echo _loadActiveAffects(String accessToken, int hubId){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _loadActiveAffects ::  Невозможно выполнить - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Utils.printInfo(":: _loadActiveAffects :: Загрузка активных событий ТЕКО. Хаб: "+ hubId);
        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getActiveAffects(accessToken, hubId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_loadActiveAffects:: Ошибка загрузки активных аффектов ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {
            if (response.body() == null) {
                Utils.printError(":: _loadActiveAffects :: Тело ответа Null");
                return new Echo(false, EMPTY_ID, "Неизвестная ошибка");
            }

            if(response.body().isJsonArray()) {

                // An empty kept list means the stored affects for this hub become exactly the ones
                // in this response.
                List<Affect> affectList = _writeAffect(hubId, response.body().getAsJsonArray(), new ArrayList<>());
                List<Device> devices = new ArrayList<>();
                // One entry per affect, so the list can hold the same device more than once.
                for(Affect a : affectList) {
                    devices.add(a.getDeviceModel());
                }
                DbManager.get().updateActiveEventsOnDevises(hubId, devices);

                return new Echo(true);
            }

        }else{

            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка загрузки хабов";
            }
            Utils.printError(":: _loadActiveAffects :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _loadActiveAffects(token, hubId));
                }
            }else{
                return new Echo(false, response.code());
            }
        }
        // Reached for a 200 body that is not an array, and for a 401 that is not retried.
        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Loads the affect journal for a whole hub (deviceId -1 or less) or for one device and stores
     * it. It then recomputes the on/off state of the hub's switchable devices from the stored
     * data.
     */
    protected Echo _loadAllAffects(String accessToken, int hubId, int deviceId){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        Utils.printInfo(":: _loadAllAffects ::  Загрузка списка событий");
        if(accessToken == null){
            Utils.printError(":: _loadAllAffects ::  Невозможно выполнить - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Response<JsonElement> response;
        try {
            // For example, deviceId -1 selects getAllAffects, and deviceId 7 selects
            // getAllAffectsByDevice for device 7.
            if(deviceId <= EMPTY_ID)
                response = Network.getDataAPI().getAllAffects(accessToken, hubId).execute();
            else
                response = Network.getDataAPI().getAllAffectsByDevice(accessToken, hubId, deviceId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _loadAllAffects :: Ошибка загрузки аффектов ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {
            if (response.body() == null) {
                Utils.printError(":: _loadAllAffects :: Тело ответа Null");
                return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
            }

            if(response.body().isJsonArray()) {

                // Only a whole-hub load (deviceId of -1 or less) clears the hub's active affects
                // first. A per-device load keeps the other devices' stored affects, which are
                // written back with this device's ones.
                List<Affect> kept = new ArrayList<>();
                if(deviceId <= EMPTY_ID)
                    DbManager.get().removeActiveAffectsTeco(hubId);
                else
                    for(Device d : DbManager.get().getDevicesTecoByHub(hubId))
                        if(d.getId() != deviceId)
                            kept.addAll(DbManager.get().getAffectsTecoByDevice(d.getId()));

                // kept is extended with this response's affects, and the combined list is written
                // as the hub's affects.
                _writeAffect(hubId, response.body().getAsJsonArray(), kept);

                if(deviceId > EMPTY_ID){
                    // Only a per-device load stamps the device with the current time. The device
                    // is read back from the store and must exist there.
                    Device deviceTeco = DbManager.get().getDeviceTecoById(deviceId);
                    deviceTeco.setLastUpdated(System.currentTimeMillis());
                    DbManager.get().insertDeviceTeco(deviceTeco);
                }

                // Runs after the write so isDeviceSwitched sees the new affects. Each listed
                // device gets 1 if it reads as switched and 0 otherwise, which also overwrites any
                // -1 stored for it.
                List<Device> devices = DbManager.get().getAllSwitchableDevicesTecoByHub(hubId);
                for(Device d : devices){
                    d.setState(DbManager.get().isDeviceSwitched(d.getId()) ? 1 : 0);
                    DbManager.get().insertDeviceTeco(d);
                }

                return new Echo(true);
            }

        }else{

            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка загрузки журнала событий";
            }
            Utils.printError(":: _loadAllAffects :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _loadAllAffects(token, hubId, deviceId));
                }
            }else{
                return new Echo(false, response.code());
            }
        }
        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Replaces the stored scenarios with the hub's list from the server.
     */
    protected Echo _loadAllScenarios(String accessToken, int hubId){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        Utils.printInfo(":: _loadAllScenarios ::  Загрузка списка сценариев");
        if(accessToken == null){
            Utils.printError(":: _loadAllScenarios ::  Невозможно выполнить - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        List<ScenarioAPIModel> scenariosAPI = new ArrayList<>();

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().getAllScenarios(accessToken, hubId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _loadAllScenarios :: Ошибка загрузки сценариев", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {
            if (response.body() == null) {
                Utils.printError(":: _loadAllScenarios :: Тело ответа Null");
                return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
            }

            // The 200 body must be an object holding a scenario array. Entries that fail to parse
            // or have UNKNOWN type are skipped.
            for(JsonElement scens : response.body().getAsJsonObject().get("scenario").getAsJsonArray()){
                ScenarioAPIModel scenario = ScenarioAPIModel.parse(scens.getAsJsonObject());
                if(scenario == null || scenario.getScenType() == ScenarioBase.ScenarioType.UNKNOWN)
                    continue;
                scenariosAPI.add(scenario);
            }

            // Called even when every entry was skipped, with an empty list.
            DbManager.get().deleteAndInsertScenariosTeco(scenariosAPI);
            return new Echo(true);

        }else{

            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка загрузки журнала событий";
            }
            Utils.printError(":: _loadAllAffects :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _loadAllScenarios(token, hubId));
                }
            }else{
                return new Echo(false, response.code());
            }
        }
        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Posts a scenario body built by the caller as it is; nothing is stored locally on success.
     */
    protected Echo _addScenarioTeco(String accessToken, int hubId, JsonObject request){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _addScenarioTeco ::  Операция невозможна - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Utils.printInfo(":: _addScenarioTeco ::  Добавление сценария");

        Response<JsonElement> response;
        try {
            response = Network.getDataAPI().addScenarioTeco(accessToken, hubId, request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_addScenarioTeco:: Ошибка запроса на добавление сценария ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {
            if (response.body() == null)
                return new Echo(true);

            return new Echo(true);

        }else{
            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка добавления сценария ТЕКО";
            }

            // The extracted detail text, not the raw body, is used for the signature check. It is
            // also returned in the failure Echo, so the caller gets the server's message.
            String error = getError(errorBody);

            Utils.printError(":: _addScenarioTeco :: Код " + response.code() + " - " + getError(error));

            if(response.code() == 401) {
                if (!isAuthRecalled(error) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _addScenarioTeco(token, hubId, request));
                }
            }else{
                return new Echo(false, response.code(), error);
            }
        }

        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Deletes a scenario on the server by its id and its device id, which is sent as zone_id. It
     * removes the scenario locally only after a 200.
     */
    protected Echo _removeScenarioTeco(String accessToken, int hubId, ScenarioAPIModel scenario){

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _removeScenarioTeco ::  Операция невозможна - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Utils.printInfo(":: _removeScenarioTeco ::  Удаление сценария");

        Response<JsonElement> response;
        try {
            JsonObject request = new JsonObject();
            request.addProperty("scenario_id", scenario.getId());
            request.addProperty("zone_id", scenario.getDeviceId());

            response = Network.getDataAPI().removeScenarioTeco(accessToken, hubId, request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_removeScenarioTeco:: Ошибка запроса на удаление сценария ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {

            // Done before the body check so the local copy is removed on every 200.
            DbManager.get().removeScenarioTeco(scenario.getId());

            if (response.body() == null)
                return new Echo(true);

            return new Echo(true);

        }else{

            String error = null;
            try {
                // Any failure while reading or parsing the error body is caught and leaves error
                // as null.
                error = getError(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }

            Utils.printError(":: _removeScenarioTeco :: Код " + response.code() + " - " + getError(error));

            if(response.code() == 401) {
                if (!isAuthRecalled(error) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _removeScenarioTeco(token, hubId, scenario));
                }
            }else{
                // A missing or empty detail is replaced by a fixed message so the failure always
                // carries text.
                if(error == null || error.isEmpty()) error = "Ошибка удаления устройства ТЕКО";
                return new Echo(false, response.code(), error);
            }
        }

        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }

    /**
     * Turns a scenario on or off on the server. After a 200 it stores the passed scenario with the
     * new enabled flag.
     */
    protected Echo _activateScenarioTeco(String accessToken, int hubId, boolean activate, ScenarioAPIModel scenario){

        // Logged before the main-thread check, so the line appears even when the call is then
        // rejected.
        Utils.printInfo(":: _activateScenarioTeco ::  " + (activate ? "Активация" : "Деактивация") +" сценария");

        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            throw new RuntimeException("Загрузка в главном потоке не разрешена");

        if(accessToken == null){
            Utils.printError(":: _activateScenarioTeco ::  Операция невозможна - token null");
            return new Echo(false, EMPTY_ID, "Token Null");
        }

        Response<JsonElement> response;
        try {
            JsonObject request = new JsonObject();
            request.addProperty("scenario_id", scenario.getId());
            request.addProperty("zone_id", scenario.getDeviceId());
            request.addProperty("status", activate ? 1 : 0);

            response = Network.getDataAPI().activateScenario(accessToken, hubId, request).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError("::_activateScenarioTeco:: Ошибка запроса (де)акцивации сценария ТЕКО", e);
            return new Echo(false, EMPTY_ID, context.getString(R.string.generic_error));
        }

        if(response.code() == 200) {

            // Changes the caller's scenario object before storing it, so the caller sees the new
            // flag too.
            scenario.setEnabled(activate);
            DbManager.get().insertScenarioTeco(scenario);

            if (response.body() == null)
                return new Echo(true);

            return new Echo(true);

        }else{

            String errorBody = null;
            try {
                errorBody = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorBody = "Ошибка (де)акцивации сценария ТЕКО";
            }
            Utils.printError(":: _activateScenarioTeco :: Код " + response.code() + " - " + getError(errorBody));

            if(response.code() == 401) {
                if (!isAuthRecalled(errorBody) && !Boolean.TRUE.equals(tokenRetry.get())) {
                    return repeatWithNewToken(response.code(), token -> _activateScenarioTeco(token, hubId, activate, scenario));
                }
            }else{
                return new Echo(false, response.code());
            }
        }

        return new Echo(false, EMPTY_ID, context.getString(R.string.sh_unknown_error));
    }



    //Common
    private boolean isAuthRecalled(String errorText){
        // True only when the text contains the signature-decoding error. Such a 401 gets no token
        // request and fails instead.
        return (errorText.contains("Error decoding signature")) ? true : false;
    }

    /**
     * Writes one hub object with everything nested in it: its zones become the hub's devices, and
     * its affects become the hub's affects. The hub row is stored last.
     */
    private void _writeHub(JsonElement hubJson){
        HubTecoModel hubModel = new Gson().fromJson(hubJson, HubTecoModel.class);
        // Takes the address id from the nested address object, which has to be present in the hub
        // JSON.
        hubModel.setAddressId(hubModel.getAddressModel().getId());

        List<Device> deviceModels = new ArrayList<>();
        if(hubJson.getAsJsonObject().has("zones")){
            for (JsonElement device : hubJson.getAsJsonObject().getAsJsonArray("zones")) {
                Device deviceModel = new Gson().fromJson(device, Device.class);
                deviceModels.add(deviceModel);
            }
        }

        // The hub's old devices are removed first so zones dropped on the server disappear
        // locally. Without a zones key the hub is left with no devices.
        DbManager.get().removeDevicesTecoByHubId(hubModel.getId());
        DbManager.get().insertDevicesTecoList(deviceModels);

        List<Affect> affects = new ArrayList<>();
        if (hubJson.getAsJsonObject().has("affects")) {
            for (JsonElement a : hubJson.getAsJsonObject().getAsJsonArray("affects")) {
                Affect affect = new Gson().fromJson(a, Affect.class);
                affects.add(affect);
            }
        }
        // Called even when the hub JSON has no affects key, with an empty list.
        DbManager.get().deleteAndInsertAffectsTecoList(hubModel.getId(), affects);
        DbManager.get().insertHubTeco(hubModel);
    }

    /**
     * Parses an affects array, replaces the hub's stored affects with it and the kept ones, and
     * returns the parsed list.
     */
    private List<Affect> _writeAffect(int hubId, JsonElement affectOutes, List<Affect> kept){
        List<Affect> afList = new ArrayList<>();
        for (JsonElement a : affectOutes.getAsJsonArray()) {
            Affect affect = new Gson().fromJson(a, Affect.class);
            // Both ISO date strings are converted through Affect.parseISO into millisecond values
            // stored alongside them.
            affect.setDateCreatedStamp(Affect.parseISO(affect.getDateCreated()).getMillis());
            affect.setLastUpdateStamp(Affect.parseISO(affect.getLastUpdate()).getMillis());
            afList.add(affect);
        }
        // kept is appended to in place, so the caller's list grows. For example, 3 kept affects
        // plus 2 parsed ones gives 5 written, while only the 2 parsed ones are returned.
        kept.addAll(afList);
        DbManager.get().deleteAndInsertAffectsTecoList(hubId, kept);
        return afList;
    }

    /**
     * Returns the detail string when body parses as a JSON object with a detail key, and otherwise
     * returns body unchanged; parse errors are swallowed. For example, {"detail":"Not found"}
     * gives Not found, while a body without that key comes back as it was.
     */
    private String getError(String body){
        try {
            JsonElement error = new JsonParser().parse(body);
            if(error.isJsonObject() && error.getAsJsonObject().has("detail"))
                body = error.getAsJsonObject().get("detail").getAsString();
        }catch (Exception e){}

        return body;
    }

}
