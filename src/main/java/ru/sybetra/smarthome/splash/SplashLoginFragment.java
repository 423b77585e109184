/*
 * Splash login form: the user enters login and password, and UserManager.authorizeUserWithSave
 * runs with this fragment as both the auth callback and the SmartLock result listener. It reuses
 * the base's view fields, initView, printStatus and startMain, but overrides onCreateView, so the
 * base's clone check and automatic sign-in do not run here. A successful login or any SmartLock
 * save outcome sets the auth_go_away status and opens MainActivity; a failed login shows the
 * message and re-enables the form.
 */
package ru.sybetra.smarthome.Splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.authmodule.Helpers.SmartLock.SmartLockHelper;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.SplashActivity;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;

public class SplashLoginFragment extends SplashBaseFragment implements SmartLockHelper.SmartLockResult {

    private EditText loginET, passET;
    private MaterialButton btn_autn;
    /**
     * Shadows the base logo field; both are looked up as spl_logo in the same view, so they refer
     * to one ImageView.
     */
    private ImageView logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash_login, container, false);

        initView();

        TextView t = view.findViewById(R.id.agr);
        t.setMovementMethod(LinkMovementMethod.getInstance());

        // An optional "status" argument is shown as fixed status text, without animation.
        if (getArguments() != null) {
            String statStr = getArguments().getString("status", null);
            if (statStr != null) {
                printStatus(status,statStr,true);
            }
        }

        loginET = view.findViewById(R.id.login_input);
        passET = view.findViewById(R.id.pass_input);

        logo = view.findViewById(R.id.spl_logo);
        // INVISIBLE keeps the logo's layout space while hiding it.
        logo.setVisibility(View.INVISIBLE);

        btn_autn = view.findViewById(R.id.btn_auth);

        btn_autn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline tap only shows a notice; the form stays enabled and no request is
                // sent.
                if (!Connectivity.isConnected(getContext()))
                    showNoConnectionDialog();
                else
                tryAuth();
            }
        });

        return view;
    }

    /**
     * Two-second CookieBar notice; any exception while building or showing it is ignored.
     */
    void showNoConnectionDialog(){
        try {
            CookieBar.build(getLifecycleActivity())
                    .setTitle(getString(R.string.sp_cant_connect))
                    .setTitleColor(R.color.white_color)
                    .setTitleColor(R.color.white_color)
                    .setBackgroundColor(R.color.un_blue)
                    .setIcon(R.drawable.ic_cook_connection)
                    .setMessage(getString(R.string.check_inet))
                    .setDuration(2000)
                    .show();
        }catch (Exception ex) {}
    }

     private void tryAuth(){

         // If either field is empty, a toast is shown and no request is sent.
         if (loginET.length() == 0 || passET.length() == 0){
            UtilsUI.CoolToast(getString(R.string.check_input_data),1);
         } else {
            // The host activity must be a SplashActivity, or the cast throws.
            UserManager.get()
                    .authorizeUserWithSave(
                            loginET.getText().toString(),
                            passET.getText().toString(),
                            (SplashActivity) getLifecycleActivity(),
                            this,
                            this);
             // The connecting animation and the locked form remain until a callback calls
             // printStatus with final text or disableUI(false).
             printStatus(status,getString(R.string.spl_connecting), false);
             disableUI(true);
         }
    }

    /**
     * Runs on the main looper and also switches back navigation on SplashActivity, so the user
     * cannot leave while a request is pending.
     */
    private void disableUI(final boolean disadle){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (disadle){
                    loginET.setEnabled(false);
                    passET.setEnabled(false);
                    btn_autn.setEnabled(false);
                    ((SplashActivity)getLifecycleActivity()).setCanBack(false);
                } else {
                    loginET.setEnabled(true);
                    passET.setEnabled(true);
                    btn_autn.setEnabled(true);
                    ((SplashActivity)getLifecycleActivity()).setCanBack(true);
                }
            }
        });

    }

    /**
     * All three SmartLock save outcomes lead to MainActivity; whether the credentials were stored
     * does not change the flow.
     */
    @Override
    public void OnSmartLockSaveSuccess(String login) {
        printStatus(status, getString(R.string.auth_go_away),true);
        startMain();
    }

    @Override
    public void OnSmartLockSaveFail(String com) {
        printStatus(status, getString(R.string.auth_go_away),true);
        startMain();
    }

    /**
     * Read results and OnQrReaded below are not acted on here.
     */
    @Override
    public void OnSmartLockReadSuccess(String login, String pass) {

    }

    @Override
    public void OnSmartLockReadFail(String error) {

    }

    @Override
    public void OnSmartLockNoSaved(UserModel user) {
        printStatus(status, getContext().getString(R.string.auth_go_away),true);
        startMain();
    }

    /**
     * Overrides the base version, so this path skips its provider, analytics and
     * postInitApplication steps and goes straight to MainActivity.
     */
    @Override
    public void AuthSuccess(UserModel user) {
        printStatus(status, getContext().getString(R.string.auth_go_away),true);
        startMain();
    }

    /**
     * Every failure code is handled the same way: the message becomes the final status and the
     * form is re-enabled.
     */
    @Override
    public void AuthFailed(UserModel user, int code, String mess) {
        printStatus(status, mess,true);
        disableUI(false);
    }

    @Override
    public void OnQrReaded(String login, String pass) {

    }

    /**
     * Leaves outState empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
