package ru.sybetra.smarthome.Smarthouse.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Flowable;

import java.util.List;

import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.smarthomemodule.Utils;

/**
 * Hub, device and event access for the smart home screens. Most getters delegate straight to
 * SmarthomeManager.
 */
public class SmarthouseViewModel extends AndroidViewModel {

    private MutableLiveData<List<HubTecoModel>> dataHubs = new MutableLiveData<>();
    private MutableLiveData<List<Device>> dataDevice = new MutableLiveData<>();
    private MutableLiveData<List<Affect>> dataLogs = new MutableLiveData<>();

    public SmarthouseViewModel(@NonNull Application application) {
        super(application);
    }

    public List<HubTecoModel> getAllHubs() {
        return SmarthomeManager.get().withHub().getHubs();
    }

    public LiveData<List<HubTecoModel>> getAllHubsLD() {
        return SmarthomeManager.get().withHub().getHubsLD();
    }

    /**
     * Returns an RxJava Flowable, not LiveData, so the caller has to manage its own subscription.
     */
    public Flowable<HubTecoModel> getHubLD(int id) {
        return SmarthomeManager.get().withHub().getHubByIdLD(id);
    }

    /**
     * Load all HUB devices
     *
     * @param tk       String user token
     * @param guid     int HUB id
     * @param callback Module callback
     */
    public void loadDevicesByHub(@NonNull String tk, int guid, Interfaces.DevicesTecoCallback callback) {
        // A negative id is rejected before any request, and the callback is not invoked in that
        // case.
        if (guid < 0) {
            Utils.printError(":: loadHub :: invalid HUB id");
            return;
        }

        SmarthomeManager.get().withDevices().loadDevicesByTecoHubId(tk, guid, new Interfaces.DevicesTecoCallback() {
            @Override
            public void onSuccess(List<Device> devs) {
                // LiveData.setValue works only on the main thread, so onSuccess has to arrive
                // there.
                dataDevice.setValue(devs);
                if (callback != null) {
                    callback.onSuccess(devs);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Load HUB by id
     *
     * @param tk       String user token
     * @param guid     int HUB id, negative ids are rejected
     * @param callback Module callback
     */
    public void loadHub(@NonNull String tk, int guid, Interfaces.HubTecoCallback callback) {

        // Same guard as loadDevicesByHub. The callback is not invoked for a negative id.
        if (guid < 0) {
            Utils.printError(":: loadHub :: invalid HUB id");
            return;
        }

        SmarthomeManager.get().withHub().loadHubById(tk, guid, callback);
    }

    public HubTecoModel getHub(int guid) {
        return SmarthomeManager.get().withHub().getHubById(guid);
    }

    /**
     * Get HUB's devices by HUB id
     *
     * @param hubId int HUB id
     * @return LiveData containing List of devices connected to given HUB (hubId)
     */
    public LiveData<List<Device>> getAllDevicesByHubLD(int hubId) {
        return SmarthomeManager.get().withDevices().getDevicesByTecoHubIdLD(hubId);
    }

    /**
     * Get active events
     *
     * @return LiveData containing list of active events
     */
    public LiveData<List<Affect>> getActiveEventsLD() {
        return SmarthomeManager.get().withAffects().getAllActiveEventsLD();
    }

    /**
     * Get full event log
     *
     * @param tk String passed as log filter
     * @return LiveData containing list of events
     */
    public LiveData<List<Affect>> getAllEventsLD(@NonNull String tk) {
        return SmarthomeManager.get().withAffects().getFullLogFilterLD(tk);
    }

    /**
     * Unlike loadHub, there is no negative-id check here. The hub id and mode go to the manager
     * unchanged.
     */
    public void setGuard(@NonNull String token, int hubId, boolean mode, Interfaces.Callback callback) {
        SmarthomeManager.get().withHub().setGuard(token, hubId, mode, callback);
    }

    public void removeDevice(@NonNull String token, Device device, Interfaces.Callback callback) {
        // A null device returns without calling the callback.
        if (device == null) {
            return;
        }
        SmarthomeManager.get().withDevices().removeDeviceTeco(token, device.getId(), callback);
    }

}
