/*
 * Guides the user through pairing a new device with the hub whose id arrives in the "hub" extra.
 * Step 1 shows instructions, and its Next sends an add request that advances to step 2 on success.
 * Step 2 pulses the picture and Next moves on to step 3, where a retry resends the add request
 * after a countdown. Meanwhile a message listener registered with SmarthomeManager reacts to hub
 * messages. "pairing_mode" jumps to step 3 and "guard_add_zone_fail" closes the wizard.
 * "guard_add_zone" reloads the hub's devices, opens the editor for the new one and closes. The
 * listener is removed in onDestroy, and one lazily built progress dialog serves every wait.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.BaseActivity;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeAddDeviceActivity extends BaseActivity {

    private TextView title, body;
    private Button nextBtn, closeBtn;
    private ImageView pic, bgPic;
    private ObjectAnimator anim;

    /**
     * Kept in a field so onDestroy removes the same instance it registered.
     */
    private Interfaces.MessageListener messageListener;
    /**
     * Stays -1 when the intent has no "hub" extra.
     */
    private int hubId = -1;
    private Dialog dialog;

    UserModel user;

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required to launch an
     * activity from outside an activity context.
     */
    public static void startAddWizard(int hub) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAddDeviceActivity.class);
        intent.putExtra("hub", hub);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole wizard instead of stepping back.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#294166"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }

        setContentView(R.layout.content_smarthome_add_device);

        ((Toolbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.sh_add_dev_title));
        // Fixes the orientation to whichever one is current at creation, so the screen does not
        // rotate during the wizard.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        hubId = getIntent().getIntExtra("hub", -1);

        title = findViewById(R.id.title);
        body = findViewById(R.id.body);
        pic = findViewById(R.id.pic);
        bgPic = findViewById(R.id.bgPic);
        nextBtn = findViewById(R.id.next);
        closeBtn = findViewById(R.id.close);

        user = UserManager.get().getActiveUser();

        // Pulsing picture shown while waiting for pairing
        anim = ObjectAnimator.ofFloat(pic, "alpha", 0);
        anim.setDuration(500);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        // With REVERSE and 500 ms per half-cycle, 99999 repeats last about 13.9 hours, so in
        // practice the pulse runs until cancelled.
        anim.setRepeatCount(99999);

        setStep(1);

        messageListener = new Interfaces.MessageListener() {
            @Override
            public void OnMessageReceived(String type, Map<String, String> data) {
                // The "pairing_mode" and failure branches post to the main looper before touching
                // views, because this callback may arrive off the main thread.
                switch (type) {
                    case "pairing_mode":
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                anim.cancel();
                                pic.setAlpha(1.0f);
                                // Jumps straight to step 3 whatever step is showing. A step-2
                                // pulse is stopped first.
                                setStep(3);
                            }
                        });
                        break;


                    case "guard_add_zone_fail":
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                UtilsUI.CoolToast(getString(R.string.sh_add_dev_pair_failed), 4);
                                finish();
                            }
                        });

                        break;

                    case "guard_add_zone":
                        // Messages without an "id" are ignored and the wizard stays open.
                        if (!data.containsKey("id"))
                            break;

                        // Integer.valueOf throws NumberFormatException if the id is not numeric.
                        final int id = Integer.valueOf(data.get("id"));

                        // The hub's device list is reloaded first, and only then is the new id
                        // looked up with getDeviceById.
                        SmarthomeManager.get().withDevices()
                                .loadDevicesByTecoHubId(user.getTokenSH(),
                                        hubId,
                                        new Interfaces.DevicesTecoCallback() {
                                            @Override
                                            public void onSuccess(List<Device> devices) {
                                                Device device = SmarthomeManager.get().withDevices()
                                                        .getDeviceById(id);

                                                // If the id is not found, the wizard simply closes.
                                                // The editor is given the MainActivity instance
                                                // because this activity finishes immediately
                                                // afterwards.
                                                if (device != null)
                                                    new SmarthomeHelper(MainActivity.getInstance())
                                                            .editDevice(user, device, null);

                                                finish();
                                            }

                                            @Override
                                            public void onError(int code, String message) {
                                                // A failed reload also just closes the wizard.
                                                finish();
                                            }
                                        });
                }
            }
        };
        SmarthomeManager.get().addMessageListener(messageListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the manager from calling into this destroyed activity. Dismissing
        // the progress dialog prevents its window from outliving the activity.
        SmarthomeManager.get().removeMessageListener(messageListener);
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }


    /**
     * Rebinds both buttons on each call with a listener that captures this step. Close always
     * finishes. Next sends the add request on steps 1 and 3, and on any other step it stops the
     * pulse, reveals Close and advances. For example, step 2 goes to step 3. Any open progress
     * dialog is hidden first.
     */
    private void setStep(final int step) {

        View.OnClickListener nextStep = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.close) {
                    finish();
                }

                if (v.getId() == R.id.next) {
                    switch (step) {
                        case 1:
                            sendAdd(true);
                            break;
                        case 3:
                            sendAdd(false);
                            break;
                        // Only step 2 reaches this branch, because setStep is only ever given 1, 2
                        // or 3.
                        default:
                            anim.cancel();
                            pic.setAlpha(1.0f);
                            closeBtn.setVisibility(View.VISIBLE);
                            setStep(step + 1);
                            break;
                    }
                }
            }
        };

        nextBtn.setOnClickListener(nextStep);
        closeBtn.setOnClickListener(nextStep);

        showWait(false);

        switch (step) {
            case 1:
                // Also stops any pulse still running, so step 1 always shows a still picture.
                anim.cancel();

                pic.setImageResource(R.drawable.sf_add_dev_manual_first);
                bgPic.setVisibility(View.INVISIBLE);
                title.setText(R.string.sh_add_dev_step_one_title);
                body.setText(R.string.sh_add_dev_step_one_body);
                nextBtn.setText(R.string.sh_next);
                break;

            case 2:
                pic.setImageResource(R.drawable.sf_add_dev_manual_second);
                bgPic.setImageResource(R.drawable.sf_add_dev_manual_second2);
                bgPic.setVisibility(View.VISIBLE);
                // The pulse keeps running until Next on this step or a "pairing_mode" message
                // cancels it.
                anim.start();

                title.setText(R.string.sh_add_dev_step_two_title);
                body.setText(R.string.sh_add_dev_step_two_body);
                nextBtn.setText(R.string.sh_next);
                break;


            case 3:
                pic.setImageResource(R.drawable.sf_add_dev_manual_three);
                bgPic.setVisibility(View.INVISIBLE);

                title.setText(R.string.sh_add_dev_step_three_title);
                body.setText(R.string.sh_add_dev_step_three_body);
                nextBtn.setText(R.string.retry);

                // Retry is available only after a one-minute countdown
                nextBtn.setEnabled(false);
                nextBtn.setAlpha(0.5f);
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nextBtn.setText(getString(R.string.sh_retry)
                                + " (" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        nextBtn.setEnabled(true);
                        nextBtn.setText(R.string.sh_retry);
                        nextBtn.setAlpha(1.0f);
                    }
                }.start();
                break;
        }
    }

    /**
     * goNext is true only from step 1, so a success there advances to step 2. A retry from step 3
     * stays on step 3. Errors show the server message and leave the step unchanged.
     */
    void sendAdd(final boolean goNext) {
        showWait(true);
        SmarthomeManager.get().withDevices()
                .addDeviceTeco(user.getTokenSH(), hubId,
                        new Interfaces.Callback() {
                            @Override
                            public void onSuccess() {
                                showWait(false);
                                if (goNext)
                                    setStep(2);
                            }

                            @Override
                            public void onError(int code, String message) {
                                showWait(false);
                                UtilsUI.CoolToast(message, 1);
                            }
                        });

    }

    /**
     * Prompts for a new name, prefilled with the device's current name. OK with a non-blank name
     * sends the edit with null as the fourth argument, and success or failure both dismiss the
     * dialog and finish the activity. Abort also finishes.
     */
    void renameDevice(final Device device) {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_enter_edit))
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .create();

        final View view = dialog.getHolderView();

        final EditText newname = view.findViewById(R.id.edit);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.enter_new_name));
        newname.setText(device.getName());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so an entry of only spaces counts as empty and is rejected
                // below.
                final String newName = newname.getText().toString().trim();

                switch (v.getId()) {
                    case R.id.btn_ok:
                        if (newName.length() == 0) {
                            UtilsUI.CoolToast(getString(R.string.sh_dev_enter_name), 0);
                            return;
                        }

                        UtilsUI.showWait(true);
                        SmarthomeManager.get().withDevices()
                                .editDeviceTeco(user.getTokenSH(),
                                        device.getId(),
                                        newName,
                                        null, new Interfaces.DeviceTecoCallback() {
                                    @Override
                                    public void onSuccess(Device device) {
                                        UtilsUI.CoolToast(getString(R.string.sh_device_edited), 0);
                                        UtilsUI.showWait(false);
                                        dialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        UtilsUI.CoolToast(getString(R.string.failed), 1);
                                        UtilsUI.showWait(false);
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        break;
                    case R.id.btn_abort:
                        dialog.dismiss();
                        finish();
                        break;
                }

                // The keyboard is hidden after either button, except for the empty-name case,
                // which returns early. Any exception here is swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager) BaseApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        };

        view.findViewById(R.id.btn_abort).setOnClickListener(listener);
        view.findViewById(R.id.btn_ok).setOnClickListener(listener);

        dialog.show();
    }

    /**
     * Builds one untitled, non-cancelable dialog with an indeterminate spinner on first use and
     * reuses it afterwards, so each show and dismiss acts on the same instance.
     */
    void showWait(boolean wait) {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            ProgressBar pb = new ProgressBar(this);
            pb.setIndeterminate(true);
            dialog.setContentView(pb);
        }

        if (wait)
            dialog.show();
        else
            dialog.dismiss();
    }
}
