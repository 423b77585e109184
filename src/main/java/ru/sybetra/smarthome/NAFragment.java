/*
 * Shows an explanatory screen of text and image for a section, chosen by the mode set through
 * setMode before the view is created. Modes 1 to 4 and 6 inflate fragment_na, bind its views,
 * build call and site buttons from the active user's provider and then set the section's text and
 * image. Mode 5 inflates fragment_na2 and shows only the no-connection text and image. In mode 6
 * the call button instead leads to a camera permission check and a QR scan, whose result
 * onActivityResult passes to QrReaderActivity.
 */
package ru.sybetra.smarthome;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.QrReaderActivity;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Views.BottomDialog.BottomDialog;

public class NAFragment extends Fragment {
    /**
     * Read when the view is created and then replaced by every live-data value, including null.
     * The buttons are built only from the value held at creation.
     */
    private UserModel user;
    private String TAG = "_naFragment";

    public static final int NA_MODE_PRIVATE = 1;
    public static final int NA_MODE_SKUD = 2;
    public static final int NA_MODE_TELEMETR = 3;
    public static final int NA_MODE_SH = 4;
    public static final int NA_MODE_NO_CONNECTION = 5;
    public static final int NA_MODE_SKUD_W_SHARING = 6;

    private View.OnClickListener retryListener;

    private ImageView pic;
    private TextView content;
    private Button callBtn, siteBtn;
    private View view;
    private TextView interes;
    private BottomDialog bottomDialog;

    private int mode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        user = UserManager.get().getActiveUser();
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(final UserModel userModel) {
                user = userModel;
            }
        });

        view = inflater.inflate(R.layout.fragment_na, container, false);
        // Any mode without a case, including the default 0, returns the inflated layout with no
        // views bound or filled.
        switch (mode) {
            case NA_MODE_PRIVATE:
                initView();
                createCallBtn();
                setPrivate();
                break;
            case NA_MODE_SKUD:
                initView();
                createCallBtn();
                setSkud(false);
                break;
            // createCallBtn runs before setSkud, so here setSkud(true) replaces the call button's
            // text and listener and hides the site button. The call button stays hidden if
            // createCallBtn already hid it.
            case NA_MODE_SKUD_W_SHARING:
                initView();
                createCallBtn();
                setSkud(true);
                break;
            case NA_MODE_TELEMETR:
                initView();
                createCallBtn();
                setTelemert();
                break;
            case NA_MODE_SH:
                initView();
                createCallBtn();
                setSmartHome();
                break;
            case NA_MODE_NO_CONNECTION:
                // This replaces the first inflated layout. initView and createCallBtn are skipped
                // because setNoConnection looks up its own image and content views.
                view = inflater.inflate(R.layout.fragment_na2, container, false);
                setNoConnection();
                break;
        }
        return view;
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Must run before createCallBtn and the set methods, which all use these fields.
     */
    private void initView() {
        pic = view.findViewById(R.id.na_image);
        content = view.findViewById(R.id.na_content);
        callBtn = view.findViewById(R.id.na_call_btn);
        siteBtn = view.findViewById(R.id.na_site_btn);
        interes = view.findViewById(R.id.interes);
    }

    /**
     * Read each time onCreateView runs, so it must be set before the view is created.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    private void setTelemert() {
        content.setText(R.string.empty_telem_text);
        Glide.with(BaseApp.getInstance())
                .load(R.drawable.na_telem)
                .centerCrop()
                .fitCenter()
                .into(pic);
    }

    private void setSmartHome() {
        content.setText(R.string.empty_sh_text);
        Glide.with(BaseApp.getInstance())
                .load(R.drawable.na_sh)
                .centerCrop()
                .fitCenter()
                .into(pic);
    }

    private void setNoConnection() {
        pic = view.findViewById(R.id.na_image);
        content = view.findViewById(R.id.na_content);
        content.setText(R.string.na_no_connection);

        Glide.with(BaseApp.getInstance())
                .load(R.drawable.pic_no_connection)
                .centerCrop()
                .fitCenter()
                .into(pic);
    }

    /**
     * When showAccessButton is false, the call and site buttons keep whatever createCallBtn gave
     * them.
     */
    private void setSkud(boolean showAccessButton) {
        if (showAccessButton) {
            callBtn.setText(R.string.skud_get_acc);
            callBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGetAccessMenu();
                }
            });
            siteBtn.setVisibility(View.GONE);
        }
        content.setText(R.string.empty_skud_text);
        Glide.with(BaseApp.getInstance())
                .load(R.drawable.na_skud)
                .centerCrop()
                .fitCenter()
                .into(pic);
    }

    private void setPrivate() {
        content.setText(R.string.empty_priv_text);
        Glide.with(BaseApp.getInstance())
                .load(R.drawable.na_yard)
                .centerCrop()
                .fitCenter()
                .into(pic);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A confirmation dialog leads to a runtime camera permission check. Only when permission is
     * granted does a QR-only scan start, using camera 0 with no beep and an empty prompt.
     */
    private void showGetAccessMenu() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        dialogBuilder.setTitle(R.string.adding_device_title);
        dialogBuilder.setMessage(R.string.adding_device_text)
                .setPositiveButton(getString(R.string.sh_next), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        TedPermission.with(getContext())
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Log.d("Камера", "разрешение дано");
                                        // forSupportFragment routes the scan result to this
                                        // fragment's onActivityResult.
                                        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(NAFragment.this);
                                        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                                        integrator.setPrompt("");
                                        integrator.setCameraId(0);
                                        integrator.setBeepEnabled(false);
                                        integrator.initiateScan();
                                        getLifecycleActivity().overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity);
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Log.d("Камера", "разрешение не дано");
                                        UtilsUI.CoolToast(getString(R.string.camera_no_permission), Toast.LENGTH_LONG);
                                    }
                                })
                                .setPermissions(Manifest.permission.CAMERA)
                                .check();
                    }
                });

        AlertDialog d = dialogBuilder.create();

        d.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go to super. A cancelled scan gives null contents and is dropped.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            if (scanResult.getContents() != null) {
                QrReaderActivity.openForShare(getLifecycleActivity(), scanResult.getContents());
                Log.d("In onActivityResult", "" + scanResult.getContents());
            }
        }
    }

    private void createCallBtn() {
        // With no user, both buttons are hidden and the interes text is set. With a user but no
        // provider, the buttons keep their layout defaults.
        if (user != null) {
            ProviderModel provider = user.getProvider();
            if (provider != null) {
                if (provider.getPhone() != null) {
                    callBtn.setText(provider.getPhone());
                    callBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_DIAL);
                            // The phone number is read again at click time, and spaces, brackets
                            // and dashes are stripped: +1 (555) 010-2030 becomes tel:+15550102030.
                            String phoneNum = "tel:" + provider.getPhone()
                                    .replace(" ", "")
                                    .replace(")", "")
                                    .replace("-", "")
                                    .replace("(", "");
                            i.setData(Uri.parse(phoneNum));
                            startActivity(i);
                        }
                    });
                } else {
                    callBtn.setVisibility(View.GONE);
                }
                if (provider.getSite() != null) {
                    siteBtn.setText(R.string.empty_to_site);
                    siteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = provider.getSite();
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "http://" + url;
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        }
                    });
                } else {
                    siteBtn.setVisibility(View.GONE);
                }
            }
        } else {
            interes.setText(R.string.empty_detail_to_provider);
            callBtn.setVisibility(View.GONE);
            siteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the telephony service exists and the SIM reports SIM_STATE_READY; any other
     * SIM state gives false.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager tm = (TelephonyManager) BaseApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

}
