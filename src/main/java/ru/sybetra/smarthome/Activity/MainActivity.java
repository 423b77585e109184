/*
 * Main screen that builds a bottom tab bar and a view pager whose pages depend on the services of
 * the active user's provider. It also keeps a static reference to the live instance for other code
 * to reach. onCreate sets the layout, handles the launch intent, points the camera module at the
 * provider's camera server and registers the device's FCM token. onResume reloads the active user
 * and observes the provider LiveData once, rebuilding the tabs whenever a non-null provider
 * arrives. It also refreshes an expired smart-home token on a background thread. The selected tab
 * is saved through Utils.setLastTab on page changes and restored on each rebuild; procIntent can
 * preset it from an intent action.
 */
package ru.sybetra.smarthome.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;

import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Database.DbManager;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.ServicesType;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Cameras.CamerasMainFragment;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.ViewPagerAdapter;
import ru.sybetra.smarthome.InfoMessages.InfoMessageActivity;
import ru.sybetra.smarthome.MoreFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Skud.SkudMainFragment;
import ru.sybetra.smarthome.Smarthouse.SmarthomeFragment;
import ru.sybetra.smarthome.Telemetry.TelemetryDevicesFragment;
import ru.sybetra.smarthome.Views.LockableViewPager;
import ru.sybetra.smarthome.Views.SuperBottomNavigation;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.telemetrymodule.TelemetryManager;
import ru.sybetra.ucams_module.Models.UcamsUser;
import ru.sybetra.ucams_module.UcamsManager;

public class MainActivity extends BaseActivity {

    private Toolbar toolbar;
    private LockableViewPager viewPager;
    private SuperBottomNavigation bottomNav;
    /**
     * Set in onCreate, onResume and on page selection, and cleared in onDestroy, so getInstance
     * returns null before creation and after destruction.
     */
    private static MainActivity instance;
    private boolean notTerminate = false;
    private int lastTabOffset = 0;
    /**
     * Fetched once for the user's provider id and kept across resumes, so at most one observer is
     * attached to it.
     */
    private LiveData<ProviderModel> providerLD;
    /**
     * Latest value from the observer; setupBottonNavAndPager builds the tabs from
     * user.getProvider(), not from this field.
     */
    ProviderModel provider;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // procIntent reads getIntent(), so the stored intent must be replaced first or the old
        // action would be handled again.
        setIntent(intent);
        procIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs ahead of anything the base class's onCreate
        // does.
        BaseApp.postInitApplication();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        setupToolbar();
        procIntent();
        if (user != null && user.getProvider() != null)
            UcamsManager.setConnectUrl(MainActivity.getInstance(), user.getProvider().getCams_server());
        checkNewVersion();
        // Device registration happens exactly once either way: firstStart calls setupCameras(true)
        // itself on a first run, otherwise setupCameras(false) runs here.
        if (!firstStart())
            setupCameras(false);
    }

    /**
     * "info" opens InfoMessageActivity on top; "goto_call_history" only stores the tab key; any
     * other or missing action does nothing.
     */
    private void procIntent() {
        if (getIntent() != null && getIntent().getAction() != null) {
            switch (getIntent().getAction()) {
                case "info":
                    startActivity(new Intent(this, InfoMessageActivity.class));
                    break;
                case "goto_call_history":
                    // The call history is a page of the SKUD tab, a fragment and not an activity;
                    // the tab restore in setupBottonNavAndPager opens that tab.
                    Utils.setLastTab("tab_skud");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        instance = this;
        super.onResume();
        if (viewPager != null)
            viewPager.requestFocus();
        // The user is reloaded on every resume; without one, both the observer setup and the token
        // refresh are skipped.
        user = UserManager.get().getActiveUser();
        if (user == null)
            return;

        if(providerLD == null)
            providerLD = UserManager.get().getProviderLD(user.getProviderId());

        // The hasObservers guard stops each resume from adding another observer. The observer is
        // tied to this activity's lifecycle and rebuilds the tabs for every non-null provider
        // value.
        if(providerLD != null && !providerLD.hasObservers()){
            providerLD.observe(this, new Observer<ProviderModel>() {
                @Override
                public void onChanged(ProviderModel providerModel) {
                    provider = providerModel;
                    if(provider != null)
                        setupBottonNavAndPager();

                }
            });
        }

        // The refresh only runs when connected and the user has a smart-home token whose expiry
        // time has passed. If no new token comes back, it logs and returns, and the camera module
        // keeps its current users. Otherwise those users are removed and a fresh UcamsUser holding
        // the new token is authorized.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Connectivity.isConnected(BaseApp.getInstance()) && user.getTokenSH() != null) {
                    if (System.currentTimeMillis() > user.getTokenSHExpaires()) {
                        String token = UserManager.get().getTokenSH(user);
                        if (token == null) {
                            Utils.printError(":: Main act ::   Trouble with token onResume");
                            return;
                        }
                        UcamsUser tmp = new UcamsUser();
                        tmp.setTokenSH(token);
                        UcamsManager.get().getUserClass().removeUsers();
                        UcamsManager.get().getUserClass().authorize(tmp, null);

                    }
                }
            }
        }).start();

    }

    public static void start() {
    }

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private boolean firstStart() {
        SharedPreferences settings = BaseApp.getSp();
        // A missing key defaults to true, so an install that never stored it counts as a first
        // run.
        boolean requiredPermStart = settings.getBoolean("perms_first_run", true);
        if (!requiredPermStart)
            return false;
        setupCameras(true);
        return true;
    }

    private void setupCameras(boolean inRequiredPermStart) {
        // Falls back to the database's active user when onResume has not yet loaded one.
        if (user == null)
            user = DbManager.get().getActiveUser();
        String FCM_TOKEN = FirebaseInstanceId.getInstance().getToken();
        UserManager.get().registerDevice(FCM_TOKEN, null);
    }


    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
    }

    public Toolbar getToolbar() {
        // Looks the toolbar up lazily if this is called before onCreate has set it.
        if (toolbar == null)
            setupToolbar();
        return toolbar;
    }

    public LockableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Can run many times, once per provider change, so the old nav items are removed before new
     * ones are added. Tabs go in a fixed order: CCTV, SKUD, telemetry, smart home, each only when
     * the service is listed, then More always last. A provider with CCTV and smart house only
     * gives cameras 0, smart home 1, More 2.
     */
    private void setupBottonNavAndPager() {
        if (user == null) {
            user = UserManager.get().getActiveUser();
            if (user == null) {
                Utils.printError("Ошибка. Необходимо перезапустить приложение.");
                return;
            }
        }
        viewPager = findViewById(R.id.mainVP);
        // With at most five tabs, a limit of five keeps every page created while switching.
        viewPager.setOffscreenPageLimit(5);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        bottomNav = findViewById(R.id.bottomNav);
        bottomNav.removeItems();
        bottomNav.setItemIconSize(18);
        bottomNav.setLabelVisibilityMode(2);

        // This local shadows the provider field; a null provider leaves only the More tab.
        ProviderModel provider = user.getProvider();
        if (provider != null) {
            if (provider.getServices().contains(ServicesType.CCTV)) {
                bottomNav.addItem(null, R.drawable.tab_camera);
                adapter.addFrag(new CamerasMainFragment(), getString(R.string.ch_cctv));
            }

            if (provider.getServices().contains(ServicesType.SKUD)) {
                bottomNav.addItem(null, R.drawable.tab_skud);
                adapter.addFrag(new SkudMainFragment(), getString(R.string.ch_skud));
            } else
                SkudManager.release();

            if (provider.getServices().contains(ServicesType.TELEMETRY)) {

                bottomNav.addItem(null, R.drawable.tab_telem);
                adapter.addFrag(new TelemetryDevicesFragment(), getString(R.string.telemetry));
            } else
                TelemetryManager.release();

            if (provider.getServices().contains(ServicesType.SMART_HOUSE)) {
                bottomNav.addItem(null, R.drawable.tab_smart);
                adapter.addFrag(new SmarthomeFragment(), getString(R.string.ch_smarthome));
            }
            else
                SmarthomeManager.release();
        }

        bottomNav.addItem(null, R.drawable.tab_more);
        adapter.addFrag(new MoreFragment(), getString(R.string.tab_more));

        viewPager.setAdapter(adapter);
        bottomNav.withViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only when the CCTV tab sits at position 0; without CCTV another tab is first.
                if (position == 0 && adapter.getItem(0) instanceof CamerasMainFragment && ((CamerasMainFragment) adapter.getItem(0)).getCamerasAdapter() != null)
                    ((CamerasMainFragment) adapter.getItem(0)).getCamerasAdapter().getCurrentFragment().setMenuVisibility(true);

                MainActivity.instance = MainActivity.this;
                MainActivity.this.toolbar.setTitle(adapter.getPageTitle(position));
                // The tab key is chosen by page index, not by fragment type: 0 and 2 or above
                // store tab_fav (except 3), 1 stores tab_skud, 3 stores tab_sm.
                if(position == 0)
                    Utils.setLastTab("tab_fav");
                else if(position == 1)
                    Utils.setLastTab("tab_skud");
                else if(position == 3)
                    Utils.setLastTab("tab_sm");
                else
                    Utils.setLastTab("tab_fav");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Restore the last opened tab. Without a provider only the More tab exists, so the default
        // applies.
        switch(provider != null ? Utils.getLastTab() : "")
        {
            // SKUD is page 1 when CCTV precedes it and page 0 when it comes first; without SKUD no
            // page is set here.
            case "tab_skud":
            {
                if(provider.getServices().contains(ServicesType.CCTV) && provider.getServices().contains(ServicesType.SKUD))
                    viewPager.setCurrentItem(1);
                else if(!provider.getServices().contains(ServicesType.CCTV) && provider.getServices().contains(ServicesType.SKUD))
                    viewPager.setCurrentItem(0);
                break;
            }
            // The index counts the tabs ahead of smart home: with CCTV and SKUD it is 3, assuming
            // telemetry sits between; without CCTV it is 2, and with neither it is 1.
            case "tab_sm":
            {
                if(provider.getServices().contains(ServicesType.CCTV) && provider.getServices().contains(ServicesType.SKUD))
                    viewPager.setCurrentItem(3, true);
                else if(!provider.getServices().contains(ServicesType.CCTV) && provider.getServices().contains(ServicesType.SKUD))
                    viewPager.setCurrentItem(2, true);
                else if(!provider.getServices().contains(ServicesType.CCTV) && !provider.getServices().contains(ServicesType.SKUD))
                    viewPager.setCurrentItem(1, true);
                break;
            }
            default:
            {
                // Also reached with an empty key when there is no provider; opens the first page
                // without animation.
                viewPager.setCurrentItem(0, false);
                break;
            }
        }

        // Set here because onPageSelected may not fire for the page the pager starts on.
        toolbar.setTitle(adapter.getPageTitle(viewPager.getCurrentItem()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so getInstance does not hand out a destroyed activity.
        instance = null;
    }
}
