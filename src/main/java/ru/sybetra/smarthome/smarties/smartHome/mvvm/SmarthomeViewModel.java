/*
 * Tracks the current hub and its guard state for the smart home screen. initData loads the hubs,
 * picks the last used hub or else the first one, and publishes it. It then derives guardState from
 * that hub's guard flag and reports the chosen id to the caller. setCurrentHub switches hubs
 * later. setArm sends an arm or disarm request for currentHubId and relays the result through the
 * app handler. user must be set before initData and setArm.
 */
package ru.sybetra.smarthome.smarties.smartHome.mvvm;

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


    public static final int GUARD_STATE_ARM = 1;
    public static final int GUARD_STATE_IN_PROCESS = 2;
    public static final int GUARD_STATE_UNAVAILABLE = 3;

    public static final int GUARD_STATE_DISARM = 4;

    /**
     * Starts as UNAVAILABLE until a hub is loaded; IN_PROCESS marks an arm request that has been
     * sent.
     */
    public int guardState = GUARD_STATE_UNAVAILABLE;

    MutableLiveData<List<Hub>> hubList = new MutableLiveData<>();
    public MutableLiveData<Hub> currentHub = new MutableLiveData<>();
    /**
     * Plain copy of the current hub id that setArm reads, set at once, whereas currentHub's posted
     * value reaches observers only later.
     */
    public int currentHubId;


    public UserModel user;


    public void initData(Callback.HubResult result) {
        HomeManager.get().withHubs().loadInitial(user.getTokenAccess(), new Callback.HubsListResult() {
            @Override
            public void OnSuccess(List<Hub> hubs) {
                // An empty list reports -1 as the hub id and publishes neither a hub nor the list.
                if (hubs.isEmpty()) {
                    if (result != null) result.OnSuccess(-1);
                    return;
                }

                // Prefers the hub the manager remembers as last used and falls back to the first
                // loaded hub.
                Hub hub = HomeManager.get().withHubs().getLastHub();
                if (hub != null) {
                    currentHub.postValue(hub);
                    currentHubId = hub.getId();
                    guardState = hub.isOnGuard() ? GUARD_STATE_ARM : GUARD_STATE_DISARM;
                } else {
                    currentHubId = hubs.get(0).getId();
                    currentHub.postValue(hubs.get(0));
                    guardState = hubs.get(0).isOnGuard() ? GUARD_STATE_ARM : GUARD_STATE_DISARM;

                }

                // The caller is notified before hubList is posted, but currentHubId is already set
                // by this point.
                if (result != null) result.OnSuccess(currentHubId);

                hubList.postValue(hubs);
            }


            @Override
            public void OnFail(int code, String err) {
                if (result != null) result.OnFail(code, err);
            }
        });

    }


    public MutableLiveData<Hub> getCurrentHub() {
        return currentHub;
    }

    public Device getDevicesByHub(int hubId) {
        return HomeManager.get().withDevices().getHubDevice(hubId);
    }

    public void setCurrentHub(final int id) {
        // currentHubId changes immediately, while the posted hub reaches observers on a later
        // main-thread pass.
        currentHub.postValue(HomeManager.get().withHubs().getHubById(id));
        this.currentHubId = id;
    }


    public MutableLiveData<List<Hub>> getHubList() {
        return hubList;
    }

    public void setArm(boolean isArm, final Callback.Result result) {

        List<Device> hubDevices = HomeManager.get().withDevices().getDevicesByHub(currentHubId);
        // With no devices on the current hub, the request is refused with code 701 and guardState
        // is left unchanged.
        if (hubDevices.isEmpty()) {
            result.OnFail(701, BaseApp.getInstance().getString(R.string.sh_no_one_dev_found));
            return;
        }

        // Set to IN_PROCESS before the request is sent; neither callback below changes it again.
        guardState = GUARD_STATE_IN_PROCESS;
        HomeManager.get().withHubs().setToArm(user.getTokenAccess(), currentHubId, isArm, new Callback.Result() {
            @Override
            public void OnSuccess() {
                // Results are reposted through the app handler, so the caller's callback runs on
                // that handler's thread rather than the network thread.
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        result.OnSuccess();
                    }
                });

            }

            @Override
            public void OnFail(int code, String errMsg) {
                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        result.OnFail(code, errMsg);
                    }
                });
            }
        });
    }
}
