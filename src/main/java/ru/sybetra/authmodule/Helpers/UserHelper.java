/*
 * Wraps the module's blocking Retrofit calls (country list, phone sign-in, token refresh and
 * checks, contract-number sign-in, provider and contract data, password change and push-device
 * registration) in methods that report their outcome as an Echo holding a success flag, a code and
 * a cause, instead of throwing. Several methods refuse to run on the main looper thread because
 * execute() blocks. Token pairs travel between methods as one string joined with "/", and
 * _authTokenRefresh(UserModel) splits that string back into the user record. After a
 * contract-number sign-in, _updateUserInfo fetches the provider and then the contract objects into
 * DbManager before the callback reads the provider back. Server error text is passed through
 * getError(String), which pulls out a JSON "detail" field when one is present.
 */
package ru.sybetra.authmodule.Helpers;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.sybetra.authmodule.Constants;
import ru.sybetra.authmodule.Database.DbManager;
import ru.sybetra.authmodule.Interfaces;
import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.Echo;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.R;
import ru.sybetra.authmodule.ServicesType;
import ru.sybetra.authmodule.UserManager;

public class UserHelper {

    /**
     * Supplies string resources, the device UUID and the cache directory, so it must be set before
     * any method that reads it is called.
     */
    protected Context context;
    /**
     * May stay null; after a successful password change it receives OnBadSignature with the user.
     */
    protected Interfaces.NeedLogaut badSignatureListener;
    protected boolean isGuestEnable = true;
    private int reconnectCount = 0;
    /**
     * Static, so every instance shares this single worker thread and queued token fetches run one
     * at a time.
     */
    private static ExecutorService tokenService = Executors.newFixedThreadPool(1);
    /**
     * Set when a token fetch is submitted and cleared when it ends, so at most one fetch is
     * pending at a time.
     */
    private boolean tokenQueueInProcess = false;

    /**
     * Every failure path returns an empty list rather than null: a network exception, a status
     * other than 200, or a 200 body without "detail".
     */
    protected List<CountryModel> _getCountries() {
        // execute() below blocks until the server answers, so running it on the UI thread is
        // refused up front.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        Response<JsonElement> response = null;
        List<CountryModel> listCountry = new ArrayList<>();


        try {
            response = Network.getDataAPI().getCountries().execute();

        } catch (IOException e) {
            e.printStackTrace();
            Utils.printError(":: _getCountries :: Ошибка получения стран");
            return listCountry;
        }

        // Only an exact 200 is parsed, and the body must be an object with a "detail" array of
        // countries.
        if (response.code() == 200) {
            if (response.body() != null && response.body().getAsJsonObject().has("detail")) {

                final Type typeCountry = new TypeToken<ArrayList<CountryModel>>() {}.getType();
                // The cast is valid because the has("detail") test above already required an
                // object body; Gson maps the array through the TypeToken into CountryModel items.
                listCountry.addAll(new Gson().fromJson(((JsonObject) response.body()).get("detail"), typeCountry));

            }
            return listCountry;
        }

        String err = "Ошибка получения стран";
        try {
            // The default message is replaced by the server's "detail" text when the error body is
            // JSON that carries it.
            err = getError(response.errorBody().string());

        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.printError(":: _getCountries :: Код " + response.code() + " - " + err);
        return listCountry;
    }

    /**
     * Works in two stages chosen by its arguments: a non-null phone sends a sign-in request and
     * returns its request_id as the cause, otherwise a non-null reqId exchanges that id for
     * tokens. phone wins when both are given.
     */
    protected Echo _phoneAuth(String phone, String city, String reqId) {
        //в главном потоке такое нельзя
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Response<JsonObject> response = null;
        if (phone != null) {
            Utils.printInfo(":: _phoneAuth :: Отправка запроса авторизации");
            try {
                JsonObject json = new JsonObject();
                json.addProperty("user_phone", phone);
                json.addProperty("city", city);
                // The body is {"user_phone": phone, "city": city}. The request_id returned from
                // this stage is later passed back as reqId.
                response = Network.getDataAPI().authPhone(json).execute();

            } catch (Exception e) {
                e.printStackTrace();
                Utils.printError(":: _phoneAuth :: Ошибка авторизации " + e);
                return new Echo(false, -1, "Ошибка авторизации");
            }
            if (response.isSuccessful()) {
                JsonObject jsonObject = response.body();
                // Success always reports 200, whatever 2xx code arrived, and the body must contain
                // "request_id".
                return new Echo(true, 200, jsonObject.get("request_id").getAsString());
            } else {
                Utils.printError(":: _phoneAuth :: Код " + response.code() + " - " + response.message());
                return new Echo(false, response.code(), response.message());
            }
        } else if (reqId != null) {
            Utils.printInfo(":: _phoneAuth :: Отправка запроса получения токена");
            try {
                response = Network.getDataAPI().authPhoneGetTok(reqId).execute();

            } catch (Exception e) {
                e.printStackTrace();
                Utils.printError(":: _phoneAuth :: Ошибка получения токена " + e);
                return new Echo(false, -1, "Ошибка авторизации");
            }
            if (response.isSuccessful()) {
                JsonObject authJson = response.body();
                // The cause is the refresh token first, then the access token, for example
                // "r1/a1". _authTokenRefresh(String) uses the reverse order, access first.
                return new Echo(true, 200, authJson.get("refresh").getAsString() + "/" + authJson.get("access").getAsString());
            } else {
                String errorString = response.message();
                try {
                    errorString = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Utils.printError(":: _phoneAuth req :: Код " + response.code() + " - " + errorString);

                // errorString is the error body, or the HTTP reason phrase when the body can't be
                // read. getError returns it unchanged unless it parses as a JSON object holding
                // "detail".
                String cause = getError(errorString);
                // A 400 whose detail is exactly "User not found" is reported as 404. For example,
                // the body {"detail":"User not found"} gives Echo(false, 404, "User not found"),
                // and any other 400 keeps code 400.
                if (response.code() == 400) {
                    if (cause.equals("User not found")) {
                        return new Echo(false, 404, cause);
                    }
                }
                return new Echo(false, response.code(), cause);
            }
        }
        // Reached only when both phone and reqId are null.
        return null;
    }

    /**
     * Posts {"token": refresh} and on success returns "access/refresh" as the cause, e.g. "a2/r2",
     * which _authTokenRefresh(UserModel) splits on "/".
     */
    protected Echo _authTokenRefresh(String tokenRefresh) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Utils.printInfo(":: _authTokenRefresh :: Обновление токена");
        try {

            JsonObject json = new JsonObject();
            json.addProperty("token", tokenRefresh);
            Response<JsonElement> response = Network.getDataAPI().authTokenRefresh(json).execute();
            // Success needs a 2xx status, a non-null body and a JSON object, or the access and
            // refresh lookups below would fail.
            if (response.isSuccessful() && response.body() != null && response.body().isJsonObject()) {
                String tokenSh = response.body().getAsJsonObject().get("access").getAsString();
                String tokenF = response.body().getAsJsonObject().get("refresh").getAsString();
                return new Echo(true, 200, tokenSh + "/" + tokenF);
            } else {

                // The error body's detail is used only for the log. The returned cause comes from
                // the HTTP reason phrase.
                String inst = getError(response.errorBody().string());
                Utils.printError(":: _authTokenRefresh :: Код " + response.code() + " - " + inst);
                String cause = getError(response.message());
                return new Echo(false, response.code(), cause);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Utils.printError(":: _authTokenRefresh :: Ошибка обновления токена " + e);
            return new Echo(false, -1, "Ошибка авторизации");
        }
    }

    /**
     * Sends the same request as _authTokenRefresh(String) and returns a cause in the same
     * "access/refresh" format. Only its log tag differs.
     */
    protected Echo _authTokenRefresh2(String tokenRefresh) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Utils.printInfo(":: _authTokenRefresh2 :: Обновление токена");
        try {

            JsonObject json = new JsonObject();
            json.addProperty("token", tokenRefresh);
            Response<JsonElement> response = Network.getDataAPI().authTokenRefresh(json).execute();
            if (response.isSuccessful() && response.body() != null && response.body().isJsonObject()) {
                String tokenSh = response.body().getAsJsonObject().get("access").getAsString();
                String tokenF = response.body().getAsJsonObject().get("refresh").getAsString();
                return new Echo(true, 200, tokenSh + "/" + tokenF);
            } else {

                String inst = getError(response.errorBody().string());
                Utils.printError(":: _authTokenRefresh2 :: Код " + response.code() + " - " + inst);
                String cause = getError(response.message());
                return new Echo(false, response.code(), cause);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Utils.printError(":: _authTokenRefresh2 :: Ошибка обновления токена " + e);
            return new Echo(false, -1, "Ошибка авторизации");
        }
    }

    /**
     * Refreshes and persists the tokens of a stored user. The inner Echo is returned unchanged, so
     * callers see the server's code on failure.
     */
    protected Echo _authTokenRefresh(UserModel user) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        if (user == null) {
            Utils.printError(":: _authTokenRefresh :: User NULL");
            return new Echo(false, -1, "Пользователь не найден");
        } else {
            Utils.printInfo(":: _authTokenRefresh ::  Обновляю токен пользователя");
            Echo result = _authTokenRefresh(user.getTokenRefresh());
            if (result.isSuccess()) {
                String cause = result.getCause();
                // For the cause "a2/r2", tokens[0] = "a2" becomes the access token and tokens[1] =
                // "r2" becomes the refresh token. This holds only while neither token contains
                // "/".
                String[] tokens = cause.split("/");

                user.setTokenSH(tokens[0]);
                user.setTokenRefresh(tokens[1]);
                // Writes the new token pair back to the database, so later reads by login see the
                // refreshed values.
                DbManager.get().getUserClass().insertUser(user);

                Utils.printInfo(":: _authTokenRefresh ::  acc: " + Utils.millsToDateString(user.getTokenSHExpaires(), true) + "  ref: " + Utils.millsToDateString(user.getTokenRefreshExpaires(), true));
                Utils.printInfo(":: _authTokenRefresh ::  Токен пользователя " + user.getLogin() + " обновлен");
            } else {
                Utils.printInfo(":: _authTokenRefresh ::  Невозможно обновить токен пользователя " + user.getLogin() + ". Код" + result.getCode() + " " + result.getCause());
            }
            return result;
        }
    }

    /**
     * Polls whether the phone sign-in for reqId has been confirmed. Any 2xx status counts as
     * confirmed and gives Echo(true, 200).
     */
    protected Echo _phoneAuthCheck(String reqId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Операция в главном потоке не разрешена");
        }
        Response<JsonObject> response = null;
        Utils.printInfo(":: _phoneAuthCheck :: Запрос статуса авторизации");
        try {
            response = Network.getDataAPI().authPhoneCheck(reqId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _phoneAuth :: Ошибка авторизации " + e);
            return new Echo(false, -1, context.getString(R.string.us_module_auth_error));
        }
        if (response.isSuccessful()) {
            return new Echo(true, 200);
        } else {
            Utils.printError(":: _phoneAuthCheck :: Код " + response.code() + " - " + response.message());
            // 408 and 306 get localized explanations. Every other failure code passes the HTTP
            // reason phrase through.
            switch (response.code()) {
                case 408:
                    return new Echo(false, response.code(), context.getString(R.string.us_module_timeout_or_not_valid));
                case 306:
                    return new Echo(false, response.code(), context.getString(R.string.us_module_call_not_confirmed));
                default:
                    return new Echo(false, response.code(), response.message());

            }
        }
    }

    /**
     * Unlike the phone flow there is no main-thread check here, yet execute() still blocks, so
     * callers have to run it off the UI thread.
     */
    protected Echo _authLoginPass(String contractId, String password, Interfaces.ProviderUpdatedCallback listener) {
        if (contractId == null || password == null) {
            Utils.printError(":: _authLoginPass ::  login or password NULL");
            return new Echo(false, -1, "Incorrect data");
        }
        Utils.printInfo(":: _authLoginPass ::  Авторизация пользователя " + contractId + " по учетной записи");

        JsonObject json = new JsonObject();
        json.addProperty("contract", contractId);
        json.addProperty("password", password);
        Response<JsonObject> response;
        try {
            // The body is {"contract": contractId, "password": password}. Exceptions go through
            // getError(e, null) and come back with code 911.
            response = Network.getDataAPI().authByLogin(json).execute();

        } catch (Exception e) {
            e.printStackTrace();
            return getError(e, null);
        }

        if (response.isSuccessful()) {
            UserModel user = new UserModel();
            user.setActive(true);
            user.setLogin(contractId);
            // A success body must hold a "token" object with "access" and "refresh" strings.
            JsonObject authJson = response.body().get("token").getAsJsonObject();

            user.setTokenSH(authJson.get("access").getAsString());
            user.setTokenRefresh(authJson.get("refresh").getAsString());

            // The user is stored before _updateUserInfo runs, because the contract requests use
            // its access token and insert the user again with its provider id.
            DbManager.get().getUserClass().insertUser(user);

            // The outcome of the provider and contract-object fetch does not change the Echo(true)
            // returned below.
            _updateUserInfo(user,listener);

            Utils.printInfo("::_authLoginPass::  Пользователь " + user.getLogin() + " авторизован");
            return new Echo(true);
        } else {
            Utils.printInfo("::_authLoginPass:: Авторизация не удалась. Пользователь " + contractId + " ,Код " + response.code());
            // Any failed status is reported with the server's code and the localized invalid-login
            // text, whatever the server said.
            return new Echo(false, response.code(), context.getString(R.string.invalid_login));
        }

    }

    /**
     * The order matters: _getContractInfo sets and saves the user's provider id, which the
     * listener lookup below depends on.
     */
    protected UserModel _updateUserInfo(UserModel user, Interfaces.ProviderUpdatedCallback listener) {
        _getContractInfo(user);
        _getContractObjects(user);

        if (listener != null) {
            // Sends the provider stored under the user's provider id. If the contract info fetch
            // failed, this uses whatever id the user already had.
            listener.OnProviderUpdated(DbManager.get().getProviderClass().getProvider(user.getProviderId()));
        }
        // Returns a fresh copy read back by login, so it reflects every insert made by the two
        // fetches.
        return DbManager.get().getUserClass().getUserByLogin(user.getLogin());
    }

    /**
     * Keeps a single active user: the active one is switched off before the new user is inserted,
     * and the user table is then backed up.
     */
    protected void _addNewUser(UserModel user) {
        if (DbManager.get().getUserClass().getActiveUser() != null) {
            UserModel currentUser = DbManager.get().getUserClass().getActiveUser();
            currentUser.setActive(false);
            DbManager.get().getUserClass().updateUser(currentUser);
        }
        // The new user's own active flag is left as the caller set it.
        DbManager.get().getUserClass().insertUser(user);


        //бекапим базу с пользователями
        DbManager.get().getUserClass().backupUsers();

    }

    /**
     * Fetches the provider attached to the user's contract, saves it together with the user's
     * provider id and management flag, and then refreshes both logos.
     */
    protected Echo _getContractInfo(UserModel user) {
        if (user == null) {
            Utils.printInfo(":: _getContractInfo :: User NULL");
            return new Echo(false, -1, "Пользователь не найден");
        } else {
            Utils.printInfo("::_getContractInfo::  Получаю информацию о провайдере");
            Response<JsonArray> response;
            try {
                response = Network.getDataAPI().getContractInfo(user.getTokenSH()).execute();
            } catch (Exception e) {
                e.printStackTrace();
                return new Echo(false, -1, e.getMessage());
            }
            if (response.isSuccessful()) {
                // A 2xx status other than 200, such as 204, is reported as a failure with that
                // code.
                if (response.code() == 200) {

                    Utils.printInfo(":: _getContractInfo ::  Обновляю модель провайдера");
                    ProviderModel provider = new ProviderModel();
                    // Only the first array element is read. An empty array means no provider and
                    // gives code -1.
                    if (response.body() != null && response.body().isJsonArray()) {
                        if (response.body().size() > 0) {

                            // используется только первый элемент ответа
                            try {

                                // Every field read below comes from the nested "isp_org" object.
                                JsonObject contract = response.body().get(0).getAsJsonObject().getAsJsonObject("isp_org");

                                // When "services" is absent or not an array, the provider gets the
                                // default list of five service types.
                                if (contract.has("services") && contract.get("services").isJsonArray()) {
                                    Utils.printInfo(":: _getContractInfo :: Доступны услуги:");
                                    for (JsonElement s : contract.get("services").getAsJsonArray()) {
                                        Utils.printInfo("       - " + s.getAsString());
                                        provider.getServices().add(s.getAsString());
                                    }
                                } else {
                                    List<String> services = new ArrayList<>();
                                    services.add(ServicesType.TELEMETRY);
                                    services.add(ServicesType.SMART_HOUSE);
                                    services.add(ServicesType.SKUD);
                                    services.add(ServicesType.CCTV);
                                    services.add(ServicesType.PUBLIC_CAMS);
                                    provider.setServices(services);
                                }

                                // The keys id, logo, logo_white, title, phone, phone_support,
                                // email_support, email, cams_server and contacts must all be
                                // present. A missing key throws, which the outer catch turns into
                                // the data-format error.
                                provider.setId(contract.get("id").getAsInt());
                                if (contract.has("skud_sharing")) {
                                    provider.setSharing(contract.get("skud_sharing").getAsBoolean());
                                }
                                // A JSON null becomes null for the logo, email and camera server
                                // fields, but "" for the title, phone and support fields.
                                provider.setLogoUrl(contract.get("logo").isJsonNull() ? null : contract.get("logo").getAsString());
                                provider.setLogoWhiteUrl(contract.get("logo_white").isJsonNull() ? null : contract.get("logo_white").getAsString());
                                provider.setTitle(contract.get("title").isJsonNull() ? "" : contract.get("title").getAsString());
                                provider.setPhone(contract.get("phone").isJsonNull() ? "" : contract.get("phone").getAsString());
                                provider.setPhoneSupport(contract.get("phone_support").isJsonNull() ? "" : contract.get("phone_support").getAsString());
                                provider.setEmailSupport(contract.get("email_support").isJsonNull() ? "" : contract.get("email_support").getAsString());
                                provider.setEmail(contract.get("email").isJsonNull() ? null : contract.get("email").getAsString());
                                // Only the "url" member of the cams_server object is kept.
                                provider.setCams_server(contract.get("cams_server").isJsonNull() ? null : contract.get("cams_server").getAsJsonObject().get("url").getAsString());
                                if (!contract.get("contacts").isJsonNull()) {
                                    List<Contact> contacts = new ArrayList<>();
                                    try {
                                        // Each contact is parsed separately. If one fails, the
                                        // contacts parsed before it are still set on the provider.
                                        for (JsonElement e : contract.getAsJsonArray("contacts")) {
                                            contacts.add((new Gson()).fromJson(e, Contact.class));
                                        }
                                    } catch (Exception e) {
                                        Utils.printError(":: _getContractInfo :: Не могу записать контакты", e);
                                    }
                                    provider.setContacts(contacts);
                                }

                                user.setProviderId(provider.getId());
                                // "is_mc" is read from the top-level element, not from "isp_org".
                                user.setUK(response.body().get(0).getAsJsonObject().get("is_mc").getAsBoolean());

                                // The provider and the user are saved before the logos are
                                // downloaded, so a slow or failed download does not affect the
                                // stored data.
                                DbManager.get().getProviderClass().insertProvider(provider);
                                DbManager.get().getUserClass().insertUser(user);


                                // Each logo is downloaded in this same call, to "logo-<id>" for
                                // the normal logo and "logo-white-<id>" for the white one.
                                if (provider.getLogoUrl() != null) {
                                    _saveProviderLogo(provider.getId(), provider.getLogoUrl(), false);
                                }
                                if (provider.getLogoWhiteUrl() != null) {
                                    _saveProviderLogo(provider.getId(), provider.getLogoWhiteUrl(), true);
                                }

                                return new Echo(true);

                            } catch (Exception e) {
                                Utils.printError(":: _getContractInfo :: Не верный формат данных", e);
                                return new Echo(false, -1, "Не верный формат данных");
                            }

                        } else {
                            Utils.printInfo(":: _getContractInfo :: Провайдер не найден");
                            return new Echo(false, -1, " Провайдер не найден");
                        }
                    } else {
                        Utils.printError(":: _getContractInfo :: Не верный формат данных");
                        return new Echo(false, -1, "Не верный формат данных");
                    }

                } else {

                    // Reached only for a 2xx status other than 200. The reason phrase goes through
                    // getError, though it is rarely JSON.
                    return new Echo(false, response.code(), getError(response.message()));
                }
            } else {
                Utils.printInfo(":: _getContractInfo ::  Не удалось загрузить инфрмацию о провайдере. Код " + (response == null ? -1 : response.code()));
                return new Echo(false, response.code(), response.message());

            }
        }
    }

    /**
     * Turns the user's contract objects from the server into ContractObject rows owned by the
     * user's login.
     */
    private Echo _getContractObjects(UserModel user) {
        if (user == null) {
            Utils.printError(":: _getContractObjects :: Не удалось получить информацию");
            return new Echo(false, -1, "Пользователь не найден");
        } else {
            Utils.printInfo(":: _getContractObjects ::  Обновляю информацию о договоре пользователя " + user.getLogin());
            Response<JsonElement> response;
            try {
                response = Network.getDataAPI().getContractObjects(user.getTokenSH()).execute();
                // Retrofit leaves body() null for non-2xx responses, so failed statuses are
                // answered here with code -1 and the reason phrase, before isSuccessful is
                // checked.
                if (response.body() == null || response.body().isJsonPrimitive()) {
                    Utils.printError(":: _getContractObjects :: Resp error :" + response.message());
                    return new Echo(false, -1, response.message());
                }
            } catch (IOException e) {
                e.printStackTrace();
                return new Echo(false, -1, e.getMessage());
            }
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().isJsonArray()) {
                    // An empty array still counts as success. Nothing is inserted, so rows already
                    // stored for the user stay.
                    if (response.body().getAsJsonArray().size() > 0) {


                        List<ContractObject> cObjects = new ArrayList<>();
                        for (JsonElement jsonElement : response.body().getAsJsonArray()) {
                            ContractObject cObj = new ContractObject();
                            JsonObject jObj = jsonElement.getAsJsonObject();
                            cObj.setOwner(user.getLogin());
                            // id, contract, house, is_active, security and alarm must be present.
                            // Address parts that are JSON null become "". A missing key throws,
                            // and this method does not catch it.
                            cObj.setId(jObj.get("id").getAsInt());
                            if (jObj.has("scope")) {
                                cObj.setScope(jObj.get("scope").getAsString());
                            }
                            cObj.setContract(jObj.get("contract").getAsInt());
                            cObj.setAddress(jObj.get("string_view").isJsonNull() ? "" : jObj.get("string_view").getAsString());
                            cObj.setHouseId(jObj.get("house").getAsInt());
                            cObj.setCity_alias(jObj.get("city_alias").isJsonNull() ? "" : jObj.get("city_alias").getAsString());
                            cObj.setPorch(jObj.get("porch").isJsonNull() ? "" : jObj.get("porch").getAsString());
                            cObj.setFloor(jObj.get("floor").isJsonNull() ? "" : jObj.get("floor").getAsString());
                            cObj.setFlat(jObj.get("flat").isJsonNull() ? "" : jObj.get("flat").getAsString());
                            cObj.setRoom(jObj.get("room").isJsonNull() ? "" : jObj.get("room").getAsString());
                            cObj.setIs_active(jObj.get("is_active").getAsBoolean());
                            cObj.setSecurity(jObj.get("security").getAsBoolean());
                            cObj.setAlarm(jObj.get("alarm").getAsBoolean());
                            if (jObj.has("is_beward_photo_allowed")) {
                                cObj.setPhotoUploadEnabled(jObj.get("is_beward_photo_allowed").getAsBoolean());
                            }
                            cObjects.add(cObj);
                        }

                        // All objects are inserted in a single call after the whole array has been
                        // parsed, so a parse failure stores none of them.
                        DbManager.get().getContractObjectsClass().insertCObjects(cObjects);
                        return new Echo(true);
                    } else {
                        Utils.printInfo(":: _getContractObjects :: Нет объектов договора");
                        // Success with the response code and a message, so callers can tell "no
                        // objects" apart from a filled list.
                        return new Echo(true, response.code(), "Объекты договора не найдены");
                    }

                } else {
                    Utils.printInfo(":: _getContractObjects :: Не верный формат данных");
                    return new Echo(false, -1, "Не верный формат данных");
                }
            } else {
                Utils.printInfo(":: _getContractObjects :: Не удалось загрузить информацию. Код " + response.code());
                return new Echo(false, response.code(), response.message());
            }
        }
    }

    /**
     * Needs a locally stored contract object for the user's login. Its id goes into the request
     * along with the access token.
     */
    protected Echo _changePassword(UserModel user, String oldPass, String newPass) {
        if (user == null) {
            Utils.printInfo(":: _changePassword :: Не удалось получить информацию");
            return new Echo(false, -1, "Пользователь не найден");
        }

        Utils.printInfo("::_changePassword::  Смена пароля");
        // Comes from the rows _getContractObjects stored, so that fetch must have run for this
        // login first.
        ContractObject obj = DbManager.get().getContractObjectsClass().getContractByUser(user.getLogin());
        if (obj == null) {
            Utils.printInfo(":: _changePassword :: Договор не найден");
            return new Echo(false, -1, "Договор не найден");

        }

        Response<JsonArray> response;
        try {
            JsonObject json = new JsonObject();
            json.addProperty("old_password", oldPass);
            json.addProperty("new_password", newPass);
            response = Network.getDataAPI().changePassword(user.getTokenSH(), obj.getId(), json).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return new Echo(false, -1, e.getMessage());
        }

        if (response.isSuccessful()) {
            // On success the user is passed to OnBadSignature, if a listener is set.
            if (badSignatureListener != null) {
                badSignatureListener.OnBadSignature(user);
            }
            return new Echo(true);
        } else {
            Utils.printInfo(":: _changePassword :: Не удалось сменить пароль. Код " + response.code());
            return new Echo(false, response.code(), response.message());
        }
    }

    /**
     * Asks the server whether the token is still valid, after removing the "JWT " prefix: "JWT
     * abc" is sent as "abc".
     */
    protected Echo _checkTokenOnline(String token) {
        Response<JsonObject> response;
        if (token == null) {
            Utils.printInfo(":: _checkTokenOnline :: token NULL");
            return new Echo(false, -1, "token NULL");
        } else {
            try {

                JsonObject json = new JsonObject();
                json.addProperty("token", token.replace("JWT ", ""));
                response = Network.getDataAPI().checkTokenSH(json).execute();
            } catch (Exception e) {
                e.printStackTrace();
                return new Echo(false, -1, e.getMessage());
            }
            if (response.isSuccessful()) {
                return new Echo(true);
            } else {
                String err = "";
                try {
                    err = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (err.contains("Signature has expired")) {

                    Utils.printInfo(":: _checkTokenOnline :: Токен истек");

                }
                // Failures report 400 by default. An expired signature is only logged and stays
                // 400, while "Error decoding signature" in the body raises it to 401.
                int code = 400;
                if (err.contains("Error decoding signature")) {
                    Utils.printError(":: _checkTokenOnline ::  Токен не действителен");
                    //нужно разлогинить
                    code = 401;
                }
                // The cause comes from the HTTP reason phrase, not from the error body read above.
                return new Echo(false, code, getError(response.message()));

            }
        }
    }

    /**
     * Registers this device's push token for the user: it posts the token, the device UUID and
     * "os" 0 with the user's access token.
     */
    protected Echo _registerDevice(String login, String FCMtoken) {

        // A null push token returns before the main-thread check and before any database access.
        if (FCMtoken == null) {
            return new Echo(false);
        }

        // This database lookup runs before the main-thread check below, so it also happens on the
        // UI thread.
        UserModel user = DbManager.get().getUserClass().getUserByLogin(login);

        if (java.lang.Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // you are on the UI Thread
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        if (user == null) {
            Utils.printError(":: _registerDevice ::   user null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonObject> response;

        JsonObject json = new JsonObject();
        json.addProperty("token", FCMtoken);
        json.addProperty("device_id", Utils.getDeviceUUID(context));
        json.addProperty("os", 0);
        try {
            response = Network.getDataAPI().registerDevice(user.getTokenSH(), json).execute();
        } catch (IOException e) {
            e.printStackTrace();
            Utils.printError(":: _registerDevice :: Ошибка создания");
            return getError(e, null);
        }
        // Only an exact 200 counts. The push token is then saved on the user so it can be found
        // later for that login.
        if (response.code() == 200) {

            //сохраняем FCM токен пользователя
            user.setFCMtoken(FCMtoken);
            DbManager.get().getUserClass().updateUser(user);
            return new Echo(true, 200);
        } else {
            // When the error body cannot be read this default text is kept. Otherwise getError
            // replaces it with the server's detail or the raw body.
            String err = "Ошибка открытия объектоа СКУД";
            try {
                err = getError(response.errorBody().string());

            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _loadSkudObjects :: Код " + response.code() + " - " + err);

            return new Echo(false, response.code(), err);
        }
    }

    /**
     * Removes this device's push registration by sending the device UUID, with the push token as
     * the call's first argument.
     */
    protected Echo _unregisterDevice(String login, String FCMtoken) {


        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Загрузка в главном потоке не разрешена");
        }

        // Both the login and the token must be non-null. Otherwise nothing is sent and code -1
        // comes back.
        if (login == null || FCMtoken == null) {
            Utils.printError(":: _unregisterDevice ::   user null");
            return new Echo(false, -1, "Token Null");
        }

        Response<JsonObject> response;

        JsonObject json = new JsonObject();
        json.addProperty("device_id", Utils.getDeviceUUID(context));
        try {
            response = Network.getDataAPI().unregisterDevice(FCMtoken, json).execute();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.printError(":: _unregisterDevice :: Ошибка создания");
            return getError(e, null);
        }
        // Only an exact 200 counts as success. Any other code carries the server's detail or the
        // raw error body.
        if (response.code() == 200) {
            return new Echo(true, 200);
        } else {
            String err = "Ошибка удаления FCM регистрации";
            try {
                err = getError(response.errorBody().string());

            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.printError(":: _unregisterDevice :: Код " + response.code() + " - " + err);

            return new Echo(false, response.code(), err);
        }
    }

    /**
     * Returns the "detail" string when org parses as a JSON object that has it. Otherwise,
     * including when parsing fails, it returns org unchanged. For example {"detail":"X"} gives
     * "X", and "Bad Request" gives "Bad Request".
     */
    private String getError(String org) {
        String result = org;
        try {
            JsonParser parser = new JsonParser();
            JsonElement resObj = parser.parse(org);
            if (resObj.isJsonObject() && (resObj.getAsJsonObject().has("detail"))) {
                result = resObj.getAsJsonObject().get("detail").getAsString();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Always returns a failure with code 911. The cause is chosen in order: the timeout text, then
     * customMessage, then the network-error text followed by the exception message.
     */
    private Echo getError(Exception e, String customMessage) {

        // A timeout takes precedence, so a customMessage is ignored for SocketTimeoutException.
        if (e instanceof SocketTimeoutException) {
            return new Echo(false, 911, context.getString(R.string.connection_timeout));
        }
        if (customMessage != null) {
            return new Echo(false, 911, customMessage);
        }
        return new Echo(false, 911, context.getString(R.string.network_error) + " "  + e.getMessage() + " ");

    }

    /**
     * Queues a background access-token fetch for the user through UserManager. Calls made while
     * one is pending are dropped rather than queued, and a null user is ignored.
     */
    public void addGetTokenQuery(UserModel user) {
        if (user == null) {
            return;
        }

        // The flag is read and set on the caller's thread and cleared on the worker thread, as the
        // shared state between them.
        if (!tokenQueueInProcess) {
            tokenQueueInProcess = true;
            tokenService.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    UserManager.get().getTokenSH(user);
                    // Cleared only after getTokenSH returns, which lets the next call submit
                    // again.
                    tokenQueueInProcess = false;
                    return true;
                }
            });
        }
    }

    /**
     * Downloads a provider logo unless the cached file is newer than 259200000 ms, which is 72
     * hours. toCache selects the "logo-white-" name instead of "logo-". Download errors are logged
     * and swallowed.
     */
    private void _saveProviderLogo(int provId, String logoUrl, boolean toCache) {
        File fileLogo = new File(context.getCacheDir() + File.separator + Constants.CACHE_PATH + File.separator + (!toCache ? "logo-" : "logo-white-") + provId);

        // логотип обновляется не чаще раза в трое суток
        if (fileLogo.exists() && System.currentTimeMillis() - fileLogo.lastModified() < 259200000L) {
            //файл фото уже был обновлен
            Utils.printInfo("Обновление логотипа не требуется");
            return;
        }

        Response<ResponseBody> response = null;

        try {
            // Any exception leaves response null, and then nothing is written.
            response = Network.getDataAPI().anyUrl(logoUrl).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file name passed to the writer matches the name used for the freshness check above,
        // so a saved logo suppresses the next 72 hours of downloads.
        if (response != null && response.body() != null) {
            Utils.writeResponseBodyToDisk(context, response.body(), (!toCache ? "logo-" : "logo-white-") + String.valueOf(provId));
        } else if (response != null && response.errorBody() != null) {
            Utils.printError(response.errorBody().toString());
        }
    }
}
