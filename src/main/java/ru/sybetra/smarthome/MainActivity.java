/*
 * Hosts the main screen and routes incoming intents. onCreate and onNewIntent both hand the intent
 * to runIntent. For a share-host deep link, runIntent starts link sharing when a user is active.
 * Any other action goes to gotoPage, which passes a notification code to MainFragment instances in
 * container_inner's child manager, navigates to the splash screen for reauthorization, or opens
 * partner promotions. lastIntent stays set for an intent runIntent left unhandled, and
 * MainFragment replays it through onNewIntent. A shared-preference listener, registered in
 * onCreate and removed in onDestroy, relaunches the activity when the language key changes.
 */
package ru.sybetra.smarthome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.access.intercom.activities.ShareByLinkResultActivity;
import ru.sybetra.smarthome.helpers.MainAppActions;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.push.PushUtils;
import ru.sybetra.smarthome.services.MainServicesFragment;
import ru.sybetra.smarthome.services.favorites.presenter.FavouriteFragment;
import ru.sybetra.smarthome.views.BottomSheetLayout;

public class MainActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Tested with contains() against the deep-link host in gotoPage, so any host with this text
     * inside it opens partner promotions.
     */
    private static final String LK_HOST = "cabinet.provider.example";
    /**
     * Set at the start of every runIntent and set back to null once the intent is handled. It
     * stays set when the intent has no action, or when it is a share link seen with no active
     * user.
     */
    protected Intent lastIntent;

    /**
     * Fixes the orientation to whichever of portrait or landscape UtilsUI.isPortrait reports.
     * unlockOrientation hands control back to the sensor and the user's rotation setting.
     */
    public void lockOrientation() {
        setRequestedOrientation(UtilsUI.isPortrait()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    /**
     * Captured once in onCreate. onConfigurationChanged passes this, not the new configuration, to
     * the superclass while a MainServicesFragment is attached.
     */
    private Configuration currentConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        currentConfig = this.getResources().getConfiguration();
        toolbar = findViewById(R.id.toolbar);
        hideToolbar(true);

        // Emptied on every creation, so this instance starts with no queued extras. The null check
        // covers a queue that was never created.
        if (extrasQueue != null) extrasQueue.clear();

        // The device is registered for push only with an active user. The first null check stops
        // the chained call from failing when UserManager.get() returns null.
        if (UserManager.get() != null && UserManager.get().getActiveUser() != null)
            PushUtils.registerDevice(BaseApp.getInstance());

        runIntent(getIntent());
        BaseApp.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Does nothing for a null intent or one without an action, and in that case leaves lastIntent
     * pointing at it.
     */
    private void runIntent(Intent intent) {
        lastIntent = intent;
        if (intent != null && intent.getAction() != null) {
            // Only an exact host match starts sharing. Every other host, including one that merely
            // contains this text, falls through to gotoPage.
            if (intent.getData() != null && intent.getData().getHost() != null && intent.getData().getHost().equals("share.smarthome.example")) {
                if (UserManager.get().getActiveUser() != null) {
                    // After the link is handed off, the action is cleared and the intent is stored
                    // with setIntent. A later runIntent on the same object then stops at the
                    // action check.
                    launchSharing(parseToken(intent.getDataString()), true);
                    intent.setAction(null);
                    setIntent(intent);
                    lastIntent = null;
                } else {
                    // The dialog only asks the user to log in. lastIntent keeps the link, so
                    // MainFragment's onViewCreated runs it through onNewIntent again.
                    BottomSheetLayout.createTextDialog(MainActivity.this, getString(R.string.gain_access_title), getString(R.string.login_to_continue), dialog -> {
                        dialog.dismiss();
                    }, getString(R.string.ok), null).show(getSupportFragmentManager(), null);
                }
            } else {
                // An open_fragment code that no MainFragment took keeps its action, so
                // MainFragment's checkTransition routes it once that fragment exists.
                if (gotoPage(intent))
                    intent.setAction(null);
                setIntent(intent);
                lastIntent = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only fragments in the activity's own fragment manager are checked, not those in child
        // managers.
        boolean fragmentIsDisplayed =
                getSupportFragmentManager()
                        .getFragments()
                        .stream()
                        .anyMatch(MainServicesFragment.class::isInstance);
        // With a MainServicesFragment attached, the activity stays alive and the superclass sees
        // the configuration from onCreate. Otherwise the activity is recreated for the new
        // configuration.
        if (fragmentIsDisplayed) {
            super.onConfigurationChanged(currentConfig);
        } else {
            super.onConfigurationChanged(newConfig);
            recreate();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public MainAppActions showRateDialog() {
        showRate();
        return this;
    }

    /**
     * Keeps what follows the first "token=" up to the next '&' or '#':
     * "…?token=abc&x=1" gives "abc". Returns "" when the URL has no "token=".
     */
    private String parseToken(String deeplinkUrl) {
        return StringUtils.substringAfter(deeplinkUrl, "token=").split("[&#]")[0];
    }

    private void launchSharing(String encoded, boolean isDeeplink) {
        ShareByLinkResultActivity.Companion.startWithToken(MainActivity.this, encoded, isDeeplink);
    }

    private void showRate() {
        // Holds the time of the last successful review request, or 0 when there has been none.
        // With 0, the elapsed time equals the current time, so only the start count decides the
        // first request.
        long value = BaseApp.getSharedPreferences().getLong("app_last_start", 0);
        int countOfStarts = BaseApp.getSharedPreferences().getInt("app_start_count", 0);
        // The counter is raised before the check, so the 11th call stores 11 and passes the test
        // "> 10". MainFragment calls this through showRateDialog each time its view is created.
        BaseApp.getSharedPreferences().edit().putInt("app_start_count", ++countOfStarts).apply();
        // Ask for a review after more than 10 starts and at least 45 days since the last request
        if (countOfStarts > 10 && System.currentTimeMillis() - value > 3888000000L && PushUtils.hasGoogleServices(BaseApp.getInstance())) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    // The timestamp and the counter are reset only after requestReviewFlow
                    // succeeds. A failed request leaves the counter climbing, so the next call
                    // tries again.
                    BaseApp.getSharedPreferences().edit().putLong("app_last_start", System.currentTimeMillis()).apply();
                    BaseApp.getSharedPreferences().edit().putInt("app_start_count", 0).apply();
                    Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        //ignore
                    });
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both system-delivered intents and MainFragment's replay of lastIntent go through
        // runIntent.
        runIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        BaseApp.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Returns false only when an open_fragment code reached no MainFragment.
     */
    private boolean gotoPage(Intent intent) {
        if (intent == null) {
            return true;
        }
        // getAction() is called without a null check. runIntent calls this only for intents whose
        // action is non-null.
        if (intent.getAction().equals("open_fragment")) {
            // A missing extra gives -1. startTransaction still delivers it, and
            // MainFragment.goToPage then matches no enum ordinal and does nothing.
            int code = intent.getIntExtra("type_notification", -1);
            return startTransaction(code);
        } else if (intent.getAction().equals("need_to_reauthorize")) {
            navigateToReauthorization();
        } else if (intent.getData() != null && intent.getData().getHost() != null && intent.getData().getHost().contains(LK_HOST)){
            startPartnersPromotions();
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // setAndUpdateLocale runs before the activity finishes, and the activity then relaunches
        // with its current intent. Whatever action that intent still carries is handled again by
        // the new instance.
        if ("local_language".equals(key)) {
            Intent mainActivityIntent = getIntent();
            BaseApp.getInstance().setAndUpdateLocale();
            finish();
            startActivity(mainActivityIntent);
        }
    }

    private void startPartnersPromotions() {
        // Expects a fragment in container_inner. Every FavouriteFragment among its children is
        // asked to open promotions.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_inner);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment fr : fragments) {
            if (fr instanceof FavouriteFragment) {
                ((FavouriteFragment) fr).startPartnersPromotionActivity(true);
            }
        }
    }

    private void navigateToReauthorization() {
        // The fragment in container_inner is cast to NavHostFragment. Splash receives the
        // need_to_reauthorize flag as true in its arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_inner);
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_to_reauthorize", true);
        ((NavHostFragment) fragment).getNavController().navigate(R.id.splashFragment, bundle, null);
    }

    /**
     * Only MainFragment instances attached in container_inner's child manager get the code.
     * Returns false when there are none.
     */
    public boolean startTransaction(int code) {
        // Every matching child receives the code, and the result turns true once at least one has.
        boolean delivered = false;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_inner);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        for (Fragment fr : fragments) {
            if (fr instanceof MainFragment) {
                ((MainFragment) fr).goToPage(code);
                delivered = true;
            }
        }
        return delivered;
    }
}
