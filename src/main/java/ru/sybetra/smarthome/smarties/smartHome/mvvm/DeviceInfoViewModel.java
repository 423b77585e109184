/*
 * Loads the affects recorded for one device on one hub, using the active user's access token, and
 * publishes them through a LiveData that the screen observes. On failure the screen shows a toast
 * with the server message and the published list stays as it was.
 */
package ru.sybetra.smarthome.smarties.smartHome.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Affect;

public class DeviceInfoViewModel extends ViewModel {


    public MutableLiveData<List<Affect>> affectsResponse = new MutableLiveData<>();


    public void loadAffectsByDevice(Integer hubId, Integer deviceId) {


        HomeManager.get().withAffects().loadAffectsFilteredByHub(UserManager.get().getActiveUser().getTokenAccess(),
                hubId, deviceId, 0L, 0L, new Callback.ResultAffectList() {
                    @Override
                    public void OnSuccess(List<Affect> affects) {
                        // postValue lets this callback deliver from any thread, and observers
                        // receive the list on the main thread.
                        affectsResponse.postValue(affects);
                    }

                    @Override
                    public void OnFail(int code, String err) {
                        UtilsUI.CoolToast(err, 1);

                    }
                });
    }


    public MutableLiveData<List<Affect>> getLiveData() {
        return affectsResponse;
    }
}
