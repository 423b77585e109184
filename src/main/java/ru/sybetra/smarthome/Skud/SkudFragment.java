/*
 * Shows the user's Skud objects in a grid, opens their cameras and doors, and asks for device
 * permissions once. An observer on the SkudManager LiveData fills the adapter and can raise the
 * permission prompt, while pull-to-refresh calls loadData, which fetches objects with the active
 * user's token. loadData then requests camera details on a worker thread and posts the result to
 * the main thread. Door opening goes through the view model and a ProgressButton reset by a
 * 2-second timer, and orientation changes rebuild the grid.
 */
package ru.sybetra.smarthome.Skud;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.NAFragment;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.ProgressButton.ProgressButton;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.ucams_module.UcamsManager;

public class SkudFragment extends Fragment implements View.OnClickListener, SkudRVAdapter.ISkudClick, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view from onCreateView; getPermissions reads its window token to check that a dialog
     * can be attached.
     */
    private View view;
    private RecyclerView recyclerView;
    private List<Toolbar.ButtonModel> leftB, rightB;
    private Toolbar toolbar;
    private SwipeRefreshLayout swiper;

    private String TAG = "_skudFragment";
    private boolean isAvailable = false;

    /**
     * Replaced each time the active-user LiveData emits, so loadData and openDoor use the current
     * token.
     */
    protected UserModel user;

    protected DisplayMetrics displayMetrics;
    private int currentOrientation;

    final int VIEW_FILL_WIDTH = 2;
    /**
     * View mode read from shared preferences; only the value 2 gets the multi-column sizing in
     * setupRV, and any other value gives one full-width column.
     */
    int currentView = VIEW_FILL_WIDTH;

    SkudRVAdapter recyclerViewAdapter;
    /**
     * At most one pending reset timer; restoreButton cancels the previous one before starting a
     * new one.
     */
    private CountDownTimer restoreTimer;

    /**
     * Last non-empty list from LiveData, kept so the new adapter that setupRV builds after
     * rotation gets the same items.
     */
    private List<SkudModel> skudList = new ArrayList<>();
    private NAFragment naFragment;

    SkudViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        view = inflater.inflate(R.layout.fragment_camera_skud_list, container, false);

        // Orientation and metrics are captured before setupRV, which reads both to size the grid.
        currentOrientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();

        swiper = view.findViewById(R.id.cam_swiper);
        swiper.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.cam_rv);

        // TAG is appended to the key, so this screen stores its view mode under its own entry; the
        // default is VIEW_FILL_WIDTH.
        currentView = BaseApp.getSp().getInt(Constants.SP_CAMERAS_FAV_LAST_VIEW + TAG, VIEW_FILL_WIDTH);

        user = UserManager.get().getActiveUser();

        setupRV();

        viewModel = ViewModelProviders.of(this).get(SkudViewModel.class);

        // Bound to the view lifecycle, so updates stop when the view is destroyed and restart with
        // the next onCreateView.
        SkudManager.get().getAllSkudLD().observe(getViewLifecycleOwner(), new Observer<List<SkudModel>>() {
            @Override
            public void onChanged(List<SkudModel> skudModels) {
                // An empty list disables the parent's pages and returns early, so the adapter and
                // skudList are left as they were; the cast requires the parent to be a
                // SkudMainFragment.
                if (skudModels.isEmpty()) {
                    ((SkudMainFragment) getParentFragment()).disablePages();
                    return;
                }

                skudList = skudModels;
                recyclerViewAdapter.setItems(skudList);

                // Runs on every non-empty update, but the preference flag inside getPermissions
                // limits the prompt to one showing.
                getPermissions();
            }
        });


        return view;
    }


    private void getPermissions() {

        // Runtime permissions apply from API 23, so older devices and users already prompted skip
        // the dialog.
        if (Build.VERSION.SDK_INT > 22 && !BaseApp.getSp().getBoolean("perms_skud_ok", false)) {

            if (viewModel.getSkudCount() > 0 && getLifecycleActivity() != null) {

                // A null token means the view is not attached; nothing is shown and the flag stays
                // false, so a later update tries again.
                if (view.getWindowToken() != null) {

                    // The flag is written before the dialog appears, so Cancel still counts and
                    // the prompt never returns.
                    BaseApp.getSp().edit().putBoolean("perms_skud_ok", true).apply();

                    AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                    builder.setTitle(getString(R.string.need_perms));
                    builder.setMessage(getString(R.string.skud_detected_message));
                    builder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK requests audio, storage and phone-state permissions; only
                                    // when all are granted does it open the overlay-permission
                                    // settings for this package.
                                    TedPermission.with(getContext())
                                            .setPermissionListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + BaseApp.getInstance().getPackageName())));
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {

                                        }
                                    })
                                            .setPermissions(Manifest.permission.RECORD_AUDIO,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_PHONE_STATE)
                                            .check();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so the dialog closes only through OK or Cancel.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }


    private void loadData() {
        SkudManager.get().loadSkudObjects(user.getTokenSH(), new Interfaces.SkudCallback() {
            @Override
            public void onSuccess(final List<SkudModel> skuds) {

                // Camera numbers are collected and passed to getCamerasDetails off the main
                // thread; UI work is then posted back to the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        final List<String> s = new ArrayList<>();
                        for (SkudModel skudModel : skuds) {
                            s.add(skudModel.getCameraNumber());
                        }
                        UcamsManager.get().getCameraClass().getCamerasDetails(s);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while the worker ran, and
                                // the swiper and child fragment manager need it attached.
                                if (!isAdded()) return;
                                swiper.setRefreshing(false);

                                if (skuds.isEmpty()) {
                                    isAvailable = false;
                                } else {
                                    isAvailable = true;

                                    // A non-empty result removes every child fragment and clears
                                    // naFragment; commitAllowingStateLoss lets the commit go
                                    // through even after state is saved.
                                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                                    for (Fragment fragment : getChildFragmentManager().getFragments()) {
                                        fragmentTransaction.remove(fragment);
                                    }
                                    fragmentTransaction.commitAllowingStateLoss();
                                    naFragment = null;

                                }
                                setupToolbar();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(final int code, final String couse) {

                Utils.printError("Cant load SKUD objects");

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        swiper.setRefreshing(false);
                        // Code -2 ends the refresh quietly; any other code shows the returned
                        // cause as a toast.
                        if (code != -2) {
                            UtilsUI.CoolToast(couse, 1);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Example: landscape, width 2000 px, dpToPx(150) = 450 gives 4 columns, capped to 3, item
     * width 666 and height round(666 / 1.77) = 376; portrait, width 1080, dpToPx(350) = 1050 gives
     * 1 column, height 610.
     */
    private void setupRV() {

        int width = displayMetrics.widthPixels;
        int currentColumnCount = 1;
        int tmpitemWidth = width;
        int maxCount = 3;

        if (currentView == 2 && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

            currentColumnCount = width / UtilsUI.dpToPx(150);
            if (currentColumnCount == 0) {
                currentColumnCount = 1;
            }
            if (currentColumnCount > maxCount) {
                currentColumnCount = maxCount;
            }
            tmpitemWidth = width / currentColumnCount;
        }

        if (currentView == 2 && currentOrientation == Configuration.ORIENTATION_PORTRAIT) {

            currentColumnCount = width / UtilsUI.dpToPx(350);
            if (currentColumnCount > maxCount) {
                currentColumnCount = maxCount;
            }
            // Both branches clamp the column count to 1..3 in either order, so the width division
            // below never divides by zero.
            if (currentColumnCount == 0) {
                currentColumnCount = 1;
            }

            tmpitemWidth = width / currentColumnCount;
        }


        // A new adapter is built on every call, so item height follows the new column width and
        // skudList is applied again.
        final GridLayoutManager manager = new GridLayoutManager(getLifecycleActivity(), currentColumnCount);
        recyclerView.setLayoutManager(manager);

        // item height keeps a 16:9-like ratio of the column width
        recyclerViewAdapter = new SkudRVAdapter(currentView, Math.round(tmpitemWidth / 1.77f), this);
        recyclerViewAdapter.setItems(skudList);
        recyclerView.setAdapter(recyclerViewAdapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment as owner, so it outlives view recreation and keeps user
        // current for loadData and door requests.
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                user = userModel;
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim is ignored; entering always fades in and leaving always fades out.
        return AnimationUtils.loadAnimation(getLifecycleActivity(),
                enter ? R.anim.fade_in_fragment : R.anim.fade_out_fragment);
    }

    @Override
    public void OnClick(View view, SkudModel skudModel) {

        // With no connection only the connection bar is shown and no camera or door action is
        // taken.
        if (!Connectivity.isConnected(getContext())) {
            showRetryDialog();
            return;
        }

        if (view.getId() == R.id.cam_preview || view.getId() == R.id.item_camera_root) {
            viewModel.openCamera(getLifecycleActivity(), skudModel);
        }

        if (view.getId() == R.id.openBtn) {
            // A non-null inactivity reason is shown as an error toast and no request is sent.
            if (skudModel.getInactivityReason() != null) {
                UtilsUI.CoolToast(skudModel.getInactivityReason(), 1);
                return;
            }

            // The click on openBtn is assumed to come from a ProgressButton, so the cast would
            // fail for any other view with that id.
            final ProgressButton openBtn = (ProgressButton) view;
            openBtn.start();

            openBtn.startRotate();

            // The request and the analytics event are issued only when isRunning() reports false
            // after start and startRotate.
            if (!openBtn.isRunning()) {
                viewModel.openDoor(skudModel, user.getTokenSH(), new Interfaces.SkudOpenCallback() {
                    @Override
                    public void onSuccess() {
                        // Callbacks are posted to the main looper because they update the button
                        // and show toasts.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                UtilsUI.CoolToast(getString(R.string.opened), 0);
                                openBtn.animFinish();
                                restoreButton(openBtn);
                            }
                        });
                    }

                    @Override
                    public void onError(final String couse) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                openBtn.animError();
                                UtilsUI.CoolToast(couse, 1);
                                restoreButton(openBtn);
                            }
                        });
                    }
                });

                // Logged when the request is sent, before its result arrives.
                Analytics.EventSIP("Skud_open_door", null);
            }
        }
    }

    /**
     * A pending timer is cancelled and the button passed in is stopped first. The new 2000 ms
     * timer ignores its 1000 ms ticks and removes the button's drawable when it finishes. Two
     * results 1 s apart therefore clear the drawable 2 s after the second result.
     */
    private void restoreButton(final ProgressButton openBtn) {
        if (restoreTimer != null) {
            restoreTimer.cancel();
            if (openBtn != null) {
                openBtn.stop();
            }
            restoreTimer = null;
        }

        restoreTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (openBtn != null) {
                    openBtn.removeDrawable();
                }
                restoreTimer = null;
            }
        }.start();
    }


    @Override
    public void onClick(View v) {

    }

    private void showRetryDialog() {
        // Connection-failure bar shown for 2000 ms.
        CookieBar.build(getLifecycleActivity())
                .setTitle(getString(R.string.sp_cant_connect))
                .setTitleColor(R.color.white_color).setTitleColor(R.color.white_color)
                .setBackgroundColor(R.color.un_blue)
                .setIcon(R.drawable.ic_cook_connection)
                .setMessage(getString(R.string.check_connection))
                .setDuration(2000).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The stored app language is applied again because a configuration change can reset the
        // locale.
        String lang = BaseApp.getSp().getString("prefs_app_lang", null);
        UtilsUI.setAppLanguage(getContext(), lang);

        // Metrics and orientation are refreshed before setupRV so the column count matches the new
        // screen.
        displayMetrics = getResources().getDisplayMetrics();
        currentOrientation = newConfig.orientation;
        setupRV();
    }


    private void setupToolbar() {

    }
}
