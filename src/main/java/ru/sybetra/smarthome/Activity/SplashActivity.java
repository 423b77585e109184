/*
 * Runs the app's splash screen. Before the base activity is created it colours the system bars on
 * API 21+ and applies the saved app language. It then locks orientation, hosts a
 * SplashBaseFragment in rootView, shows a version label and calls BaseApp.postInitApplication once
 * the screen is built. setCanBack lets callers turn off the back key, and font scale is applied on
 * create and again on each configuration change.
 */
package ru.sybetra.smarthome.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Helpers.SmartLock.SmartLockActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Splash.SplashBaseFragment;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.telemetrymodule.TelemetryManager;
import ru.sybetra.ucams_module.UcamsManager;

public class SplashActivity extends SmartLockActivity {

    /**
     * While false, onBackPressed returns without calling super, so back does nothing. It starts
     * true.
     */
    boolean canBack = true;
    private TextView version;

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    /**
     * Because super is not called, the base classes write nothing to the bundle either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is intentionally not saved
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#294166"));
            window.setNavigationBarColor(Color.parseColor("#507fb9"));
        }


        // Called before super.onCreate so resources loaded during creation use the chosen
        // language. It passes null when no language preference is stored.
        UtilsUI.setAppLanguage(this, BaseApp.getSp().getString("prefs_app_lang", null));

        super.onCreate(savedInstanceState);

        UtilsUI.adjustFontScale(getBaseContext());

        // On API 18+ SCREEN_ORIENTATION_LOCKED keeps whatever orientation is current. Older
        // versions lack that constant, so the current orientation is mapped to a fixed landscape
        // or portrait request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else
            setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        setContentView(R.layout.activity_splash2);

        // replace rather than add, so rootView holds a single splash fragment each time onCreate
        // runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rootView, new SplashBaseFragment())
                .commit();

        version = findViewById(R.id.spl_version);
        version.setText("2.1.26");

        // Runs last, after the layout and splash fragment are in place.
        BaseApp.postInitApplication();

    }

    @Override
    public void onBackPressed() {
        if (!canBack)
            return;
        super.onBackPressed();
    }


    /**
     * Builds the camera, access-control, telemetry and smart-home managers on the application
     * instance, all pointed at Constants.UD_SERVER.
     */
    private void reCreateManagers() {
        UcamsManager.create(BaseApp.getInstance());
        UcamsManager.setConnectUrl(BaseApp.getInstance(), Constants.UD_SERVER);

        SkudManager.create(BaseApp.getInstance(), Constants.UD_SERVER);

        TelemetryManager.create(BaseApp.getInstance(), Constants.UD_SERVER);

        SmarthomeManager.create(BaseApp.getInstance(), Constants.UD_SERVER);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the font scale so a configuration change delivered here does not revert it.
        UtilsUI.adjustFontScale(getBaseContext());
    }
}
