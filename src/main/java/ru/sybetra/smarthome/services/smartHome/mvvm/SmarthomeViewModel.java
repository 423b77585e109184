/*
 * Holds the smart-home screen state: the loaded hub list, the selected hub and its id, and a
 * guard-state code taken from that hub's isOnGuard flag. initData loads the hubs through
 * HomeManager with the user's access token, picks a current hub and reports its id, while
 * setCurrentHub switches the selection later. setArm sends an arm or disarm request for the
 * current hub and hands the outcome back through BaseApp's handler. The user field must be set
 * before initData or setArm is called, because both read its access token.
 */
package ru.sybetra.smarthome.services.smartHome.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmarthomeViewModel extends ViewModel {
    /**
     * Guard-state codes kept in guardState: armed and disarmed mirror the hub's isOnGuard flag, in
     * process is set while an arm request is pending, and unavailable is the starting value.
     */
    public final static int GUARD_STATE_ARM = 1, GUARD_STATE_IN_PROCESS = 2, GUARD_STATE_UNAVAILABLE = 3, GUARD_STATE_DISARM = 4;

    /**
     * guardState stays unavailable and currentHubId stays 0 until a hub has been chosen by
     * initData or setCurrentHub.
     */
    public int guardState = GUARD_STATE_UNAVAILABLE, currentHubId;
    MutableLiveData<List<Hub>> hubList = new MutableLiveData<>();
    public MutableLiveData<Hub> currentHub = new MutableLiveData<>();
    public UserModel user;

    public void initData(Callback.HubResult result) {
        HomeManager.get().withHubs().loadInitial(user.getTokenAccess(), new Callback.HubsListResult() {
            @Override
            public void OnSuccess(List<Hub> hubs) {
                // An empty hub list is reported as id -1, and neither currentHub nor hubList is
                // posted in that case.
                if (hubs.isEmpty()) {
                    result.OnSuccess(-1);
                    return;
                }

                // The hub remembered by the manager wins; only when it returns null does the first
                // loaded hub become current.
                Hub lastHub = HomeManager.get().withHubs().getLastHub();

                if (lastHub != null) {
                    // postValue is used because it may be called from a background thread;
                    // observers see the value later, on the main thread.
                    currentHub.postValue(lastHub);
                    currentHubId = lastHub.getId();
                    guardState = lastHub.isOnGuard() ? GUARD_STATE_ARM : GUARD_STATE_DISARM;
                } else {
                    currentHubId = hubs.get(0).getId();
                    currentHub.postValue(hubs.get(0));
                    guardState = hubs.get(0).isOnGuard() ? GUARD_STATE_ARM : GUARD_STATE_DISARM;
                }

                if (result != null)
                    result.OnSuccess(currentHubId);
                // The hub list is posted only after the result callback has received the chosen
                // id.
                hubList.postValue(hubs);
            }

            @Override
            public void OnFail(int code, String message) {
                if (result != null)
                    result.OnFail(code, message);
            }
        });
    }

    public MutableLiveData<Hub> getCurrentHub() {
        return currentHub;
    }

    public Device getDevicesByHub(int hubId) {
        return HomeManager.get().withDevices().getHubDevice(hubId);
    }

    /**
     * A hub id the manager does not know gives a null hub, which is still posted; guardState then
     * keeps its previous value.
     */
    public void setCurrentHub(int hubId) {
        Hub hub = HomeManager.get().withHubs().getHubById(hubId);
        currentHub.postValue(hub);
        currentHubId = hubId;
        if (hub != null)
            guardState = hub.isOnGuard() ? GUARD_STATE_ARM : GUARD_STATE_DISARM;
    }

    public void setArm(boolean arm, Callback.Result result) {
        List<Device> deviceList = HomeManager.get().withDevices().getDevicesByHub(currentHubId);

        // A hub with no devices fails at once with code 701 and a localized message, and no
        // request is sent.
        if (deviceList.isEmpty()) {
            result.OnFail(701, BaseApp.getInstance().getString(R.string.sh_no_one_dev_found));
            return;
        }
        // Marks the request as pending before the asynchronous call starts.
        guardState = GUARD_STATE_IN_PROCESS;
        HomeManager.get().withHubs().setToArm(user.getTokenAccess(), currentHubId, arm, new Callback.Result() {
            @Override
            public void OnSuccess() {
                // Both outcomes are posted to BaseApp's handler, so the caller's callback runs on
                // that handler's thread rather than on the thread that finished the request.
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        result.OnSuccess();
                    }
                });
            }

            @Override
            public void OnFail(int code, String message) {
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        result.OnFail(code, message);
                    }
                });
            }
        });
    }

    public MutableLiveData<List<Hub>> getHubList() {
        return hubList;
    }
}
