/*
 * Holds the state of the splash and sign-in screens and forwards their work to UserManager,
 * UcamsManager and SkudManager. At startup, getStart checks the active user and reports through
 * IUser either that user, the stored accounts or a failure code. Sign-in can go by login and
 * password, through the SMS methods, or through the phone-call methods, where checkCallStatus
 * polls alongside runTimer's countdown. Both checkCallStatus and authPhoneApply read the public
 * reqId that callers set. After sign-in, the camera manager is set up from the provider's server,
 * the login is stored for SkudManager and the BLE scanner service is started; some paths do these
 * steps only when a camera server is known. Values such as countriesList, currentCountry, reqId
 * and currentAuthType are kept as ViewModel state, so they outlive configuration changes.
 */
package ru.sybetra.smarthome.splash.viewModels;

import android.os.CountDownTimer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Callback;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.Models.auth.AuthContracts;
import ru.sybetra.authmodule.Models.auth.PhoneAuth;
import ru.sybetra.authmodule.Models.auth.SMSrequest;
import ru.sybetra.authmodule.ResponseWrapper;
import ru.sybetra.authmodule.Status;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService;
import ru.sybetra.smarthome.helpers.Event;
import ru.sybetra.smarthome.push.PushUtils;
import ru.sybetra.ucamsmodule.UcamsManager;

public class SplashViewModel extends ViewModel {

    /**
     * A cache filled by loadCountries. Once it is non-empty, later loadCountries calls answer from
     * it without asking UserManager.
     */
    List<CountryModel> countriesList = new ArrayList<>();
    MutableLiveData<Boolean> callResponse = new MutableLiveData<>();

    public UserModel user;

    /**
     * After a fetch, this is set to the entry whose English name is "Russia". When it is null,
     * authPhone falls back to country id 1.
     */
    public CountryModel currentCountry;

    public boolean canStart = false;

    int currentLoginType = 0;

    /**
     * The login that getUser looks up. It is taken from the active user at construction, or later
     * if it was still null.
     */
    private @Nullable String username;
    private int currentTab = 0;

    private PhoneAuth currentAuthType;

    public int getCurrentTab(){
        return currentTab;
    }

    public SplashViewModel(){
        UserModel activeUser = UserManager.get().getActiveUser();
        if (activeUser != null){
            username = activeUser.getLogin();
        }
    }

    public void setCurrentTab(int currentTab){
        this.currentTab = currentTab;
    }

    /** Позволяет получить данные пользователя, которые есть в менеджере пользователей. */
    public UserModel getUser(){
        // The active user is re-read only while username is null. Once username is set, later
        // changes of the active user are not reflected by getUser.
        if (username == null & UserManager.get() != null){
            UserModel activeUser = UserManager.get().getActiveUser();
            if (activeUser != null) {
                username = activeUser.getLogin();
            }
        }
        return UserManager.get().getUserByLogin(username);
    }

    /**
     * If there is an active user, checkUser runs. On success it applies the provider's camera
     * server and theme, then calls HasActiveUser. On failure, codes of 500 or more give
     * Failed(code); lower codes fall back to the stored users when any exist. For example, 401
     * with two stored accounts gives HasStoredUsers, while 503 gives Failed(503) either way.
     */
    public void getStart(IUser callback) {
        user = UserManager.get().getActiveUser();
        // The stored-user list is read before the check, so the failure branch uses the list as it
        // was when getStart began.
        List<UserModel> userList = UserManager.get().getStoredUsers();
        if(user != null){
            UserManager.get().checkUser(user.getLogin(), new Callback.CallbackU() {
                @Override
                public void OnSuccess() {
                    ProviderModel model = UserManager.get().getProviderInfo(user.getLogin());
                    if(model != null) {
                        // The camera manager and theme are set before the callback runs, so
                        // HasActiveUser code runs after they are applied.
                        UcamsManager.create(BaseApp.getInstance(), model.getCams_server());
                        BaseApp.getInstance().setTheme(model.getColorTheme());
                    }
                    // The active user is re-read after the check instead of reusing the value read
                    // at the top of getStart.
                    user = UserManager.get().getActiveUser();
                    callback.HasActiveUser(user);
                }

                @Override
                public void OnFail(int code, String errorDescription) {
                    // Only the failure branch is posted to BaseApp's handler. The success branch
                    // calls back on whatever thread checkUser reports on.
                    BaseApp.getHandler().post(() -> {
                        if(code >= 500) {
                            callback.Failed(code);
                        } else {
                            if(!userList.isEmpty())
                                callback.HasStoredUsers(userList);
                            else
                                callback.Failed(code);
                        }
                    });

                }
            });
        } else {
            // With no active user, 0 is passed to Failed because no request was made to produce a
            // code.
            if(!userList.isEmpty())
                callback.HasStoredUsers(userList);
            else
                callback.Failed(0);
        }
    }

    /**
     * After checkUser succeeds, this makes the login active, runs BaseApp.checkAuth, stores the
     * login for SkudManager and starts the BLE scanner, then calls the optional callback. Failures
     * are forwarded through BaseApp's handler.
     */
    public void activateUser(final String login, @Nullable Callback.CallbackU callback) {
        UserManager.get().checkUser(login, new Callback.CallbackU() {
            @Override
            public void OnSuccess() {
                // Without an application instance, it returns before activating the user, and the
                // callback is never called.
                if (BaseApp.getInstance() == null) return;
                UserManager.get().activateUser(login);
                BaseApp.checkAuth();
                SkudManager.get().setCurrentUserLoginInSP(login);

                startBleScannerServiceIfNeeded(login);

                if (callback != null) {
                    callback.OnSuccess();
                }
            }

            @Override
            public void OnFail(int code, String errorDescription) {
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.OnFail(code, errorDescription);
                        }
                    }
                });

            }
        });
    }

    public void loadCountries(Callback.CountriesResult countiesCallback){
        // When the cache is filled, the callback is called at once on the caller's thread, and no
        // request is made.
        if(!countriesList.isEmpty()){
            countiesCallback.OnSuccess(countriesList);
        }else {
            UserManager.get().getCountries(new Callback.CountriesResult() {
                @Override
                public void OnSuccess(List<CountryModel> countries) {
                    countriesList = countries;
                    // Every entry is checked, so if several are named "Russia" the last one wins;
                    // if none is, currentCountry keeps its previous value. A fetch overwrites a
                    // country the user selected earlier.
                    for (CountryModel model: countries
                    ) {
                        if("Russia".equals(model.getName_en()))
                            currentCountry = model;
                    }
                    if (countiesCallback != null) {
                        countiesCallback.OnSuccess(countries);
                    }
                }

                @Override
                public void OnFail(int code, String errorDescription) {
                    if (countiesCallback != null) {
                        countiesCallback.OnFail(code, errorDescription);
                    }
                }
            });
        }
    }

    public List<CountryModel> getCountriesList(){
        return countriesList;
    }

    public CountryModel getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(CountryModel currentCountry) {
        this.currentCountry = currentCountry;
    }

    /**
     * Requests the authentication types for the app id string and the country. On SUCCESS the
     * result is cast to PhoneAuth and kept in currentAuthType for getCurrentAuthType. LOADING is
     * forwarded with nulls and code 0. Unlike the SMS methods, responses are not posted to the
     * handler.
     */
    public void getAuthMethods(int countryId, ResponseWrapper wrapper){
        UserManager.get().getAuthTypes("ru.sybetra.smarthome", countryId, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                switch (status){
                    case LOADING:
                        wrapper.onResponse(status, null, null, 0);
                        break;
                    case SUCCESS:
                        currentAuthType = (PhoneAuth) result;
                        wrapper.onResponse(status, currentAuthType, null, code);
                        break;
                    case ERROR:
                        wrapper.onResponse(status, result, error, code);
                        break;
                }
            }
        });
    }

    public PhoneAuth getCurrentAuthType() {
        return currentAuthType;
    }

    public List<UserModel> getStoredAccounts(){
        return UserManager.get().getStoredUsers();
    }

    public void authByLogin(String login, String password, @Nullable Callback.UserAuthResult callback){
        // On success, if the provider has a camera server, this creates UcamsManager,
        // authenticates it with the access token, clears SKUD data, stores the login and starts
        // the BLE scanner. Without a provider or server those steps are skipped, but OnSuccess is
        // still delivered.
        UserManager.get().authorizeByLoginPassword(login, password, new Callback.UserAuthResult() {
            @Override
            public void OnSuccess(UserModel userModel) {
                ProviderModel providerModel = UserManager.get().getProviderById(userModel.getProviderId());
                if (providerModel != null && providerModel.getCams_server() != null) {
                    UcamsManager.create(BaseApp.getInstance(), providerModel.getCams_server());
                    UcamsManager.get().withUser().authByTokenBlockingNoResult(userModel.getTokenAccess());
                    SkudManager.get().withSkud().clearAllSkud();

                    SkudManager.get().setCurrentUserLoginInSP(login);
                    startBleScannerServiceIfNeeded(login);
                }
                if (callback != null) {
                    callback.OnSuccess(userModel);
                }
            }

            @Override
            public void OnFail(int code, String errorDescription) {
                if (callback != null) {
                    callback.OnFail(code, errorDescription);
                }
            }
        });
    }

    @Nullable
    public String reqId;
    private SMSrequest request;

    public void authPhoneApply(int countryId, ResponseWrapper wrapper) {
        // The wrapper goes straight to UserManager. The extra callback only stores the login for
        // SkudManager and starts the BLE scanner on success; its OnFail is empty.
        UserManager.get().authByPhoneV4Apply(reqId, countryId, wrapper, new Callback.CallbackAuth() {
            @Override
            public void OnSuccess(String login) {
                SkudManager.get().setCurrentUserLoginInSP(login);
                startBleScannerServiceIfNeeded(login);
            }

            @Override
            public void OnFail(int code, String error) {

            }
        });
    }

    public void authSMSRequest(String phone, int countryId, ResponseWrapper wrapper){
        // Every status is posted to BaseApp's handler, so the wrapper always runs on the handler's
        // thread. SUCCESS first keeps the SMSrequest in request, and the posted runnable then
        // reads that field.
        UserManager.get().authSMSRequest(phone, "ru.sybetra.smarthome", countryId, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                switch (status){
                    case LOADING:
                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(status, null, null, 0);
                            }
                        });
                        break;
                    case SUCCESS:
                        request = (SMSrequest) result;

                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(status, request, null, code);
                            }
                        });
                        break;
                    case ERROR:
                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(status, result, error, code);
                            }
                        });
                        break;
                }
            }
        });
    }

    public MutableLiveData<Boolean> getCallResponse(){
        // Each call replaces the LiveData with a new one, so observers of an earlier instance
        // receive nothing posted to the new one.
        callResponse = new MutableLiveData<>();
        return callResponse;
    }

    public CountDownTimer timer;
    /**
     * Must hold the number of seconds before runTimer is called. The initial -1 would give a
     * negative duration.
     */
    public int countdown = -1;
    private boolean canCheck = true;
    public MutableLiveData<Event> creatingRequestResponse = new MutableLiveData<>();
    public MutableLiveData<Object> requests = new MutableLiveData<>();

    public void runTimer(){
        // Only the first call creates a timer; later calls return while the field is non-null.
        // canCheck is re-enabled only when a timer is created.
        if(timer != null) return;
        canCheck = true;
        // Lasts countdown seconds and ticks once per second. For example, countdown 60 gives 60000
        // ms, and a tick at 59500 ms left sets countdown to 59.
        timer = new CountDownTimer(1000L * countdown, 1000) {
            @Override
            public void onTick(long l) {
                countdown = (int) (l / 1000);
                creatingRequestResponse.postValue(Event.Companion.loading());
                // When one second remains, an error event is posted after the loading event. For
                // example, a tick at 1800 ms gives countdown 1, so observers see the timeout just
                // before onFinish.
                if(countdown == 1){
                    creatingRequestResponse.postValue(Event.Companion.error(null, null));
                }
            }

            @Override
            public void onFinish() {
                // Clearing canCheck makes any rescheduled checkCallStatus return without polling
                // after the countdown ends.
                canCheck = false;
            }
        };
        timer.start();
    }

    public interface OnTick {
        public void onTick(int countdown);
    }

    public AuthContracts authContracts;
    public void checkCallStatus() {
        // Polls only while creatingRequestResponse has an active observer and the countdown has
        // not finished. runTimer must have run first, because the success and 408 paths call
        // timer.cancel().
        if(!creatingRequestResponse.hasActiveObservers() | !canCheck) return;
        UserManager.get().authByPhoneV4Check(reqId, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                switch (status) {
                    // On success, this registers the device for push, keeps the AuthContracts,
                    // posts them as a success event and stops the countdown.
                    case SUCCESS:
                        PushUtils.registerDevice(BaseApp.getInstance());
                        authContracts = (AuthContracts) result;
                        creatingRequestResponse.postValue(Event.Companion.success(authContracts));
                        timer.cancel();
                        break;
                    case ERROR:
                        // Code 408 ends the wait with an error event and stops the timer. Error
                        // codes other than 408 and 306 end polling without posting anything.
                        if (code == 408) {
                            creatingRequestResponse.postValue(Event.Companion.error(error, null));
                            timer.cancel();
                        }
                        // Code 306 means still waiting, so another check is scheduled 2000 ms
                        // later if the screen still observes. With a 60 second countdown that
                        // allows roughly 30 polls at most before onFinish stops them.
                        if(code == 306) {
                            if(!creatingRequestResponse.hasActiveObservers()) return;
                            BaseApp.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkCallStatus();
                                }
                            }, 2000);
                        }
                        break;
                }
            }
        });
    }

    public void authPhone(String phone, ResponseWrapper wrapper) {
        // Country id 1 is used when no country has been selected or loaded.
        UserManager.get().authByPhoneV4(phone, "ru.sybetra.smarthome", currentCountry != null ? currentCountry.getId() : 1, wrapper);
    }

    public void authGetContracts(String sessionId, String verificationCode, final ResponseWrapper wrapper){
        // Every status is posted to BaseApp's handler. SUCCESS is reported with code 0 instead of
        // the server's code, and ERROR drops the result object.
        UserManager.get().authGetContracts(sessionId, verificationCode, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                switch (status){
                    case LOADING:
                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(Status.LOADING, null, null, 0);
                            }
                        });
                        break;
                    case SUCCESS:
                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(Status.SUCCESS, result,null,0);
                            }
                        });
                        break;
                    case ERROR:
                        BaseApp.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                wrapper.onResponse(Status.ERROR, null,error ,code);
                            }
                        });
                        break;
                }
            }
        });
    }



    public void authSmsApply(String reqId,String phone_number,Integer contractId,ResponseWrapper wrapper){
        // Callbacks run on UserManager's thread rather than the handler. On SUCCESS the provider
        // is found by the user's login, and when it has a camera server the same camera, SKUD and
        // BLE setup as authByLogin runs before SUCCESS is reported with code 0.
        UserManager.get().authSmsApply(reqId, phone_number, contractId, new ResponseWrapper() {
            @Override
            public void onResponse(Status status, Object result, String error, int code) {
                switch (status){
                    case LOADING:
                        wrapper.onResponse(Status.LOADING,null,null,0);
                        break;
                    case SUCCESS:
                        UserModel user = (UserModel)result;
                        ProviderModel providerModel = UserManager.get().getProviderByUser(user.getLogin());
                        if (providerModel != null && providerModel.getCams_server() != null) {
                            UcamsManager.create(BaseApp.getInstance(), providerModel.getCams_server());
                            UcamsManager.get().withUser().authByTokenBlockingNoResult(user.getTokenAccess());
                            SkudManager.get().withSkud().clearAllSkud();

                            SkudManager.get().setCurrentUserLoginInSP(user.getLogin());
                            startBleScannerServiceIfNeeded(user.getLogin());
                        }
                        wrapper.onResponse(Status.SUCCESS,result,null,0);
                        break;
                    case ERROR:
                        wrapper.onResponse(Status.ERROR,null,error,code);
                        break;
                }
            }
        });
    }

    /**
     * Each path through getStart ends in one call to one of these methods.
     */
    public interface IUser{
        void HasActiveUser(UserModel user);
        void HasStoredUsers(List<UserModel> userList);
        void Failed(int code);
    }


    /**
     * Gives BleScannerService the ViewModel's coroutine scope, the application and the account
     * login. It is called from activateUser and authPhoneApply, and from authByLogin and
     * authSmsApply when the provider has a camera server.
     */
    @MainThread
    private void startBleScannerServiceIfNeeded(@NonNull String accountLogin) {
        BleScannerService.startServiceIfAvailable(ViewModelKt.getViewModelScope(this), BaseApp.getInstance(), accountLogin);
    }
}
