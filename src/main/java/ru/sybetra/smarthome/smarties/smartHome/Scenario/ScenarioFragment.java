/*
 * Shows a hub's scenarios in a grid and reloads them from the server with the active user's token.
 * Reloads happen on resume, on setCurrentHub while the view exists, and after each activate or
 * remove request. Server callbacks are posted to the app handler before they touch the adapter or
 * show a toast. Row clicks arrive through ScenarioViewHolder.ISHClick; a tap opens a
 * BottomSheetLayout for the tapped ScenarioAPI, whose switch and remove button send the same kinds
 * of request as the grid. Each request carries currentHub as it stands when sent.
 */
package ru.sybetra.smarthome.smarties.smartHome.Scenario;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI;

/**
 * The "scenarios" page of the smart home screen: the current hub's scenarios, loaded from the
 * server each time the page shows, followed by the "add scenario" tile. A switch turns a scenario
 * on or off; a tap shows its details with "remove".
 */
public class ScenarioFragment extends Fragment implements ScenarioViewHolder.ISHClick {

    /**
     * Hub id from the "hub" argument or from setCurrentHub; loadScenarios does nothing while it is
     * 0 or below.
     */
    private int currentHub;
    private ScenarioRVAdapter adapter;
    private RecyclerView scenRV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scenRV = new RecyclerView(requireContext());
        scenRV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scenRV;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) currentHub = getArguments().getInt("hub");
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Tiles are at least 116 dp wide, with never fewer than one column. For example, 720 px
        // with dpToPx(116) = 232 gives 3 columns of 240 px.
        int spanCount = Math.max(1, display.widthPixels / UtilsUI.dpToPx(116));
        adapter = new ScenarioRVAdapter(this);
        adapter.setWidth(display.widthPixels / spanCount);
        scenRV.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        scenRV.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onViewCreated refreshes the list each time the page comes
        // back to the foreground, for example after another screen closes.
        loadScenarios();
    }

    public void setCurrentHub(int hubId) {
        currentHub = hubId;
        if (getView() != null) loadScenarios();
    }

    private void loadScenarios() {
        UserModel user = UserManager.get().getActiveUser();
        // With no user or no hub, the list keeps whatever it already shows.
        if (user == null || currentHub <= 0) return;
        HomeManager.get().withScenario().loadScenariosByHub(user.getTokenAccess(), currentHub, new Callback.ScenarioListResult() {
            @Override
            public void OnSuccess(List<ScenarioAPI> scenarios) {
                // The result is handed to the main thread before the adapter's list is replaced.
                BaseApp.getHandler().post(() -> {
                    if (adapter != null) adapter.setList(scenarios);
                });
            }

            @Override
            public void OnFail(int code, String cause) {
                BaseApp.getHandler().post(() -> UtilsUI.CoolToast(cause, 1));
            }
        });
    }

    /**
     * One callback for every change request. Success and failure both reload the list, so the grid
     * shows the server's state after either outcome; failure also shows the cause.
     */
    private Callback.Result reloadAfter() {
        return new Callback.Result() {
            @Override
            public void OnSuccess() {
                loadScenarios();
            }

            @Override
            public void OnFail(int code, String cause) {
                BaseApp.getHandler().post(() -> UtilsUI.CoolToast(cause, 1));
                loadScenarios();
            }
        };
    }

    @Override
    public void OnClick(ScenarioAPI scenario) {
        BottomSheetLayout sheet = new BottomSheetLayout(R.layout.dialog_scenario_info);
        sheet.setOnBindViewListener(v -> {
            ((TextView) v.findViewById(R.id.title)).setText(scenario.getName());
            ((TextView) v.findViewById(R.id.mode)).setText(scenario.getScenType().getDesc());
            // The zone name comes from the local device list; an id that list does not hold shows
            // unknown_device.
            Device dev = HomeManager.get().withDevices().getDeviceById(scenario.getDeviceId());
            ((TextView) v.findViewById(R.id.device)).setText(dev != null ? dev.getName() : getString(R.string.unknown_device));
            CompoundButton activate = v.findViewById(R.id.activate);
            // The starting state is set before the listener, so it sends no request.
            activate.setChecked(scenario.isEnabled());
            // Each toggle sends the new state. The sheet stays open, and the grid reloads when the
            // request ends.
            activate.setOnCheckedChangeListener((b, checked) -> {
                UserModel user = UserManager.get().getActiveUser();
                if (user != null)
                    HomeManager.get().withScenario().activateScenarioByHub(user.getTokenAccess(), scenario, currentHub, checked, reloadAfter());
            });
            v.findViewById(R.id.remove).setOnClickListener(b -> {
                UserModel user = UserManager.get().getActiveUser();
                if (user != null)
                    HomeManager.get().withScenario().removeScenarioFromHub(user.getTokenAccess(), scenario, currentHub, reloadAfter());
                // The sheet is dismissed at once; the request goes on, and reloadAfter refreshes
                // the grid.
                sheet.dismiss();
            });
            v.findViewById(R.id.close).setOnClickListener(b -> sheet.dismiss());
        });
        sheet.show(getChildFragmentManager(), null);
    }

    @Override
    public void OnClickSwitch(ScenarioAPI scenario) {
        UserModel user = UserManager.get().getActiveUser();
        if (user == null) return;
        // Sends the opposite of the state the loaded scenario holds, not the switch's own
        // position.
        HomeManager.get().withScenario().activateScenarioByHub(user.getTokenAccess(), scenario, currentHub, !scenario.isEnabled(), reloadAfter());
    }

    @Override
    public void OnClickAddScenario() {
        SmarthomeAddScenarioActivity.add(currentHub);
    }
}
