/*
 * Groups the listener interfaces that UserManager reports results through. Most pair a success
 * method carrying the loaded value with a failure method taking a numeric code and a text cause.
 * NeedLogout and OnNewTokenListener each carry a single event instead. Since the calls arrive off
 * the main thread, an implementation has to switch threads itself before touching views.
 */
package ru.sybetra.authmodule;

import java.util.List;

import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.NotificationModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.Models.active_devices.AuthorizedDevicesResponse;
import ru.sybetra.authmodule.Models.balance.ContractBilling;
import ru.sybetra.authmodule.Models.balance.ContractSimple;

/**
 * Callbacks of {@link UserManager}. Each is called on the manager's network thread.
 */
public class Callback {

    public interface CallbackU {
        void OnSuccess();
        void OnFail(int code, String cause);
    }

    public interface CallbackAuth {
        void OnSuccess(String login);
        void OnFail(int code, String cause);
    }

    public interface UserAuthResult {
        void OnSuccess(UserModel user);
        void OnFail(int code, String cause);
    }

    public interface CountriesResult {
        void OnSuccess(List<CountryModel> countries);
        void OnFail(int code, String cause);
    }

    public interface NotificationsResult {
        /**
         * The next page number is delivered together with the list of notifications.
         */
        void OnSuccess(List<NotificationModel> notifications, int nextPage);
        void OnFail(int code, String cause);
    }

    public interface ContractObjectsResult {
        void OnSuccess(List<ContractObject> objects);
        void OnFail(int code, String cause);
    }

    /**
     * The balance and payment callbacks add OnLoad beside the outcome methods, so an
     * implementation also has to handle that loading signal.
     */
    public interface CallbackBalance {
        void OnLoad();
        void OnSuccess(List<ContractBilling> contracts);
        void OnFail(int code, String cause);
    }

    public interface CallbackBalanceBilling {
        void OnLoad();
        void OnSuccess(ContractSimple contract);
        void OnFail(int code, String cause);
    }

    public interface CallbackPayment {
        void OnLoad();
        void OnSuccess(String url);
        void OnFail(int code, String cause);
    }

    /**
     * This and the three interfaces below spell their methods in lower case, unlike those above,
     * so implementations must match that spelling exactly.
     */
    public interface AuthorizedDevicesResult {
        void onSuccess(AuthorizedDevicesResponse response);
        void onFail(int code, String cause);
    }

    /**
     * Generic form of the success and fail pair, where T is the result type handed to onSuccess.
     */
    public interface NetworkCallback<T> {
        void onSuccess(T result);
        void onFail(int code, String cause);
    }

    public interface NeedLogout {
        void onBadSignature(String login);
    }

    /**
     * Passes the login together with the new token, so a listener can tell which stored account
     * the token belongs to.
     */
    public interface OnNewTokenListener {
        void onTokenUpdated(String login, String token);
    }
}
