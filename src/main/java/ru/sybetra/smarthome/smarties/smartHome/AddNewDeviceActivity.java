/*
 * Runs a three-step add-device flow for one hub, switching a single activity among three
 * AddNewDeviceFragment screens held at indexes 0, 1 and 2 of the fragments list. A click on the
 * add screen sends the add request and, on success, moves to the search screen. A click on the
 * search screen moves to the connect screen, and a click on the connect screen resends the request
 * and calls the fragment's countdown setup. Hub events from HomeManager also drive the flow:
 * pairing mode opens the connect screen, and a failed zone add ends the activity. A successful
 * zone add reloads the hub and opens a rename sheet for the new device, and dismissing that sheet
 * finishes the activity.
 */
package ru.sybetra.smarthome.smarties.smartHome;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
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
import ru.sybetra.smarthomemodule.Models.Hub;

public class AddNewDeviceActivity extends AppCompatActivity implements HomeManager.SmartHomeEventListener, View.OnClickListener {
    public static final int ADD_DEVICE_FRAGMENT_ID = 0;
    public static final int SEARCH_DEVICE_FRAGMENT_ID = 1;
    public static final int CONNECT_DEVICE_FRAGMENT_ID = 2;
    /**
     * Index into fragments of the screen on show. onClick branches on it, so it must match the
     * order in which onCreate adds the fragments.
     */
    private int ACTIVE_FRAGMENT_ID = ADD_DEVICE_FRAGMENT_ID;
    List<AddNewDeviceFragment> fragments = new ArrayList<>();

    private Dialog dialog;

    private Toolbar toolbar;

    private UserModel user;
    /**
     * Hub id taken from the launching intent's "id" extra, or 0 if the extra is absent. It is sent
     * with every add request and every hub reload.
     */
    private int id_hub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        setTheme(BaseApp.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so events reach this activity only while it
        // exists.
        HomeManager.get().addEventListener(this);
        setContentView(R.layout.activity_add_new_device);
        user = UserManager.get().getActiveUser();
        id_hub = getIntent().getIntExtra("id", 0);
        initView();

        fragments.add(new AddNewDeviceFragment(this, ADD_DEVICE_FRAGMENT_ID));
        fragments.add(new AddNewDeviceFragment(this, SEARCH_DEVICE_FRAGMENT_ID));
        fragments.add(new AddNewDeviceFragment(this, CONNECT_DEVICE_FRAGMENT_ID));

        // Starts on the add screen, since ACTIVE_FRAGMENT_ID begins as ADD_DEVICE_FRAGMENT_ID.
        loadFragment(ACTIVE_FRAGMENT_ID);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        addBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomeManager.get().removeEventListener(this);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void OnNewEvent(String eventName, int hubId, int devId, String userId, String username) {
        switch (eventName) {
            case "pairing_mode":
                loadFragment(CONNECT_DEVICE_FRAGMENT_ID);
                break;
            case "guard_add_zone_fail":
                // Posted to the main looper so the toast and finish run on the UI thread,
                // whichever thread delivers the event.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UtilsUI.CoolToast(getString(R.string.error_add_new_device), Toast.LENGTH_LONG);
                        finish();
                    }
                });
                break;
            case "guard_add_zone":
                // The hub is reloaded first so that getDeviceById can find the device the event
                // names. If the device is still not found, nothing is shown and the activity stays
                // open.
                HomeManager.get().withHubs().loadDataByHub(user.getTokenAccess(), id_hub, new Callback.HubsListResult() {
                    @Override
                    public void OnSuccess(List<Hub> hubs) {
                        Device dev = HomeManager.get().withDevices().getDeviceById(devId);
                        if (dev != null) {
                            // Kept in a field because the rename request inside the sheet sends
                            // id_dev rather than an id read from the device object.
                            id_dev = devId;
                            showEditDeviceDialog(dev);
                        }
                    }

                    @Override
                    public void OnFail(int code, String text) {
                        finish();
                    }
                });
                break;

        }

    }

    /**
     * Opens a bottom sheet prefilled with the device's readable name. Every way of closing it ends
     * in the dismiss listener, which finishes the activity.
     */
    private void showEditDeviceDialog(Device device) {
        final BottomSheetLayout dialog = new BottomSheetLayout(R.layout.dialog_enter_edit);
        dialog.setTransparentBackground();
        dialog.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
            @Override
            public void onView(View v) {
                EditText editText = v.findViewById(R.id.et);
                editText.setText(device.getDeviceReadableName());
                String camera = device.getCamera();
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.mb_save_button) {
                            // A name that is empty after trimming just closes the sheet without
                            // sending a request.
                            String name = editText.getText().toString().trim();
                            //check
                            if (name.length() == 0) {
                                dialog.dismiss();
                                return;
                            }
                            // Nothing is sent when the trimmed name equals device.getName() and
                            // the camera value is unchanged since the sheet was bound.
                            if (device.getName().equals(name) & areEquals(camera, device.getCamera())) {
                                dialog.dismiss();
                                return;
                            }
                            // Names over 30 characters show a toast and keep the sheet open: a
                            // 31-character name is rejected, while a 30-character one is sent.
                            if (name.length() > 30) {
                                UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sf_max_name), Toast.LENGTH_LONG);
                                return;
                            }
                            HomeManager.get().withDevices().editDevice(user.getTokenAccess(), id_dev, name, device.getCamera(), new Callback.Result() {
                                @Override
                                public void OnSuccess() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void OnFail(int code, String text) {
                                    UtilsUI.CoolToast("Не удалось переименовать устройство", Toast.LENGTH_LONG);
                                }
                            });
                        }
                        // Both buttons reach this line. After save it closes the sheet as soon as
                        // the request is sent, so the OnSuccess dismiss or the OnFail toast
                        // arrives afterwards.
                        dialog.dismiss();
                    }
                };
                v.findViewById(R.id.mb_cancel_button).setOnClickListener(onClickListener);
                v.findViewById(R.id.mb_save_button).setOnClickListener(onClickListener);
            }
        });
        dialog.show(getSupportFragmentManager(), null);
        // Any dismissal, whether by cancel, by save or because nothing changed, finishes the
        // activity.
        dialog.setOnDismissListener(new BottomSheetLayout.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    private int id_dev;

    /**
     * Null-aware string equality: two nulls are equal, a single null is not, and otherwise the
     * result is String.equals.
     */
    private boolean areEquals(String one, String two) {
        if (one == null & two == null)
            return true;
        if (one == null & two != null)
            return false;
        if (two == null)
            return false;
        else
            return one.equals(two);
    }

    private void addBackButton() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public void setTitleToolbar(int titleRes) {
        final String text = getResources().getString(titleRes);
        // The string is resolved on the caller's thread, and only setTitle is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(text);
            }
        });

    }

    public void loadFragment(int id) {
        // Every step change first hides the wait dialog that sendAddDevice may have shown.
        showWait(false);
        // fragments.get throws for ids outside 0 to 2, so callers pass only the three constants.
        // This null check covers only a null entry.
        if (fragments.get(id) == null) {
            return;
        }
        ACTIVE_FRAGMENT_ID = id;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.cl_content_layout, fragments.get(id));
        // The commit and the title change happen only while the fragment manager is alive;
        // ACTIVE_FRAGMENT_ID is updated either way.
        if (!fragmentManager.isDestroyed()) {
            transaction.commitAllowingStateLoss();
            switch (ACTIVE_FRAGMENT_ID) {
                case ADD_DEVICE_FRAGMENT_ID:
                    setTitleToolbar(R.string.add_device);
                    break;
                case SEARCH_DEVICE_FRAGMENT_ID:
                    setTitleToolbar(R.string.search_device);
                    break;
                case CONNECT_DEVICE_FRAGMENT_ID:
                    setTitleToolbar(R.string.connect_device);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ACTIVE_FRAGMENT_ID == CONNECT_DEVICE_FRAGMENT_ID) {
            sendAddDevice(false);
            return;
        }
        if (ACTIVE_FRAGMENT_ID == ADD_DEVICE_FRAGMENT_ID) {
            sendAddDevice(true);
            return;
        }
        // Only the search screen reaches this line, so 1 + 1 moves to the connect screen.
        loadFragment(ACTIVE_FRAGMENT_ID + 1);

    }

    /**
     * Shows the wait dialog and asks the hub to add a device. initFlow is true from the add screen
     * and false from the connect screen.
     */
    private void sendAddDevice(boolean initFlow) {
        showWait(true);
        HomeManager.get().withHubs().addDevice(user.getTokenAccess(), id_hub, new Callback.Result() {
            @Override
            public void OnSuccess() {
                if (initFlow)
                    loadFragment(SEARCH_DEVICE_FRAGMENT_ID);
                else {
                    // On the connect screen, success only hides the wait dialog and calls that
                    // fragment's setCountDownButton; the screen does not change here.
                    showWait(false);
                    fragments.get(CONNECT_DEVICE_FRAGMENT_ID).setCountDownButton();
                }
            }

            @Override
            public void OnFail(int code, String text) {
                // Any failure shows the returned text and ends the whole flow.
                UtilsUI.CoolToast(text, Toast.LENGTH_LONG);
                finish();
            }
        });
    }

    void showWait(boolean enable) {
        // Built once and then reused. It cannot be cancelled by back or an outside touch, so it
        // stays until showWait(false) dismisses it.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            dialog.setContentView(progressBar);
        }

        if (enable) {
            dialog.show();
        } else dialog.dismiss();
    }
}
