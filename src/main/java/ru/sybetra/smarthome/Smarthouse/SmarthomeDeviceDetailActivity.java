/*
 * Shows one device, found by the "devId" extra, with its header info, its event log and a menu to
 * edit or delete it, and finishes at once if the id matches no device. The header is filled from
 * the device and its hub and refilled on every device update from an Rx stream, which is posted to
 * the main thread. The log list follows a LiveData of affects and is updated by a DiffUtil diff.
 * When the device's last update is more than 10 seconds old, a full log reload is requested. Edit
 * and delete are refused while the hub's guard is on, and the device subscription is disposed in
 * onDestroy.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Diffs;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Smarthouse.Adapters.SmarthomeEventsRVAdapter;
import ru.sybetra.smarthomemodule.Models.Teco.Affect;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.HubTecoModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeDeviceDetailActivity extends AppCompatActivity implements SmarthomeEventsRVAdapter.IShClick {
    private Device device;
    private UserModel user;
    private HubTecoModel hub;
    private RecyclerView recyclerView;
    private SmarthomeEventsRVAdapter adapter;
    private SmarthomeHelper helper;
    private Disposable deviceSub;
    /**
     * setFlags replaces any flags with FLAG_ACTIVITY_NEW_TASK, which is required when starting
     * from the application context.
     */
    public static void start(int device_id) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeDeviceDetailActivity.class);
        intent.putExtra("devId", device_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#294166"));
            window.setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }
        setContentView(R.layout.activity_smarthome_device_detail);
        getSupportActionBar().hide();
        int devId = getIntent().getIntExtra("devId", -1);
        device = SmarthomeManager.get().withDevices().getDeviceById(devId);
        helper = new SmarthomeHelper(this);

        // Without a device the header and hub lookups below cannot run, so the screen closes
        // before any observer or subscription is set up.
        if(device == null){
            Utils.printError(":: SmarthomeDeviceDetailActivity ::  Cant find device");
            finish();
            return;
        }
        // user stays null until the LiveData first emits, and a null user would then be passed to
        // the helper from the menu.
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel u) {
                user = u;
            }
        });
        // The hub is looked up once from the device's hub id; fillInfo dereferences it, so it must
        // be found.
        hub = SmarthomeManager.get().withHub().getHubById(device.getHub());
        fillInfo(device);
        recyclerView = (RecyclerView) findViewById(R.id.logsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down));
        adapter = new SmarthomeEventsRVAdapter(this);
        recyclerView.setAdapter(adapter);
        SmarthomeManager.get().withAffects().getFullLogByDeviceLD(devId).observe(this, new Observer<List<Affect>>() {
            @Override
            public void onChanged(List<Affect> affects) {
                loadData(affects);
            }
        });
        // Updates are observed on an io thread and then posted to the main looper, because
        // fillInfo touches views; the returned Disposable is kept for onDestroy.
        deviceSub = SmarthomeManager.get().withDevices().getDeviceByIdLd(devId).observeOn(Schedulers.io()).subscribe(new Consumer<Device>() {
            @Override
            public void accept(final Device device) throws Exception {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is replaced so the popup menu acts on the newest device.
                        SmarthomeDeviceDetailActivity.this.device = device;
                        fillInfo(device);
                    }
                });
            }
        });
        // Compares milliseconds: a device last updated 15000 ms ago exceeds 10 * 1000 = 10000 and
        // triggers a reload, while one updated 5000 ms ago uses the cached log.
        if(System.currentTimeMillis() - device.getLastUpdated() > 10 * 1000) {
            SmarthomeManager.get().withAffects().loadAllAffectsByDevice(UserManager.get().getActiveUser().getTokenSH(), devId, null);
            Utils.printInfo(":: SmarthomeDeviceDetailActivity ::  Loading full log by device");
        }
    }

    private void loadData(List<Affect> list) {
        // The diff must be computed against the adapter's old list before setAffList replaces it;
        // otherwise old and new would be the same list and no updates would be dispatched.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(Diffs.getInstance().new diffLogs(adapter.getAffList(), list));
        adapter.setAffList(list);
        result.dispatchUpdatesTo(adapter);
        // Replays the fall-down layout animation after each log update.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Negative signal or battery levels show the sf_na string instead of a percentage; e.g. -1
     * gives sf_na and 75 gives "75%". The menu button listener is set again on every call.
     */
    private void fillInfo(Device device) {
        ((ImageView) findViewById(R.id.icon)).setImageResource(device.getIcon());
        ((TextView) findViewById(R.id.cell_level)).setText(device.getSignalLevel() >= 0 ? device.getSignalLevel() + "%" : getString(R.string.sf_na));
        ((TextView) findViewById(R.id.last_sync)).setText(getString(R.string.sh_dev_last_sync) + " " + hub.getLastOnlineString());
        ((TextView) findViewById(R.id.batt_level)).setText(device.getBatteryLevel() >= 0 ? device.getBatteryLevel() + "%" : getString(R.string.sf_na));
        ((TextView) findViewById(R.id.dev_type)).setText(device.getDeviceReadableName());
        ((TextView) findViewById(R.id.dev_number)).setText(String.valueOf(device.getNumber()));
        ((TextView) findViewById(R.id.dev_addr)).setText(hub.getAddressModel().getStringView());
        ((Button) findViewById(R.id.menuBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view);
            }
        });
    }
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        // Menu item id 1 means edit and id 2 means delete; the click handler below switches on
        // these ids.
        popupMenu.getMenu().add(0, 1, 1, R.string.dev_edit);
        // Devices of type 8 cannot be deleted
        if(device.getType() != 8) {
            popupMenu.getMenu().add(0, 2, 1, R.string.dev_delete);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // While the hub's guard is on, any choice only shows a toast and is reported as
                // handled, so neither edit nor delete runs.
                if (hub.getGuard()) {
                    UtilsUI.CoolToast(getString(R.string.sf_disalarm_first), 2);
                    return true;
                }
                switch (item.getItemId()) {
                    case 1:
                        helper.editDevice(user, device, null);
                        return true;
                    case 2:
                        helper.removeDevice(user, device);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu1) {

            }
        });
        popupMenu.show();
    }

    @Override
    protected void onDestroy() {
        // deviceSub is null when onCreate finished early because the device was not found.
        if (deviceSub != null) {
            deviceSub.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void OnClick(View v, Affect model) {

    }
}
