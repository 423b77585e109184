/*
 * Keeps one shared HomeManager that links a remote smart-home service with a local database.
 * create() sets the base URL, the network service, the preferences and the database, and get()
 * hands back the same instance once a URL has been set. The nested hub, scenario, device and
 * affect classes, made lazily by the with...() methods, post requests to NetworkHelper's queue,
 * parse the JSON payloads with Gson into model objects, write them through DbManager and report to
 * optional callbacks. Plain reads go straight to DbManager. PushProcessor turns push data maps
 * into cache updates, reloads and widget broadcasts, then tells every registered
 * SmartHomeEventListener.
 */
package ru.sybetra.smarthomemodule;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.format.ISODateTimeFormat;

import ru.sybetra.smarthomemodule.Callback.HubsListResult;
import ru.sybetra.smarthomemodule.Callback.Result;
import ru.sybetra.smarthomemodule.Callback.ResultAffectList;
import ru.sybetra.smarthomemodule.Callback.ResultFav;
import ru.sybetra.smarthomemodule.Callback.ResultTempDay;
import ru.sybetra.smarthomemodule.Callback.ResultTempPeriod;
import ru.sybetra.smarthomemodule.Callback.ScenarioListResult;
import ru.sybetra.smarthomemodule.Database.DbManager;
import ru.sybetra.smarthomemodule.Helpers.Utils;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoMinMax;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoSingle;
import ru.sybetra.smarthomemodule.Network.Echo;
import ru.sybetra.smarthomemodule.Network.Network;
import ru.sybetra.smarthomemodule.Network.NetworkHelper;

/**
 * Methods that post a Runnable return at once, and their callbacks are invoked inside that
 * Runnable, not on the caller's thread. loadHubs, loadFavs, putMessage and the DbManager
 * pass-through getters do their work on the calling thread.
 */
public class HomeManager {

    /**
     * Made by create() or get() and never replaced once set, so a later create() call only rebinds
     * the URL, context and preferences of the same object.
     */
    private static volatile HomeManager instance = null;
    /**
     * Static, and only create() assigns it. get() returns null while it is unset, and a create()
     * call with a null URL leaves any earlier value in place.
     */
    volatile private static String connectUrl;
    /**
     * Both listener sets are backed by a ConcurrentHashMap, so the loops in procMessage and
     * addRemoveFav can iterate while other threads add or remove listeners without a
     * ConcurrentModificationException.
     */
    private final Set<SmartHomeEventListener> eventlistener = Collections.newSetFromMap(new ConcurrentHashMap<SmartHomeEventListener, Boolean>());
    private final Set<FavoriteChangeListener> favoriteChangeListener = Collections.newSetFromMap(new ConcurrentHashMap<FavoriteChangeListener, Boolean>());
    @Nullable
    public NeedNewToken needNewTokenListener;
    /**
     * Built by whichever of create() or get() runs first. Every nested class sends its requests
     * through this helper's networkQueue or its direct calls.
     */
    private NetworkHelper networkHelper;
    private DeviceClass devClass;
    /**
     * Replaced on every create() call. getSettings() and the widget broadcasts in PushProcessor
     * use it.
     */
    private Context context;
    /**
     * Default shared preferences for the context given to create(). Here they hold only the
     * "last_hub" id.
     */
    private SharedPreferences sp;

    /**
     * The four helper objects below are created on first use by withScenario(), withHubs(),
     * putMessage() and withAffects(), and then reused for the life of the instance.
     */
    private ScenarioClass scenClass;
    private HubClass hubClass;
    private PushProcessor pushProcessor;
    private AffectsClass affClass;

    @Nullable
    public NeedNewToken getNeedNewTokenListener() {
        return needNewTokenListener;
    }

    public void setNeedNewTokenListener(@Nullable NeedNewToken needNewTokenListener) {
        this.needNewTokenListener = needNewTokenListener;
    }

    @SuppressWarnings("unused")
    public void addFavoriteChangeListener(@Nullable FavoriteChangeListener listener) {
        favoriteChangeListener.add(listener);
    }

    @SuppressWarnings("unused")
    public void removeFavoriteChangeListener(FavoriteChangeListener listener) {
        favoriteChangeListener.remove(listener);
    }

    /**
     * Logs an error and returns null for a null URL, without touching any state. Otherwise the URL
     * is stored and the network service rebuilt before the instance is returned, so get() works
     * from then on.
     */
    public static HomeManager create(final Context ctx, String baseSh_Url) {
        if (baseSh_Url == null) {
            Utils.printError(":: create ::  Ошибка создания менеджера умного дома");
            return null;
        }

        connectUrl = baseSh_Url;
        // Runs on every create() call, even when an instance already exists, so the most recent
        // URL decides where requests go.
        Network.createService(connectUrl);
        if (instance == null) {
            instance = new HomeManager();
        }
        if (instance.networkHelper == null) {
            instance.networkHelper = new NetworkHelper();
        }
        instance.context = ctx;
        instance.sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Runs only when no database exists yet, so repeated create() calls open it once.
        if (DbManager.get() == null)
            DbManager.create(ctx);

        return instance;
    }

    /**
     * Returns null until create() has run with a non-null URL. After that it returns the same
     * object that create() built.
     */
    public static HomeManager get() {
        if (connectUrl == null) return null;

        if (instance == null) {
            instance = new HomeManager();
        }

        // networkHelper is created here or in create(), whichever runs first, so every method that
        // posts to the network queue has it.
        if (instance.networkHelper == null) {
            instance.networkHelper = new NetworkHelper();
        }
        return instance;

    }

    /**
     * Null listeners are ignored. The contains check and the set both keep one entry per listener,
     * so adding it twice still gives one OnNewEvent call per push.
     */
    public void addEventListener(SmartHomeEventListener listener) {
        if (listener != null) {
            if (!this.eventlistener.contains(listener)) {
                this.eventlistener.add(listener);
            }
        }
    }

    public void removeEventListener(SmartHomeEventListener listener) {
        eventlistener.remove(listener);
    }

    /**
     * Static and single-slot: installing a catcher replaces the previous one held in
     * Utils.catcher.
     */
    public static void addLogCatcher(LogCatcher logCatcher) {
        Utils.catcher = logCatcher;
    }

    public HubClass withHubs() {
        if (hubClass == null) hubClass = new HubClass();
        return hubClass;
    }

    /**
     * procMessage runs on the caller's thread. Level and online updates write to the database
     * right away, while reloads it starts go through the network queue.
     */
    public void putMessage(Map<String, String> message, String tokenSh) {
        if (pushProcessor == null) pushProcessor = new PushProcessor();
        pushProcessor.procMessage(message, tokenSh);
    }

    public DeviceClass withDevices() {
        if (devClass == null) devClass = new DeviceClass();
        return devClass;
    }

    public ScenarioClass withScenario() {
        if (scenClass == null) scenClass = new ScenarioClass();
        return scenClass;
    }

    public AffectsClass withAffects() {
        if (affClass == null) affClass = new AffectsClass();
        return affClass;
    }

    /**
     * Uses the context stored by the latest create() call.
     */
    public Settings getSettings() {
        return Settings.getInstance(context);
    }


    /*******************************************************************************************************************************
     * HUBS
     *******************************************************************************************************************************/

    public class HubClass {

        /**
         * Posts the full load. On success the callback gets every hub read back from the database
         * after loadAll stored it, not the freshly parsed list. On failure it gets the Echo's code
         * and cause.
         */
        public void loadInitial(final String tokenSh, @Nullable final HubsListResult callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = loadAll(tokenSh);
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(DbManager.get().getHubClass().getAllHubsTeco());
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * Synchronous, on the caller's thread. It asks loadHubById for id 0 and treats that
         * payload as an array of hubs, which are inserted without clearing anything. A failed
         * request stores nothing and reports nothing.
         */
        public void loadHubs(String tokenSH) {
            List<Hub> hubs = new ArrayList<>();
            Echo echo = networkHelper.loadHubById(tokenSH, 0);
            if (echo.isSuccess()) {
                JsonArray jHubArr = echo.getPayload().getAsJsonArray();
                for (JsonElement eHub : jHubArr)
                    hubs.add(parseHub(eHub));

                DbManager.get().getHubClass().insertHubs(hubs);
            }
        }

        /**
         * Each hub element must carry "zones" and "affects" arrays. Devices and affects from all
         * hubs are collected first and then replace the stored tables in one call each, while hubs
         * are only inserted. On failure the database is untouched and the Echo is returned for the
         * caller to report.
         */
        private Echo loadAll(String tokenSh) {
            Echo echo = networkHelper.loadInitial(tokenSh);
            List<Hub> hubs = new ArrayList<>();
            List<Affect> affects = new ArrayList<>();
            List<Device> devices = new ArrayList<>();
            if (echo.isSuccess()) {
                JsonArray jArr = echo.getPayload().getAsJsonArray();
                for (JsonElement eHub : jArr) {
                    hubs.add(parseHub(eHub));
                    for (JsonElement eDev : eHub.getAsJsonObject().get("zones").getAsJsonArray())
                        devices.add(withDevices().parseDevice(eDev));

                    affects.addAll(withAffects().parseAffect(eHub.getAsJsonObject().get("affects").getAsJsonArray()));
                }

                DbManager.get().getHubClass().insertHubs(hubs);
                DbManager.get().getAffClass().clearAndInsertAffectsActive(affects);
                DbManager.get().getDevClass().clearAndInsertDevices(devices);
            }

            return echo;
        }

        /**
         * Here the payload is a single hub object rather than an array. The clear-and-insert calls
         * take hubId, so devices and active affects of other hubs stay in the database. On success
         * the callback receives the one parsed hub.
         */
        public void loadDataByHub(final String tokenSh, final int hubId, @Nullable final HubsListResult callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadHubById(tokenSh, hubId);
                    List<Hub> hubs = new ArrayList<>();
                    List<Affect> affects = new ArrayList<>();
                    List<Device> devices = new ArrayList<>();
                    if (echo.isSuccess()) {
                        JsonElement eHub = echo.getPayload();
                        hubs.add(parseHub(eHub));
                        for (JsonElement eDev : eHub.getAsJsonObject().get("zones").getAsJsonArray())
                            devices.add(withDevices().parseDevice(eDev));

                        affects.addAll(withAffects().parseAffect(eHub.getAsJsonObject().get("affects").getAsJsonArray()));

                        DbManager.get().getHubClass().insertHubs(hubs);
                        DbManager.get().getAffClass().clearAndInsertAffectsActive(affects, hubId);
                        DbManager.get().getDevClass().clearAndInsertDevices(devices, hubId);
                    }
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(hubs);
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });

        }

        public List<Hub> getAllHubs() {
            return DbManager.get().getHubClass().getAllHubsTeco();
        }

        /**
         * Only sends the request and reports the result. The stored hub's guard flag changes only
         * when a guard_arm or guard_disarm push arrives in PushProcessor.
         */
        public void setToArm(final String tokenSH, final int hubId, final boolean toArm, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.setArm(tokenSH, hubId, toArm);
                    if (callback == null) return;
                    if (echo.isSuccess()) callback.OnSuccess();
                    else callback.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * No local change here. A later guard_add_zone push triggers a full reload that brings in
         * the new device.
         */
        public void addDevice(final String tokenSH, final int hubId, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.addDevice(tokenSH, hubId);
                    if (callback == null) return;
                    if (echo.isSuccess()) callback.OnSuccess();
                    else callback.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * The device is looked up locally only to learn its hub id. A device missing from the
         * database fails with 701 before any request, and success leaves the local device list
         * unchanged until a reload.
         */
        public void removeDevice(final String tokenSH, final int deviceId, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Device dev = DbManager.get().getDevClass().getDeviceById(deviceId);
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.removeDevice(tokenSH, dev.getHub(), deviceId);

                    if (callback == null) return;
                    if (echo.isSuccess()) callback.OnSuccess();
                    else callback.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * With no saved value the id defaults to 0, and the result is whatever DbManager returns
         * for that id, which may be null.
         */
        public Hub getLastHub() {
            return DbManager.get().getHubClass().getHubById(sp.getInt("last_hub", 0));
        }

        /**
         * apply() writes to disk in the background but updates the in-memory preferences at once,
         * so a following getLastHub sees the new id.
         */
        public void setLastHub(int id) {
            sp.edit().putInt("last_hub", id).apply();
        }

        @SuppressWarnings("unused")
        public Hub getHubById(int hubId) {
            return DbManager.get().getHubClass().getHubById(hubId);
        }

        @SuppressWarnings("unused")
        public LiveData<Hub> getHubLdById(int hubId) {
            return DbManager.get().getHubClass().getHubLdById(hubId);
        }

        /**
         * Gson fills the plain fields first, and the lines below then overwrite those that need
         * conversion or come from nested objects. For last_online the pattern with fractional
         * seconds is tried first and then the one without them. If both fail, or the field is
         * missing, the error is swallowed and lastOnline keeps whatever Gson set.
         */
        private Hub parseHub(final JsonElement eHub) {
            Gson gson = new Gson();
            Hub hub = gson.fromJson(eHub, Hub.class);

            try {
                hub.setLastOnline(ISODateTimeFormat.dateTime().parseDateTime(eHub.getAsJsonObject().get("last_online").getAsString()).getMillis());
            } catch (Exception e) {
                try {
                    hub.setLastOnline(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(eHub.getAsJsonObject().get("last_online").getAsString()).getMillis());
                } catch (Exception e1) {
                }
            }

            // The "contract" object is required. Its id, is_mc flag and title go onto the hub, so
            // the hub's title is the contract title.
            JsonObject jContr = eHub.getAsJsonObject().get("contract").getAsJsonObject();
            hub.setContractId(jContr.get("id").getAsInt());
            hub.setMC(jContr.get("is_mc").getAsBoolean());
            hub.setTitle(jContr.get("title").getAsString());

            // A JSON-null c_obj returns the hub early, with object id, address, city alias, porch
            // and flat left as Gson set them. Guard pushes match hubs by object id, so such a hub
            // is not found by them.
            if (eHub.getAsJsonObject().get("c_obj").isJsonNull()) return hub;

            JsonObject jCObj = eHub.getAsJsonObject().get("c_obj").getAsJsonObject();
            hub.setObjectId(jCObj.get("id").getAsInt());
            hub.setAddress(jCObj.get("string_view").getAsString());
            hub.setCityAlias(jCObj.get("city_alias").getAsString());
            // Only porch and flat may be JSON null, and they become Java null. The other c_obj
            // fields are read without a null check.
            hub.setPorch(jCObj.get("porch").isJsonNull() ? null : jCObj.get("porch").getAsString());
            hub.setFlat(jCObj.get("flat").isJsonNull() ? null : jCObj.get("flat").getAsString());

            return hub;
        }

    }

    /*******************************************************************************************************************************
     * SCENARIO
     *******************************************************************************************************************************/


    public class ScenarioClass {
        /**
         * The payload is an object whose "scenario" array is parsed entry by entry. Entries that
         * parse to null or to the UNKNOWN type are dropped. Nothing is stored, and the callback
         * receives the filtered list.
         */
        public void loadScenariosByHub(final String tokenSh, final int hubId, @Nullable final ScenarioListResult callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadScenariosByHub(tokenSh, hubId);
                    List<ScenarioAPI> scens = new ArrayList<>();
                    if (echo.isSuccess()) {
                        JsonArray jArr = echo.getPayload().getAsJsonObject().get("scenario").getAsJsonArray();
                        for (JsonElement eSc : jArr) {
                            ScenarioAPI sc = ScenarioAPI.parse(eSc.getAsJsonObject());
                            if (sc != null && sc.getScenType() != ScenarioBase.ScenarioType.UNKNOWN)
                                scens.add(sc);
                        }
                    }
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(scens);
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * The JSON body is passed to NetworkHelper as given. No local state changes, so the list
         * changes only when loadScenariosByHub is called again.
         */
        public void addScenarioToHub(final String tokenSh, final int hubId, final JsonObject data, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.addScenarioToHub(tokenSh, hubId, data);
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * Both the scenario id and its device id go into the request. Nothing is cached locally,
         * so success leaves nothing to clean up.
         */
        public void removeScenarioFromHub(final String tokenSh, final ScenarioAPI scenario, final int hubId, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.removeScenarioFromHub(tokenSh, scenario.getId(), scenario.getDeviceId(), hubId);
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * toActivate picks between turning the scenario on and off. As with removal, the callback
         * only reports the server's answer.
         */
        public void activateScenarioByHub(final String tokenSh, final ScenarioAPI scenario, final int hubId, final boolean toActivate, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.activateScenarioByHub(tokenSh, scenario.getId(), scenario.getDeviceId(), hubId, toActivate);
                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

    }

    /*******************************************************************************************************************************
     * DEVICES
     *******************************************************************************************************************************/

    public class DeviceClass {

        /**
         * When both name and newCamNum are null, success is reported at once, with no lookup and
         * no request. Otherwise the stored device supplies its hub id, and on success the updated
         * device from the payload overwrites the local record before the callback runs.
         */
        public void editDevice(final String tokenSh, final int devId, @Nullable final String name, @Nullable final String newCamNum, @Nullable final Result callback) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (name == null & newCamNum == null) {
                        if (callback != null) callback.OnSuccess();
                        return;
                    }

                    Device dev = DbManager.get().getDevClass().getDeviceById(devId);
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.renameDevice(tokenSh, dev.getHub(), devId, name, newCamNum);

                    if (echo.isSuccess()) {
                        Device device = parseDevice(echo.getPayload());
                        DbManager.get().getDevClass().insertDevice(device);
                    }

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }

                }
            });
        }

        /**
         * Same flow as editDevice, with both thresholds always sent. The device returned by the
         * server replaces the stored one, so its thresholds come from the response rather than
         * from the arguments.
         */
        public void editTemperatureNotificationDevice(final String tokenSh, final int devId, final float tempMax, final float tempMin, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Device dev = DbManager.get().getDevClass().getDeviceById(devId);
                    // A device missing locally is reported as code 701 with a local message, and
                    // no request is sent.
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.editTemperatureDevice(tokenSh,
                            dev.getHub(), devId, tempMax, tempMin);

                    if (echo.isSuccess()) {
                        Device device = parseDevice(echo.getPayload());
                        DbManager.get().getDevClass().insertDevice(device);
                    }

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }

                }
            });
        }

        public void insertDevices(List<Device> devices) {
            DbManager.get().getDevClass().insertDevices(devices);
        }

        /**
         * Both variants read only the database and do no network work. The LD form returns the
         * LiveData that DbManager provides for the hub.
         */
        public LiveData<List<Device>> getDevicesByHubLD(int hubId) {
            return DbManager.get().getDevClass().getDevicesByHubLD(hubId);
        }

        public List<Device> getDevicesByHub(int hubId) {
            return DbManager.get().getDevClass().getDevicesByHub(hubId);
        }

        public Device getHubDevice(int hubId) {
            return DbManager.get().getDevClass().getHubDevice(hubId);
        }

        public List<Device> getRelaysByHub(int hubId) {
            return DbManager.get().getDevClass().getAllRelays(hubId);
        }

        public List<Device> getDetectorsByHub(int hubId) {
            return DbManager.get().getDevClass().getAllDetectorDevices(hubId);
        }

        public List<Device> getThermoDevicesByHub(int hubId) {
            return DbManager.get().getDevClass().getAllThermoDevices(hubId);
        }

        /**
         * Sends the switch request only. The stored relay state, read through isRelayOn, comes
         * from active affects and changes when event_update or new_event pushes reload them.
         */
        public void switchRelay(final int devId, final boolean toOn, final String tokenSh, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Device dev = DbManager.get().getDevClass().getDeviceById(devId);
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.switchRelay(tokenSh, dev.getHub(), devId, toOn);

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess();
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }

                }
            });
        }

        /**
         * The day is sent as text made from the millisecond value in the default time zone. Only
         * year, month and day are kept, so any instant within one local day gives the same string.
         * A device missing from the database fails with 701.
         */
        public void loadTemperatureStatByDay(final int devId, final long date, final String tokenSh, @Nullable final ResultTempDay callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    List<ThermoSingle> temps = new ArrayList<>();
                    Device dev = DbManager.get().getDevClass().getDeviceById(devId);
                    // The same Date is passed three times because each %t conversion takes its own
                    // argument. The result is a four-digit year, a two-digit month and a two-digit
                    // day joined by hyphens.
                    String dateStr = String.format("%tY-%tm-%td", new Date(date), new Date(date), new Date(date));
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.loadThermoStatDay(tokenSh, dev.getHub(), devId, dateStr);
                    if (echo.isSuccess()) {
                        JsonArray jArr = echo.getPayload().getAsJsonArray();
                        for (JsonElement eTemp : jArr) {
                            Gson gson = new Gson();
                            ThermoSingle temp = gson.fromJson(eTemp, ThermoSingle.class);
                            // Each array entry must be an object with a "time" string, which is
                            // copied as raw text over whatever Gson set. The list is handed to the
                            // callback and not stored.
                            temp.setTime(eTemp.getAsJsonObject().get("time").getAsString());
                            temps.add(temp);
                        }
                    }

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(temps);
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }

                }
            });
        }

        /**
         * Works like the day query, but both bounds are turned into day strings and each entry's
         * "date" field fills its time.
         */
        public void loadTemperatureStatByPeriod(final int devId, final long fromDate, final long toDate, final String tokenSh, @Nullable final ResultTempPeriod callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    List<ThermoMinMax> temps = new ArrayList<>();
                    Device dev = DbManager.get().getDevClass().getDeviceById(devId);
                    // Both bounds lose their time of day, so the range the server sees is in whole
                    // local days.
                    String dateFrom = String.format("%tY-%tm-%td", new Date(fromDate), new Date(fromDate), new Date(fromDate));
                    String dateTo = String.format("%tY-%tm-%td", new Date(toDate), new Date(toDate), new Date(toDate));
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }
                    Echo echo = networkHelper.loadThermoStatPeriod(tokenSh, dev.getHub(), devId, dateFrom, dateTo);
                    if (echo.isSuccess()) {
                        JsonArray jArr = echo.getPayload().getAsJsonArray();
                        for (JsonElement eTemp : jArr) {
                            Gson gson = new Gson();
                            ThermoMinMax temp = gson.fromJson(eTemp, ThermoMinMax.class);
                            temp.setTime(eTemp.getAsJsonObject().get("date").getAsString());
                            temps.add(temp);
                        }
                    }

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(temps);
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }

                }
            });
        }

        /**
         * Synchronous, on the caller's thread, and nothing is stored. A failed request returns an
         * empty list, which looks the same as having no favourites.
         */
        public List<Device> loadFavs(final String tokenSh) {
            List<Device> devices = new ArrayList<>();
            Echo echo = networkHelper.loadFavs(tokenSh);
            if (echo.isSuccess()) {
                JsonArray jArr = echo.getPayload().getAsJsonArray();
                for (JsonElement eDev : jArr)
                    devices.add(parseDevice(eDev));
            }
            return devices;
        }

        /**
         * On success, each listed id still in the database is read and re-inserted without any
         * field being changed here. Ids not in the database are skipped. Favourite listeners are
         * then told, and only after that does the callback run, receiving toFav so it knows which
         * operation finished.
         */
        public void addRemoveFav(final String tokenSH, final List<Integer> devices, final boolean toFav, @Nullable final ResultFav callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.addAndRemoveFav(tokenSH, devices, toFav);
                    if (echo.isSuccess()) {
                        for (int devId : devices) {
                            Device device = DbManager.get().getDevClass().getDeviceById(devId);
                            if (device != null)
                                DbManager.get().getDevClass().insertDevice(device);
                        }

                        for (FavoriteChangeListener listener : favoriteChangeListener) {
                            listener.onChanged();
                        }
                    }

                    if (callback != null) {
                        if (echo.isSuccess()) {
                            callback.OnSuccess(toFav);
                        } else {
                            callback.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * Reads the database only and returns null when the id is not stored.
         */
        public Device getDeviceById(int devId) {
            return DbManager.get().getDevClass().getDeviceById(devId);
        }

        /**
         * Gson maps the plain fields. The two temperature thresholds are set only when their key
         * is present and not JSON null. Otherwise the device keeps the value Gson left, so a
         * response without thresholds does not clear them to 0.
         */
        private Device parseDevice(final JsonElement eDev) {
            Gson gson = new Gson();
            Device device = gson.fromJson(eDev, Device.class);

            JsonObject jObj = eDev.getAsJsonObject();

            if (jObj.has("max_temperature_threshold") && !jObj.get("max_temperature_threshold").isJsonNull())
                device.setTempMax(eDev.getAsJsonObject().get("max_temperature_threshold").getAsFloat());
            if (jObj.has("min_temperature_threshold") && !jObj.get("min_temperature_threshold").isJsonNull())
                device.setTempMin(eDev.getAsJsonObject().get("min_temperature_threshold").getAsFloat());

            return device;
        }

    }


    /*******************************************************************************************************************************
     * AFFECTS
     *******************************************************************************************************************************/

    public class AffectsClass {

        /**
         * Both reads below go straight to DbManager's affect table and do no network work.
         */
        public int getActiveAffectsCountByDevice(int devId) {
            return DbManager.get().getAffClass().getActiveAffectsCountByDevice(devId);
        }

        public boolean isRelayOn(int devId) {
            return DbManager.get().getAffClass().isRelaysOn(devId);
        }

        /**
         * Fetches every affect of the device's hub and keeps only those whose device id equals the
         * stored device's id. A device missing from the database fails with 701 before any
         * request. The filtered list goes to the callback and is not stored.
         */
        public void loadAffectsByDevice(final int deviceId, final String tokenSh, @Nullable final ResultAffectList callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Device dev = DbManager.get().getDevClass().getDeviceById(deviceId);
                    if (dev == null) {
                        if (callback != null)
                            callback.OnFail(701, "Устройство не найдено");
                        return;
                    }

                    Echo echo = networkHelper.loadAffectsByHub(tokenSh, dev.getHub());
                    if (echo.isSuccess()) {
                        List<Affect> affects = parseAffect(echo.getPayload().getAsJsonArray());
                        List<Affect> result = new ArrayList<>();
                        for (Affect a : affects) {
                            if (a.getDeviceId() == dev.getId()) result.add(a);
                        }
                        if (callback != null) callback.OnSuccess(result);
                    } else {
                        if (callback != null) callback.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            });
        }

        public LiveData<List<Affect>> getActiveAffectsByHubLD(int hubId) {
            return DbManager.get().getAffClass().getActiveAffectsByHubLD(hubId);
        }

        public LiveData<List<Affect>> getActiveAffectsLD() {
            return DbManager.get().getAffClass().getActiveAffectsLD();
        }

        /**
         * Stores the parsed active affects for this hub through insertAffectsActive without
         * clearing first. Success is reported only after the write.
         */
        public void loadActiveAffectsByHub(final int hubId, final String tokenSh, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadActiveAffects(tokenSh, hubId);
                    if (echo.isSuccess()) {
                        List<Affect> affects = parseAffect(echo.getPayload().getAsJsonArray());
                        DbManager.get().getAffClass().insertAffectsActive(affects, hubId);
                        if (callback != null) callback.OnSuccess();
                    } else {
                        if (callback != null) callback.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            });
        }

        /**
         * Sends the same active-affects request and stores the result the same way as
         * loadActiveAffectsByHub. Only the order of the token and hub id parameters differs.
         */
        public void loadAffectsByHub(final String tokenSh, final int hubId, @Nullable final Result callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadActiveAffects(tokenSh, hubId);
                    if (echo.isSuccess()) {
                        List<Affect> affects = parseAffect(echo.getPayload().getAsJsonArray());
                        DbManager.get().getAffClass().insertAffectsActive(affects, hubId);
                        if (callback != null) callback.OnSuccess();
                    } else {
                        if (callback != null) callback.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            });
        }

        /**
         * Requests each stored hub in turn. Hubs whose request fails are skipped silently, so the
         * callback always gets OnSuccess, with an empty list when there are no hubs or every
         * request fails. Nothing is stored.
         */
        public void loadAllAffects(final String tokenSh, @Nullable final ResultAffectList callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    List<Affect> affects = new ArrayList<>();
                    for (Hub h : DbManager.get().getHubClass().getAllHubsTeco()) {
                        Echo echo = networkHelper.loadAffectsByHub(tokenSh, h.getId());
                        if (echo.isSuccess()) {
                            affects.addAll(parseAffect(echo.getPayload().getAsJsonArray()));
                        }
                    }
                    if (callback != null) callback.OnSuccess(affects);
                }
            });
        }


        /**
         * The device id and both millisecond bounds go to NetworkHelper unchanged. The parsed list
         * is returned to the callback and not stored.
         */
        public void loadAffectsFilteredByHub(final String tokenSh, final int hubId, final int devId, final long dateFrom, final long dateTo, @Nullable final ResultAffectList callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadAffectsFilteredByHub(tokenSh, hubId, devId, dateFrom, dateTo);
                    if (echo.isSuccess()) {
                        List<Affect> affects = parseAffect(echo.getPayload().getAsJsonArray());
                        if (callback != null) callback.OnSuccess(affects);
                    } else {
                        if (callback != null) callback.OnFail(echo.getCode(), echo.getCause());
                    }
                }

            });
        }

        /**
         * Passes 0 as the device id for every stored hub and skips hubs whose request fails.
         * Everything collected is written with insertAffects, not the active-affect table, before
         * OnSuccess, which is always the outcome.
         */
        public void loadAffectsFilteredByAllHub(final String tokenSh, final long dateFrom, final long dateTo, @Nullable final ResultAffectList callback) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    List<Affect> affects = new ArrayList<>();
                    for (Hub h : DbManager.get().getHubClass().getAllHubsTeco()) {
                        Echo echo = networkHelper.loadAffectsFilteredByHub(tokenSh, h.getId(), 0, dateFrom, dateTo);
                        if (echo.isSuccess()) {
                            affects.addAll(parseAffect(echo.getPayload().getAsJsonArray()));
                        }
                    }
                    DbManager.get().getAffClass().insertAffects(affects);
                    if (callback != null) callback.OnSuccess(affects);
                }
            });
        }

        /**
         * The query string is passed to DbManager unchanged and the call runs synchronously.
         */
        public List<Affect> getAffectsByQuery(String query) {
            return DbManager.get().getAffClass().getAllAffectsRAWQuery(query);
        }

        /**
         * Also used by HubClass. For date_created and last_update the pattern without fractional
         * seconds is tried first and then the one with them. The second attempt is not guarded, so
         * a value matching neither pattern, or a missing field, throws out of this method and
         * stops parsing of the whole array.
         */
        protected List<Affect> parseAffect(final JsonArray jArr) {
            List<Affect> result = new ArrayList<>();
            for (JsonElement eAff : jArr) {
                Gson gson = new Gson();
                Affect af = gson.fromJson(eAff, Affect.class);
                try {
                    af.setDateCreated(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(eAff.getAsJsonObject().get("date_created").getAsString()).getMillis());
                } catch (Exception e) {
                    af.setDateCreated(ISODateTimeFormat.dateTime().parseDateTime(eAff.getAsJsonObject().get("date_created").getAsString()).getMillis());
                }

                try {
                    af.setLastUpdate(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(eAff.getAsJsonObject().get("last_update").getAsString()).getMillis());
                } catch (Exception e) {
                    af.setLastUpdate(ISODateTimeFormat.dateTime().parseDateTime(eAff.getAsJsonObject().get("last_update").getAsString()).getMillis());
                }

                result.add(af);
            }
            return result;
        }

    }


    /*******************************************************************************************************************************
     * PUSHES
     *******************************************************************************************************************************/
    @SuppressWarnings("unchecked")
    class PushProcessor {

        /**
         * Data without a "reason" key returns with no listener call. Every other reason, known or
         * not, ends in the listener loop, with ids left at 0 and texts left at null unless its
         * case sets them. A missing or non-numeric id makes Integer.parseInt throw, so no listener
         * is told of that push.
         */
        @SuppressWarnings("unchecked")
        public void procMessage(Map<String, String> data, String tokenSh) {
            if (!data.containsKey("reason")) return;
            int zoneId = 0;
            int hubId = 0;
            String desc = null;
            String devName = null;
            // Only the guard cases give this intent an action and send it. It names no target
            // component, just the widget-update action and its extras.
            Intent intent = new Intent();
            switch (data.get("reason")) {
                // The alarm's title and body become the message and params for listeners. A full
                // reload is queued but not awaited, so listeners hear of it before the new data is
                // stored.
                case "guard_alarm":
                    desc = data.get("title");
                    devName = data.get("body");
                    zoneId = Integer.parseInt(data.get("id"));
                    withHubs().loadInitial(tokenSh, null);
                    break;
                // Adding or removing a zone changes the device list, so the whole data set is
                // reloaded.
                case "guard_add_zone":
                case "guard_remove_zone":
                    zoneId = Integer.parseInt(data.get("id"));
                    withHubs().loadInitial(tokenSh, null);
                    break;
                // Refreshes active affects for every stored hub, one queued request each. hubId
                // stays 0 for listeners because the event names no hub.
                case "event_update":
                    List<Hub> hubs = DbManager.get().getHubClass().getAllHubsTeco();
                    for (Hub h : hubs) {
                        withAffects().loadActiveAffectsByHub(h.getId(), tokenSh, null);
                    }
                    break;
                // "id" is a device id here. An unknown device leaves the database untouched, but
                // break still leads to the listener loop.
                case "battery_level":
                    zoneId = Integer.parseInt(data.get("id"));
                    Device dev = DbManager.get().getDevClass().getDeviceById(zoneId);
                    if (dev == null) break;
                    dev.setBatteryLevel(Integer.parseInt(data.get("data")));
                    DbManager.get().getDevClass().insertDevice(dev);
                    break;
                // "id" is a hub id here, and "data" is the new level. An unknown hub is ignored
                // for storage only.
                case "gsm_level":
                    hubId = Integer.parseInt(data.get("id"));
                    Hub hub = DbManager.get().getHubClass().getHubById(hubId);
                    if (hub != null) {
                        hub.setGsmLevel(Integer.parseInt(data.get("data")));
                        DbManager.get().getHubClass().insertHub(hub);
                    }
                    break;
                case "guard_disarm":
                    desc = data.get("title");
                    devName = data.get("body");

                    // "id" carries the object id here; find the hub bound to that object
                    for (Hub hub1 : DbManager.get().getHubClass().getAllHubsTeco()) {
                        if (hub1.getObjectId() == Integer.parseInt(data.get("id")))
                            hubId = hub1.getId();
                    }
                    // When no hub matched the object id, hubId is still 0 and that id is looked
                    // up. If several hubs share the object id, the last one in the list wins.
                    Hub hub1 = DbManager.get().getHubClass().getHubById(hubId);
                    if (hub1 != null) {
                        hub1.setOnGuard(false);
                        DbManager.get().getHubClass().insertHub(hub1);
                        // The broadcast tells widgets the command succeeded and the hub is now off
                        // guard.
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("isGuard", hub1.isOnGuard());
                        context.sendBroadcast(intent);
                    }
                    break;
                // Only the stored online flag changes here. The hub is not reloaded.
                case "hub_offline":
                    hubId = Integer.parseInt(data.get("id"));
                    Hub h2 = DbManager.get().getHubClass().getHubById(hubId);
                    if (h2 != null) {
                        h2.setOnline(false);
                        DbManager.get().getHubClass().insertHub(h2);
                    }
                    break;
                case "hub_online":
                    hubId = Integer.parseInt(data.get("id"));
                    Hub h3 = DbManager.get().getHubClass().getHubById(hubId);
                    if (h3 != null) {
                        h3.setOnline(true);
                        DbManager.get().getHubClass().insertHub(h3);
                    }
                    break;
                // Same pattern as battery_level, with "data" becoming the signal level of device
                // "id".
                case "signal_level":
                    zoneId = Integer.parseInt(data.get("id"));
                    Device dev2 = DbManager.get().getDevClass().getDeviceById(zoneId);
                    if (dev2 == null) break;
                    dev2.setSignalLevel(Integer.parseInt(data.get("data")));
                    DbManager.get().getDevClass().insertDevice(dev2);
                    break;
                // Nothing is stored. Listeners get the device id and texts, and the relay state
                // itself is updated by later affect reloads.
                case "switch":
                    zoneId = Integer.parseInt(data.get("id"));
                    desc = data.get("title");
                    devName = data.get("body");
                    break;
                // The temperature is stored as the raw string from "data", without parsing.
                case "telemetry_data":
                    zoneId = Integer.parseInt(data.get("id"));
                    Device dev1 = DbManager.get().getDevClass().getDeviceById(zoneId);
                    if (dev1 == null) break;
                    dev1.setTemperature(data.get("data"));
                    DbManager.get().getDevClass().insertDevice(dev1);
                    break;
                // "id" is a hub id here, and only that hub's data is reloaded, replacing its
                // devices and active affects.
                case "new_event":
                    hubId = Integer.parseInt(data.get("id"));
                    desc = data.get("title");
                    devName = data.get("body");
                    withHubs().loadDataByHub(tokenSh, hubId, null);
                    break;
                case "guard_arm":
                    desc = data.get("title");
                    devName = data.get("body");
                    // "id" carries the object id here; find the hub bound to that object
                    for (Hub hub1x : DbManager.get().getHubClass().getAllHubsTeco()) {
                        if (hub1x.getObjectId() == Integer.parseInt(data.get("id")))
                            hubId = hub1x.getId();
                    }
                    // Same lookup as guard_disarm: an unmatched object id leaves hubId at 0, and
                    // the broadcast then reports the hub as on guard.
                    Hub hub2 = DbManager.get().getHubClass().getHubById(hubId);
                    if (hub2 != null) {
                        hub2.setOnGuard(true);
                        DbManager.get().getHubClass().insertHub(hub2);
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("isGuard", hub2.isOnGuard());
                        context.sendBroadcast(intent);
                    }
                    break;
                // With an empty body, the device stored under id 0 supplies the name, or an empty
                // string if there is none. hubId and zoneId stay 0, and the broadcast carries only
                // isSuccess false, with no isGuard extra.
                case "guard_disarm_fail":
                    desc = data.get("title");
                    devName = data.get("body");
                    if (devName == null || devName.isEmpty()) {
                        Device device = DbManager.get().getDevClass().getDeviceById(0);
                        if (device != null)
                            devName = device.getName();
                        else
                            devName = "";
                    }
                    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    intent.putExtra("isSuccess", false);
                    context.sendBroadcast(intent);
                    break;
                // This case reads both "zone_id" and "id", so both must be numeric. A missing body
                // is filled from the stored zone device's name, or left empty. The widget
                // broadcast reports failure without a guard state.
                case "guard_arm_fail":
                    desc = data.get("title");
                    devName = data.get("body");
                    zoneId = Integer.parseInt(data.get("zone_id"));
                    hubId = Integer.parseInt(data.get("id"));
                    if (devName == null || devName.isEmpty()) {
                        Device device = DbManager.get().getDevClass().getDeviceById(zoneId);
                        if (device != null)
                            devName = device.getName();
                        else
                            devName = "";
                    }
                    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    intent.putExtra("isSuccess", false);
                    context.sendBroadcast(intent);
                    break;
            }

            // Runs on the thread that called putMessage, after any synchronous database writes
            // above. The raw reason string is passed through, so listeners see unknown reasons
            // too.
            for (SmartHomeEventListener l : eventlistener) {
                if (l != null)
                    l.OnNewEvent(data.get("reason"), hubId, zoneId, desc, devName);
            }
        }
    }


    /**
     * procMessage fills devId with the push's zone id, message with its title and params with its
     * body. Any of these may be 0 or null depending on the reason.
     */
    @SuppressWarnings({"EmptyMethod", "unused"})
    public interface SmartHomeEventListener {
        void OnNewEvent(String reason, int hubId, int devId, String message, String params);
    }

    public interface NeedNewToken {
        @Nullable
        String needNewToken(boolean force);
    }

    /**
     * Installed through addLogCatcher, which puts it in Utils.catcher. One overload carries an
     * exception as well as the message.
     */
    public interface LogCatcher {
        void onLog(String msg);
        void onLog(String msg, Exception exception);
    }

    /**
     * Called without arguments inside the addRemoveFav Runnable after a successful request and
     * before that call's own callback, so listeners must re-read favourites themselves.
     */
    @SuppressWarnings("WeakerAccess")
    public interface FavoriteChangeListener {
        void onChanged();
    }
}
