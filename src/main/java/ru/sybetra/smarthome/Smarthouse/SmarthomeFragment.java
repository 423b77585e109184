/*
 * Shows the smart-home screen for one selected hub: it loads the user's hubs, picks the saved
 * default hub (key "def_hub") or else the first, and fills the address label and a pager of device
 * and scenario child pages for it. The guard button arms the hub through the server and then
 * broadcasts "guard_action". pinReceiver picks that up and runs a 20-second waiting countdown
 * before reloading the hub; on a reset flag it reloads at once. Push messages about arm or disarm
 * failures cancel the countdown and redraw the guard state from currentHub. onCreateView must
 * build the views before loadData runs, because the load callbacks touch swiper, changeAddressBtn
 * and addressTv.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.NAFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeEventsRVAdapter;
import ru.sybetra.smarthome.Smarthouse.ViewModels.SmarthouseViewModel;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.ResizablePager;
import ru.sybetra.smarthome.Views.ResizablePagerAdapter;
import ru.sybetra.smarthome.Views.Shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthome.Widgets.WidgetGuard;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.smarthomemodule.Utils;

public class SmarthomeFragment extends BaseSmarthomeFragment implements SmarthomeEventsRVAdapter.IShClick, SwipeRefreshLayout.OnRefreshListener {

    private NestedScrollView scroll;

    /**
     * Id of the hub chosen last time, or -1 when none was saved. It is read once per view
     * creation, so loadData prefers that hub over the first one in the list.
     */
    private int hubDefault;

    /**
     * Both child pages are created once per view and kept, so setCurrentHub can hand each new hub
     * id to the existing pages rather than rebuilding the pager.
     */
    private SmarthomeFragmentDevices devFr;
    private SmarthomeFragmentScenarios scenFr;
    private ResizablePager devScenVP;
    private TabLayout devScenTabs;
    private ResizablePagerAdapter devScenVPAdapter;

    /**
     * isVisible records the last visibility even before the view exists. isViewCreated is set only
     * at the end of onCreateView, after every view field is bound.
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // The flag is stored before the early return, so setupToolbar can later check the real
        // visibility. Until the view exists the call is dropped, including the super call.
        isVisible = isVisibleToUser;
        if (!isViewCreated) return;
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser)  setupToolbar();
    }

    // On reset reloads the hub; otherwise shows a 20 s waiting countdown on the guard button
    private BroadcastReceiver pinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1. The broadcast is ignored whenever the view model has no
            // hub for the id.
            int hubId = intent.getIntExtra("bro_hub_id", -1);
            boolean reset = intent.getBooleanExtra("bro_hub_reset", false);
            final HubTecoModel hub = viewModel.getHub(hubId);
            if (hub == null) return;

            if (reset) {
                // On a reset the countdown is cancelled whatever the outcome. On error the guard
                // UI falls back to the hub state captured before the reload was asked for.
                viewModel.loadHub(user.getTokenSH(), hubId, new Interfaces.HubTecoCallback() {
                    @Override
                    public void onSuccess(HubTecoModel model) {
                        if (guardTimer != null) guardTimer.cancel();
                        setGuardUI(model.getGuard());
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (guardTimer != null) guardTimer.cancel();
                        setGuardUI(hub.getGuard());
                    }
                });
            } else {
                // Any earlier countdown is cancelled first, so only one timer writes to the guard
                // button.
                if (guardTimer != null) guardTimer.cancel();
                // Runs 20000 ms in 1000 ms ticks. The label shows whole seconds left by integer
                // division, so 14500 ms left shows 14.
                guardTimer = new CountDownTimer(20*1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        guardBtn.findViewById(R.id.guard_btn_bg).setBackgroundResource(R.drawable.decore_gradient_orange);
                        ((TextView)guardBtn.findViewById(R.id.guardbtn_title)).setText("Ожидание..\n"+(millisUntilFinished/1000));
                    }

                    @Override
                    public void onFinish() {
                        // The reload passes no callback, so this line neither resets the button
                        // label nor cancels anything itself.
                        viewModel.loadHub(user.getTokenSH(), hubId, null);
                    }
                };
                guardTimer.start();
            }
        }
    };

    private Interfaces.MessageListener messageListener = new Interfaces.MessageListener() {
        @Override
        public void OnMessageReceived(final String reason, final Map<String, String> msgData) {
            // UI work is posted to the main looper, so views are only touched on the UI thread
            // whatever thread delivers the message.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only these two reasons are handled; any other reason does nothing. An arm
                    // failure also shows a message built from msgData before the guard UI is
                    // restored.
                    switch (reason) {
                        case "guard_arm_fail":
                            guardFailMessage(msgData);
                            if (guardTimer != null) guardTimer.cancel();
                            setGuardUI(currentHub.getGuard());
                            break;
                        case "guard_disarm_fail":
                            if (guardTimer != null) guardTimer.cancel();
                            setGuardUI(currentHub.getGuard());
                            break;
                    }
                }
            });
        }
    };

    // Instance state is not saved
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smarthome, container, false);

        if (getLifecycleActivity() != null) {
            // The receiver is registered once per created view and unregistered in onDestroyView,
            // matching the view's lifetime.
            getLifecycleActivity().registerReceiver(pinReceiver, new IntentFilter("guard_action"));
        }

        user = UserManager.get().getActiveUser();
        hubDefault = BaseApp.getSp().getInt("def_hub", -1);
        displayMetrics = getResources().getDisplayMetrics();

        // The view model is scoped to this fragment, so the hub data and the active-events
        // LiveData come from the same instance.
        viewModel = ViewModelProviders.of(this).get(SmarthouseViewModel.class);
        affectLiveData = viewModel.getActiveEventsLD();
        initView();

        devFr = new SmarthomeFragmentDevices();
        scenFr = new SmarthomeFragmentScenarios();
        initDevsScens(hubDefault);

        // The first load runs after the pages are set up with the saved default id (possibly -1);
        // setCurrentHub later gives them the real hub.
        loadData();
        isViewCreated = true;
        return view;
    }

    private void loadData(){
        SmarthomeManager.get().withHub().loadHubs(user.getTokenSH(), new Interfaces.HubsTecoCallback() {
            @Override
            public void onSuccess(List<HubTecoModel> hubs) {
                // The message listener is attached only after a successful load, so guard failure
                // messages arrive once hubs are known.
                SmarthomeManager.get().addMessageListener(messageListener);

                swiper.setRefreshing(false);
                // With no hubs, the not-available page in mode 4 replaces the whole screen. The
                // change-address button appears only when there are at least two hubs.
                if (hubs.isEmpty()) {
                    showNA(false);
                    return;
                }if (hubs.size() > 1){
                    changeAddressBtn.setVisibility(View.VISIBLE);
                }else changeAddressBtn.setVisibility(View.GONE);

                // A hub matching the saved default id wins; otherwise the first hub in the list is
                // used. For example, a saved id of 7 with hubs [3, 7] selects hub 7.
                for (HubTecoModel hub : hubs) {
                    if (hub.getId() == hubDefault) {
                        setCurrentHub(hub);
                        return;
                    }
                }
                setCurrentHub(hubs.get(0));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                swiper.setRefreshing(false);
                // A failure with no network shows the no-connection view (mode 5); any other
                // failure shows the mode 4 page.
                if (!Connectivity.isConnected((BaseApp.getInstance()))) showNA(true);
                else showNA(false);
            }
        });
    }

    private void setupToolbar() {
        // Toolbar updates only while this fragment is the visible one, so a hidden page does not
        // overwrite another page's title.
        if (!isVisible) return;
        Toolbar toolbar = MainActivity.getInstance().getToolbar();
        toolbar.setTitle(getString(R.string.ch_smarthome));
        toolbar.setBundle(null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is resumed on every onResume but paused only in onDestroy, and the message
        // listener is removed there too.
        SmarthomeManager.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmarthomeManager.pause();
        SmarthomeManager.get().removeMessageListener(messageListener);
    }

    private void initView() {
        scroll = view.findViewById(R.id.scroll);

        guardBtn = view.findViewById(R.id.guard_btn);
        guardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a hub is chosen. While guarded, disarming needs a PIN;
                // arming goes straight to the server, but a negative hub id is rejected first.
                if (currentHub == null) return;
                if (currentHub.getGuard()) {
                    showInputPin();
                } else {
                    if (currentHub.getId() < 0) {
                        Utils.printError(":: setGuard :: invalid HUB id");
                        return;
                    }

                    SmarthomeManager.get().withHub().setGuard(user.getTokenSH(), currentHub.getId(), true, new Interfaces.Callback() {
                        @Override
                        public void onSuccess() {
                            // The broadcast is caught by pinReceiver and starts the waiting
                            // countdown. It is skipped when the fragment no longer has a context.
                            Intent intent = new Intent("guard_action");
                            intent.putExtra("bro_hub_id", currentHub.getId());
                            Context ctx = getContext();
                            if (ctx == null) return;
                            ctx.sendBroadcast(intent);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            UtilsUI.CoolToast("Операция не удалась: " + errorMessage, Toast.LENGTH_LONG);
                        }
                    });
                }
            }
        });

        logsBtn = view.findViewById(R.id.btn_logs);
        logsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmarthomeLogsActivity.startFullLog();
            }
        });

        swiper = view.findViewById(R.id.swiper);
        swiper.setOnRefreshListener(this);

        addressTv = view.findViewById(R.id.cur_address);

        changeAddressBtn = view.findViewById(R.id.btn_change_address);
        changeAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getLifecycleActivity(), R.anim.layout_animation_fall_down);
        logsRV = view.findViewById(R.id.logsRv);
        logsRV.setLayoutAnimation(controller);
        // The adapter gets this fragment as its click handler, so tapping an event reaches OnClick
        // below.
        logAdapter = new SmarthomeEventsRVAdapter(this);
        logsRV.setAdapter(logAdapter);
        logsRV.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        logsLoading = view.findViewById(R.id.logsLoading);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApp.getInstance());
        // Guard widgets on the home screen are refreshed each time the view is built.
        WidgetGuard.updateAll(BaseApp.getInstance(), appWidgetManager, BaseApp.getSp());
    }

    private void initDevsScens(int hubId){
        devScenVP = view.findViewById(R.id.devScenVP);
        devScenTabs = view.findViewById(R.id.tabDevScen);
        // Pages are managed by this fragment's child fragment manager.
        devScenVPAdapter = new ResizablePagerAdapter(getChildFragmentManager());

        // Both pages get the hub id before the adapter is attached. The tabs follow add order: 0
        // is devices, 1 is scenarios, as labelled below.
        devFr.setCurrentHub(hubId);
        scenFr.setCurrentHub(hubId);

        devScenVPAdapter.clear();
        devScenVPAdapter.addItem(devFr);
        devScenVPAdapter.addItem(scenFr);

        devScenVP.setAdapter(devScenVPAdapter);
        devScenVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Redraws the whole fragment view after each page switch.
                view.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        devScenTabs.setupWithViewPager(devScenVP);
        devScenTabs.getTabAt(0).setText(getString(R.string.sf_devices));
        devScenTabs.getTabAt(1).setText(getString(R.string.sf_scenarios));
    }

    void setCurrentHub(HubTecoModel hub) {
        // Drops the previous hub's stream before fetching the one for the new id, so the observers
        // started below follow only the current hub.
        if (hubLiveData != null) hubLiveData.unsubscribeOn(Schedulers.io());
        hubLiveData = viewModel.getHubLD(hub.getId());
        this.currentHub = hub;

        // Saving the id makes this hub the default on the next onCreateView and loadData.
        BaseApp.getSp().edit().putInt("def_hub", currentHub.getId()).apply();
        addressTv.setText(currentHub.getAddressModel().getStringView());
        // Observers start after currentHub and hubLiveData are set, then both child pages switch
        // to the new hub id.
        runObserves();
        devFr.setCurrentHub(hub.getId());
        scenFr.setCurrentHub(hub.getId());

    }

    void showAddressDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout titleView = new LinearLayout(getContext());
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        titleView.setLayoutParams(params);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.ic_edit);
        icon.setLayoutParams(params);
        titleView.addView(icon);

        TextView title = new TextView(getContext());
        title.setText(R.string.sf_select_address);
        title.setGravity(Gravity.CENTER);
        title.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Title);
        title.setTextColor(Color.WHITE);
        title.setLayoutParams(params);
        ((LinearLayout.LayoutParams)title.getLayoutParams()).setMargins(30, 30, 30, 30);
        titleView.addView(title);

        builder.setCustomTitle(titleView);

        // The labels are built in the same order as hubs, so the tapped index which maps straight
        // back to its hub.
        final List<HubTecoModel> hubs = viewModel.getAllHubs();
        String[] addrs = new String[hubs.size()];
        for (int i = 0; i < hubs.size(); i++) {
            addrs[i] = hubs.get(i).getAddressModel().getStringView();
        }
        builder.setItems(addrs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setCurrentHub(hubs.get(which));
            }
        });

        builder.setNegativeButton(getText(R.string.cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showNA(boolean flag) {
        // Returns when detached. commitAllowingStateLoss lets the async load callbacks commit even
        // after the activity state has been saved.
        if (getLifecycleActivity() == null || !isAdded()) return;
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        NAFragment nafrg = new NAFragment();

        // true (no connection) adds the mode 5 page inside dataContainer and leaves refresh on.
        // false replaces rootView with mode 4 and turns pull-to-refresh off, so the user cannot
        // retry from this screen.
        if (flag) {
            nafrg.setMode(5);
            fm.add(R.id.dataContainer, nafrg).commitAllowingStateLoss();
        } else {
            nafrg.setMode(4);
            fm.replace(R.id.rootView, nafrg).commitAllowingStateLoss();
            swiper.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pinReceiver != null && getLifecycleActivity() != null) {
            // The receiver is unregistered with the view, matching its registration in
            // onCreateView.
            getLifecycleActivity().unregisterReceiver(pinReceiver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Metrics are re-read after rotation or resize, so code using displayMetrics sees the new
        // sizes.
        displayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    public void OnClick(View v, Affect item) {
        // Tapping an event opens the detail screen of the device that raised it.
        SmarthomeDeviceDetailActivity.start(item.getDevice());
    }

    @Override
    public void onRefresh() {
        // Offline: shows a notice and stops the spinner without any request. With no hub chosen
        // yet it runs the full hub load; otherwise it reloads only the current hub and re-applies
        // it through setCurrentHub.
        if (!Connectivity.isConnected(BaseApp.getInstance())){
            showNoConnectionDialog();
            swiper.setRefreshing(false);
            return;
        }

        if (currentHub == null) {
            loadData();
            return;
        }

        SmarthomeManager.get().withHub().loadHubById(user.getTokenSH(), currentHub.getId(), new Interfaces.HubTecoCallback() {
            @Override
            public void onSuccess(HubTecoModel model) {
                setCurrentHub(model);
                swiper.setRefreshing(false);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                swiper.setRefreshing(false);
            }
        });

    }

    void showNoConnectionDialog() {
        // The notice is optional, so any exception from building or showing it is swallowed rather
        // than breaking the refresh.
        try {
            CookieBar.build(getLifecycleActivity())
                    .setTitle(getString(R.string.sp_cant_connect))
                    .setTitleColor(R.color.white_color)
                    .setTitleColor(R.color.white_color).setBackgroundColor(R.color.un_blue)
                    .setIcon(R.drawable.ic_cook_connection)
                    .setMessage(getString(R.string.check_inet)).setDuration(2000).show();
        } catch (Exception ignored) {}
    }
}
