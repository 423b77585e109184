/*
 * Holds device and scenario data for one hub screen and passes all loading and commands to
 * SmarthomeManager. Network loads report back through callbacks. A device load also pushes its
 * result into the device LiveData, but a scenario load only forwards its result. The cached
 * getters read the manager's stored lists for currentHub, so setHub needs to come first; until
 * then they query hub -1.
 */
package ru.sybetra.smarthome.Smarthouse.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthouseDeviceVM extends AndroidViewModel {

    private MutableLiveData<List<Device>> dataDevice = new MutableLiveData<>();
    private MutableLiveData<List<ScenarioAPIModel>> dataScen = new MutableLiveData<>();

    private LiveData<List<Device>> dataDevLd;

    /**
     * This stays -1 until setHub is called, and only getAllDevices and getAllScenarios read it.
     */
    private int currentHub = -1;

    public SmarthouseDeviceVM(@NonNull Application application) {
        super(application);
    }

    public void loadDevicesByHub(@NonNull String token, int hubId, Interfaces.DevicesTecoCallback callback) {
        SmarthomeManager.get().withDevices().loadDevicesByTecoHubId(token, hubId, new Interfaces.DevicesTecoCallback() {
            @Override
            public void onSuccess(List<Device> devs) {
                // LiveData.setValue must be called on the main thread, so this relies on the
                // success callback arriving there.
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

    public void loadScenariosByHub(@NonNull String token, int hubId, Interfaces.ScenariosTecoCallback callback) {
        SmarthomeManager.get().withScenario().loadAllScenarios(token, hubId, new Interfaces.ScenariosTecoCallback() {
            @Override
            public void onSuccess(List<ScenarioAPIModel> models) {
                if (callback != null) {
                    callback.onSuccess(models);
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

    public LiveData<List<Device>> getAllDevices() {
        // Each call reads the manager's cache again and publishes it, so one call both returns the
        // LiveData and refreshes it.
        dataDevice.setValue(SmarthomeManager.get().withDevices().getDevicesByTecoHubId(currentHub));
        return dataDevice;
    }

    public LiveData<List<ScenarioAPIModel>> getAllScenarios() {
        dataScen.setValue(SmarthomeManager.get().withScenario().getScenarioTecoByHub(currentHub));
        return dataScen;
    }

    public void setHub(int hubId) {
        currentHub = hubId;
        // Only the device LiveData is refreshed here. Scenarios for the new hub show up only after
        // getAllScenarios is called.
        getAllDevices();
    }

    /**
     * The hub is passed in directly, and currentHub is not used.
     */
    public LiveData<List<ScenarioAPIModel>> getAllScenarioByHubLD(int hubId) {
        return SmarthomeManager.get().withScenario().getScenarioTecoByHubLD(hubId);
    }

    public void switchRelay(@NonNull String token, @NonNull Device dev, Interfaces.Callback callback) {
        // A state of -1 is skipped and the callback is never called. Otherwise the new state is
        // the opposite of on: state 1 sends false, and any other value, such as 0, sends true.
        if (dev.getState() == -1)
            return;
        SmarthomeManager.get().withDevices()
                .switchRelay(token, dev.getId(), dev.getState() != 1/*newState*/, callback);
    }

    public void removeDevice(@NonNull String token, Device device, Interfaces.Callback callback) {
        // A null device returns at once and the callback is not called.
        if (device == null) {
            return;
        }
        SmarthomeManager.get().withDevices().removeDeviceTeco(token, device.getId(), callback);
    }
}
