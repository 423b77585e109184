/*
 * Builds the dialogs a smart-home screen uses to rename a device and link it to a camera, to
 * confirm removal of a device or scenario, and to switch a scenario on or off. Each action shows a
 * dialog or wait indicator and calls SmarthomeManager with the user's smart-home token. It then
 * reports the outcome with a toast. editDevice writes the user's camera choice straight into the
 * passed Device, so it keeps a snapshot to detect changes and to restore the link on cancel.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioAPIModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

class SmarthomeHelper {

    /**
     * Used to build dialogs and read strings in every method except activateScenario, whose own
     * context parameter shadows this field.
     */
    private Context context;

    SmarthomeHelper(Context context) {
        this.context = context;
    }


    /**
     * Shows a top-aligned, non-cancelable dialog prefilled with the current name, and for most
     * device types a camera picker. The server is called only from the OK button. callback may be
     * null and is invoked only after a successful edit.
     */
    public void editDevice(final UserModel user, final Device device, final Interfaces.Callback callback) {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_enter_edit))
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .create();
        final View view = dialog.getHolderView();
        final EditText newname = (EditText) view.findViewById(R.id.edit);
        ((TextView) view.findViewById(R.id.title)).setText(context.getString(R.string.enter_new_name));
        newname.setText(device.getName());

        final TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.til);
        final AutoCompleteTextView cameraSelector = (AutoCompleteTextView) view.findViewById(R.id.camera);
        // Snapshot taken before any selection, because the item listener mutates device; used both
        // for change detection on OK and for restoring on abort.
        final String oldCamera = device.getCamera();

        boolean camMayBeChosen = true;
        // For these three type codes the camera field is hidden and no camera list is loaded, so
        // device.getCamera() can only equal oldCamera when OK is pressed.
        if (device.getType() == 8 || device.getType() == 13 || device.getType() == 2562) {
            camMayBeChosen = false;
            layout.setVisibility(View.GONE);
        }

        if (camMayBeChosen) {
            // Kept disabled until the camera list arrives, so the user cannot pick from an empty
            // or stale list.
            cameraSelector.setEnabled(false);

            // With no linked camera the field shows "no camera" at once; a linked camera's title
            // is filled in only after loading, once it can be resolved.
            if (device.getCamera() == null) {
                cameraSelector.setAdapter(
                        new ArrayAdapter<>(
                                context,
                                android.R.layout.simple_list_item_1,
                                new String[]{context.getString(R.string.no_camera)}));
                cameraSelector.setText(context.getString(R.string.no_camera));
            }

            UtilsUI.showWait(true);
            // On success the list is read back from the camera class's stored private cameras
            // rather than from the callback. The UI work is posted to the main looper so views are
            // touched on the UI thread whichever thread the callback uses.
            UcamsManager.get().getCameraClass().loadPrivateCamerasAsync(0, new ru.sybetra.ucams_module.Interfaces.Callback() {
                @Override
                public void onSuccess() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            final List<CameraModel> storedCameras = UcamsManager.get().getCameraClass().getCamerasPrivate();
                            // One extra slot holds "no camera" at index 0, e.g. 3 cameras give 4
                            // titles with camera i at title i + 1.
                            int mapCount = storedCameras.size() + 1;
                            final String[] cameraTitles = new String[mapCount];
                            cameraTitles[0] = BaseApp.getInstance().getString(R.string.no_camera);

                            for (int i = 0; i < storedCameras.size(); i++) {
                                cameraTitles[i + 1] = storedCameras.get(i).getTitle();
                            }

                            cameraSelector.setEnabled(true);

                            if (device.getCamera() != null) {
                                final CameraModel actualCamera = UcamsManager.get().getCameraClass().getActualCamera(device.getCamera());
                                // If the linked camera cannot be resolved, the field shows "no
                                // camera" but device keeps its old camera value until the user
                                // picks an entry.
                                if (actualCamera == null) {
                                    UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sh_dev_camera_not_found), 1);
                                    cameraSelector.setText(cameraTitles[0]);
                                } else {
                                    cameraSelector.setText(actualCamera.getTitle());
                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(BaseApp.getInstance(), android.R.layout.simple_list_item_1, cameraTitles);
                            cameraSelector.setAdapter(adapter);
                            cameraSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The title index is one past the camera index because of the
                                    // "no camera" entry at 0. Choosing entry 0 clears the link
                                    // with null.
                                    int index = Arrays.asList(cameraTitles).indexOf(parent.getItemAtPosition(position));
                                    // indexOf returns the first matching title, so with titles [no
                                    // camera, A, A] picking either "A" gives index 1 and links
                                    // storedCameras.get(0).
                                    device.setCamera(index <= 0 ? null : storedCameras.get(index - 1).getNumber());
                                }
                            });

                            UtilsUI.showWait(false);
                        }
                    });
                }

                // On failure the selector stays disabled, but renaming through OK still works.
                @Override
                public void onError(int error, String message) {
                    UtilsUI.showWait(false);
                    UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.failed), 1);
                }
            });
        }

        // One listener serves both buttons, told apart by view id; the keyboard is hidden after
        // either.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sName = newname.getText().toString().trim();
                if (v.getId() == R.id.btn_ok) {
                    //name is empty
                    if (sName.length() == 0) {
                        // A name that is empty after trimming closes the dialog without any server
                        // call.
                        dialog.dismiss();
                        return;
                    }

                    //nothing changes
                    if (device.getName().equals(sName) & areEquals(oldCamera, device.getCamera())) {
                        // Both checks are evaluated; areEquals treats two null cameras as equal,
                        // so an unlinked device with an unchanged name is not resent.
                        dialog.dismiss();
                        return;
                    }

                    //some big name
                    if (sName.length() > 30) {
                        // The dialog stays open for correction; the limit applies to the trimmed
                        // name, so 31 characters warn and 30 pass.
                        UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sf_max_name), 2);
                        return;
                    }

                    UtilsUI.showWait(true);
                    // Sends the trimmed name and whatever camera is now set on device, where null
                    // means no camera.
                    SmarthomeManager.get().withDevices().editDeviceTeco(user.getTokenSH(), device.getId(), sName, device.getCamera(), new Interfaces.DeviceTecoCallback() {
                        @Override
                        public void onSuccess(Device device) {
                            UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sh_device_edited), 0);
                            UtilsUI.showWait(false);
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int error, String errorString) {
                            // The dialog closes and callback is not invoked, so the caller learns
                            // of the failure only through the toast.
                            UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.failed), 1);
                            UtilsUI.showWait(false);
                            dialog.dismiss();
                        }
                    });
                }
                if (v.getId() == R.id.btn_abort) {
                    // Undoes any selection already written into device by the item listener.
                    device.setCamera(oldCamera);
                    dialog.dismiss();
                }

                // Runs for both buttons; any exception while hiding the keyboard is ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) BaseApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignore) {
                }
            }
        };

        view.findViewById(R.id.btn_abort).setOnClickListener(onClickListener);

        view.findViewById(R.id.btn_ok).setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Null-safe string equality: two nulls are equal, one null is unequal, otherwise String.equals
     * decides.
     */
    private boolean areEquals(String s1, String s2) {
        if (s1 == null & s2 == null) {
            return true;
        } else if (s1 == null & s2 != null) {
            return false;
        } else if (s1 != null & s2 == null) {
            return false;
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * Asks for confirmation with the device name in the message; the server call happens only on
     * OK, and an error shows the server's own text.
     */
    void removeDevice(final UserModel user, final Device device) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.sh_dev_remove));
        builder.setMessage(context.getString(R.string.dev_are_you_shure_delete) + " " + device.getName() + "?");
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg) {
                SmarthomeManager.get().withDevices().removeDeviceTeco(user.getTokenSH(), device.getId(), new Interfaces.Callback() {
                    @Override
                    public void onSuccess() {
                        UtilsUI.CoolToast(context.getString(R.string.sh_will_del), 0);
                    }

                    @Override
                    public void onError(int error, String errorString) {
                        UtilsUI.CoolToast(errorString, 1);
                    }
                });
            }
        });

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Refuses to switch when the hub's guard flag is set. getHubById's result is dereferenced
     * directly, so hubId must name a known hub. toActivate chooses both the request and the
     * success message.
     */
    void activateScenario(final Context context, String token, int hubId, ScenarioAPIModel model, final boolean toActivate) {

        if (SmarthomeManager.get().withHub().getHubById(hubId).getGuard()) {
            UtilsUI.CoolToast("Не удалось переключить. Объект на охране.", 1);
            return;
        }
        // Uses the context-taking overload of showWait, unlike the other methods here.
        UtilsUI.showWait(context, true);
        SmarthomeManager.get().withScenario().activateScenario(token, hubId, toActivate, model, new Interfaces.Callback() {
            @Override
            public void onSuccess() {
                // A null context skips hiding the wait indicator and the toast.
                if (context == null) {
                    return;
                }
                UtilsUI.showWait(context, false);
                UtilsUI.CoolToast(toActivate ? "Сценарий включен и будет выполняться, согласно настройкам" : "Сценарий успешно отключен", 0);
            }

            @Override
            public void onError(int error, String errorString) {
                if (context == null) {
                    return;
                }
                UtilsUI.showWait(context, false);
                UtilsUI.CoolToast("Не удалось выполнить операцию: " + errorString, 0);
            }
        });
    }

    /**
     * Same confirm-then-call flow as removeDevice, for a scenario on the given hub; success only
     * reports that deletion was queued, per the string resource used.
     */
    void removeScenario(final UserModel user, final int hubId, final ScenarioAPIModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sf_scen_delete);
        builder.setMessage(context.getString(R.string.dev_are_you_shure_delete));
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg) {
                SmarthomeManager.get().withScenario().removeScenario(user.getTokenSH(), hubId, model, new Interfaces.Callback() {
                    @Override
                    public void onSuccess() {
                        UtilsUI.CoolToast(context.getString(R.string.sf_del_queue), 0);
                    }

                    @Override
                    public void onError(int error, String errorString) {
                        UtilsUI.CoolToast(errorString, 1);
                    }
                });
            }
        });

        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }
}
