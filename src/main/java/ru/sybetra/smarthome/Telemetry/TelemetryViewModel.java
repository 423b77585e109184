/*
 * Exposes the device list held by TelemetryManager as LiveData, and each call to
 * getTelemetryDevices reloads it.
 */
package ru.sybetra.smarthome.Telemetry;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.TelemetryManager;

public class TelemetryViewModel extends AndroidViewModel {

    private MutableLiveData<List<TelemetryDeviceModel>> data = new MutableLiveData<>();

    public TelemetryViewModel(@NonNull Application application) {
        super(application);
    }

    LiveData<List<TelemetryDeviceModel>> getTelemetryDevices() {
        // setValue pushes the current list to observers synchronously, so this must run on the
        // main thread, and the same LiveData object is returned every time.
        data.setValue(TelemetryManager.get().getTelemetryDevices());
        return data;
    }

}
