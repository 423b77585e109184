/*
 * Exposes the SKUD module to the host app through one shared SkudManager. create() stores the
 * gateway URL, points the network service at it, keeps the context and makes sure the database
 * exists; get() returns the same instance and adds a NetworkHelper on its first call. Feature
 * groups are non-static inner classes made lazily by the with...() accessors, so they share the
 * manager's context, networkHelper and listener fields. Most of their methods post a task to
 * networkHelper.networkQueue, get an Echo back from a NetworkHelper call, parse its JSON payload
 * with Gson, sometimes update the DbManager cache, and then report to the callback from that
 * worker thread.
 */
package ru.sybetra.skudmodule;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.valnovel.app.private_.network.contracts.keys.KeySettingsDto;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.sybetra.skudmodule.Database.DbManager;
import ru.sybetra.skudmodule.Database.wrapper.BleSkudClass;
import ru.sybetra.skudmodule.Helpers.Utils;
import ru.sybetra.skudmodule.Models.BleSkudKeyResponseDto;
import ru.sybetra.skudmodule.Models.Elevators.Elevator;
import ru.sybetra.skudmodule.Models.Elevators.ElevatorSettings;
import ru.sybetra.skudmodule.Models.FlatModel;
import ru.sybetra.skudmodule.Models.PassageResponseDto;
import ru.sybetra.skudmodule.Models.PhotoModel;
import ru.sybetra.skudmodule.Models.SipMonitorDto;
import ru.sybetra.skudmodule.Models.SkudHistory;
import ru.sybetra.skudmodule.Models.SkudKey;
import ru.sybetra.skudmodule.Models.SkudKeysBannerModel;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.Models.SkudRequestModel;
import ru.sybetra.skudmodule.Models.SkudShareGuestModel;
import ru.sybetra.skudmodule.Models.TemporaryKey;
import ru.sybetra.skudmodule.Network.Echo;
import ru.sybetra.skudmodule.Network.Network;
import ru.sybetra.skudmodule.Network.NetworkHelper;
import ru.sybetra.skudmodule.smartServices.Elevators;

/**
 * Only one instance is kept, in the static field below. The inner classes are not static, so each
 * one reads the fields of the manager that created it.
 */
public class SkudManager {

    /**
     * Stays null until create() gets a non-null URL. While it is null, get() returns null, so
     * create() must run before get().
     */
    private static volatile String connectUrl = null;
    private static volatile SkudManager instance = null;

    public static final Integer DEFAULT_DOOR_NUMBER = 0;

    /**
     * Only get() assigns this field, never create(). Every network call in the inner classes goes
     * through it, so get() must have run at least once before any of them is used.
     */
    protected NetworkHelper networkHelper;
    /**
     * Replaced on every create() call. It is used for Settings, string resources, push broadcasts
     * and the elevator SDK. It stays null for a manager built only through get().
     */
    private Context context;

    /**
     * These feature objects are made on first use by the matching with...() accessor and are then
     * reused for the life of the manager.
     */
    private SkudClass skudClass;
    private ShareClass shareClass;
    private TemporaryKeyClass temporaryKeyClass;
    private ApplicationsByAddressClass applicationsClass;
    private SipMonitorsClass sipMonitorsClass;
    private PushProcessor pushProcessor;
    private SkudKeyClass skudKeyClass;
    private ElevatorClass elevatorClass;

    /**
     * Holds one listener at a time. setOnNewSkudKeyListener replaces it and clear() drops it. When
     * it is null, key pushes are ignored.
     */
    private Callback.OnNewSkudKeyListener onNewSkudKeyListener;
    /**
     * addRemoveFav walks this list on the network worker thread while other threads may add or
     * remove listeners. Copy-on-write iteration works on a snapshot, so those changes cannot break
     * the loop.
     */
    private List<FavoriteChangeListener> favoriteChangeListener = new CopyOnWriteArrayList<>();
    /**
     * This is a plain list, walked by setCustomIntercomName on the caller's thread. Adding or
     * removing listeners while that runs on another thread is not guarded.
     */
    private final List<SkudNameChangeListener> skudNameChangeListeners = new ArrayList<>();

    public NeedNewToken needNewTokenListener;

    /**
     * @param connectUrl - Url Главного шлюза.
     *                   При повторной инициализации используется уже созданный инстанс
     * @return - Синглтон текущего класса
     */
    public static SkudManager create(final Context ctx, String connectUrl) {
        // With a null URL the call logs, returns null and changes nothing. An existing instance
        // keeps its earlier URL and context.
        if (connectUrl == null) {
            Utils.printError(":: create ::  Ошибка создания СКУД менеджера");
            return null;
        }

        // The URL is stored first so get() starts working. Calling create() again with a different
        // URL points the network service at it while the singleton and its cached feature objects
        // stay the same.
        SkudManager.connectUrl = connectUrl;
        Network.createService(SkudManager.connectUrl);

        // A later create() reuses the existing instance and only refreshes its context below.
        if (instance == null)
            instance = new SkudManager();

        instance.context = ctx;
        //Инициируемся в базе данных, если вдруг не инициированы
        if (DbManager.get() == null)
            DbManager.create(ctx);

        return instance;
    }

    /**
     * Задает функцию, в которой вам необходимо получить и
     * вернуть актуальный токен JWT из вашего сервиса авторизации
     */
    public void setNeedNewTokenListener(NeedNewToken needNewTokenListener) {
        this.needNewTokenListener = needNewTokenListener;
    }

    /**
     * A null login is ignored. A login is stored in lower case, so "User@Mail" and "user@mail"
     * count as the same user. Nothing is stored when the database has not been created.
     */
    public void setCurrentUserLoginInSP(String login) {
        if (login == null)
            return;
        DbManager dbWr = DbManager.get();
        if (dbWr != null)
            dbWr.setCurrentUserLoginInSP(login.toLowerCase());
    }

    /**
     * Важно: Перед этим используйте метод create
     *
     * @return инстанс SkudManager
     */
    public static SkudManager get() {
        // Returns null until create() has stored a URL, so callers must null-check the result.
        if (connectUrl == null)
            return null;
        // A manager made here has no context. Settings, string resources and broadcasts need
        // create() to have set one.
        if (instance == null)
            instance = new SkudManager();
        // The NetworkHelper is made lazily on the first get(). Code that only holds the instance
        // returned by create() has none until get() is called.
        if (instance.networkHelper == null)
            instance.networkHelper = new NetworkHelper();
        return instance;
    }

    /**
     * На изменение избранных
     */
    public interface FavoriteChangeListener {
        /**
         * Вызывается при изменении избранных
         */
        void onChanged();
    }

    /**
     * Добавляем колбэк об изменении избранных
     */
    public void addFavoriteChangeListener(FavoriteChangeListener listener) {
        // Duplicates are not checked. A listener added twice receives onChanged twice per change,
        // and one remove call takes out only one copy.
        favoriteChangeListener.add(listener);
    }

    /**
     * Удаляем колбэк об изменении избранных
     */
    public void removeFavoriteChangeListener(FavoriteChangeListener listener) {
        favoriteChangeListener.remove(listener);
    }

    /**
     * Same pattern as the favorites listeners, but on a plain ArrayList. Registration should stay
     * on the thread that renames objects.
     */
    public void addSkudNameChangeListener(SkudNameChangeListener listener) {
        this.skudNameChangeListeners.add(listener);
    }

    public void removeSkudNameChangeListener(SkudNameChangeListener listener) {
        this.skudNameChangeListeners.remove(listener);
    }


    /**
     * Добавить наблюдаетель для лога
     */
    public static void addLogCatcher(LogCatcher logCatcher) {
        // Stored in one static slot shared by all code that logs through Utils, so a second call
        // replaces the first catcher.
        Utils.catcher = logCatcher;
    }


    /**
     * Обработать данные полученного push-уведомления
     */
    public void putMessage(Map<String, String> message, String jwtToken) {

        // Made on the first push and then reused.
        if (pushProcessor == null)
            pushProcessor = new PushProcessor();

        pushProcessor.procMessage(message, jwtToken);
    }

    /**
     * Получить настройки СКУД - модуля
     */
    public Settings getSettings() {
        // Settings are looked up with the context saved by create(), so this depends on create()
        // having run.
        return Settings.getInstance(context);
    }


    /**
     * All with...() accessors follow one pattern: the first call builds the group and every later
     * call returns the same object.
     */
    public SkudClass withSkud() {
        if (skudClass == null)
            skudClass = new SkudClass();
        return skudClass;
    }

    public SkudKeyClass withSkudKeys() {
        if (skudKeyClass == null)
            skudKeyClass = new SkudKeyClass();
        return skudKeyClass;
    }

    public TemporaryKeyClass withTemporaryKey() {
        if (temporaryKeyClass == null)
            temporaryKeyClass = new TemporaryKeyClass();
        return temporaryKeyClass;
    }

    public ShareClass withShare() {
        if (shareClass == null)
            shareClass = new ShareClass();
        return shareClass;
    }

    public ApplicationsByAddressClass withApplications() {
        if (applicationsClass == null)
            applicationsClass = new ApplicationsByAddressClass();
        return applicationsClass;
    }

    public SipMonitorsClass withSipMonitorsClass() {
        if (sipMonitorsClass == null)
            sipMonitorsClass = new SipMonitorsClass();
        return sipMonitorsClass;
    }

    public ElevatorClass withElevator() {
        if (elevatorClass == null)
            elevatorClass = new ElevatorClass();
        return elevatorClass;
    }

    /**
     * Забыть данные прежнего пользователя: кэш СКУД объектов и слушателя новых ключей.
     * Вызывается при входе под другим пользователем, до setCurrentUserLoginInSP().
     */
    public void clear() {
        // Only the new-key listener and the cached SKUD objects are dropped. The favorite and name
        // listener lists and the elevator cache are left as they are.
        onNewSkudKeyListener = null;
        DbManager dbWr = DbManager.get();
        if (dbWr != null)
            dbWr.getSkudClass().removeAllSkud();
    }

    /**
     * Лифты (BLE замки). Its members need the elevator models and the lock SDK (com.valnovel),
     * which come with the elevators part.
     */
    public class ElevatorClass {

        /**
         * BLE SDK лифтов (smartServices/Elevators) и ключи лифтов из кэша в нём.
         */
        public void initElevators() {
            // The database is made first, when possible, so cached elevators can be read below.
            // Without a context, or when the database already exists, this step is skipped.
            if (DbManager.get() == null && context != null)
                DbManager.create(context);
            // The SDK is started before keys are loaded into it. loadElevators also pushes keys
            // only after isInitialized() reports true.
            Elevators.Companion.initSdk(context);
            DbManager dbWr = DbManager.get();
            if (dbWr != null)
                Elevators.Companion.loadKeysToSdk(dbWr.withElevators().getAllElevators());
        }

        /** Состояния замков лифтов из SDK; null, пока SDK не инициализирован. */
        public rx.Observable<List<com.valnovel.app.private_.LockDevice>> observeElevatorStates() {
            // Passes through to the SDK's lock stream with no filtering or mapping.
            return Elevators.Companion.observeLocks();
        }

        /**
         * Does a linear scan over every cached elevator and returns the first one with a matching
         * id. It returns null when the database is missing or no id matches.
         */
        public Elevator getElevator(String elevatorId) {
            DbManager dbWr = DbManager.get();
            if (dbWr == null)
                return null;
            for (Elevator elevator : dbWr.withElevators().getAllElevators())
                if (elevator.getId().equals(elevatorId))
                    return elevator;
            return null;
        }

        /**
         * Upsert merges by elevator, so elevators not in the list stay cached. loadElevators
         * deletes first when it needs a full replace.
         */
        public void insertElevators(List<Elevator> elevators) {
            DbManager dbWr = DbManager.get();
            if (dbWr != null)
                dbWr.withElevators().upsertElevators(elevators);
        }

        /** Выбор пользователя, иначе настройка ключа с сервера, иначе выключен. */
        public boolean isAutocallEnabled(String elevatorId) {
            // Precedence is the user's stored choice, then the server key's autoOpen flag, then
            // false. Example: no stored choice and a key with autoOpen true gives true. A stored
            // false gives false whatever the key says.
            DbManager dbWr = DbManager.get();
            Boolean enabled = dbWr == null ? null : dbWr.withElevators().isAutoCallEnabledSP(elevatorId);
            if (enabled != null)
                return enabled;
            KeySettingsDto keySettings = getKeySettings(elevatorId);
            return keySettings != null && keySettings.autoOpen;
        }

        /** Выбор пользователя, иначе настройка ключа с сервера, иначе 70. */
        public int getAutocallDistance(String elevatorId) {
            // Same precedence as isAutocallEnabled. Example: no stored distance and key settings
            // with activeDistance 40 give 40. A stored 55 gives 55. With no stored value and no
            // key settings the result is 70.
            DbManager dbWr = DbManager.get();
            Integer distance = dbWr == null ? null : dbWr.withElevators().getAutoCallDistanceSP(elevatorId);
            if (distance != null)
                return distance;
            KeySettingsDto keySettings = getKeySettings(elevatorId);
            return keySettings != null ? keySettings.activeDistance : 70;
        }

        /**
         * The value is saved before the SDK update because applyAutocallToSdk reads it back
         * through isAutocallEnabled. Without a database nothing is saved, and the SDK gets the
         * server or default value instead.
         */
        public void setAutocallEnabled(String elevatorId, boolean enabled) {
            DbManager dbWr = DbManager.get();
            if (dbWr != null)
                dbWr.withElevators().setAutoCallEnabledSP(elevatorId, enabled);
            applyAutocallToSdk(elevatorId);
        }

        /**
         * Works like setAutocallEnabled. The stored distance is what getAutocallDistance then
         * returns to applyAutocallToSdk.
         */
        public void setAutocallDistance(String elevatorId, int distance) {
            DbManager dbWr = DbManager.get();
            if (dbWr != null)
                dbWr.withElevators().setAutoCallDistanceSP(elevatorId, distance);
            applyAutocallToSdk(elevatorId);
        }

        /** Автовызов и его дистанция в настройки ключа лифта в SDK (если ключ уже в SDK). */
        private void applyAutocallToSdk(String elevatorId) {
            // Returns quietly unless the SDK is started, the elevator is cached, and it has a
            // crypto key with a lock and a valid key. Stored preferences still apply once the key
            // reaches the SDK.
            Elevator elevator = getElevator(elevatorId);
            if (!Elevators.Companion.isInitialized() || elevator == null || elevator.getCryptoKey() == null
                    || elevator.getCryptoKey().getLock() == null || !elevator.isKeyValid())
                return;
            com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto key = elevator.getCryptoKey();
            // The settings model below is built from the key, so the key gets empty settings
            // first. This changes only the elevator object loaded here.
            if (key.getSettings() == null)
                key.setSettings(new KeySettingsDto());
            com.valnovel.app.public_api.model.lock.LockSettings settings = new com.valnovel.app.public_api.model.lock.LockSettings(
                    new com.valnovel.app.private_.model.keys.SmartKeySettingsModel(key));
            // Both values go through the same precedence rules as the public getters, so the SDK
            // sees exactly what the app reports.
            settings.setAutoOpen(isAutocallEnabled(elevatorId));
            settings.setActiveDistance(getAutocallDistance(elevatorId));
            // The lock id from the crypto key tells the SDK which key's settings to replace.
            Elevators.Companion.updateKeySettings(context, key.getLock().getId(), settings);
        }

        /**
         * Лифты пользователя с сервера (data: список лифтов); кэш заменяется полученным списком.
         */
        public void loadElevators(String tokenAccess, Callback.ElevatorsResult callback) {
            // Runs on the network queue, and the callback is called from that worker thread.
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.loadElevators(tokenAccess);
                // On failure the cache and the SDK stay untouched.
                if (!echo.isSuccess()) {
                    callback.OnFail(echo.getCode(), echo.getCause());
                    return;
                }
                // Reads the "data" array from the payload. elevatorsGson() registers the transport
                // deserializer, so nested TransportDto values are parsed by that class instead of
                // by reflection.
                List<Elevator> elevators = elevatorsGson().fromJson(
                        echo.getPayload().getAsJsonObject().get("data"),
                        new TypeToken<ArrayList<Elevator>>() { }.getType());
                DbManager dbWr = DbManager.get();
                if (dbWr != null) {
                    // Deleting before the upsert makes the cache match the server list exactly.
                    // Elevators the server no longer returns drop out of the cache.
                    dbWr.withElevators().deleteElevators();
                    dbWr.withElevators().upsertElevators(elevators);
                }
                // ключи лифтов в BLE SDK, если он уже запущен (initElevators)
                if (Elevators.Companion.isInitialized())
                    Elevators.Companion.loadKeysToSdk(elevators);
                // The parsed list is handed to the callback, not the cached copy.
                callback.OnSuccess(elevators);
            });
        }

        /** Вызов лифта на этаж (floorId: id этажа лифта). */
        public void callElevator(String elevatorId, int floorId, String tokenAccess, Callback.Result callback) {
            // No cache change is made here. Success or failure comes straight from the Echo.
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.callElevator(tokenAccess, elevatorId, floorId);
                if (echo.isSuccess())
                    callback.OnSuccess();
                else
                    callback.OnFail(echo.getCode(), echo.getCause());
            });
        }

        /**
         * Название и этажи (номера этажей) уходят на сервер; null оставляет прежнее. Лифт из
         * ответа сервера (data) заменяет лифт в кэше.
         */
        public void updateElevatorSettings(String elevatorId, Integer targetFloor, Integer userFloor, String title,
                                           String tokenAccess, Callback.Result callback) {
            // The body is built on the caller's thread before posting. Null arguments are left out
            // so the server keeps its values; with all three null an empty object is sent.
            JsonObject body = new JsonObject();
            if (title != null) body.addProperty("title", title);
            if (targetFloor != null) body.addProperty("target_floor", targetFloor);
            if (userFloor != null) body.addProperty("user_floor", userFloor);
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.updateElevatorSettings(tokenAccess, elevatorId, body);
                if (!echo.isSuccess()) {
                    callback.OnFail(echo.getCode(), echo.getCause());
                    return;
                }
                // The server's copy of the elevator in "data" is upserted, so later getElevator
                // calls see the updated title and floors.
                Elevator elevator = elevatorsGson().fromJson(echo.getPayload().getAsJsonObject().get("data"), Elevator.class);
                insertElevators(java.util.Collections.singletonList(elevator));
                callback.OnSuccess();
            });
        }

        /**
         * A new Gson with the transport deserializer is built on every call. It is used for both
         * list and single-elevator parsing.
         */
        private Gson elevatorsGson() {
            return new com.google.gson.GsonBuilder()
                    .registerTypeAdapter(com.valnovel.app.private_.network.contracts.locks.transports.TransportDto.class,
                            new com.valnovel.app.private_.network.contracts.locks.transports.TransportDto.Deserializer())
                    .create();
        }

        /**
         * Returns null when the elevator is unknown or has no crypto key, which lets the autocall
         * getters fall through to their defaults.
         */
        private KeySettingsDto getKeySettings(String elevatorId) {
            Elevator elevator = getElevator(elevatorId);
            return elevator == null || elevator.getCryptoKey() == null ? null : elevator.getCryptoKey().getSettings();
        }
    }


    public class SkudClass {

        public List<SkudModel> loadSkudFavs(String token) {

            // Unlike most methods here, this calls NetworkHelper directly on the calling thread
            // instead of posting to networkQueue.
            Echo echo = networkHelper.loadFavs(token);

            List<SkudModel> skuds = new ArrayList<>();
            // With a null payload the result is an empty list, with no error reported. Each
            // entry's nested role.id is copied into roleType, so an entry without role fails
            // parsing.
            if (echo.getPayload() != null) {
                for (JsonElement element : echo.getPayload().getAsJsonArray()) {
                    SkudModel sc = new Gson().fromJson(element, SkudModel.class);
                    sc.setRoleType(element.getAsJsonObject().get("role").getAsJsonObject().get("id").getAsInt());
                    skuds.add(sc);
                }
            }

            return skuds;
        }

        /**
         * Добавляет или удаляет избранные
         */
        public void addRemoveFav(String token,
                                 List<Integer> skudId,
                                 boolean isAdd,
                                 Callback.ResultFav resultFav) {

            // The callback is optional. The cache and favorites listeners are updated only when
            // the request succeeds.
            networkHelper.networkQueue.postRunnable(() -> {

                Echo echo = networkHelper.addAndRemoveFav(token, skudId, isAdd);

                if (echo.isSuccess()) {
                    //Изменяем в базе данных
                    for (int s : skudId) {
                        SkudModel sc = DbManager.get().getSkudClass().getSkudById(s);
                        if (sc != null) {
                            sc.setFav(isAdd);
                            DbManager.get().getSkudClass().insertSkud(sc);
                        }
                    }

                    // Listeners run after every cached object is updated and before resultFav, so
                    // they already read the new state.
                    for (FavoriteChangeListener listener : favoriteChangeListener)
                        listener.onChanged();
                }

                if (resultFav != null) {
                    if (echo.isSuccess())
                        resultFav.OnSuccess(isAdd);
                    else
                        resultFav.OnFail(echo.getCode(), echo.getCause());
                }

            });
        }

        /**
         * Загрузить список доступных объектов
         */
        public void loadSkudObjects(String token, Callback.SkudListResult result) {

            // Both lists are fetched one after the other on the same worker. The shared list is
            // fetched first.
            networkHelper.networkQueue.postRunnable(() -> {

                Echo shared = networkHelper.loadSkudObjects(token, true);
                Echo personal = networkHelper.loadSkudObjects(token, false);

                List<SkudModel> skuds = new ArrayList<>();
                // Shared entries are marked shared. Their open types map "http" to 1 and any other
                // value to 2. Example: "dtmf" gives 2 and "none" also gives 2.
                if (shared.getPayload() != null) {
                    for (JsonElement element : shared.getPayload().getAsJsonArray()) {
                        SkudModel sc = new Gson().fromJson(element, SkudModel.class);
                        sc.setShared(true);
                        sc.setRoleType(element.getAsJsonObject().get("role").getAsJsonObject().get("id").getAsInt());
                        sc.setOpenType(element.getAsJsonObject().get("open_type").getAsString().equals("http") ? 1 : 2);
                        sc.setOpenTypeInTalk(element.getAsJsonObject().get("open_in_talk").getAsString().equals("http") ? 1 : 2);
                        skuds.add(sc);
                    }
                }
                if (personal.getPayload() != null) {
                    // Personal entries map "http" to 1, "dtmf" to 2 and anything else to 0.
                    // Example: "none" gives 0 here, where a shared entry would get 2.
                    for (JsonElement element : personal.getPayload().getAsJsonArray()) {
                        SkudModel sc = new Gson().fromJson(element, SkudModel.class);
                        sc.setShared(false);
                        sc.setRoleType(element.getAsJsonObject().get("role").getAsJsonObject().get("id").getAsInt());
                        switch (element.getAsJsonObject().get("open_type").getAsString()) {
                            case "http":
                                sc.setOpenType(1);
                                break;
                            case "dtmf":
                                sc.setOpenType(2);
                                break;
                            default:
                                sc.setOpenType(0);
                        }
                        switch (element.getAsJsonObject().get("open_in_talk").getAsString()) {
                            case "http":
                                sc.setOpenTypeInTalk(1);
                                break;
                            case "dtmf":
                                sc.setOpenTypeInTalk(2);
                                break;
                            default:
                                sc.setOpenTypeInTalk(0);
                        }
                        skuds.add(sc);
                    }
                }

                //Записываю в базу данных
                DbManager.get().getSkudClass().insertSkudList(skuds);


                if (result != null) {
                    // The non-short-circuit | evaluates both flags. Success needs only one request
                    // to succeed, and it returns everything now cached rather than just the parsed
                    // list.
                    if (personal.isSuccess() | shared.isSuccess())
                        result.OnSuccess(DbManager.get().getSkudClass().getAllSkud());
                    else {
                        // Reached only when both requests failed, so the personal request's error
                        // is reported.
                        if (!personal.isSuccess()) result.OnFail(personal.getCode(), personal.getCause());
                        else if (!shared.isSuccess()) result.OnFail(shared.getCode(), shared.getCause());
                    }
                }
            });
        }

        /**
         * Открыть выбранный домофон
         */
        public void openSkudObject(
                final int skudId,
                final String shToken,
                final int doorNumber,
                final Callback.Result result) {

            // An anonymous Runnable is used instead of a lambda so the task can post itself again
            // through this and keep the reloaded flag between runs.
            networkHelper.networkQueue.postRunnable(new Runnable() {
                private boolean reloaded;

                @Override
                public void run() {

                    // When the object is not cached, one reload is queued and this task is queued
                    // after it. On a queue that runs tasks in posting order, the second lookup
                    // sees the reloaded cache. The flag stops any further retries.
                    SkudModel sc = DbManager.get().getSkudClass().getSkudById(skudId);
                    if (sc == null && !reloaded) {
                        reloaded = true;
                        loadSkudObjects(shToken, null);
                        networkHelper.networkQueue.postRunnable(this);
                        return;
                    }
                    // The object is still missing after the single reload, so the failure is
                    // reported as code 701.
                    if (sc == null) {
                        result.OnFail(701, context.getString(R.string.error));
                    } else if (sc.getOpenType() == 1) {
                        Echo echo = networkHelper.openSkudObject(sc, shToken, doorNumber);
                        if (result != null) {
                            JsonElement el = null;
                            // el stays null when the payload is null, is not an object or has no
                            // "result" field. The exception is logged rather than passed on.
                            try {
                                el = echo.getPayload().getAsJsonObject().get("result");
                            } catch (Exception e) {
                                Utils.printError(":: openSkudObject :: ответ NULL");
                            }

                            // On success, a missing result counts as success, JSON null gives 700,
                            // true gives success and false gives 701. Example: a 200 response of
                            // {"result": false} fails with 701.
                            if (echo.isSuccess()) {
                                if (el == null)
                                    result.OnSuccess();
                                else if (el.isJsonNull())
                                    result.OnFail(700, "Пустой ответ");
                                else if (el.getAsBoolean())
                                    result.OnSuccess();
                                else
                                    result.OnFail(701, "Не удалось");
                            } else {
                                // On failure, a missing result or a false result gives 701. Only a
                                // true result passes on the Echo's own code and cause.
                                if (el == null)
                                    result.OnFail(701, ":: openSkudObject :: ответ NULL");
                                else if (!el.getAsBoolean())
                                    result.OnFail(701, "Не удалось");
                                else
                                    result.OnFail(echo.getCode(), echo.getCause());
                            }
                        }
                    } else {
                        if (result != null)
                            result.OnFail(701, "Не верный параметр открытия");
                    }
                }
            });
        }

        /**
         * Загрузить страницу истории
         */
        public void loadSkudHistory(final String shToken,
                                    final int page,
                                    final Callback.SkudHistoryListResult result) {

            // A new thread is used instead of networkQueue, so history loads run alongside queued
            // tasks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadSkudHistory(shToken, page);
                    if (echo.isSuccess()) {
                        // parseSkudHistory makes one preview request per entry on this thread. A
                        // page of 20 entries therefore costs 21 requests before the callback runs.
                        List<SkudHistory> skudHistories = parseSkudHistory(shToken, echo.getPayload().getAsJsonObject().get("results").getAsJsonArray());

                        if (result != null) result.OnSuccess(skudHistories);
                    } else {
                        if (result != null) result.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            }).start();
        }

        public void loadSkudHistoryPreview(
                final String shToken,
                final SkudHistory skudHistory,
                final Callback.SkudHistoryResult result) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Fills preview and url into the given history entry in place, then reports the
                    // entry, or the failure, to the caller.
                    Echo echo = networkHelper.loadPreview(shToken, skudHistory.getUuid());
                    // Success here depends on a payload being present, not on isSuccess().
                    if (echo.getPayload() != null) {
                        if (!echo.getPayload().getAsJsonObject().get("preview").isJsonNull())
                            skudHistory.setPreview(echo.getPayload().getAsJsonObject().get("preview").getAsString());
                        if (!echo.getPayload().getAsJsonObject().get("url").isJsonNull())
                            skudHistory.setUrl(echo.getPayload().getAsJsonObject().get("url").getAsString());
                        if (result != null) result.OnSuccess(skudHistory);
                    } else {
                        if (result != null) result.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            }).start();
        }

        /**
         * Builds one SkudHistory per entry and fills preview and url through an extra request for
         * each entry, so the list comes back complete.
         */
        protected List<SkudHistory> parseSkudHistory(String shToken, JsonArray historyPayload) {

            List<SkudHistory> skudHistories = new ArrayList<>();

            for (JsonElement element : historyPayload) {
                SkudHistory skudHistory = new SkudHistory();
                StringBuffer buffer = new StringBuffer();

                // The parts are joined with no separators. Example: address "Lenina 5", porch "2"
                // and flat "14" give "Lenina 5п.2кв.14".
                if (!element.getAsJsonObject().get("address").isJsonNull())
                    buffer.append(element.getAsJsonObject().get("address").getAsString());
                if (!element.getAsJsonObject().get("porch").isJsonNull())
                    buffer.append("п." + element.getAsJsonObject().get("porch").getAsString());
                if (!element.getAsJsonObject().get("flat").isJsonNull())
                    buffer.append("кв." + element.getAsJsonObject().get("flat").getAsString());
                skudHistory.setAddress(buffer.toString());

                // timezone is read without a null check, so an entry with a JSON null timezone
                // stops the parse.
                skudHistory.setTimeZone(element.getAsJsonObject().get("timezone").getAsString());

                //UUID
                String uuid = null;
                // The buffer is reused. The id becomes the uuid, or "" when it is null, while
                // setUuid is called only when a uuid is present.
                buffer.delete(0, buffer.length());
                if (!element.getAsJsonObject().get("uuid").isJsonNull()) {
                    buffer.append(element.getAsJsonObject().get("uuid").getAsString());
                    uuid = element.getAsJsonObject().get("uuid").getAsString();
                    skudHistory.setUuid(uuid);
                }
                skudHistory.setId(buffer.toString());

                //Время
                buffer.delete(0, buffer.length());
                // The time is set only when called_at is present. Otherwise the model's default
                // stays.
                if (!element.getAsJsonObject().get("called_at").isJsonNull())
                    buffer.append(element.getAsJsonObject().get("called_at").getAsString());
                if (buffer.length() > 0)
                    skudHistory.setTime(buffer.toString());

                //Номер камеры
                if (!element.getAsJsonObject().get("camera_number").isJsonNull())
                    skudHistory.setCameraNum(element.getAsJsonObject().get("camera_number").getAsString());

                //Получаем превью и ссылку для каждой записи
                Echo loadPreview = networkHelper.loadPreview(shToken, uuid);

                // Unlike loadSkudHistoryPreview, missing keys are tolerated here, so one bad
                // preview does not stop the page.
                if (loadPreview.getPayload() != null) {
                    JsonElement preview = loadPreview.getPayload().getAsJsonObject().get("preview");
                    JsonElement url = loadPreview.getPayload().getAsJsonObject().get("url");
                    if (preview != null && !preview.isJsonNull())
                        skudHistory.setPreview(preview.getAsString());
                    if (url != null && !url.isJsonNull())
                        skudHistory.setUrl(url.getAsString());
                }

                skudHistories.add(skudHistory);
            }

            return skudHistories;
        }

        /**
         * This and the direct cache methods below need DbManager to have been created. They read
         * DbManager.get() without a null check.
         */
        public void clearAllSkud() {
            DbManager.get().getSkudClass().removeAllSkud();
        }

        public List<SkudModel> getAllSkud() {
            List<SkudModel> skudModels = DbManager.get().getSkudClass().getAllSkud();
            // Returns an empty list instead of null, so callers can iterate the result directly.
            return skudModels == null ? new ArrayList<>() : skudModels;
        }

        public SkudModel getSkudByCameraNumber(String cameraNumber) {
            return DbManager.get().getSkudClass().getSkudByCameraNumber(cameraNumber);
        }

        public SkudModel getSkudById(int skudId) {
            return DbManager.get().getSkudClass().getSkudById(skudId);
        }

        /**
         * These three go straight to the database, keyed by the FlatModel or by login, houseId and
         * number.
         */
        public void addFlauToBl(FlatModel flatModel) {
            DbManager.get().getSkudClass().addFlauToBl(flatModel);
        }

        public FlatModel getSkudFromBl(String login, int houseId, String number) {
            return DbManager.get().getSkudClass().getSkudFromBl(login, houseId, number);
        }

        public void removeSkudFromBl(String login, int houseId, String number) {
            DbManager.get().getSkudClass().removeSkudFromBl(login, houseId, number);
        }


        /**
         * Listeners are told synchronously on the caller's thread, after the name is stored.
         */
        public void setCustomIntercomName(int skudObjectId, String name) {
            DbManager.get().getSkudClass().setIntercomCustomName(skudObjectId, name);
            for (SkudNameChangeListener listener : skudNameChangeListeners) listener.onNameChanged();
        }
    }

    public interface SkudNameChangeListener{
        void onNameChanged();
    }

    public class SkudKeyClass {
        public boolean hasSkudKeyListener() {
            // Reports whether a key push would reach anyone. handleReceivedKeyPush drops pushes
            // when it returns false.
            return onNewSkudKeyListener != null;
        }

        /**
         * Задать функцию, которая будет вызвана по факту получения push сообщения
         */
        public void setOnNewSkudKeyListener(Callback.OnNewSkudKeyListener newSkudKeyListener) {
            onNewSkudKeyListener = newSkudKeyListener;
        }

        /**
         * Передает данные о полученном ключе заданному слушателю
         */
        public void handleReceivedKeyPush(
                int status,
                Integer keyId,
                String title,
                String body) {

            // With no listener set, the push is dropped without being buffered.
            if (onNewSkudKeyListener != null)
                onNewSkudKeyListener.onNewKeyReceived(status, keyId, title, body);
        }

        /**
         * Попытка получить список id СКУД объектов по договору
         */
        public void getSkudIDsByContract(
                String token,
                int contractId,
                boolean filterByKeysAvailability,
                Callback.ResultListInt result) {

            // result must not be null; it is called without a check on both paths.
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getSkudIDsByContract(token, contractId, filterByKeysAvailability);

                if (echo.isSuccess()) {
                    List<Integer> skudIDs = new ArrayList<>();
                    // Reads "results" as a flat array of integers.
                    for (JsonElement element : echo.getPayload().getAsJsonObject().getAsJsonArray("results"))
                        skudIDs.add(element.getAsInt());
                    result.onSuccess(skudIDs);
                } else {
                    result.onFail(echo.getCode(), echo.getCause());
                }
            });
        }


        /**
         * Включить автоматическое получение ключей для СКУД объекта
         */
        public void enableKeysAutoCollection(
                String token,
                Integer skudId,
                Callback.Result result) {

            // result is required here, as in most key methods.
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.enableKeysAutoCollection(token, skudId);

                if (echo.isSuccess()) {
                    result.OnSuccess();
                } else {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Получить все ключи СКУД
         */
        public void getAllKeys(String token, Callback.ResultAllKeys result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getAllKeys(token);

                if (echo.isSuccess()) {

                    // A TypeToken keeps the generic element type, so Gson builds SkudKey objects
                    // instead of maps.
                    Type typeToken = new TypeToken<ArrayList<SkudKey>>() {
                    }.getType();

                    // Reads the "keys" array inside "data". A missing level throws on the worker
                    // thread, and no callback is made.
                    List<SkudKey> skudKeys = new Gson().fromJson(echo.getPayload()
                            .getAsJsonObject()
                            .getAsJsonObject("data")
                            .getAsJsonArray("keys"), typeToken);

                    result.onSuccess(skudKeys);
                } else {
                    result.onFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Попытка удалить ключ СКУД по id ключа
         */
        public void deleteKey(String token, int keyId, int skudId, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                // Only success or failure is reported. No cached key data changes.
                Echo echo = networkHelper.deleteKey(token, keyId, skudId);

                if (echo.isSuccess()) {
                    result.OnSuccess();
                } else {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Попытка переименовать ключ СКУД по id ключа
         */
        public void renameKey(String token, int keyId, String newKeyName, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                // The new name is not stored locally. Callers refresh from getAllKeys to see it.
                Echo echo = networkHelper.renameKey(token, keyId, newKeyName);

                if (echo.isSuccess()) {
                    result.OnSuccess();
                } else {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Список способов покупки ключа
         */
        public void loadAllIntercomKeyPurchaseOptions(String token, String bannerType, Callback.KeyPurchaseOptionsResult keyResult) {
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getAllIntercomKeysBuyMethods(token, bannerType);

                // The try also covers keyResult.onSuccess, so an exception thrown by the callback
                // is reported again through onFail with code 800.
                try {
                    if (echo.isSuccess()) {
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject();
                        Type type = new TypeToken<SkudKeysBannerModel>() {
                        }.getType();
                        SkudKeysBannerModel bannerModel = new Gson().fromJson(jsonObject, type);
                        keyResult.onSuccess(bannerModel);
                    } else
                        keyResult.onFail(echo.getCode(), echo.getCause());
                } catch (Exception e) {
                    // A null callback is tolerated only in the catch. On the normal paths
                    // keyResult must not be null.
                    if (keyResult != null)
                        keyResult.onFail(800, e.getMessage());
                }
            });
        }

        /**
         * История событий ключей доступа.
         */
        public void getPassagesByKeys(String token, int skudId, List<String> keys, int page, int pageSize, Callback.PassagesByKeyResult result) {
            networkHelper.networkQueue.postRunnable(() -> {
                // The whole payload maps onto PassageResponseDto, so paging fields come from the
                // server response.
                Echo echo = networkHelper.getPassagesByKey(token, skudId, keys, page, pageSize);

                if (echo.isSuccess()) {
                    PassageResponseDto keyResponse = new Gson().fromJson(echo.getPayload().getAsJsonObject(),
                            PassageResponseDto.class);

                    result.onSuccess(keyResponse);
                } else {
                    result.onFail(echo.getCode(), echo.getCause());
                }
            });

        }

        /**
         * Получить ключ для открытия дверей через ble.
         */
        public void getOrCreateBleKey(String token, int skudId, Callback.BleSkudKeyResult bleKeyResult) {
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getOrCreateBleKey(token, skudId);

                // As with purchase options, any parse or callback exception becomes onFail(800,
                // message). The callback must not be null.
                try {
                    if (echo.isSuccess()) {
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject();
                        Type type = new TypeToken<BleSkudKeyResponseDto>() {
                        }.getType();
                        BleSkudKeyResponseDto keyResponse = new Gson().fromJson(jsonObject, type);
                        // Only the key inside the response is handed on.
                        bleKeyResult.onSuccess(keyResponse.getKey());
                    } else
                        bleKeyResult.onFail(echo.getCode(), echo.getCause());
                } catch (Exception e) {
                    bleKeyResult.onFail(800, e.getMessage());
                }
            });
        }

        /**
         * Reads DbManager.get() without a null check, so the database must exist.
         */
        public BleSkudClass withBleDatabase() {
            return DbManager.get().withBleSkudKeys();
        }
    }

    public class ShareClass {

        /**
         * PushProcessor broadcasts this action for "frsi" pushes. Receivers in the host app
         * register for it to refresh photos.
         */
        public static final String ACTION_UPDATE_PHOTOS = "update_photos";

        /**
         * Загрузить гостей
         */
        public void loadSharedGuests(String shToken, Callback.GuestsResult result) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadSharedGuests(shToken);

                    // A null callback skips even the parse, though the request itself is still
                    // sent.
                    if (result != null) {
                        if (echo.isSuccess()) {
                            List<SkudShareGuestModel> guests = new ArrayList<>();
                            // Each element of the "data" array becomes one guest model.
                            for (JsonElement element : echo.getPayload().getAsJsonObject().getAsJsonArray("data"))
                                guests.add(new Gson().fromJson(element, SkudShareGuestModel.class));

                            result.OnSuccess(guests);
                        } else if (echo.isSuccess()) {
                            if (!echo.getPayload().getAsJsonObject().get("result").getAsBoolean())
                                result.OnFail(701, "Не удалось");
                        } else {
                            result.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * Загрузить все фото
         */
        public void loadAllPhotos(String token, Callback.PhotosResult result) {
            // Exceptions while parsing "results", or from the callback, come back through OnFail
            // with code 800.
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.loadPhotos(token);

                try {
                    if (echo.isSuccess()) {
                        JsonArray jsonArray = echo.getPayload().getAsJsonObject().getAsJsonArray("results");
                        Type typeToken = new TypeToken<List<PhotoModel>>() {
                        }.getType();
                        List<PhotoModel> photos = new Gson().fromJson(jsonArray, typeToken);

                        // result is dereferenced without a check on the success and failure paths.
                        // Only the catch allows it to be null.
                        result.OnSuccess(photos);
                    } else {
                        result.OnFail(echo.getCode(), echo.getCause());
                    }
                } catch (Exception e) {
                    if (result != null)
                        result.OnFail(800, e.getMessage());
                }
            });
        }

        public void uploadPhoto(String token, File file, Callback.PhotoUploadResult result) {
            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.uploadPhoto(token, file);

                try {
                    if (echo.isSuccess()) {
                        // The new photo comes from the "data" object of the upload response.
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject().getAsJsonObject("data");
                        PhotoModel photo = new Gson().fromJson(jsonObject, PhotoModel.class);

                        Log.d("TAG", "uploadPhoto: " + photo);

                        result.onSuccess(photo);
                    } else {
                        result.onFail(echo.getCode(), echo.getCause());
                    }
                } catch (Exception e) {
                    if (result != null)
                        result.onFail(800, e.getMessage());
                }
            });
        }

        /**
         * The callback is optional. No local photo cache exists, so nothing changes locally.
         */
        public void deletePhoto(String token, int photoId, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.deletePhoto(token, photoId);

                if (result != null) {
                    if (echo.isSuccess()) {
                        result.OnSuccess();
                    } else {
                        result.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            });
        }

        public void confirmPhoto(String token, int photoId, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.confirmPhoto(token, photoId);

                if (result != null) {
                    if (echo.isSuccess()) {
                        result.OnSuccess();
                    } else {
                        result.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            });
        }


        /**
         * result must be non-null. The request goes out with the camera number, and any photo
         * shows up later through loadAllPhotos or the "frsi" push.
         */
        public void takePhoto(String shToken, String cameraNumber, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.takePhoto(shToken, cameraNumber);

                if (echo.isSuccess()) {
                    result.OnSuccess();
                } else {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Удалить гостя
         */
        public void deleteGuest(
                String shToken,
                final int shareId,
                final Callback.Result result) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // NetworkHelper takes the share id before the token, the reverse of this
                    // method's order.
                    Echo echo = networkHelper.deleteGuest(shareId, shToken);

                    if (result != null) {
                        if (echo.isSuccess()) {
                            result.OnSuccess();
                        } else if (!echo.isSuccess()) {
                            result.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /**
         * Включить выгрузку фото с бевард камер
         */
        public void enableUploadPhotoFromBeward(
                final int objectId,
                final boolean isEnable,
                final String token,
                final Callback.AccessShareResult result) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.setUploadPhotoEnable(objectId, isEnable, token);

                    if (result != null) {
                        if (echo.isSuccess()) {
                            // The callback gets the flag the server reports after the change,
                            // which may differ from isEnable.
                            result.OnSuccess(echo.getPayload().getAsJsonObject().get("is_beward_photo_allowed").getAsBoolean());
                        } else if (!echo.isSuccess()) {
                            result.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }


        /**
         * Получить ссылку для отправки гостю
         */
        public void createGuestShareToken(String token, int objectId, Callback.InviteCallback result) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.createGuestShareToken(token, objectId);
                    if (result != null) {
                        // On success the invite link comes from data.url. A failure passes on the
                        // Echo's code and cause.
                        if (echo.isSuccess() && echo.getPayload().getAsJsonObject() != null) {
                            String url = echo.getPayload().getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
                            result.onSuccess(url);
                        } else if (!echo.isSuccess()) {
                            result.onError(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }

        /*Получение домофонных и скуд ключей по приглашению гостю
        * shareToken - токен из ссылки-приглашения гостя
        * */
        public void skudAccessGetting(String token, String shareToken, Callback.SkudQRListResult result) {
            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.getAccessShareGuest(token, shareToken);
                    if (result != null) {
                        // A successful call without a payload falls to OnFail with the Echo's code
                        // and cause.
                        if (echo.isSuccess() && echo.getPayload() != null) {
                            List<SkudModel> skudModels = new ArrayList<>();
                            String access = null;
                            String refresh = null;

                            // Without "data" the call still succeeds, with an empty list and null
                            // tokens. "tokens" is optional, but "devices" is required once "data"
                            // is present.
                            if (echo.getPayload() != null &&
                                    echo.getPayload().getAsJsonObject().has("data")){
                                JsonObject data = echo.getPayload().getAsJsonObject().getAsJsonObject("data");
                                if (data.has("tokens")){
                                    access = data.getAsJsonObject("tokens").get("access").getAsString();
                                    refresh = data.getAsJsonObject("tokens").get("refresh").getAsString();
                                }

                                for (JsonElement element : data.getAsJsonArray("devices")) {
                                    SkudModel sc = new Gson().fromJson(element, SkudModel.class);
                                    // Devices from an invitation are always marked shared. Their
                                    // open types are not mapped, unlike in loadSkudObjects.
                                    sc.setShared(true);
                                    sc.setRoleType(element.getAsJsonObject().get("role").getAsJsonObject().get("id").getAsInt());
                                    skudModels.add(sc);
                                }
                            }

                            result.OnSuccess(skudModels, access, refresh);
                        } else {
                            result.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }
    }

    /**
     * Set through setNeedNewTokenListener. An implementation returns a current JWT.
     */
    public interface NeedNewToken {
        String needNewToken(boolean needServerTimeRebase);
    }

    /**
     * Catches module log output. The overload with an exception is used when there is one.
     */
    public interface LogCatcher {
        void onLog(String message);

        void onLog(String message, Exception exception);
    }

    public class TemporaryKeyClass {

        public void createTemporaryKey(String timeEnd, Integer skudId, String token, Callback.ResultTemporaryKey result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.createTemporaryKey(timeEnd, skudId, token);
                if (echo.isSuccess()) {
                    // The payload's "link" field is what reaches the caller as the key URL.
                    String url = echo.getPayload().getAsJsonObject().get("link").getAsString();
                    if (result != null)
                        result.OnSuccess(url);
                } else {
                    if (result != null)
                        result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        public void deleteTemporaryKey(String key, Integer skudId, String token, Callback.Result result) {

            networkHelper.networkQueue.postRunnable(() -> {
                // NetworkHelper takes the token first, then the key and the skud id.
                Echo echo = networkHelper.deleteTemporaryKey(token, key, skudId);
                if (echo.isSuccess()) {
                    if (result != null)
                        result.OnSuccess();
                } else {
                    if (result != null)
                        result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        public void getAllTemporaryKeys(String token, Callback.ResultAllTemporaryKeys result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getAllTemporaryKeys(token);
                if (echo.isSuccess()) {

                    // Entries without skud_id are dropped by parseTemporaryKey, so the list can be
                    // shorter than the server's.
                    List<TemporaryKey> links = parseTemporaryKey(echo.getPayload().getAsJsonObject().get("result").getAsJsonArray());
                    if (result != null)
                        result.OnSuccess(links);
                } else {
                    if (result != null)
                        result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * JSON null fields become empty strings. A key without skud_id is skipped; otherwise
         * skud_id is parsed as an int.
         */
        protected List<TemporaryKey> parseTemporaryKey(JsonArray data) {
            List<TemporaryKey> tempKeys = new ArrayList<>();
            for (JsonElement element : data) {

                String skudId = element.getAsJsonObject().get("skud_id").isJsonNull()
                        ? "" : element.getAsJsonObject().get("skud_id").getAsString();

                String timeEnd = element.getAsJsonObject().get("time_end").isJsonNull()
                        ? "" : element.getAsJsonObject().get("time_end").getAsString();

                String link = element.getAsJsonObject().get("link").isJsonNull()
                        ? "" : element.getAsJsonObject().get("link").getAsString();

                // Example: skud_id null gives "" and the entry is skipped. "42" gives 42. A
                // non-numeric value throws NumberFormatException and stops the whole parse.
                if (skudId.isEmpty())
                    continue;
                tempKeys.add(new TemporaryKey(Integer.parseInt(skudId), timeEnd, link));
            }
            return tempKeys;
        }
    }

    public class ApplicationsByAddressClass {

        /**
         * Загрузить заявки по адресу
         */
        public void loadApplicationsByAddress(String userToken, Callback.ApplicationsResult result) {

            networkHelper.networkQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Echo echo = networkHelper.loadApplicationsByAddress(userToken);

                    if (result != null) {
                        // Tickets are read from data.tickets. Each one becomes a SkudRequestModel.
                        if (echo.isSuccess()) {
                            List<SkudRequestModel> applications = new ArrayList<>();
                            for (JsonElement element : echo.getPayload().getAsJsonObject().getAsJsonObject("data").getAsJsonArray("tickets"))
                                applications.add(new Gson().fromJson(element, SkudRequestModel.class));

                            result.OnSuccess(applications);
                        } else if (echo.isSuccess()) {
                            if (!Objects.equals(echo.getPayload().getAsJsonObject().get("status").getAsString(), "ok"))
                                result.OnFail(701, "Не удалось");
                        } else {
                            result.OnFail(echo.getCode(), echo.getCause());
                        }
                    }
                }
            });
        }
    }

    public class SipMonitorsClass {

        /**
         * Получить все sip accounts
         */
        public void getSipMonitorAccounts(String token, Callback.SipAccountResult result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.getSipMonitorAccounts(token);

                // The request is still made when result is null. Only the reporting is skipped.
                if (result == null)
                    return;

                if (echo.isSuccess()) {
                    List<SipMonitorDto> accounts = new ArrayList<>();
                    // "detail" is an array of accounts here. createSipMonitorAccount reads it as a
                    // single object.
                    for (JsonElement element : echo.getPayload().getAsJsonObject().getAsJsonArray("detail")) {
                        SipMonitorDto sc = new Gson().fromJson(element, SipMonitorDto.class);
                        accounts.add(sc);
                    }
                    result.OnSuccess(accounts);
                } else if (!echo.isSuccess()) {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Создать sip accounts
         */
        public void createSipMonitorAccount(String token, int skudId, Callback.SipAccountResult result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.createSipMonitorAccount(token, skudId);

                if (result == null)
                    return;

                if (echo.isSuccess()) {
                    List<SipMonitorDto> accounts = new ArrayList<>();
                    // The single created account is wrapped in a one-item list so both methods
                    // share the same callback type.
                    JsonElement detailObject = echo.getPayload().getAsJsonObject().get("detail");
                    SipMonitorDto sc = new Gson().fromJson(detailObject, SipMonitorDto.class);

                    accounts.add(sc);

                    result.OnSuccess(accounts);
                } else if (!echo.isSuccess()) {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            });
        }

        /**
         * Удалить sip accounts
         */
        public void deleteSipMonitorAccount(String token,
                                            int loginId,
                                            Callback.SimpleResult result) {

            networkHelper.networkQueue.postRunnable(() -> {
                Echo echo = networkHelper.deleteSipMonitorAccount(token, loginId);

                // The delete still runs with a null callback. Only the report is dropped.
                if (result == null)
                    return;

                if (echo.isSuccess()) {
                    result.OnSuccess();
                } else
                    result.OnFail(echo.getCode(), echo.getCause());
            });
        }
    }

    /**
     * Package-private and made lazily by putMessage. It turns push data into in-app broadcasts
     * using the manager's context.
     */
    class PushProcessor {

        public void procMessage(Map<String, String> data, String usrToken) {

            // Pushes without a "reason" key are ignored.
            if (!data.containsKey("reason"))
                return;

            Intent intent = new Intent();
            intent.setAction(ShareClass.ACTION_UPDATE_PHOTOS);
            // Setting the package limits the broadcast to receivers in this app's own package.
            intent.setPackage(context.getPackageName());

            // Only reason "frsi" leads to a broadcast. Any other reason is ignored.
            switch (data.get("reason")) {
                case "frsi":
                    context.sendBroadcast(intent);
                    break;
            }
        }

    }

}
