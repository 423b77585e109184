/*
 * Supplies the events screen with its list of affects. initData loads every affect for the user
 * and publishes them sorted. runQueryNet requests affects for a date range across all hubs and
 * then publishes a locally queried list. user must be set before either call: initData returns
 * early without it, but runQueryNet does not check. Helper methods expose all known hubs and
 * gather the devices across them.
 */
package ru.sybetra.smarthome.smarties.smartHome.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.smarthome.helpers.UtilsKt;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmarthomeEventsViewModel extends ViewModel {

    public MutableLiveData<List<Affect>> affectList = new MutableLiveData<>();
    public UserModel user;


    public void initData() {
        // Without a user there is no token to send, so nothing is requested and affectList keeps
        // its previous value.
        if (user == null) return;

        HomeManager.get().withAffects().loadAllAffects(user.getTokenAccess(), new Callback.ResultAffectList() {
            @Override
            public void OnSuccess(List<Affect> affects) {
                affectList.postValue(UtilsKt.sortAffects(affects));
            }

            @Override
            public void OnFail(int code, String err) {

            }
        });

    }


    public List<Hub> getAdresses() {
        return HomeManager.get().withHubs().getAllHubs();
    }

    public List<Device> getDevices() {
        List<Device> devices = new ArrayList<>();

        // Device lists are concatenated in hub order, and a device returned for two hubs appears
        // twice.
        for (Hub adress : getAdresses()) {
            devices.addAll(HomeManager.get().withDevices().getDevicesByHub(adress.getId()));
        }

        return devices;
    }


    public void runQueryNet(SearchModel model, String queryLocal) {
        List<Affect> data = new ArrayList<>();
        HomeManager.get().withAffects().loadAffectsFilteredByAllHub(user.getTokenAccess(),
                model.dateStart, model.dateEnd, new Callback.ResultAffectList() {
                    @Override
                    public void OnSuccess(List<Affect> affects) {
                        // The network result itself is not posted. Once the request completes, the
                        // list comes from getAffectsByQuery with the local query string.
                        affectList.postValue(HomeManager.get().withAffects().getAffectsByQuery(queryLocal));
                    }

                    @Override
                    public void OnFail(int code, String err) {

                    }
                });

    }


    /**
     * Search parameters are the device and hub id lists plus a start and end time; runQueryNet
     * reads only the two times.
     */
    public static class SearchModel {
        List<Integer> devs = new ArrayList<>();
        List<Integer> hubs;
        long dateStart;
        long dateEnd;

        public SearchModel(List<Integer> devs, List<Integer> hubs, long dateStart, long dateEnd) {
            this.devs = devs;
            this.hubs = hubs;
            this.dateStart = dateStart;
            this.dateEnd = dateEnd;
        }
    }
}
