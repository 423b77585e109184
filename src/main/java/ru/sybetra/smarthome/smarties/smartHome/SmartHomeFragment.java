/*
 * Builds the smart-home screen, which has a hub address picker, a guard (arm/disarm) button,
 * events and temperature-chart buttons, and a two-page pager of devices and scenarios. Setup runs
 * per view in onViewCreated: the views are wired, and then LiveData observers react to the active
 * user, which starts data loading, and to the current hub, which refreshes the address, the guard
 * state and the child pages. The guard state lives in viewModel.guardState and is drawn by
 * setGuardUI. A tap goes through the PIN screen to armProc, which starts a 20-second countdown and
 * requests the toggle, while hub events from HomeManager settle the final state and can open a
 * sheet listing devices that blocked arming. The event listener added at setup is removed in
 * onDestroyView.
 */
package ru.sybetra.smarthome.smarties.smartHome;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment;
import ru.sybetra.smarthome.helpers.extension.Inset;
import ru.sybetra.smarthome.helpers.extension.InsetterUtilsKt;
import ru.sybetra.smarthome.smarties.smartHome.Devices.DevicesFragment;
import ru.sybetra.smarthome.smarties.smartHome.Scenario.ScenarioFragment;
import ru.sybetra.smarthome.smarties.smartHome.Thermo.TermoGraphActivity;
import ru.sybetra.smarthome.smarties.smartHome.mvvm.SmarthomeViewModel;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmartHomeFragment extends BaseFragment implements HomeManager.SmartHomeEventListener {
    private TextView address;
    private ViewPager2 viewPager;
    private TabLayout tabs;
    /**
     * Bottom sheet listing devices that failed to arm; it is null when none is open, cleared by
     * its own dismiss listener and before each new guard request from the button.
     */
    private BottomSheetLayout dialog;
    private SmarthomeViewModel viewModel;
    /**
     * Countdown shown while an arm/disarm request is pending; it is cancelled by any guard event,
     * by a failed request and in onDestroyView.
     */
    private CountDownTimer guardTimer;
    private View guardBtn;
    private View eventsBtn;
    private View tempChartBtn;
    private TextView guardTitle;
    private ImageView guardIcon;
    private ShimmerFrameLayout changeAddressBtn;
    /**
     * Set by the pager adapter when it creates the pages, so the hub observer can push a new hub
     * id into them; null until the adapter has run.
     */
    private DevicesFragment devFr;
    private ScenarioFragment scenFr;
    private ShimmerFrameLayout pagerShimmer;
    /**
     * Created together with the fail sheet and set back to null when that sheet is dismissed.
     */
    private LinearLayout armFailedCont;

    public SmartHomeFragment() {
        super(R.layout.fragment_smart_home, "smart_home");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fragmentCreated keeps this block to one run per view, so the listener is not added twice
        // and observers are not registered again; onDestroyView clears it, so a new view is set up
        // again.
        if (!fragmentCreated) {
            viewModel = new ViewModelProvider(this).get(SmarthomeViewModel.class);
            // Paired with removeEventListener in onDestroyView; OnNewEvent receives the guard
            // events through this registration.
            HomeManager.get().addEventListener(this);
            initViews();
            // Must follow initViews, because the observers write into the views that initViews
            // looks up.
            runObservers();
            fragmentCreated = true;
        }
    }

    /**
     * Shows the loading shimmers, asks the view model to load data for the stored user, and on
     * either outcome hides them and redraws the guard; both callbacks post to the app handler so
     * the view changes run on its thread.
     */
    private void initData() {
        changeAddressBtn.showShimmer(true);
        pagerShimmer.showShimmer(true);
        viewModel.initData(new Callback.HubResult() {
            @Override
            public void OnSuccess(int hubId) {
                BaseApp.getHandler().post(() -> {
                    changeAddressBtn.hideShimmer();
                    pagerShimmer.hideShimmer();
                    setGuardUI();
                    // The chart button appears only when the loaded hub has thermo devices; a hub
                    // with none keeps it collapsed, as initViews left it GONE.
                    if (!HomeManager.get().withDevices().getThermoDevicesByHub(hubId).isEmpty()) {
                        UtilsUI.expandView(tempChartBtn);
                    } else {
                        UtilsUI.collapse(tempChartBtn);
                    }
                });
            }

            @Override
            public void OnFail(int code, String message) {
                BaseApp.getHandler().post(() -> {
                    changeAddressBtn.hideShimmer();
                    pagerShimmer.hideShimmer();
                    setGuardUI();
                });
            }
        });
    }

    /**
     * Runs after the PIN step. It starts a 20 s countdown ticking every second, then asks to flip
     * the guard: the argument is the inverse of the hub's current isOnGuard, so an armed hub is
     * disarmed and a disarmed one armed.
     */
    private void armProc() {
        guardTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The isAdded check keeps getString from running once the fragment is detached. At
                // 15000 ms left, the title reads the waiting text, a space, 15 and the seconds
                // suffix.
                if (isAdded())
                    guardTitle.setText(getString(R.string.sh_arm_waiting) + " " + millisUntilFinished / 1000 + getString(R.string.sh_arm_sec));
            }

            @Override
            public void onFinish() {
                // If no guard event cancelled the timer within 20 s, the state is re-read from the
                // hub: on guard gives 1 (armed), otherwise 4 (disarmed).
                viewModel.guardState = HomeManager.get().withHubs().getHubById(viewModel.currentHubId).isOnGuard() ? 1 : 4;
                setGuardUI();
            }
        }.start();
        viewModel.setArm(!HomeManager.get().withHubs().getHubById(viewModel.currentHubId).isOnGuard(), new Callback.Result() {
            // Success needs no action here, because OnNewEvent cancels the timer and sets the
            // state when the hub reports the result.
            @Override
            public void OnSuccess() {
            }

            @Override
            public void OnFail(int code, String message) {
                UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sh_arm_disarm_failed) + " Code: " + code, Toast.LENGTH_LONG);
                // Stopping the countdown and calling onFinish directly puts the UI back to the
                // hub's real state at once instead of after 20 s.
                guardTimer.cancel();
                guardTimer.onFinish();
            }
        });
    }

    /**
     * Draws the icon, tint and title from guardState: 1 and 3 show the closed icon in the approved
     * colour, and 4 shows the open icon in the destructive colour. Any other value leaves the icon
     * and title as they are and applies tint 0. Posting lets the timer and network callbacks call
     * it.
     */
    public void setGuardUI() {
        BaseApp.getHandler().post(() -> {
            int tint = 0;
            if (viewModel.guardState == 3) {
                guardIcon.setImageResource(R.drawable.ic_guard_closed);
                tint = BaseApp.getInstance().getResources().getColor(R.color.textApproved);
                guardTitle.setText(R.string.sh_arm_unavailable);
            }
            if (viewModel.guardState == 1) {
                guardIcon.setImageResource(R.drawable.ic_guard_closed);
                tint = BaseApp.getInstance().getResources().getColor(R.color.textApproved);
                guardTitle.setText(R.string.sh_to_disarm);
            }
            if (viewModel.guardState == 4) {
                guardIcon.setImageResource(R.drawable.ic_guard_open);
                tint = BaseApp.getInstance().getResources().getColor(R.color.textDestructive);
                guardTitle.setText(R.string.sh_to_arm);
            }
            guardIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending countdown so its ticks do not write into a destroyed layout.
        if (guardTimer != null)
            guardTimer.cancel();

        HomeManager.get().removeEventListener(this);
        fragmentCreated = false;
    }

    public void runObservers() {
        // Both observers are bound to getViewLifecycleOwner, which requires a view.
        if (getView() == null)
            return;

        viewModel.getCurrentHub().observe(getViewLifecycleOwner(), hub -> {
            if (hub == null)
                return;

            // A hub without an address is labelled with the name of the device the view model
            // returns for it, or with the unknown-address string if there is none.
            if (hub.getAddress() == null) {
                Device dev = viewModel.getDevicesByHub(hub.getId());
                if (dev != null)
                    address.setText(dev.getName());
                else
                    address.setText(R.string.unknown_address);
            } else
                address.setText(hub.getAddress());

            // 1 - armed, 4 - disarmed
            viewModel.guardState = hub.isOnGuard() ? 1 : 4;
            setGuardUI();


            // The child pages are non-null only after the adapter created them; pages created
            // later take the hub id from their arguments.
            if (devFr != null) devFr.setCurrentHub(hub.getId());
            if (scenFr != null) scenFr.setCurrentHub(hub.getId());
        });

        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), user -> {
            if (user == null)
                return;

            // The user is stored before initData because the guard button and the data load read
            // viewModel.user; each new non-null user triggers a reload.
            viewModel.user = user;
            initData();
        });
    }

    @Override
    public void OnNewEvent(@NonNull String type, int hubOrGroupId, int deviceId, @NonNull String detectorState, @NonNull String timestamp) {
        // Maps hub guard events onto guardState. An arm success or a disarm failure leaves the hub
        // armed (1), and a disarm success or an arm failure leaves it disarmed (4). Each of these
        // cancels the countdown so its ticks stop rewriting the title, then redraws.
        // guard_arm_fail_info only adds a device to the fail list, and other types are ignored.
        // Events of a hub other than the shown one are ignored; hub id 0 (guard_disarm_fail,
        // guard_arm_fail_info) names no hub.
        if (hubOrGroupId != 0 && hubOrGroupId != viewModel.currentHubId)
            return;
        switch (type) {
            case "guard_arm":
                viewModel.guardState = 1;
                if (guardTimer != null)
                    guardTimer.cancel();
                setGuardUI();
                break;
            case "guard_disarm":
                viewModel.guardState = 4;
                if (guardTimer != null)
                    guardTimer.cancel();
                setGuardUI();
                break;
            case "guard_arm_fail":
                viewModel.guardState = 4;
                if (guardTimer != null)
                    guardTimer.cancel();
                setGuardUI();
                showArmFail(deviceId);
                break;
            case "guard_disarm_fail":
                viewModel.guardState = 1;
                if (guardTimer != null)
                    guardTimer.cancel();
                setGuardUI();
                break;
            case "guard_arm_fail_info":
                showArmFail(deviceId);
        }
    }

    /**
     * Collects devices that blocked arming into one bottom sheet. The first call creates and shows
     * the sheet with that device, and later calls append a bullet line for each new device while
     * the sheet is open.
     */
    private void showArmFail(int deviceId) {
        if (!isAdded())
            return;

        BaseApp.getHandler().post(() -> {
            if (isStateSaved()) // No need to show if fragment is not active
                return;

            if (armFailedCont == null) {
                armFailedCont = new LinearLayout(requireContext());
                armFailedCont.setOrientation(LinearLayout.VERTICAL);
            }

            if (dialog == null) {
                dialog = new BottomSheetLayout(R.layout.dialog_guard_fail);
                dialog.setTransparentBackground();
                // Clearing both fields on dismiss makes the next failure open a fresh sheet
                // instead of appending to a closed one.
                dialog.setOnDismissListener(() -> {
                    dialog = null;
                    armFailedCont = null;
                });
                dialog.setOnBindViewListener(v -> {
                    Device dev = HomeManager.get().withDevices().getDeviceById(deviceId);
                    ((TextView) v.findViewById(R.id.devs)).setText(dev != null ? "\n\u2022 " + dev.getName() : "");
                    v.findViewById(R.id.btn_ok).setOnClickListener(btnView -> dialog.dismiss());
                });

                if (isAdded()) dialog.show(getChildFragmentManager(), null);
            } else {
                // The sheet exists but its view is not yet available, so this device is not added.
                if (dialog.getView() == null) return;
                Device dev = HomeManager.get().withDevices().getDeviceById(deviceId);
                if (dev != null) {
                    TextView armFailedDevicesTxt = dialog.getView().findViewById(R.id.devs);
                    String devTxt = "\n\u2022 " + dev.getName();
                    // The contains check prevents a duplicate line when the same device arrives
                    // through both guard_arm_fail and guard_arm_fail_info.
                    if (!armFailedDevicesTxt.getText().toString().contains(devTxt)) {
                        armFailedDevicesTxt.setText(armFailedDevicesTxt.getText() + devTxt);
                    }
                } else {
                    // The device is not in the local cache, so hubs are reloaded with the active
                    // user's token and the lookup is repeated; on failure the device is simply not
                    // listed.
                    HomeManager.get().withHubs().loadInitial(UserManager.get().getActiveUser().getTokenAccess(), new Callback.HubsListResult() {
                        @Override
                        public void OnSuccess(List<Hub> hubs) {
                            // Runs on the network thread; the sheet may be gone by now.
                            BaseApp.getHandler().post(() -> {
                                Device dev = HomeManager.get().withDevices().getDeviceById(deviceId);
                                if (dev != null && !isStateSaved() && dialog != null && dialog.getView() != null) {
                                    TextView armFailedDevicesTxt = dialog.getView().findViewById(R.id.devs);
                                    String devTxt = "\n\u2022 " + dev.getName();
                                    if (!armFailedDevicesTxt.getText().toString().contains(devTxt)) {
                                        armFailedDevicesTxt.setText(armFailedDevicesTxt.getText() + devTxt);
                                    }
                                }
                            });
                        }

                        @Override
                        public void OnFail(int code, String message) {

                        }
                    });
                }
            }
        });
    }


    /**
     * Looks up the views and wires the listeners; it relies on getView() being non-null, which
     * holds because it runs only from onViewCreated.
     */
    private void initViews() {
        address = getView().findViewById(R.id.address);
        guardBtn = getView().findViewById(R.id.guardBtn);
        eventsBtn = getView().findViewById(R.id.eventBtn);
        guardIcon = getView().findViewById(R.id.guardIcon);
        tempChartBtn = getView().findViewById(R.id.tempChartBtn);
        // Hidden until initData finds thermo devices for the hub.
        tempChartBtn.setVisibility(View.GONE);

        guardTitle = getView().findViewById(R.id.guardTitle);
        tabs = getView().findViewById(R.id.tabs);
        viewPager = getView().findViewById(R.id.vp);
        pagerShimmer = getView().findViewById(R.id.pagerShimmer);
        changeAddressBtn = getView().findViewById(R.id.changeAddressBtn);
        changeAddressBtn.setOnClickListener(v -> showAddressDialog());

        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> Navigation.findNavController(requireView()).popBackStack());
        InsetterUtilsKt.setSystemBarPaddings(this, toolbar);

        InsetterUtilsKt.setSystemBarPaddings(this, viewPager, new Inset.Bottom(8));

        // The checks run in order: a user must be loaded, the hub must be reachable, guardState 2
        // or 3 ignores the tap, and a user without a PIN sets one first. Every path that gets
        // through ends in armProc.
        guardBtn.setOnClickListener(v -> {
            if (viewModel.user == null)
                return;

            if (!(viewModel.currentHub.getValue() != null && viewModel.currentHub.getValue().isOnline() | viewModel.currentHub.getValue().isVirtual())) {
                UtilsUI.CoolToast(getString(R.string.sh_no_hub_connection), Toast.LENGTH_LONG);
                return;
            }

            if (viewModel.guardState == 2 || viewModel.guardState == 3) // 3 means arming is unavailable
                return;

            if (viewModel.user.getPin() == null) {
                EnterPinActivity.startSetPin(this::armProc);
                return;
            }

            // Drops the reference to any earlier fail sheet, so failures from this attempt start a
            // new list.
            dialog = null;

            // Both states make the same PIN request; armProc decides between arm and disarm from
            // the hub's flag.
            if (viewModel.guardState == 1)
                EnterPinActivity.requestPin(this::armProc);
            if (viewModel.guardState == 4)
                EnterPinActivity.requestPin(this::armProc);
        });

        eventsBtn.setOnClickListener(v -> SmartHomeEventsActivity.startFullLog());
        tempChartBtn.setOnClickListener(v -> TermoGraphActivity.start(requireContext(), viewModel.currentHubId));
        viewPager.setAdapter(new ViewPagerAdapter(this));
        // Page 0 is titled devices and page 1 scenarios, which matches the order of the adapter's
        // pages.
        new TabLayoutMediator(tabs, viewPager, (tab, position) -> {
            if (position == 0) tab.setText(getString(R.string.sh_devices));
            if (position == 1) tab.setText(getString(R.string.sh_scenarios));
        }).attach();

        // On every page change, the tab is synced and the pager height is fitted to the selected
        // page's content.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabs.selectTab(tabs.getTabAt(position));
                if (devFr == null || scenFr == null) return;
                // FragmentStateAdapter tags its fragments "f" plus the item id, and the id equals
                // the position here, so this finds the page just selected.
                Fragment fr = getChildFragmentManager().findFragmentByTag("f" + position);
                if (fr != null && fr.isAdded() && fr.getView() != null) {
                    View v = fr.getView();
                    v.post(() -> {
                        // Measuring with the page's exact width and an unspecified height gives
                        // its natural content height rather than the pager's current height.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        v.measure(widthSpec, heightSpec);
                        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                        // The measured height is written into the pager's layout params, and the
                        // adapter is then told to rebind its pages.
                        lp.height = v.getMeasuredHeight();
                        viewPager.getAdapter().notifyDataSetChanged();
                    });
                }
            }
        });
    }

    /**
     * Lists every known hub by its address, or by its device name when the address is null;
     * nothing opens when there are no hubs. A hub with neither gets the unknown-address row. The
     * map keeps insertion order, so the rows follow hubList, and the chosen row index is used
     * directly as a hubList index.
     */
    private void showAddressDialog() {
        List<Hub> hubList = HomeManager.get().withHubs().getAllHubs();
        if (hubList.isEmpty())
            return;

        Map<String, Boolean> items = new LinkedHashMap<>();
        for (Hub h : hubList) {
            if (h.getAddress() == null) {
                Device dev = viewModel.getDevicesByHub(h.getId());
                if (dev != null)
                    items.put(dev.getName(), true);
                else
                    items.put(getString(R.string.unknown_address), true);
            } else
                items.put(h.getAddress(), true);
        }
        BottomSheetLayout.createListDialog(requireContext(), items, (sheetLayout, pos) -> {
            viewModel.setCurrentHub(hubList.get(pos).getId());
            HomeManager.get().withHubs().setLastHub(viewModel.currentHubId); // Remember the selected hub
            sheetLayout.dismiss();
        }).show(getChildFragmentManager(), null);
    }

    /**
     * Supplies the two pager pages and keeps references to them in devFr and scenFr for later hub
     * updates.
     */
    class ViewPagerAdapter extends FragmentStateAdapter {
        public ViewPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets the hub id current at creation under the key "hub"; any position
            // other than 0 yields the scenario page.
            if (position == 0) {
                Bundle args = new Bundle();
                args.putInt("hub", viewModel.currentHubId);
                devFr = new DevicesFragment();
                devFr.setArguments(args);
                return devFr;
            }
            Bundle args = new Bundle();
            args.putInt("hub", viewModel.currentHubId);
            scenFr = new ScenarioFragment();
            scenFr.setArguments(args);
            return scenFr;
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two tab titles.
            return 2;
        }
    }
}
