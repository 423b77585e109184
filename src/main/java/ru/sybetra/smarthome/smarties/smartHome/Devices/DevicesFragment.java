/*
 * Builds the device grid as a RecyclerView in code and feeds it from the LiveData list of devices
 * for the hub id in currentHub. onViewCreated sizes the grid, then calls observeHub. setCurrentHub
 * changes the hub but re-observes only once the view exists, because observeHub needs the adapter
 * and the view lifecycle owner. Taps, the add tile and relay switches come back through the
 * DeviceViewHolder.ISHClick methods. A switch is sent to HomeManager with the active user's access
 * token, and a failed switch redraws the grid on the main thread.
 */
package ru.sybetra.smarthome.smarties.smartHome.Devices;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.smarties.smartHome.AddNewDeviceActivity;
import ru.sybetra.smarthome.smarties.smartHome.DeviceInfoActivity;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

/**
 * The "devices" page of the smart home screen: the zones of the current hub as tiles, followed by
 * the "add device" tile. The hub comes in the "hub" argument and changes through setCurrentHub.
 * A tap opens the zone's info screen; a relay's switch turns it on or off on the hub.
 */
public class DevicesFragment extends Fragment implements DeviceViewHolder.ISHClick {

    /**
     * Hub id from the "hub" argument or from setCurrentHub; it is 0 when neither has set it, since
     * getInt returns 0 for a missing key.
     */
    private int currentHub;
    private DeviceRVAdapter adapter;
    private RecyclerView devRV;
    /**
     * The list now being observed. It is kept so observeHub can detach it before observing another
     * hub's list; otherwise both hubs' lists would keep writing into the adapter.
     */
    private LiveData<List<Device>> devicesLD;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        devRV = new RecyclerView(requireContext());
        devRV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return devRV;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) currentHub = getArguments().getInt("hub");

        DisplayMetrics display = getResources().getDisplayMetrics();
        // Columns are at least 116 dp wide. For example, a 1080 px wide screen with dpToPx(116) =
        // 348 gives 1080 / 348 = 3 columns of 360 px tiles. max(1, …) keeps one column when the
        // screen is narrower than one tile.
        int spanCount = Math.max(1, display.widthPixels / UtilsUI.dpToPx(116));
        adapter = new DeviceRVAdapter(this, true, false, false);
        adapter.setWidth(display.widthPixels / spanCount);
        devRV.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        devRV.setAdapter(adapter);
        observeHub();
    }

    public void setCurrentHub(int hubId) {
        currentHub = hubId;
        if (getView() != null) observeHub();
    }

    private void observeHub() {
        if (devicesLD != null) devicesLD.removeObservers(getViewLifecycleOwner());
        Hub hub = HomeManager.get().withHubs().getHubById(currentHub);
        // A hub id that getHubById does not find is treated as online.
        adapter.setOnline(hub == null || hub.isOnline());
        devicesLD = HomeManager.get().withDevices().getDevicesByHubLD(currentHub);
        // Each emission replaces the adapter's whole list, and the observer stops with the view's
        // lifecycle.
        devicesLD.observe(getViewLifecycleOwner(), devices -> adapter.setList(devices));
    }

    @Override
    public void OnClick(Device device) {
        DeviceInfoActivity.startActivity(device.getId());
    }

    @Override
    public void OnAddClick() {
        Hub hub = HomeManager.get().withHubs().getHubById(currentHub);
        // Adding a device is refused while the hub is on guard; an unknown hub lets it through.
        if (hub != null && hub.isOnGuard()) {
            UtilsUI.CoolToast(getString(R.string.sf_disalarm_first), 2);
            return;
        }
        Intent intent = new Intent(requireContext(), AddNewDeviceActivity.class);
        // AddNewDeviceActivity gets the hub id under the key "id", not "hub".
        intent.putExtra("id", currentHub);
        startActivity(intent);
    }

    @Override
    public void OnSwitch(Device device, boolean toOn) {
        UserModel user = UserManager.get().getActiveUser();
        // Without an active user there is no token, so the switch is dropped silently.
        if (user == null) return;
        HomeManager.get().withDevices().switchRelay(device.getId(), toOn, user.getTokenAccess(), new Callback.Result() {
            @Override
            public void OnSuccess() {
                // the relay's state is read from the hub's active events
                HomeManager.get().withAffects().loadActiveAffectsByHub(device.getHub(), user.getTokenAccess(), null);
            }

            @Override
            public void OnFail(int code, String cause) {
                // The callback is not assumed to run on the main thread, so the toast and redraw
                // are posted to the app handler. The redraw binds the tiles again from the list,
                // which the failed switch did not change.
                BaseApp.getHandler().post(() -> {
                    UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sf_switch_failed), 1);
                    // adapter is null only before onViewCreated has run.
                    if (adapter != null) adapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    public void OnGuardClick(Device device, boolean isOnGuard) {
    }
}
