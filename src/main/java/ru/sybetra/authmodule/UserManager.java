/*
 * Wraps account and authorisation work against one remote API for the whole app, as a singleton
 * that create() must set up before get() returns anything. Most public network methods post a
 * runnable to networkHelper's queue. The runnable makes a blocking NetworkHelper call that returns
 * an Echo (success flag, code, cause, JSON payload), parses it with Gson, writes users, providers
 * and contract objects through DbManager, then reports to the caller's callback from that worker.
 * Each successful login stores the token pair, then fetches provider data and contract objects on
 * the same worker before reporting. Token checks and refreshes talk to the needLogout and
 * onNewTokenListener listeners, and getRemoteSettings fills globalVars for the inner Settings
 * class.
 */
package ru.sybetra.authmodule;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.sybetra.authmodule.Database.DbManager;
import ru.sybetra.authmodule.Database.wrapper.StoriesClass;
import ru.sybetra.authmodule.Helpers.TypeStories;
import ru.sybetra.authmodule.Helpers.Utils;
import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.NotificationModel;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevice;
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevicesResponse;
import ru.sybetra.authmodule.Models.auth.AuthContracts;
import ru.sybetra.authmodule.Models.auth.CallRequest;
import ru.sybetra.authmodule.Models.auth.PhoneAuth;
import ru.sybetra.authmodule.Models.auth.SMSrequest;
import ru.sybetra.authmodule.Models.balance.ContractBilling;
import ru.sybetra.authmodule.Models.balance.ContractSimple;
import ru.sybetra.authmodule.Models.smartieProductStore.SmartieProductStoreResponse;
import ru.sybetra.authmodule.Models.smartieServices.ActiveSmartiesResponseDto;
import ru.sybetra.authmodule.Models.smartieStore.SmartieStoreResponseDto;
import ru.sybetra.authmodule.Network.Echo;
import ru.sybetra.authmodule.Network.Network;
import ru.sybetra.authmodule.Network.NetworkHelper;

public class UserManager {

    /**
     * Key under which get/setCurrentBillingContract keep the chosen billing contract id in
     * DbManager's shared preferences.
     */
    private String PREF_CURRENT_CONTRACT = "PrefCurrentContract";
    /**
     * The one shared instance, made lazily by get(). It is volatile so that the worker threads
     * running queued tasks see the value written by the thread that created it.
     */
    private volatile static UserManager instance;
    /**
     * Written only by create(). While it is null, get() returns null, so every UserManager.get()
     * call made before create() yields null.
     */
    private volatile static String connectUrl;

    /**
     * Assigned in create(). It is used for the notification service, the device UUID, the package
     * name, the cache directory and Settings' preferences, so those paths need create() to have
     * run first.
     */
    private Context context;
    /**
     * One Gson shared by all queued tasks. Gson instances are thread-safe, so parsing on the
     * worker needs no lock.
     */
    private final Gson gson = new Gson();
    /**
     * Given the user's login when refreshUserTokens, or checkTokens, finds that the stored tokens
     * are rejected.
     */
    private Callback.NeedLogout needLogout;
    // Set when the last refreshUserTokens has told needLogout.
    private boolean refreshLoggedOut;
    /**
     * Given the login and new access token after each successful refresh, and after the
     * checkAuthByPhone and authByPhoneV4Apply logins.
     */
    private Callback.OnNewTokenListener onNewTokenListener;

    /**
     * Owns networkQueue, to which every asynchronous method posts its work. It is assigned in
     * get().
     */
    private NetworkHelper networkHelper;

    /**
     * Made lazily by getRemoteSettings() with no arguments and kept for the life of the singleton.
     */
    private Settings settings;
    /**
     * Filled by getRemoteSettings(callback), which maps each top-level key to String.valueOf of
     * its JSON element. So a JSON true is stored as the text true and 42 as 42, but a JSON string
     * keeps its quotes: "abc" becomes "\"abc\"". Entries are only added or overwritten, never
     * removed.
     */
    private  Map<String, String> globalVars = new HashMap<>();

    /**
     * Создание решения для работы с учетными записями
     * @param context       контекст приложения
     */
    public static UserManager create(Context context, String connectUrl) {
        // With a null URL the method returns null before touching any static state, so whatever an
        // earlier create() set up stays as it was.
        if (connectUrl == null){
            Utils.printError(":: create ::  Ошибка создания менеджера учетных записей");
            return null;
        }

        // The URL must be stored before get() is called, because get() returns null while
        // connectUrl is null. The network service is built from the same URL.
        UserManager.connectUrl = connectUrl;
        Network.createService(UserManager.connectUrl);
        // get() makes the singleton and its networkHelper once.
        get().context = context;
        // The database is created only once. A later create() call with another context keeps the
        // existing DbManager.
        if (DbManager.get() == null)
            DbManager.create(context);

        // This is the same object that get() just returned and configured.
        return instance;
    }

    /**
     * Получение решения для работы с учетными записями
     */
    public static UserManager get(){
        // Callers that chain UserManager.get().something() must therefore run after create() has
        // stored a URL.
        if (connectUrl == null)
            return null;

        // Made on first use. Later calls return the same object.
        if (instance == null)
            instance = new UserManager();
        // networkHelper is assigned only here; create() goes through get(). Every instance method
        // that posts to networkQueue relies on get() having run at least once.
        if (instance.networkHelper == null)
            instance.networkHelper = new NetworkHelper();

        return instance;
    }

    /**
     * Перехват логов
     */
    public interface LogCatcher {
        void onLog(String result);
        void onLog(String result, Exception e);
    }
    /**
     * Stores the catcher in a static field of Utils, so it is shared by all code that logs through
     * Utils rather than held by this instance. A second call replaces the first catcher.
     */
    public static void addLogCatcher(LogCatcher catcher){
        Utils.catcher = catcher;
    }

    /**
     * Слушатель на необходимость выхода пользователя
     */
    public void setNeedLogoutListener(Callback.NeedLogout onNeedLogout){
        // Only one listener is held. A new call replaces the previous one.
        needLogout = onNeedLogout;
    }

    public Callback.NeedLogout getNeedLogout() {
        return needLogout;
    }

    /**
     * Слушатель на обновление токена
     */
    public void setNewTokenListener(Callback.OnNewTokenListener newTokenListener){
        onNewTokenListener = newTokenListener;
    }

    public Callback.OnNewTokenListener getOnNewToken(){
        return onNewTokenListener;
    }



    /**
     * Получение дефолтной записи
     * @return SharedPreferences
     */
    public SharedPreferences getSharedPreferences(){
        // Needs DbManager to exist, which create() ensures. The billing contract id below lives in
        // the same preferences.
        return DbManager.get().sp;
    }

    public Boolean isEnableVideoDozor() {
        // Reads true when the key has never been written.
        return DbManager.get().sp.getBoolean("isEnableVideoDozor", true);
    }

    public void setEnableVideoDozor(Boolean enableVideoDozor) {
        // commit() writes synchronously on the calling thread. setCurrentBillingContract uses
        // apply() instead, which writes in the background.
        DbManager.get().sp.edit().putBoolean("isEnableVideoDozor", enableVideoDozor).commit();;
    }

    /********************************** Без авторизации ***********************************/

    public void getCountries(Callback.CountriesResult result){
        // The payload is always parsed as a country list. The list reaches result only when the
        // Echo succeeded; otherwise result gets the code and cause. A null result turns the call
        // into a fetch with no report.
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Echo countriesEcho = instance.networkHelper.getCountries();

                // A TypeToken is needed because a plain ArrayList.class would lose the
                // CountryModel element type to erasure.
                Type countryType= new TypeToken<ArrayList<CountryModel>>(){}.getType();
                List<CountryModel> countryList = gson.fromJson(countriesEcho.getPayload(), countryType);

                if (result != null) {
                    if (countriesEcho.isSuccess()){
                        result.OnSuccess(countryList);
                    } else  result.OnFail(countriesEcho.getCode(), countriesEcho.getCause());
                }
            }
        });
    }

    /**
     * Запрос доступный типов авторизации
     * @param callback  ответ от сервера с типом авторизации
     */
    public void getAuthTypes(String device_id, int country_id, ResponseWrapper callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Utils.printInfo(":: getAuthTypes ::  Запрос доступных типов авторизации");
                // The callback first receives LOADING from the worker thread, then SUCCESS with a
                // PhoneAuth or ERROR with the Echo's cause and code.
                callback.onResponse(Status.LOADING, null, null, 0);
                Echo echo = instance.networkHelper.getAuthTypes(device_id, country_id);
                if (callback != null) {
                    if (echo.isSuccess()) {
                        PhoneAuth phoneAuth = new PhoneAuth();

                        // The server's data object holds call_auth and sms_auth entries. A JSON
                        // null in either leaves that method out of PhoneAuth.
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject().getAsJsonObject("data");
                        Type prefixesType = new TypeToken<List<String>>(){}.getType();
                        // Call auth is checked first, so when both methods are offered the auth
                        // type list holds AUTH_CALL before AUTH_SMS.
                        if (!jsonObject.get("call_auth").isJsonNull()) {
                            phoneAuth.getAuthType().add( PhoneAuth.AUTH_CALL);
                            List<String> prefixesList = gson.fromJson(jsonObject.getAsJsonObject("call_auth").getAsJsonArray("country_phone_prefix"), prefixesType);
                            phoneAuth.setPhonePrefixes(prefixesList);
                        }

                        if (!jsonObject.get("sms_auth").isJsonNull()) {
                            phoneAuth.getAuthType().add(PhoneAuth.AUTH_SMS);
                            List<String> prefixesList = gson.fromJson(jsonObject.getAsJsonObject("sms_auth").getAsJsonArray("country_phone_prefix"), prefixesType);
                            phoneAuth.setPhonePrefixes(prefixesList);
                            // The code length and code type are read only from the sms_auth block,
                            // so they stay unset when only call auth is offered.
                            phoneAuth.setCodeLen(jsonObject.getAsJsonObject("sms_auth").get("code_length").getAsInt());
                            phoneAuth.setCodeType(jsonObject.getAsJsonObject("sms_auth").get("code_type").getAsString());
                        }

                        Utils.printInfo(":: getAuthTypes :: " + gson.toJson(phoneAuth));
                        callback.onResponse(Status.SUCCESS, phoneAuth, null, 0);
                    } else {
                        Utils.printError(":: getAuthTypes :: Ошибка запроса: Код: " + echo.getCode() + "  " + echo.getCause() + " ");
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                    }
                }
            }
        });
    }
    /**
     * Запрос Код по СМС для авторизации
     * @param phone     номер телефона пользователя
     */
    public void authSMSRequest(String phone, String device_id, int country_id, ResponseWrapper callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Utils.printInfo(":: authSMSRequest ::  Запрос авторизации по СМС");
                callback.onResponse(Status.LOADING, null, null, 0);
                Echo echo = instance.networkHelper.authSMSRequest(phone, device_id, country_id);
                if (callback != null) {
                    if (echo.isSuccess()) {
                        // Unlike the other auth replies, the whole payload, not its data object,
                        // is mapped onto SMSrequest.
                        SMSrequest smsRequest = gson.fromJson(echo.getPayload(), SMSrequest.class);
                        callback.onResponse(Status.SUCCESS, smsRequest, null, 0);
                    } else {
                        Utils.printError(":: authSMSRequest :: Ошибка запроса: Код: " + echo.getCode() + "  " + echo.getCause() + " ");
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                    }
                }
            }
        });
    }
    /**
     * Запрос доступных договоров
     * @param phone     номер телефона пользователя
     * @param sms_code  код подтверждения
     * @param callback  получение доступных договоров/объектов
     */
    public void authGetContracts(String phone, String sms_code, ResponseWrapper callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Utils.printInfo(":: authGetContracts ::  Запрос договоров");
                callback.onResponse(Status.LOADING, null, null, 0);
                Echo echo = instance.networkHelper.authGetContracts(phone, sms_code);
                if (callback != null) {
                    if (echo.isSuccess()) {
                        // The data object is turned back into text and parsed as AuthContracts.
                        // The caller then picks a contract id to pass to authSmsApply.
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject().get("data").getAsJsonObject();
                        AuthContracts authContracts = gson.fromJson(jsonObject.toString(), AuthContracts.class);
                        callback.onResponse(Status.SUCCESS, authContracts, null, 0);
                    } else {
                        Utils.printError(":: authGetContracts :: Ошибка запроса: Код: " + echo.getCode() + "  " + echo.getCause() + " ");
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                    }
                }
            }
        });
    }
    /**
     * Подтверждение авторизации по СМС
     * @param phone         номер телефона пользователя
     * @param sms_code      код подтверждения
     * @param contract_id   выбранный договор/объект
     * @param callback      получение токенов и заданных договоров
     */
    public void authSmsApply(String phone, String sms_code, Integer contract_id, ResponseWrapper callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Utils.printInfo(":: authSmsApply :: Запрос токенов");
                callback.onResponse(Status.LOADING, null, null, 0);
                Echo echo = instance.networkHelper.authSmsApply(phone, sms_code, contract_id);
                if (callback != null) {
                    if (echo.isSuccess()) {
                        UserModel model = new UserModel();
                        model.setActive(true);
                        // Both tokens come from payload.data. The login is not sent by the server
                        // here; it is taken out of the access token by Utils.getUsernameFromJWT.
                        String logAccess = echo.getPayload().getAsJsonObject().getAsJsonObject("data").get("access").getAsString();
                        String logRefresh = echo.getPayload().getAsJsonObject().getAsJsonObject("data").get("refresh").getAsString();
                        model.setTokenAccess(logAccess);
                        model.setTokenRefresh(logRefresh);
                        model.setLogin(Utils.getUsernameFromJWT(model.getTokenAccess()));
                        // The user must be saved before the next two calls, because both look the
                        // user up by login to get the access token.
                        DbManager.get().getUserClass().insertUserWithReset(model);
                        // Provider data and contract objects load synchronously on this worker
                        // before SUCCESS is sent, so the callback can read them from the database
                        // at once.
                        getContractInfo(model.getLogin());
                        loadContractObjects(model.getLogin());

                        callback.onResponse(Status.SUCCESS, model, null, 0);
                    } else {
                        Utils.printError(":: authSmsApply :: Ошибка запроса: Код: " + echo.getCode() + "  " + echo.getCause() + " ");
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                    }
                }
            }
        });
    }
        /**
         * Загрузка уведомлений
         * @param token  токен доступа
         * @param page   страница (для пагинации)
         */
    public void loadNotifications(String token, int page, Callback.NotificationsResult result){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The token and page are passed straight to the server; the stored user is not
                // consulted.
                Echo echo = instance.networkHelper.loadNotifications(token, page);
                if (echo.isSuccess()) {
                    // Each element of results becomes one NotificationModel, in server order.
                    JsonArray jResults = echo.getPayload().getAsJsonObject().getAsJsonArray("results");
                    List<NotificationModel> notifications = new ArrayList<>();
                    for (JsonElement item : jResults){
                        NotificationModel notification = gson.fromJson(item, NotificationModel.class);
                        notifications.add(notification);
                    }
                    JsonElement elementNextPage = echo.getPayload().getAsJsonObject().get("next");
                    // The next page is -1 when the server's next field is JSON null, otherwise
                    // page + 1. For example, page 2 with a non-null next gives 3, so the caller
                    // stops paging on -1. The result listener is called on both paths without a
                    // null check, so it must be non-null.
                    int nextPage = elementNextPage.isJsonNull() ? -1 : page+1;
                    result.OnSuccess(notifications, nextPage);
                } else {
                    result.OnFail(echo.getCode(), echo.getCause());
                }
            }
        });
    }

    public void getRemoteSettings(Callback.CallbackU callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Echo echo = instance.networkHelper.getSettings();
                if (echo.isSuccess())
                {
                    // Each top-level entry of the settings payload is copied into globalVars
                    // before the callback fires, so Settings reads made after OnSuccess see the
                    // new values.
                    for (Map.Entry<String, JsonElement> entry : echo.getPayload().getAsJsonObject().entrySet()) {
                        if (globalVars != null){
                            globalVars.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }

                if (callback != null)
                {
                    if (echo.isSuccess())
                        callback.OnSuccess();
                    else
                        callback.OnFail(echo.getCode(), echo.getCause());
                }
            }
        });
    }

    /********************************** Авторизация ***********************************/

    /**
     * Авторизации пользователя
     * @param login         имя пользователя
     * @param password      пароль
     * @param callback      callback
     */
    public void authorizeByLoginPassword(String login, String password, Callback.UserAuthResult callback){
        // The login and password are logged by name only; the work runs on the network queue.
        networkHelper.networkQueue.postRunnable(() -> {

            Utils.printInfo("::authorizeByLoginPassword:: авторизация пользователя " + login);
            Echo authEcho = instance.networkHelper.authLoginPass(login, password);

            UserModel model = new UserModel();
            if (authEcho.isSuccess()){

                // This endpoint nests the tokens under token rather than data. The login stored is
                // the one the caller passed, not one read from the JWT.
                JsonObject jToken = authEcho.getPayload().getAsJsonObject().get("token").getAsJsonObject();
                model.setLogin(login);
                model.setActive(true);
                String logAccess = jToken.get("access").getAsString();
                String logRefresh = jToken.get("refresh").getAsString();
                model.setTokenAccess(logAccess);
                model.setTokenRefresh(logRefresh);
                // The order matters: getContractInfo and loadContractObjects look the user up by
                // login, so the user must be stored first.
                DbManager.get().getUserClass().insertUserWithReset(model);
                getContractInfo(login);
                loadContractObjects(login);
                Utils.printInfo("::authorizeByLoginPassword:: Пользователь " + login + " авторизован");
            } else Utils.printInfo("::authorizeByLoginPassword:: Авторизация пользователя " + login + " не удалась: " + authEcho.getCause());

            // On success the user is read back from the database rather than taken from the local
            // model, so the result carries the provider id, services and city that getContractInfo
            // has just written.
            if (callback != null){
                if (authEcho.isSuccess())
                    callback.OnSuccess(DbManager.get().getUserClass().getUserByLogin(login));
                else
                    callback.OnFail(authEcho.getCode(), authEcho.getCause());
            }
        });
    }
    /**
     * Авторизация по номеру телефона для авторизации
     * @param telephone         имя телефон
     */
    public void authByPhone(String telephone, String packageName, Callback.CallbackAuth callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The same NetworkHelper call serves both phone steps. Here the phone and package
                // name are sent with a null request id; checkAuthByPhone sends only the request
                // id.
                Echo authEcho = networkHelper.authByPhone(telephone, null, null, packageName);
                if (callback != null){
                    if (authEcho.isSuccess()){
                        JsonObject jRequestId = authEcho.getPayload().getAsJsonObject();
                        // The request_id returned here is what checkAuthByPhone needs later.
                        String logRequestId = jRequestId.get("request_id").getAsString();

                        callback.OnSuccess(logRequestId);
                    } else callback.OnFail(authEcho.getCode(), authEcho.getCause());
                }
            }
        });
    }

    /**
     * Проверка авторизации по номеру телефона для авторизации
     * @param reqId         Код запроса на авторизацию (полученый в authByPhone)
     */
    public void checkAuthByPhone(String reqId, String packageName, Callback.CallbackAuth callback){
        // The queue cleanup happens before this check is posted, so it acts on earlier tasks and
        // not on the check itself.
        networkHelper.networkQueue.cleanupQueue();
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                Echo authEcho = networkHelper.authByPhone(null, null, reqId, packageName);

                UserModel model = new UserModel();
                if (authEcho.isSuccess()){
                    // In this reply the tokens sit at the top level of the payload, not under data
                    // or token.
                    JsonObject jToken = authEcho.getPayload().getAsJsonObject();
                    model.setActive(true);
                    String logAccess = jToken.get("access").getAsString();
                    String logRefresh = jToken.get("refresh").getAsString();
                    model.setTokenAccess(logAccess);
                    model.setTokenRefresh(logRefresh);
                    model.setLogin(Utils.getUsernameFromJWT(model.getTokenAccess()));
                    DbManager.get().getUserClass().insertUserWithReset(model);
                    // The token listener hears of the new login before contract data is loaded;
                    // authByPhoneV4Apply notifies only after loading.
                    if (onNewTokenListener != null){
                        onNewTokenListener.onTokenUpdated(model.getLogin(), model.getTokenAccess());
                    }
                    getContractInfo(model.getLogin());
                    loadContractObjects(model.getLogin());
                    Utils.printInfo(":: authByPhone :: Пользователь " + model.getLogin() + " авторизован");
                }

                // On failure the model still has a null login, but it is only reported on success.
                if (callback != null){
                    if (authEcho.isSuccess())
                        callback.OnSuccess(model.getLogin());
                    else callback.OnFail(authEcho.getCode(), authEcho.getCause());
                }
            }
        });
    }

    /**
     * Авторизация по номеру телефона для авторизации
     * @param phone         номер телефон
     */
    public void authByPhoneV4(String phone, String packageName, int countryId, ResponseWrapper callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Both the LOADING call and the result are skipped when callback is null.
                if (callback != null)
                    callback.onResponse(Status.LOADING, null, null, 0);
                Echo echo = networkHelper.authCallV4Request(phone, packageName, countryId);
                if (callback != null){
                    if (echo.isSuccess()){
                        JsonObject jsonObject = echo.getPayload().getAsJsonObject().getAsJsonObject("data");
                        CallRequest phoneAuth = gson.fromJson(jsonObject.toString(), CallRequest.class);
                        // SUCCESS always reports code 200 here, not the Echo's own code.
                        callback.onResponse(Status.SUCCESS, phoneAuth, null, 200);
                    } else {
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                    }
                }
            }
        });
    }

    /**
     * Проверка авторизации по номеру телефона для авторизации
     * @param reqId         Код запроса на авторизацию (полученый в authByPhoneV4)
     */
    public void authByPhoneV4Check(String reqId, ResponseWrapper callback){
        networkHelper.networkQueue.cleanupQueue();
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResponse(Status.LOADING, null, null, 0);

                // This is the first of two requests with the same reqId; only when it succeeds is
                // the contract list requested.
                Echo echo = networkHelper.authCallV4Check(reqId);
                if (echo.isSuccess()){

                    Utils.printInfo(":: checkAuthByPhoneV4 :: получение договоров пользователя");
                    Echo echoContr = networkHelper.authCallV4GetContracts(reqId);
                    if (echoContr.isSuccess()) {
                        JsonObject jsonObject = echoContr.getPayload().getAsJsonObject().get("data").getAsJsonObject();
                        AuthContracts authContracts = gson.fromJson(jsonObject.toString(), AuthContracts.class);
                        Utils.printInfo(":: checkAuthByPhoneV4 :: найдено " + authContracts.getContracts().size() + " договоров");

                        // SUCCESS carries the code of the contracts request. The caller picks a
                        // contract from AuthContracts for authByPhoneV4Apply.
                        if (callback != null)
                            callback.onResponse(Status.SUCCESS, authContracts, null, echoContr.getCode());
                    } else {
                        Utils.printError(":: checkAuthByPhoneV4 :: ошибка получение договоров пользователя, code: " + echoContr.getCode() + ", " + echoContr.getCause());
                        if (callback != null)
                            callback.onResponse(Status.ERROR, null, echoContr.getCause(), echoContr.getCode());
                    }
                } else {
                    Utils.printInfo(":: checkAuthByPhoneV4 :: code: " + echo.getCode());

                    // A failed check reports ERROR with a null error text and only the check's
                    // code, so callers must tell the cases apart by code alone.
                    if (callback != null)
                        callback.onResponse(Status.ERROR, null, null, echo.getCode());
                }
            }
        });
    }

    /**
     * Завершение авторизации
     * @param reqId         Код запроса на авторизацию (полученый в authByPhoneV4)
     * @param contractId    ID договора для авторизации (Если 0, то используется договор по умолчанию)
     */
    public void authByPhoneV4Apply(String reqId, int contractId, ResponseWrapper callback, Callback.CallbackAuth callbackAuth){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onResponse(Status.LOADING, null, null, 0);

                // A contractId of 0 is logged as the default contract; it is passed to the server
                // unchanged.
                Utils.printInfo(":: authByPhoneV4Apply :: Авторизация " + (contractId == 0? " по дефолтному договору" : "по договору " + contractId));

                Echo echo = networkHelper.authCallV4Apply(reqId, contractId);

                if (echo.isSuccess()){
                    UserModel model = new UserModel();
                    // The tokens come from payload.data. The login is again derived from the
                    // access token.
                    JsonObject jsonObject = echo.getPayload().getAsJsonObject().getAsJsonObject("data");
                    model.setActive(true);
                    String logAccess = jsonObject.get("access").getAsString();
                    String logRefresh = jsonObject.get("refresh").getAsString();
                    model.setTokenAccess(logAccess);
                    model.setTokenRefresh(logRefresh);
                    model.setLogin(Utils.getUsernameFromJWT(model.getTokenAccess()));
                    // callbackAuth is called before the user is saved and before contract data
                    // loads, and without a null check. The three-argument overload passes a no-op
                    // here so that its caller hears only the later SUCCESS.
                    callbackAuth.OnSuccess(model.getLogin());
                    DbManager.get().getUserClass().insertUserWithReset(model);
                    getContractInfo(model.getLogin());
                    loadContractObjects(model.getLogin());
                    Utils.printInfo(":: authByPhoneV4Apply :: Пользователь " + model.getLogin() + " авторизован");
                    // The token listener is told only after the user, provider and contract
                    // objects are stored.
                    if (onNewTokenListener != null){
                        onNewTokenListener.onTokenUpdated(model.getLogin(), model.getTokenAccess());
                    }

                    if (callback != null)
                        callback.onResponse(Status.SUCCESS, model, null, 0);
                } else {
                    Utils.printInfo(":: authByPhoneV4Apply :: ошибка авторизации. Code: " + echo.getCode() + ", " + echo.getCause());
                    if (callback != null)
                        callback.onResponse(Status.ERROR, null, echo.getCause(), echo.getCode());
                }
            }
        });
    }

    /**
     * Завершение авторизации: успех приходит после сохранения пользователя и данных договора
     * @param reqId         Код запроса на авторизацию (полученый в authByPhoneV4)
     * @param contractId    ID договора для авторизации (Если 0, то используется договор по умолчанию)
     */
    public void authByPhoneV4Apply(String reqId, int contractId, Callback.CallbackAuth callbackAuth){
        // Adapts a CallbackAuth to the ResponseWrapper form. SUCCESS gives the login from the
        // UserModel, ERROR gives the code and error text, and LOADING is dropped.
        authByPhoneV4Apply(reqId, contractId, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                // A null callbackAuth turns every status into a no-op, though the login is still
                // saved.
                if (callbackAuth == null) return;
                if (status == Status.SUCCESS)
                    callbackAuth.OnSuccess(((UserModel) result).getLogin());
                else if (status == Status.ERROR)
                    callbackAuth.OnFail(code, error);
            }
        }, new Callback.CallbackAuth() {
            @Override
            public void OnSuccess(String login) { }

            @Override
            public void OnFail(int code, String cause) { }
        });
    }

    /**
     * Получение активного пользователя
     * @return UserModel    модель пользователя
     */
    public synchronized UserModel getActiveUser(){
        // Synchronized on this instance, so it cannot run at the same time as getUserByLogin.
        return DbManager.get().getUserClass().getActiveUser();
    }
    /**
     * Получение выбранного пользователя по имени
     * @param userLogin     Имя пользователя
     * @return UserModel    модель пользователя
     */
    public synchronized UserModel getUserByLogin(String userLogin){
        // Returns null instead of querying when there is no database yet or no login.
        if (DbManager.get() == null || userLogin == null)
            return null;
        return DbManager.get().getUserClass().getUserByLogin(userLogin);
    }
    /**
     * Получение активного пользователя
     * @return UserModel    модель пользователя
     */
    public LiveData<UserModel> getActiveUserLD(){
        // LiveData lets observers follow the active user as database writes change it.
        return DbManager.get().getUserClass().getActiveUserLD();
    }

    /**
     * Выход из аккаунта
     */
    public void logout(String userLogin, boolean deleteFromDb, Callback.CallbackU callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // This runs first because it reads the active user's access token, which the
                // following steps deactivate.
                unregisterDevice();

                // Снимаем активность с учетной записи
                UserModel model = getActiveUser();
                if (model != null) {
                    model.setActive(false);
                    // insertUser writes back only this user's inactive flag; insertUserWithReset
                    // is used elsewhere to activate a user.
                    DbManager.get().getUserClass().insertUser(model);
                }
                // Чистим список объектов
                DbManager.get().getContractObjectsClass().clearAllCObjects();
                // Чистим уведомления
                clearNotification();

                // Deletion uses the userLogin argument, while deactivation above used whatever
                // user is active. The two can differ.
                if (deleteFromDb){
                    DbManager.get().getUserClass().removeStoredAccount(userLogin);
                    DbManager.get().getUserClass().removeUser(userLogin);
                }

                // There is no failure path: OnSuccess follows every completed run.
                if (callback != null)
                    callback.OnSuccess();
            }
        });
    }

    /**
     * Смена пароля
     * @param oldPassword    старый пароль
     * @param newPassword    новый пароль
     */
    public void changePassword(String oldPassword, String newPassword, Callback.CallbackU result){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {

                UserModel model = getActiveUser();
                // With no active user the call fails with code 701 and the text User Null, and no
                // request is sent.
                if (model == null){
                    if (result != null)
                        result.OnFail(701, "User Null");
                    return;
                }

                // The contract id comes from the provider stored under the user's provider id.
                // getContractInfo must already have stored that provider, or the getContractId
                // call has nothing to work on.
                Echo echo = instance.networkHelper.changePassword(model.getTokenAccess(), UserManager.get().getProviderById(model.getProviderId()).getContractId(), oldPassword, newPassword);
                if (result != null) {
                    if (echo.isSuccess())
                        result.OnSuccess();
                    else result.OnFail(echo.getCode(), echo.getCause());
                }
            }
        });
    }

    private void clearNotification(){
        // Needs context from create(). cancelAll removes every notification this app has shown.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public void insertUser(UserModel model){
        // This is a direct write with no activation change, unlike activateUser.
        DbManager.get().getUserClass().insertUser(model);
    }

    public List<ContractObject> getContractObjectsByCurrentUser(){
        // This takes no login; which user's objects are returned is decided inside DbManager.
        return DbManager.get().getContractObjectsClass().getAllContractsByLogin();
    }

    public List<ContractObject> contractObjectsByCurrentUser(){
        // Same result as getContractObjectsByCurrentUser.
        return getContractObjectsByCurrentUser();
    }
    /********************************** Авторизованный пользователь ***********************************/

    public void getContractInfo(String userLogin, Callback.CallbackU callback) {
        // The callback gets OnSuccess whenever the refresh finishes, even when it logged an error
        // and stored nothing, because the private variant returns nothing.
        networkHelper.networkQueue.postRunnable(() -> {
            getContractInfo(userLogin);
            if (callback != null)
                callback.OnSuccess();
        });
    }
    /**
     * Сохранение информации о услугах на текущем аккаунте
     * @param userLogin     имя обновляемого пользователя
     */
    private void getContractInfo(String userLogin) {
        // Runs on the calling thread. The auth flows and the public overload call it from the
        // network queue, but getProviderInfo and loadProviderInfoNoTh call it on whatever thread
        // calls them.
        Utils.printInfo("::getContractInfo:: Обновляю модель провайдера " + userLogin);
        // The user must already be stored, since its access token is sent.
        UserModel model = DbManager.get().getUserClass().getUserByLogin(userLogin);
        Echo astraResp = instance.networkHelper.getContractInfo(model.getTokenAccess());

        // Any code other than 200 ends the method silently, keeping the old user and provider
        // rows.
        if (astraResp.getCode() == 200){
            if (!astraResp.getPayload().isJsonArray()) {
                Utils.printError(":: getContractInfo :: Не верный формат данных");
                return;
            }
            JsonArray jContractInfo = astraResp.getPayload().getAsJsonArray();
            // An empty array stops here, leaving stored data unchanged.
            if (!jContractInfo.isJsonArray() || jContractInfo.size() == 0){
                Utils.printError(":: getContractInfo :: пустой список объектов");
                return;
            }
            ProviderModel provider = new ProviderModel();

            List<String> serviceList = new ArrayList<>();
            try {
                int pos = 0;
                // Picks the last element whose title equals the login, or index 0 when none
                // matches. For example, titles [A, B, A] with login A give pos 2, and titles [B,
                // C] give 0.
                for (int o = 0 ; o < jContractInfo.size() ; o++){
                    if (jContractInfo.get(o).getAsJsonObject().getAsJsonPrimitive("title").getAsString().equals(userLogin))
                        pos = o;
                }

                JsonObject jsIspOrg = jContractInfo.get(pos).getAsJsonObject().getAsJsonObject("isp_org");
                JsonObject jsContract = jContractInfo.get(pos).getAsJsonObject();

                // Services are optional: a missing or non-array services field leaves an empty
                // list.
                if (jsContract.has("services")){
                    if (jsContract.get("services").isJsonArray()){
                        Utils.printInfo(":: getContractInfo :: Доступны услуги:");
                        for (JsonElement jsonElement : jsContract.get("services").getAsJsonArray()){
                            Utils.printInfo("    - " + jsonElement.getAsString());
                            serviceList.add(jsonElement.getAsString());
                            provider.getServices().add(jsonElement.getAsString());
                        }
                    }
                }
                provider.setServices(serviceList);
                provider.setId(jsIspOrg.get("id").getAsInt());
                if (jsIspOrg.has("skud_sharing"))
                    provider.setSharing(jsIspOrg.get("skud_sharing").getAsBoolean());
                // JSON null logo fields become null and skip the download below. Any missing
                // required key throws, and the catch at the end then abandons the whole update,
                // saving neither user nor provider.
                provider.setLogoUrl(jsIspOrg.get("logo").isJsonNull() ? null : jsIspOrg.get("logo").getAsString());
                provider.setLogoWhiteUrl(jsIspOrg.get("logo_white").isJsonNull() ? null : jsIspOrg.get("logo_white").getAsString());
                provider.setTitle(jsIspOrg.get("title").isJsonNull() ? "" : jsIspOrg.get("title").getAsString());
                provider.setPhone(jsIspOrg.get("phone").isJsonNull() ? "" : jsIspOrg.get("phone").getAsString());
                provider.setContractId(jsContract.get("id").isJsonNull() ? null : jsContract.get("id").getAsInt());
                provider.setUserCanChangePassword(jsIspOrg.get("user_can_change_password").isJsonNull() ? false : jsIspOrg.get("user_can_change_password").getAsBoolean());
                provider.setPhoneSupport(jsIspOrg.get("phone_support").isJsonNull() ? "" : jsIspOrg.get("phone_support").getAsString());
                provider.setEmailSupport(jsIspOrg.get("email_support").isJsonNull() ? "" : jsIspOrg.get("email_support").getAsString());
                provider.setVkSupport(jsIspOrg.get("vk_support").isJsonNull() ? "" : jsIspOrg.get("vk_support").getAsString());
                provider.setBlockingType(jsIspOrg.get("blocking_type").isJsonNull() ? "" : jsIspOrg.get("blocking_type").getAsString());
                // A null flag counts as false; this also holds for video_watch_is_on and
                // commercials_is_on below.
                provider.setPaymentEnabled(!jsIspOrg.get("is_payment_enabled").isJsonNull() && jsIspOrg.get("is_payment_enabled").getAsBoolean());

                provider.setHasDozor(!jsIspOrg.get("video_watch_is_on").isJsonNull() && jsIspOrg.get("video_watch_is_on").getAsBoolean());

                // The value is upper-cased with Locale.ENGLISH so that device locale rules, such
                // as Turkish dotted i, cannot change the name matched against TypeStories. A
                // missing, null or unknown value falls back to UNAVAILABLE through the catch.
                JsonElement jMobContent = jsIspOrg.get("mobile_content");
                try {
                    if (jMobContent == null || jMobContent.isJsonNull()) throw new NullPointerException();
                    provider.setMobileContent(TypeStories.valueOf(jMobContent.getAsString().toUpperCase(Locale.ENGLISH)).name());
                } catch (Exception e){
                    provider.setMobileContent(TypeStories.UNAVAILABLE.name());
                }
                provider.setHasAdds(!jsIspOrg.get("commercials_is_on").isJsonNull() && jsIspOrg.get("commercials_is_on").getAsBoolean());
                provider.setEmail(jsIspOrg.get("email").isJsonNull() ? null : jsIspOrg.get("email").getAsString());
                provider.setCams_server(jsIspOrg.get("cams_server").isJsonNull() ? null : jsIspOrg.get("cams_server").getAsJsonObject().get("url").getAsString());

                // A contact that fails to parse stops the loop but keeps the contacts already
                // read, and that partial list is still stored.
                if (!jsIspOrg.get("contacts").isJsonNull()){
                    List<Contact> contactList = new ArrayList<>();
                    try {
                        for (JsonElement contact : jsIspOrg.getAsJsonArray("contacts")){
                            contactList.add(gson.fromJson(contact, Contact.class));
                        }
                    } catch (Exception e) {
                        Utils.printError(":: getContractInfo :: Не могу записать контакты", e);
                    }
                    provider.setContacts(contactList);
                }
                // The colour scheme is set only when the key exists; linkedin below is optional in
                // the same way, while the other social keys must be present.
                if (jsIspOrg.has("app_colour_scheme"))
                    provider.setColorTheme(jsIspOrg.get("app_colour_scheme").getAsJsonObject().get("colour_scheme_id").getAsInt());
                provider.setSoc_vk(jsIspOrg.get("vk").isJsonNull() ? null : jsIspOrg.get("vk").getAsString());
                if (jsIspOrg.has("linkedin"))
                    provider.setSoc_ldin(jsIspOrg.get("linkedin").isJsonNull() ? null : jsIspOrg.get("linkedin").getAsString());
                provider.setSoc_fb(jsIspOrg.get("facebook").isJsonNull() ? null : jsIspOrg.get("facebook").getAsString());
                provider.setSoc_ok(jsIspOrg.get("od").isJsonNull() ? null : jsIspOrg.get("od").getAsString());
                provider.setSoc_inst(jsIspOrg.get("instagram").isJsonNull() ? null : jsIspOrg.get("instagram").getAsString());
                provider.setSoc_telegram(jsIspOrg.get("telegram").isJsonNull() ? null : jsIspOrg.get("telegram").getAsString());
                provider.setSite(jsIspOrg.get("site").isJsonNull() ? null : jsIspOrg.get("site").getAsString());
                provider.setChatBotUrl(jsIspOrg.get("chatbot").isJsonNull() ? null : jsIspOrg.get("chatbot").getAsString());

                // The user model takes the provider id and services, plus the is_mc, external_id
                // and city_name values from the contract itself.
                model.setServices(provider.getServices());
                model.setProviderId(provider.getId());
                model.setUK(jsContract.get("is_mc").getAsBoolean());
                model.setCityID(jsContract.get("external_id").isJsonNull() ? null : jsContract.get("external_id").getAsInt());
                model.setCityName(jsContract.get("city_name").isJsonNull() ? null : jsContract.get("city_name").getAsString());

                // The logos download synchronously on this thread, before any database write, so
                // they are cached by the time the provider row appears.
                if (provider.getLogoUrl() != null)
                    _saveProviderLogo(provider.getId(), provider.getLogoUrl(),false);

                if (provider.getLogoWhiteUrl() != null)
                    _saveProviderLogo(provider.getId(), provider.getLogoWhiteUrl(),true);

                // The user row is rewritten only when UserModel.equals reports a change. The
                // provider row is written every time.
                if (!Objects.equals(DbManager.get().getUserClass().getUserByLogin(model.getLogin()), model))
                    DbManager.get().getUserClass().insertUser(model);

                DbManager.get().getProviderClass().insertProvider(provider);
                Utils.printInfo(":: getContractInfo :: Данные провайдера обновлены");
            } catch (Exception e){
                Utils.printError(":: getContractInfo :: Ошибка данных", e);
            }
        }
    }
    /**
     * Загрузка информации об объектах
     * @param userLogin     имя обновляемого пользователя
     */
    private void loadContractObjects(String userLogin) {
        Utils.printInfo(":: getContractObjects :: Получаю объекты договора " + userLogin);
        UserModel model = DbManager.get().getUserClass().getUserByLogin(userLogin);
        // The user must exist, because its token is read before any check.
        Echo astraResp = instance.networkHelper.getContractObjects(model.getTokenAccess());

        if (astraResp.getCode() == 200) {
            if (!astraResp.getPayload().isJsonArray()){
                Utils.printError(":: getContractObjects :: Не верный формат данных");
                return;
            }

            JsonArray jArray = astraResp.getPayload().getAsJsonArray();

            // An empty array leaves the stored objects as they are. A non-empty one replaces them
            // all.
            if (jArray.size() > 0){
                List<ContractObject> objectList = new ArrayList<>();
                for (JsonElement jObject: jArray){
                    ContractObject cObject = parseContractObject(jObject);
                    objectList.add(cObject);
                }
                // Clearing happens only after the whole list has parsed, so the old rows stay
                // until their replacement is ready.
                DbManager.get().getContractObjectsClass().clearAllCObjects();
                DbManager.get().getContractObjectsClass().insertCObjects(objectList);
            } else {
                Utils.printInfo(":: getContractObjects :: Нет объектов договора");
            }
            Utils.printInfo(":: getContractObjects :: Объекты договора загружены");
        }
    }

    public void addContractObject(JsonElement jsonObject){
        // Adds a single parsed object without clearing the others.
        List<ContractObject> objectList = new ArrayList<>();
        ContractObject object = parseContractObject(jsonObject);
        objectList.add(object);

        DbManager.get().getContractObjectsClass().insertCObjects(objectList);
    }

    private ContractObject parseContractObject(JsonElement jsonObject){

        // id, contract, username, is_active, security and alarm are required and must be non-null.
        // Nullable text fields become an empty string, a null house becomes -1, and scope and the
        // photo flag are read only when present.
        ContractObject cObject = new ContractObject();
        JsonObject object = jsonObject.getAsJsonObject();
        cObject.setId(object.get("id").getAsInt());

        if (object.has("scope"))
            cObject.setScope(object.get("scope").getAsString());

        cObject.setContract(object.get("contract").getAsInt());
        cObject.setLogin(object.get("username").getAsString());
        cObject.setAddress(object.get("string_view").isJsonNull() ? "" : object.get("string_view").getAsString());
        cObject.setHouseId(object.get("house").isJsonNull() ? -1 : object.get("house").getAsInt());
        cObject.setCity_alias(object.get("city_alias").isJsonNull() ? "" : object.get("city_alias").getAsString());
        cObject.setPorch(object.get("porch").isJsonNull() ? "" : object.get("porch").getAsString());
        cObject.setFloor(object.get("floor").isJsonNull() ? "" : object.get("floor").getAsString());
        cObject.setFlat(object.get("flat").isJsonNull() ? "" : object.get("flat").getAsString());
        cObject.setRoom(object.get("room").isJsonNull() ? "" : object.get("room").getAsString());
        cObject.setIs_active(object.get("is_active").getAsBoolean());
        cObject.setSecurity(object.get("security").getAsBoolean());
        cObject.setAlarm(object.get("alarm").getAsBoolean());

        if (object.has("is_beward_photo_allowed"))
            cObject.setPhotoUploadEnabled(object.get("is_beward_photo_allowed").getAsBoolean());

        return cObject;
    }


    public void loadProviderInfoNoTh(String userName){
        // Runs getContractInfo on the calling thread and skips unknown logins quietly.
        UserModel model = DbManager.get().getUserClass().getUserByLogin(userName);
        if (model != null){
            getContractInfo(model.getLogin());
        }
    }

    /**
     * Загрузка/обновление информации об объектах
     * @param userLogin     имя обновляемого пользователя
     */
    public void loadContractObjects(String userLogin, Callback.ContractObjectsResult result) {
        // userLogin only appears in the log. The objects fetched belong to the active user, read
        // on the calling thread before posting.
        Utils.printInfo(":: loadContractObjects :: Получаю объекты договора " + userLogin);
        UserModel model = DbManager.get().getUserClass().getActiveUser();
        networkHelper.networkQueue.postRunnable(() -> {
            if (model != null && model.getTokenAccess() != null) {
                Echo astraResp = instance.networkHelper.getContractObjects(model.getTokenAccess());
                List<ContractObject> objectList = new ArrayList<>();
                if (astraResp.getCode() == 200) {
                    if (!astraResp.getPayload().isJsonArray()) {
                        Utils.printError(":: getContractObjects :: Не верный формат данных");
                        // result is called without a null check on this and the other failure
                        // paths except the non-200 one, so it must be non-null.
                        result.OnFail(astraResp.getCode(), astraResp.getCause());
                        return;
                    }

                    JsonArray jArray = astraResp.getPayload().getAsJsonArray();

                    // Unlike the private loader, an empty array here still clears the stored
                    // objects and reports an empty list.
                    for (JsonElement jObject : jArray) {
                        ContractObject cObject = parseContractObject(jObject);
                        objectList.add(cObject);
                    }
                    DbManager.get().getContractObjectsClass().clearAllCObjects();
                    DbManager.get().getContractObjectsClass().insertCObjects(objectList);
                    result.OnSuccess(objectList);
                    Utils.printInfo(":: loadContractObjects :: Объекты договора загружены");
                } else {
                    Utils.printError(":: loadContractObjects :: Ошибка получения данных, код " + astraResp.getCode() + " " + astraResp.getCause());
                    if (result != null) {
                        result.OnFail(astraResp.getCode(), astraResp.getCause());
                    }
                }
            } else {
                // Code 701 with the text Token NULL covers both a missing active user and a
                // missing access token.
                result.OnFail(701, "Token NULL");
            }
        });
    }

    /**
     * Получение данных о провайдере
     * @param userLogin     имя обновляемого пользователя
     */
    public ProviderModel getProviderInfo(String userLogin){
        // Runs the provider refresh synchronously on the caller's thread, then returns whatever
        // provider row is stored for the user's provider id. If the refresh failed, that is the
        // older row.
        UserModel model = DbManager.get().getUserClass().getUserByLogin(userLogin);
        // Получаем Логотип и тему провайдера
        getContractInfo(userLogin);
        return DbManager.get().getProviderClass().getProvider(model.getProviderId());
    }

    /**
     * Получение токена пользователя для текущего сеанса
     * @param login     имя желаемого пользователя
     */
    public String getAccessToken(String login){
        // Reads the stored token only; it makes no validity check or refresh.
        return DbManager.get().getUserClass().getTokenAccessForUser(login);
    }

    /**
     * Проверка работоспособности токенов. Если требуется - запрос на новые
     */
    public void checkUser(String userLogin, Callback.CallbackU callback) {
        // The lookup happens on the calling thread, so an unknown login fails immediately with 701
        // before anything is queued. callback must be non-null.
        UserModel model = DbManager.get().getUserClass().getUserByLogin(userLogin);
        if (model == null){
            Utils.printError(":: checkUser :: Пользователь  " + userLogin + " не найден");
            callback.OnFail(701, "Пользователь не найден");
            return;
        }

        networkHelper.networkQueue.postRunnable(() -> {
            // The token is read from the database again inside the task rather than taken from
            // model.
            Echo checkResp = networkHelper.checkTokenAccess(DbManager.get().getUserClass().getTokenAccessForUser(userLogin));
            if (!checkResp.isSuccess()){
                // Any failed check triggers a refresh here, whatever the code. checkTokens
                // refreshes only on two specific 400 causes.
                boolean userRefreshed = refreshUserTokens(model);
                if (!userRefreshed) {
                    callback.OnFail(checkResp.getCode(), checkResp.getCause());
                    return;
                }
            }
            // After a good or refreshed token, contract objects reload on this worker before
            // OnSuccess.
            loadContractObjects(userLogin);
            callback.OnSuccess();
        });
    }

    public Echo checkTokenAccessNoThread(String userLogin){
        UserModel model = getUserByLogin(userLogin);
        if (model != null) {
            // Blocking call on the caller's thread. An unknown login gives an unsuccessful Echo
            // with code 401 and an empty cause, without a request.
            return networkHelper.checkTokenAccess(model.getTokenAccess());
        } else return new Echo(false, 401, "");
    }

    /**
     * Регистрация устройства в Firebase или Huawei Push Service
     * @param token     токен
     * @param isHuawei  в качестве какого сервиса регистрируемся
     */
    public void registerDevice(String token, boolean isHuawei) {
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                UserModel model = DbManager.get().getUserClass().getActiveUser();
                // With no active user the registration is skipped with only a log line.
                if (model == null) {
                    Utils.printInfo("Registration token aborted:  no users");
                    return;
                }
                Utils.printInfo("Registration device " + (isHuawei ? " HMS" : "FCM") + ": " + token);
                // The success flag is read and discarded, so the caller never learns the outcome.
                networkHelper.registerDevice(model.getTokenAccess(), token, Utils.getDeviceUUID(context), Utils.getDeviceName(), context.getPackageName(), isHuawei).isSuccess();
            }
        });
    }

    public void unregisterDevice(){
        // Synchronous; logout calls it from its queued task while the user is still active.
        UserModel model = DbManager.get().getUserClass().getActiveUser();
        if (model == null) {
            return;
        }
        networkHelper.unregisterDevice(model.getTokenAccess(), Utils.getDeviceUUID(context));
    }

    public void getAuthorizedDevices(String token, Callback.AuthorizedDevicesResult callback){
        networkHelper.networkQueue.postRunnable(()->{
            Echo echo = networkHelper.getAuthorizedDevices(token);
            if (echo.isSuccess()) {
                // Only the data object of the payload is mapped. callback must be non-null on both
                // paths.
                AuthorizedDevicesResponse response = gson.fromJson(echo.getPayload().getAsJsonObject().get("data"), AuthorizedDevicesResponse.class);

                callback.onSuccess(response);
            } else {
                callback.onFail(echo.getCode(), echo.getCause());
            }
        });
    }

    public void unauthorizeDevice(String token, String device_id, Callback.CallbackU callback){
        networkHelper.networkQueue.postRunnable(()->{
            // The token and device id go straight to the server.
            Echo echo = networkHelper.unauthorizeDevice(token, device_id);
            if (echo.isSuccess()){
                callback.OnSuccess();
            } else {
                callback.OnFail(echo.getCode(), echo.getCause());
            }
        });
    }

    public void terminateAllOtherSessions(String token, List<AuthorizedDevice> sessions, Callback.CallbackU callback){
        networkHelper.networkQueue.postRunnable(()->{
            boolean allSuccess = true;
            // Sessions are ended one by one and every one is tried even after a failure. Every
            // listed session is ended, so the caller must leave the current one out of the list.
            for (AuthorizedDevice item : sessions){
                boolean terminated = networkHelper.unauthorizeDevice(token, item.getId()).isSuccess();
                if (!terminated) allSuccess = false;
            }

            // An empty list counts as success. Any single failure gives code 701 with an empty
            // cause.
            if (allSuccess){
                callback.OnSuccess();
            } else {
                callback.OnFail(701, "");
            }
        });
    }

    /********************************** Биллинг ***********************************/
    public Integer getCurrentBillingContract(){
        // Returns -1 when no contract has been chosen yet.
        return getSharedPreferences().getInt(PREF_CURRENT_CONTRACT, -1);
    }

    public void setCurrentBillingContract(Integer id){
        // apply() stores the id in the background and returns at once.
        getSharedPreferences().edit().putInt(PREF_CURRENT_CONTRACT, id).apply();
    }

    /**
     * Загрузка списка договоров по биллингу
     * @param userLogin     Имя пользователя (договора)
     * @param callback      Ответ от сервера
     */
    public void getContractsBilling(String userLogin, Callback.CallbackBalance callback) {
        // OnLoad runs on the calling thread before the request is queued.
        if (callback != null)
            callback.OnLoad();
        networkHelper.networkQueue.postRunnable(()->{
            // The login must be stored, since its access token is read.
            UserModel model = DbManager.get().getUserClass().getUserByLogin(userLogin);
            List<ContractBilling> resultContracts = new ArrayList<>();
            Echo echo = networkHelper.getContractInfoBilling(model.getTokenAccess());
            if (echo.isSuccess()) {

                // The detail object must hold all three arrays: contracts, add_contracts and
                // guest_contracts.
                JsonObject jDetail = echo.getPayload().getAsJsonObject().get("detail").getAsJsonObject();

                Type type = new TypeToken<List<ContractBilling>>(){}.getType();
                List<ContractBilling> contractsBilling = gson.fromJson(jDetail.getAsJsonArray("contracts"), type);
                List<ContractBilling> contractsAdd = gson.fromJson(jDetail.getAsJsonArray("add_contracts"), type);
                List<ContractBilling> contractsGuest = gson.fromJson(jDetail.getAsJsonArray("guest_contracts"), type);

                // Each contract is tagged by the array it came from, 1, 2 or 3, and the lists are
                // joined in that order. For example, two main contracts and one add contract give
                // [1, 1, 2].
                for (ContractBilling cb : contractsBilling){
                    cb.setType(1);
                    resultContracts.add(cb);
                }
                for (ContractBilling cb : contractsAdd){
                    cb.setType(2);
                    resultContracts.add(cb);
                }
                for (ContractBilling cb : contractsGuest){
                    cb.setType(3);
                    resultContracts.add(cb);
                }

            }
            if (callback != null) {
                if (echo.isSuccess())
                    callback.OnSuccess(resultContracts);
                else
                    callback.OnFail(echo.getCode(), echo.getCause());
            }
        });
    }

    /**
     * Текущий баланс выбранного договора
     */
    public void loadContractBalance(String customerUid, Integer contract_id, String orderfield, Callback.CallbackBalanceBilling callback){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // customerUid, contract_id and orderfield are passed to the billing request as
                // given.
                Echo echo = networkHelper.getContractBalanceBilling(customerUid, contract_id, orderfield);

                if (echo.isSuccess()) {
                    JsonArray jDetail = echo.getPayload().getAsJsonObject().get("detail").getAsJsonArray();
                    Type type = new TypeToken<List<ContractSimple>>() {}.getType();
                    List<ContractSimple> contractResponse = gson.fromJson(jDetail, type);

                    // Only the first entry of the detail array is reported, or null when the array
                    // is empty.
                    ContractSimple contract = contractResponse.size() > 0 ? contractResponse.get(0) : null;

                    if (callback != null) {
                        if (echo.isSuccess())
                            callback.OnSuccess(contract);
                        else
                            callback.OnFail(echo.getCode(), echo.getCause());
                    }
                }
            }
        });
    }

    /**
     * Получение ссылки на оплату
     * Результат -> поле payment_url из ответа сервера
     * @param contract_id с номером выбранного договора id
     * @param customerUid с номером лицевого
     * @param amount    с выбранной пользователем суммой
     * @param email     электронная почта пользователя
     */
    public void initPayment(Integer contract_id, String customerUid, Integer isp_org_id, float amount,  String email, Callback.CallbackPayment callback){
        if (callback != null)
            callback.OnLoad();
        networkHelper.networkQueue.postRunnable(()->{
            // The amount and email go to the server as given; the isp_org_id picks the
            // organisation.
            Echo echo = networkHelper.initPayment(contract_id, customerUid, isp_org_id, amount, email);
            String payment_url = null;
            if (echo.isSuccess()){
                JsonObject object = echo.getPayload().getAsJsonObject();
                // The URL gets ?isPaid=true appended, so pay/123 becomes pay/123?isPaid=true. A
                // missing or null payment_url still reports success, with null.
                if (object.has("payment_url") && !object.get("payment_url").isJsonNull())
                    payment_url = object.get("payment_url").getAsString().concat("?isPaid=true");
            }
            if (callback != null){
                if (echo.isSuccess())
                    callback.OnSuccess(payment_url);
                else
                    callback.OnFail(echo.getCode(), echo.getCause());
            }
        });
    }
    /********************************** Заявки в поддержку ***********************************/
    /**
     * Создание заявки
     * @param fullName ФИО пользователя
     * @param phoneNumber номер телефона
     * @param result результат
     */
    public void creatingRequest(String fullName, String phoneNumber, Callback.CallbackU result){
        networkHelper.networkQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Needs an active user. The request name joins the full name with the login, so
                // Full Name and login u1 give "Full Name, [u1] ".
                String requestName = fullName + ", [" + getActiveUser().getLogin() +"] ";
                Echo echo = networkHelper.creatingRequest(requestName, phoneNumber);

                if (result != null){
                    if (echo.isSuccess())
                        result.OnSuccess();
                    else
                        result.OnFail(echo.getCode(), echo.getCause());
                }
            }
        });
    }
    /********************************** Пользователи ***********************************/

    /**
     * Проверка токенов одного пользователя на работоспособность (не принудительно)
     * @param userLogin     Имя пользователя (договора)
     */
    public boolean checkUserNoTh(String userLogin){
        // A synchronous, non-forced check on the caller's thread. A missing user gives false
        // without any request.
        if (DbManager.get().getUserClass().getUserByLogin(userLogin) == null) {
            Utils.printError(":: checkUserNoTh :: Пользователь  " + userLogin + " не найден");
            return false;
        }

        return checkTokens(userLogin, false);
    }

    public void activateUser(String userName) {
        // An unknown login is only logged.
        UserModel userModel = DbManager.get().getUserClass().getUserByLogin(userName);
        if (userModel == null) {
            Utils.printError(":: activateUser :: Не удалось активировать пользователя " + userName);
            return;
        }

        userModel.setActive(true);
        // insertUserWithReset is the same write the login flows use to store an active user.
        DbManager.get().getUserClass().insertUserWithReset(userModel);
    }

    /**
     * Получения списка сохраненных пользователей
     */
    public List<UserModel> getStoredUsers(){
        // Stored accounts come from DbManager and may differ from getAllUsers.
        return DbManager.get().getUserClass().getStoredAccounts();
    }
    public List<UserModel> getAllUsers(){
        return DbManager.get().getUserClass().getAllUsers();
    }

    public void removeStoredUser(String login, Callback.CallbackU callback){
        // Removal and its callback are both handled by the database layer.
        DbManager.get().getUserClass().removeStoredAccount(login, callback);
    }

    public ProviderModel getProviderById(int id){
        // A missing provider is logged and null is returned to the caller.
        ProviderModel model = DbManager.get().getProviderClass().getProvider(id);
        if (model == null) {
            Utils.printError(":: getProviderById :: Провайдер не найден");
        }
        return model;
    }
    public LiveData<ProviderModel> getProviderLD(int id){
        // The LiveData itself is checked here, not the provider it holds.
        LiveData<ProviderModel> model = DbManager.get().getProviderClass().getProviderLD(id);
        if (model == null) {
            Utils.printError(":: getProviderById :: Провайдер не найден");
        }
        return model;
    }

    public ProviderModel getProviderByUser(String userLogin){
        // Looks the provider up by user login rather than provider id.
        ProviderModel model = DbManager.get().getProviderClass().getProvider(userLogin);
        if (model == null) {
            Utils.printError(":: getProviderById :: Провайдер не найден");
        }
        return model;
    }

    /**
     * Проверка токенов одного пользователя на работоспособность
     * @param login         Имя пользователя (договора)
     * @param force         Если true принудительный запрос новых токенов
     */
    private boolean checkTokens(String login, boolean force){
        // An unknown login gives false. With force set, the tokens are refreshed without checking
        // the access token first.
        UserModel model = DbManager.get().getUserClass().getUserByLogin(login);
        if (model == null) return false;

        if (force) return refreshUserTokens(model); // Принудительно

        // The result depends on two 400 causes only. Any other code, such as 401, 500 or a failed
        // request, counts as a valid token and returns true.
        Echo checkResp = get().checkTokenAccessNoThread(model.getLogin());

        if (checkResp.getCode() == 400){
            if (checkResp.getCause().contains("Error decoding signature")){
                // If the refresh fails here, refreshUserTokens has already called onBadSignature
                // on 400 "Error decoding signature" and on 401; other failures call it here, once.
                boolean success = refreshUserTokens(model);
                if (!success){
                    if (!refreshLoggedOut && needLogout != null)
                        needLogout.onBadSignature(model.getLogin());
                    return false;
                } else return true;
            } else if (checkResp.getCause().contains("Signature has expired")){
                // For example, a 400 whose cause contains Signature has expired returns whatever
                // the refresh returns, without calling needLogout here.
                return refreshUserTokens(model);
            }
        }
        return true;
    }
    /**
     * Обновление токенов пользователя если токен устарел или принудительно
     * @param model         Пользовательская модель с установленным токеном
     */
    private boolean refreshUserTokens(UserModel model){
        Utils.printInfo(":: getNewTokens :: Запрос новых токенов для  " + model.getLogin());
        Echo refReqResp = networkHelper.getNewTokens(model.getTokenRefresh());
        // Reset on every call so that checkTokens reads the outcome of this refresh only.
        refreshLoggedOut = false;

        switch (refReqResp.getCode()){
            case 200:
                // Code 200 stores the new pair with insertUser, which keeps the user's active
                // state, then tells the token listener.
                JsonObject jTokens = refReqResp.getPayload().getAsJsonObject();
                String logAccess = jTokens.get("access").getAsString();
                String logRefresh = jTokens.get("refresh").getAsString();

                model.setTokenAccess(logAccess);
                model.setTokenRefresh(logRefresh);
                DbManager.get().getUserClass().insertUser(model);
                if (onNewTokenListener != null){
                    onNewTokenListener.onTokenUpdated(model.getLogin(), model.getTokenAccess());
                }
                Utils.printInfo(":: getNewTokens :: Токен пользователя " + model.getLogin() + " обновлен");
                return true;
            case 400:
                // Only this cause logs the user out. A 400 with any other cause just returns
                // false.
                if (refReqResp.getCause().contains("Error decoding signature")) {
                    Utils.printInfo(":: getNewTokens :: проверка токена - отозван");
                    if (needLogout != null){
                        needLogout.onBadSignature(model.getLogin());
                        refreshLoggedOut = true;
                    }
                }
                return false;
            case 401:
                Utils.printInfo(":: getNewTokens ::  проверка токена - совсем отозван");
                if (needLogout != null){
                    needLogout.onBadSignature(model.getLogin());
                    refreshLoggedOut = true;
                }
                return false;
            // Other codes, such as 500 or a failed request, return false without logging out.
            default:
                return false;
        }
    }

    private void _saveProviderLogo(int providerId, String url, boolean whiteLogo) {
        Response<ResponseBody> response = null;
        try {
            // A blocking Retrofit call on the current thread. Exceptions are printed and leave
            // response null, so nothing is saved.
            response = Network.getDataAPI().anyUrl(url).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.body() != null) {
            // The body is saved under logo- or logo-white- followed by the provider id, for
            // example logo-white-7 for provider 7. getProviderLogo reads that same name.
            Utils.writeResponseBodyToDisk(context, response.body(), (whiteLogo ? "logo-white-" : "logo-") +String.valueOf(providerId));
        } else if (response != null && response.errorBody() != null) {
            try {
                // A server error body is only logged; any earlier file stays in place.
                Utils.printError(response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Bitmap getProviderLogo(int providerId, boolean whiteLogo) {
        // Looks under auth_cache in the app's cache directory. It returns null when no file
        // exists; BitmapFactory.decodeFile also returns null for data it cannot decode.
        File file = new File(context.getCacheDir() + File.separator + "auth_cache" + File.separator +(whiteLogo ? "logo-white-" : "logo-") + providerId);
        if (!file.exists()) return null;

        return BitmapFactory.decodeFile(file.getPath());
    }

    public Settings getRemoteSettings() {
        // Made once and reused. Fresh values come from getRemoteSettings(callback), which fills
        // globalVars.
        if (settings == null)
            settings = new Settings();

        return settings;
    }

    /**
     * An inner class that reads the outer instance's context and globalVars, so it reflects the
     * latest settings fetch.
     */
    public class Settings {

        public static final String SP_LAST_CONTRACT = "usermanager_last_contract";

        /**
         * Created with the object, which therefore needs context to be set first.
         */
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        public boolean useGmaps(){
            String val = globalVars.get("use_gmaps");
            // Defaults to true when no setting was fetched. Boolean.valueOf is true only for the
            // text true in any case, which is how a JSON true is stored in globalVars.
            return val != null ? Boolean.valueOf(val) : true;
        }

        public boolean hasNewVersion(){
            String lastVersion = globalVars.get("android_last_version");
            if (lastVersion != null){
                int newVer = 0;
                try {
                    // For example, a stored 42 against an installed versionCode of 40 gives true.
                    // A non-numeric value, such as one stored with quotes, or a failed package
                    // lookup falls to false.
                    newVer = Integer.parseInt(lastVersion);
                    int currentVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    return newVer > currentVer;
                } catch (Exception e) { }
            }
            return false;
        }

    }

    /********************************** Смарти ***********************************/

    /**
     * Подключенные услуги (смарти) пользователя
     */
    public void getActiveSmartieServices(String token, Callback.NetworkCallback<ActiveSmartiesResponseDto> callback) {
        networkHelper.networkQueue.postRunnable(() -> {
            Echo echo = networkHelper.getActiveSmartieServices(token);
            // Parsing and reporting are shared with the other store calls through deliver.
            deliver(echo, ActiveSmartiesResponseDto.class, callback);
        });
    }

    /**
     * Витрина магазина смарти
     */
    public void getSmartieStoreInfo(String token, Callback.NetworkCallback<SmartieStoreResponseDto> callback) {
        networkHelper.networkQueue.postRunnable(() -> {
            Echo echo = networkHelper.getSmartieStoreInfo(token);
            deliver(echo, SmartieStoreResponseDto.class, callback);
        });
    }

    /**
     * Товары магазина смарти
     */
    public void getSmartieProductStoreInfo(String token, Callback.NetworkCallback<SmartieProductStoreResponse> callback) {
        networkHelper.networkQueue.postRunnable(() -> {
            Echo echo = networkHelper.getSmartieProductStoreInfo(token);
            deliver(echo, SmartieProductStoreResponse.class, callback);
        });
    }

    private <T> void deliver(Echo echo, Class<T> type, Callback.NetworkCallback<T> callback) {
        // A null callback skips even the parsing.
        if (callback == null) return;
        if (!echo.isSuccess()) {
            callback.onFail(echo.getCode(), echo.getCause());
            return;
        }
        T result;
        try {
            // The whole payload is mapped onto type. A parse error is logged and reported as code
            // 700 with the exception's message.
            result = gson.fromJson(echo.getPayload(), type);
        } catch (Exception e) {
            Utils.printError(":: " + type.getSimpleName() + " :: Не верный формат данных", e);
            callback.onFail(700, e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * Просмотренные сторис (null до создания менеджера)
     */
    public StoriesClass getStoriesClass() {
        // Avoids a null DbManager before create() has run.
        return DbManager.get() == null ? null : DbManager.get().getStoriesClass();
    }

    public void clearQuery(){
        // Acts on the same queue every asynchronous method posts to, so it can affect tasks from
        // any caller.
        networkHelper.networkQueue.cleanupQueue();
    }
}
