/*
 * Base fragment for the smart-home screens: it holds the active user, the latest hub and the guard
 * and event-list views, and keeps them current. runObserves connects three sources. Active-user
 * emissions update user. Hub emissions arrive on an io thread, are stored as currentHub and
 * repaint the guard button through setGuardUI, which posts to the main looper. Event-list
 * emissions go to loadActiveEvents, which sorts and diffs them into the adapter. hubLiveData,
 * affectLiveData, logAdapter, logsRV and guardBtn must be assigned before runObserves runs, since
 * its callbacks dereference them, and onDestroy disposes the hub subscription.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeEventsRVAdapter;
import ru.sybetra.smarthome.Smarthouse.ViewModels.SmarthouseViewModel;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.smarthome.Views.PinView.PinView;
import ru.sybetra.smarthome.Views.Shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthome.Widgets.WidgetGuard;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class BaseSmarthomeFragment extends Fragment {
    /**
     * Last value from the active-user LiveData. It is null until the first emission, and setPin
     * and showInputPin dereference it.
     */
    UserModel user;

    View view;
    TextView addressTv;
    SwipeRefreshLayout swiper;
    Button addBtn, logsBtn, changeAddressBtn;

    DisplayMetrics displayMetrics;
    ShimmerFrameLayout logsLoading;
    /**
     * Cancelled whenever a new hub value arrives. Nothing in this class starts it.
     */
    CountDownTimer guardTimer;

    RecyclerView logsRV;
    SmarthomeEventsRVAdapter logAdapter;

    SmarthouseViewModel viewModel;
    LiveData<List<Affect>> affectLiveData;

    Flowable<HubTecoModel> hubLiveData;
    /**
     * The one live subscription to hubLiveData. runObserves replaces it and onDestroy disposes it.
     */
    private Disposable hubDisposable;
    /**
     * Latest hub. It is written on an io thread and read by showInputPin for the hub id, and it
     * stays null until the hub stream emits.
     */
    HubTecoModel currentHub;

    /**
     * Cached guard-failure dialog. Reusing it lets several failing zones collect in one list until
     * the user presses OK.
     */
    DialogPlus messageFail;

    SmarthomeHelper helper;
    View guardBtn;

    /**
     * Keeps user pointed at the active account. It tracks the hub's guard state and feeds the
     * event list. Call it once per fragment, since each call adds another user and event observer.
     */
    void runObserves() {

        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(final UserModel user) {
                BaseSmarthomeFragment.this.user = user;
            }
        });


        // Drops the previous subscription so repeated calls do not leave two subscribers both
        // writing currentHub.
        if (hubDisposable != null)
            hubDisposable.dispose();
        // observeOn(Schedulers.io()) runs accept on a background thread, which is why setGuardUI
        // hands the view work to the main looper.
        hubDisposable = hubLiveData.observeOn(Schedulers.io()).subscribe(new Consumer<HubTecoModel>() {
            @Override
            public void accept(HubTecoModel hub) throws Exception {
                // A fresh hub state supersedes any running guard timer.
                if (guardTimer != null)
                    guardTimer.cancel();

                BaseSmarthomeFragment.this.currentHub = hub;
                setGuardUI(currentHub.getGuard());
            }
        });

        affectLiveData.observe(BaseSmarthomeFragment.this, new Observer<List<Affect>>() {
            @Override
            public void onChanged(final List<Affect> affects) {
                loadActiveEvents(affects);
                // Runs after every emission, including a null list that loadActiveEvents ignores,
                // so the shimmer is hidden once data has been answered at all.
                if (logsLoading != null) {
                    logsLoading.stopShimmer();
                    logsLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    void loadActiveEvents(List<Affect> affects) {
        // A null list leaves the adapter showing its previous contents.
        if (affects == null) return;

        // High-priority events first
        Collections.sort(affects, new Comparator<Affect>() {
            @Override
            public int compare(Affect o1, Affect o2) {
                // o2 is compared against o1 to reverse the false-before-true order, so
                // high-priority items come first. Collections.sort is stable, so [low A, high B,
                // low C] becomes [B, A, C]. The caller's list is sorted in place.
                return Boolean.compare(o2.isPriorityHigh(), o1.isPriorityHigh());
            }
        });

        // The diff must be computed against the adapter's old list before setAffList replaces it.
        // Swapping these steps would diff the new list against itself and dispatch no changes.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(Diffs
                .getInstance().new diffLogs(logAdapter.getAffList(),
                        affects));
        logAdapter.setAffList(affects);
        result.dispatchUpdatesTo(logAdapter);

        // Replays the list's layout animation after each update.
        logsRV.scheduleLayoutAnimation();
    }

    /**
     * Shows a non-cancelable pin dialog. OK saves the pin on the user, persists the user and
     * refreshes every guard widget, while Abort just closes the dialog.
     */
    void setPin() {
        final DialogPlus dialog = DialogPlus.newDialog(getLifecycleActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_enter_pin))
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .create();

        final View view = dialog.getHolderView();

        final PinView pinEdit = view.findViewById(R.id.pinEdit);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_ok:
                        // Pins shorter than four characters, such as "123", get a hint toast and
                        // the dialog stays open.
                        if (pinEdit.length() < 4) {
                            UtilsUI.CoolToast(getString(R.string.sh_pin_hint), 1);
                            return;
                        }

                        user.setPin(pinEdit.getText().toString());
                        UserManager.get().updateUser(user);
                        UtilsUI.CoolToast(getString(R.string.sh_pin_ok), 0);

                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApp.getInstance());
                        // Guard widgets are rebuilt right after the user is updated so they read
                        // the new pin.
                        WidgetGuard.updateAll(BaseApp.getInstance(), appWidgetManager, BaseApp.getSp());

                        dialog.dismiss();
                        break;
                    case R.id.btn_abort:
                        dialog.dismiss();
                        break;
                }
            }
        };

        view.findViewById(R.id.btn_abort).setOnClickListener(listener);
        view.findViewById(R.id.btn_ok).setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Without a stored pin the user is asked to set one. Otherwise SmarthomePinActivity opens with
     * the current hub id under "forHub". Both user and currentHub must already be non-null.
     */
    void showInputPin() {
        if (user.getPin() == null)
            setPin();
        else {
            startActivity(new Intent(getLifecycleActivity(), SmarthomePinActivity.class)
                    .putExtra("forHub", currentHub.getId())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Posts to the main looper because the hub subscription calls this from an io thread. Armed
     * shows green with the sh_arm_off title, and disarmed shows red with sh_arm_on.
     */
    void setGuardUI(final boolean armed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (armed) {
                    guardBtn.findViewById(R.id.guard_btn_bg).setBackgroundResource(R.drawable.decore_gradient_green);
                    ((ImageView) guardBtn.findViewById(R.id.guardbtn_pic)).setImageResource(R.drawable.sf_mainpic_guard_ok);
                    ((TextView) guardBtn.findViewById(R.id.guardbtn_title)).setText(R.string.sh_arm_off);
                } else {
                    guardBtn.findViewById(R.id.guard_btn_bg).setBackgroundResource(R.drawable.decore_gradient_red);
                    ((ImageView) guardBtn.findViewById(R.id.guardbtn_pic)).setImageResource(R.drawable.sf_mainpic_guard_no);
                    ((TextView) guardBtn.findViewById(R.id.guardbtn_title)).setText(R.string.sh_arm_on);
                }
            }
        });
    }

    /**
     * Expects data to hold a numeric "zone_id"; Integer.parseInt throws NumberFormatException when
     * it is missing or not a number. The device name is appended as a bullet line to the text
     * already in the devs view, so failures that arrive while the dialog is open accumulate.
     */
    void guardFailMessage(Map<String, String> data) {
        if (messageFail == null)
            messageFail = DialogPlus.newDialog(getContext())
                    .setContentHolder(new ViewHolder(R.layout.dialog_guard_fail))
                    .setContentBackgroundResource(android.R.color.transparent)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();

        View dialogView = messageFail.getHolderView();
        // The OK listener is reattached on every call. Clearing messageFail on dismiss makes the
        // next failure build a fresh dialog whose list starts empty.
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFail.dismiss();
                messageFail = null;
            }
        });

        Device device = SmarthomeManager.get().withDevices()
                .getDeviceById(Integer.parseInt(data.get("zone_id")));

        TextView devs = dialogView.findViewById(R.id.devs);
        devs.setText(devs.getText() + "\n\u2022 " + device.getName());

        // Avoids calling show again on a dialog that is already visible.
        if (!messageFail.isShowing())
            messageFail.show();
    }

    /**
     * Posting to the main looper lets callers on any thread show a one-second notification bar.
     */
    void showMessage(final String title, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CookieBar.build(getLifecycleActivity())
                        .setIcon(R.drawable.ic_notif_home)
                        .setMessage(message)
                        .setDuration(1000L)
                        .setTitle(title)
                        .setTitleColor(R.color.white_color)
                        .setTitleColor(R.color.white_color)
                        .setBackgroundColor(R.color.un_blue).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops further hub emissions from touching views after
        // the fragment is gone.
        if (hubDisposable != null)
            hubDisposable.dispose();
        super.onDestroy();
    }
}
