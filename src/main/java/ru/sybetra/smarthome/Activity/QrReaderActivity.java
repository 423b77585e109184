/*
 * Interprets a QR text handed over in the intent and, depending on the mode the caller chose,
 * either returns login credentials or redeems a shared-access token. The openFor helpers set the
 * mode and text and start the activity for a result, with request code 11 for auth and 159 for
 * share; onCreate reads both and calls onQRCodeRead at once. The text is split on "|" and its
 * first part is compared with three known prefixes; a prefix that belongs to the other mode
 * produces an explanatory dialog and an analytics event. isDialogShow blocks another read while a
 * dialog is open, and user follows the active-user LiveData so the share request uses the current
 * token.
 */
package ru.sybetra.smarthome.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.ucams_module.UcamsManager;

public class QrReaderActivity extends AppCompatActivity {
    /**
     * Prefixes that mark each kind of code; qrProc compares the first part of the split text
     * against them.
     */
    private final String PREF_AUTH = "sybetra";
    private final String PREF_SHARE = "sybetra_shared";
    private final String PREF_OWN = "sybetra_owner";
    private static final int MODE_AUTH = 1;
    private static final int MODE_READ_SHARE = 2;
    private static final int MODE_READ_OWNER = 3;
    /**
     * Stays -1 when no "mode" extra was given; qrProc then matches neither branch and does
     * nothing.
     */
    private int curMode = -1;
    private String text;

    private UserModel user;
    /**
     * Set by both dialog methods and cleared only when a dialog is cancelled, so onQRCodeRead
     * ignores input while one is open.
     */
    private boolean isDialogShow = false;
    private TextView hint;
    private Dialog dialog;


    public static void openForAuth(Activity c, String text) {
        Intent intent = new Intent(c, QrReaderActivity.class);
        intent.putExtra("mode", MODE_AUTH);
        intent.putExtra("text", text);
        intent.setFlags(0);
        c.startActivityForResult(intent, 11);
    }

    public static void openForShare(Activity c, String text) {
        Intent intent = new Intent(c, QrReaderActivity.class);
        intent.putExtra("mode", MODE_READ_SHARE);
        intent.putExtra("text", text);
        intent.setFlags(0);
        c.startActivityForResult(intent, 159);
    }

    public static void openForShare(Fragment fragment, String text) {
        Intent intent = new Intent(fragment.getContext(), QrReaderActivity.class);
        intent.putExtra("mode", MODE_READ_SHARE);
        intent.putExtra("text", text);
        intent.setFlags(0);
        fragment.startActivityForResult(intent, 159);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate so the activity's resources are loaded in
        // it.
        UtilsUI.setAppLanguage(this, BaseApp.getSp().getString("prefs_app_lang", null));
        super.onCreate(savedInstanceState);

        curMode = getIntent().getIntExtra("mode", -1);
        text = getIntent().getStringExtra("text");
        user = UserManager.get().getActiveUser();
        // Keeps user in step with later changes to the active user, tied to this activity's
        // lifecycle.
        UserManager.get().getActiveUserLD().observe(this, new Observer<ru.sybetra.authmodule.Models.UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                user = userModel;
            }
        });
        // A null text does nothing, and split always yields at least one element, so qr.get(0) in
        // qrProc cannot fail on empty text.
        onQRCodeRead(text);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UtilsUI.adjustFontScale(getBaseContext());
    }

    private void initView() {
    }


    /* Auth or Read QR */

    public void onQRCodeRead(String stringRead) {
        if (isDialogShow) return;
        // The pipe is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "sybetra|a|b" gives 3 parts but "sybetra|a|" gives 2.
        if (stringRead != null)
            qrProc(Arrays.asList(stringRead.split("\\|")));
    }

    private void qrProc(List<String> qr) {
        // Only a three-part code with PREF_AUTH returns a result: "sybetra|u|p" gives qr_login "u"
        // and qr_pass "p". Two or four parts show the invalid-code toast and leave the activity
        // open.
        if (curMode == MODE_AUTH) {
            if (qr.get(0).equals(PREF_AUTH)) {
                if (qr.size() == 3) {
                    Intent data = new Intent();
                    data.putExtra("qr_login", qr.get(1));
                    data.putExtra("qr_pass", qr.get(2));
                    setResult(RESULT_OK, data);
                    finish();
                } else
                    UtilsUI.CoolToast(getString(R.string.auth_invalid_qr), 1);
            } else if (qr.get(0).equals(PREF_OWN)) {
                // A code meant for another mode gets a dialog that cannot be cancelled, so only
                // its button closes it and the activity with it.
                showDialog(getString(R.string.wrong_qr_own), true);
                Analytics.AlarmEvent("WrongQR", "OwnQR from auth");
            } else if (qr.get(0).equals(PREF_SHARE)) {
                showDialog(getString(R.string.wrong_qr_share), true);
                Analytics.AlarmEvent("WrongQR", "ShareQR from auth");
            } else {
                UtilsUI.CoolToast(getString(R.string.invalid_qr), 1);
                finish();
            }

        } else if (curMode == MODE_READ_SHARE) {
            // Here the dialog is cancelable; back dismisses it without finishing, which allows
            // another read.
            if (qr.get(0).equals(PREF_AUTH)) {
                showDialog(getString(R.string.wrong_qr_auth), false);
                Analytics.AlarmEvent("WrongQR", "AuthQR from share");
            } else if (qr.get(0).equals(PREF_OWN) && qr.size() > 1) {
                showDialogQr(getString(R.string.wrong_qr_already_scanned), qr.get(1));
                Analytics.AlarmEvent("ReadedQR", "Readed OWN");
            } else if (qr.get(0).equals(PREF_SHARE) && qr.size() > 1) {
                showDialogQr(getString(R.string.correct_qr), qr.get(1));
                Analytics.AlarmEvent("ReadedQR", "Readed SHARED");
            } else {
                UtilsUI.CoolToast(getString(R.string.invalid_qr), 1);
                finish();
            }
        }
    }


    /**
     * closeOnCanel sets two things at once: with true the dialog cannot be cancelled, so only the
     * button closes it; with false, back cancels it, clears isDialogShow and leaves the activity
     * running. The button always finishes the activity.
     */
    private void showDialog(String message, boolean closeOnCanel) {
        isDialogShow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle(null)
                .setCancelable(!closeOnCanel)
                .setPositiveButton(getText(R.string.sh_next), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        QrReaderActivity.this.finish();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (closeOnCanel)
                    QrReaderActivity.this.finish();
                isDialogShow = false;
            }
        });
        dialog = builder.create();
        dialog.show();
    }


    /**
     * The button sends qr with the user's token. On success it sets RESULT_OK and starts reloading
     * private cameras and camera groups before closing; on error it shows the error text and
     * closes without setting RESULT_OK.
     */
    private void showDialogQr(String message, final String qr) {
        isDialogShow = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setTitle(null)
                .setPositiveButton(getText(R.string.sh_next), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SkudManager.get().withShare().sendQrToken(user.getTokenSH(), qr, new Interfaces.SkudReqCallback() {
                            @Override
                            public void onSuccess() {
                                setResult(RESULT_OK);
                                UcamsManager.get().getCameraClass().loadPrivateCamerasAsync(0, null);
                                UcamsManager.get().getGroupClass().loadCameraGroups(false, null);
                                QrReaderActivity.this.dialog.dismiss();
                                QrReaderActivity.this.finish();
                            }

                            @Override
                            public void onError(String error) {
                                UtilsUI.CoolToast(error, 1);
                                QrReaderActivity.this.dialog.dismiss();
                                QrReaderActivity.this.finish();
                            }
                        });
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDialogShow = false;
            }
        });
        // The request callbacks dismiss whichever dialog the field holds, so an earlier dialog is
        // dismissed before the field is replaced.
        if (this.dialog != null) this.dialog.dismiss();
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
