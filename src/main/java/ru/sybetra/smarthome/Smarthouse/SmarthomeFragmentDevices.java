/*
 * Shows the devices of one hub as a grid and lets the user open, add, switch, edit or delete them.
 * The hub id comes from outside through setCurrentHub, which forwards it to the view model once
 * that exists. onCreateView builds the list. onActivityCreated creates the view model and observes
 * its device list; each new list is diffed into the adapter and then the loading shimmer is
 * hidden. Adapter callbacks open details, start the add wizard, or on long press toggle a relay or
 * show an edit/delete menu, and hub changes are refused while the hub is guarded.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeDeviceRVAdapter;
import ru.sybetra.smarthome.Smarthouse.ViewModels.SmarthouseDeviceVM;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.Shimmer.ShimmerFrameLayout;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeFragmentDevices extends Fragment implements SmarthomeDeviceRVAdapter.IShClick {

    /**
     * Stays 0 until setCurrentHub is called; a value of 0 or less means no hub, so no devices are
     * loaded and add clicks are ignored.
     */
    private int currentHub;
    View view;
    SmarthomeDeviceRVAdapter devAdapter;
    RecyclerView devRV;
    UserModel user;

    LiveData<List<Device>> devicesLiveData;
    SmarthouseDeviceVM viewModel;
    SmarthomeHelper helper;

    ShimmerFrameLayout devsLoading;

    /**
     * May run before onActivityCreated; then only the field is stored, and onActivityCreated uses
     * it for the first load.
     */
    public void setCurrentHub(int currentHub) {
        this.currentHub = currentHub;
        if (viewModel != null)
            viewModel.setHub(currentHub);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps user current while the view lives; the direct read below fills user at once,
        // before this observer first fires.
        UserManager.get().getActiveUserLD().observe(this.getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel newUser) {
                user = newUser;
            }
        });
        user = UserManager.get().getActiveUser();
        // Scoped to this fragment, so the same view model and its device list survive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(SmarthouseDeviceVM.class);
        viewModel.getAllDevices().observe(this.getViewLifecycleOwner(), new Observer<List<Device>>() {
            @Override
            public void onChanged(List<Device> devices) {
                setNewList(devices);
                // The shimmer is stopped on the first delivered list and stays hidden for later
                // updates.
                if (devsLoading != null) {
                    devsLoading.stopShimmer();
                    devsLoading.setVisibility(View.GONE);
                }
            }
        });
        // The loaded devices arrive through the getAllDevices observer registered above, not
        // through a return value.
        if (currentHub > 0)
            viewModel.loadDevicesByHub(user.getTokenSH(), currentHub, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.smarthome_farg_part_dev, container, false);
        helper = new SmarthomeHelper(getContext());
        initView();
        // currentHub is read once here, so a later setCurrentHub does not move this subscription
        // to another hub; each change only calls viewModel.getAllDevices().
        SmarthomeManager.get().withDevices().getDevicesByTecoHubIdLD(currentHub).observe(this.getViewLifecycleOwner(), new Observer<List<Device>>() {
            @Override
            public void onChanged(List<Device> devices) {
                if (viewModel != null)
                    viewModel.getAllDevices();
            }
        });
        return view;
    }


    private void initView() {
        devsLoading = view.findViewById(R.id.devsLoading);
        LayoutAnimationController animationFall = AnimationUtils.loadLayoutAnimation(getLifecycleActivity(), R.anim.layout_animation_fall_down);
        devRV = view.findViewById(R.id.devicesRv);
        List<Device> items = new ArrayList<>();
        // The adapter starts empty; setNewList fills it by diffing against this list.
        devAdapter = new SmarthomeDeviceRVAdapter(items, this);
        devRV.setAdapter(devAdapter);
        devRV.setLayoutAnimation(animationFall);
        devsLoading = view.findViewById(R.id.devsLoading);
        setupRV();
    }

    /**
     * Column count comes from screen width divided by card width, rounded down by integer
     * division: if dpToPx(116) gives 348 px on a 1080 px wide screen, 1080 / 348 = 3 columns.
     */
    private void setupRV() {
        DisplayMetrics display = getResources().getDisplayMetrics();
        int screenWidth = display.widthPixels;
        int cardWidth = UtilsUI.dpToPx(116);
        int spanCount = (screenWidth / cardWidth);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), spanCount);
        devRV.setLayoutManager(gridLayoutManager);
    }

    /**
     * The diff compares the adapter's current list with the new one, so it must run before
     * setDevList replaces the list.
     */
    void setNewList(List<Device> newList) {
        if (newList == null) return;
        Diffs.diffDevices devDiffs = Diffs.getInstance().new diffDevices(devAdapter.getDevList(), newList);
        DiffUtil.DiffResult diffResults = DiffUtil.calculateDiff(devDiffs);
        // Sends fine-grained insert, remove, move and change events instead of a full refresh, so
        // rows animate.
        diffResults.dispatchUpdatesTo(devAdapter);
        devAdapter.setDevList(newList);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width changes on rotation, so the column count is computed again.
        setupRV();

    }

    @Override
    public void OnAddClick() {
        if (currentHub > 0) {
            HubTecoModel hub = SmarthomeManager.get().withHub().getHubById(currentHub);
            // A guarded hub blocks adding devices; the user sees a toast asking to disarm first.
            if (hub != null && hub.getGuard()) {
                UtilsUI.CoolToast(getString(R.string.sf_disalarm_first), 2);
            } else
                SmarthomeAddDeviceActivity.startAddWizard(currentHub);
        }
    }

    @Override
    public void OnClick(View view, int deviceId) {
        SmarthomeDeviceDetailActivity.start(deviceId);
    }

    @Override
    public void OnLongClick(View view, int deviceId) {
        // Unlike OnAddClick, this does not check that currentHub is positive before looking up the
        // hub.
        HubTecoModel hub = SmarthomeManager.get().withHub().getHubById(currentHub);
        if (hub != null && hub.getGuard()) {
            UtilsUI.CoolToast(getString(R.string.sf_disalarm_first), 2);
        } else {
            final Device device = SmarthomeManager.get().withDevices().getDeviceById(deviceId);
            // Relays are switched at once; other devices get the edit/delete menu unless
            // read-only, in which case the long press does nothing.
            if (device.isRelay()) {
                viewModel.switchRelay(user.getTokenSH(), device, new Interfaces.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Only failures are reported to the user; success shows nothing here.
                        showMessage(device.getName(), getString(R.string.sf_switch_failed));
                    }
                });
            } else if (!device.isReadOnly()) {
                showPopupMenu(device, view);
            }
        }
    }

    void showMessage(String title, String message) {
        // Posting to the main looper lets this be called from any thread, such as a network
        // callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CookieBar.Builder cookie = CookieBar.build(getLifecycleActivity());
                cookie.setIcon(R.drawable.ic_notif_home).
                        setMessage(message);
                cookie.setDuration(1000L).
                        setTitle(title).
                        setTitleColor(R.color.white_color).
                        setTitleColor(R.color.white_color).
                        setBackgroundColor(R.color.un_blue).
                        show();
            }
        });
    }

    void showPopupMenu(final Device device, View view) {
        PopupMenu popupMenu = new PopupMenu(getLifecycleActivity(), view);
        // Item ids 1 and 2 are the ones matched in the switch below; any other id is left
        // unhandled by returning false.
        popupMenu.getMenu().add(0, 1, 1, R.string.dev_edit);
        popupMenu.getMenu().add(0, 2, 1, R.string.dev_delete);
        // Covers a menu shown before onCreateView has created the helper.
        if (helper == null)
            helper = new SmarthomeHelper(getContext());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 1:
                        helper.editDevice(user,device, null);
                        return true;
                    case 2:
                        helper.removeDevice(user,device);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();
    }

}
