/*
 * Shows the number the user must call, lets them open the dialer with it, runs a three-minute
 * countdown and waits on UserManager for the phone authorization identified by requestId. The
 * caller must set requestId (and the country, via the base class) before the view is created,
 * because onCreateView reads currentCountry and passes requestId straight into
 * authorizeNewUserByPhone. On success it goes to the main screen; on failure it stops the
 * countdown and either returns to the login screen with a status message (code 408) or shows the
 * error text. Destroying the view cancels both the countdown and the pending authorization.
 */
package ru.sybetra.smarthome.Splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.authmodule.IAuthCallback;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;

/**
 * Фрагмент с Инструкцией на звоноке и ожиданием успешной авторизации.
 * Происходит счетчик ожидания звонка
 * ПОсле OnSuccess проиcходит переход на главный экран
 * Если прошло слишком много времени - вернемся на экран авторизации
 */

public class SplashPhoneCallFragment extends SplashBaseFragment {

    /**
     * Placeholder text that is replaced in onCreateView by the selected country's phone before the
     * button shows it.
     */
    private String callNumber = "- --- --- -- --"; // Номер телефона куда звонить
    private MaterialButton btnCall; // Кнопка звонка
    /**
     * Must be set through setRequestId before onCreateView runs; otherwise null is passed to the
     * authorization call.
     */
    private String requestId; // Идентификатор запроса авторизации
    private TextView counterTv; // Поле счетчика на ожидание успешной синхронизации
    /**
     * Set to null after every cancel so the failure handler and onDestroyView can each cancel it
     * without acting on a stopped timer.
     */
    private CountDownTimer timer; // Счетчик ожидания звонка
    private Toolbar toolbar; // Тулбар

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash_phone_call, container, false);

        callNumber = currentCountry.getPhone();
        counterTv = view.findViewById(R.id.count);


        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.auth));
        toolbar.addLeftActionButton(toolbar.new ButtonModel(R.drawable.btn_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifecycleActivity().onBackPressed();
            }
        }));


        btnCall = view.findViewById(R.id.call);
        btnCall.setText(callNumber);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed so the tel: URI holds only the number;
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                String phone = "tel:" + callNumber.trim();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(phone));
                startActivity(callIntent);
            }
        });

        //Отсчёт ожидания успешной авторизации в течение трёх минут
        timer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The %time% placeholder gets whole seconds left, truncated by integer division:
                // 179400 ms shows as 179.
                counterTv.setText(getString(R.string.spl_call_counter).replace("%time%", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // After 180 seconds only the text changes; the fragment stays on screen and keeps
                // waiting for the auth callback.
                counterTv.setText(R.string.spl_timeout_waiting);
            }
        }.start();

        UserManager.get().authorizeNewUserByPhone(requestId, new IAuthCallback() {
            @Override
            public void AuthSuccess(UserModel model) {
                startMain(); // после успешной авторизации - переходим на главный экран
            }

            @Override
            public void AuthFailed(UserModel model, int errorCode, String errorReason) {

                // The callback may arrive off the UI thread, so timer and view work and the
                // fragment transaction are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (timer != null) timer.cancel();
                        timer = null;

                        // isAdded guards getString and the transaction, which need an attached
                        // fragment; a 408 while detached falls through to the toast.
                        if (errorCode == 408 && isAdded()) {
                            // Нет ответа от сервера авторизации, перейдем на экран входа
                            SplashLoginFragment siteFragment = new SplashLoginFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("status", getString(R.string.spl_phone_auth_unable));
                            siteFragment.setArguments(bundle);
                            goNext(R.id.rootView, siteFragment, "selectMethod", true);
                            return;
                        }

                        // For any other error code, the countdown is already stopped and frozen at
                        // its last value while the server's reason is shown.
                        UtilsUI.CoolToast(errorReason, 5);
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsVisible comes from the base class and is true only between onResume and onPause.
        mIsVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick from writing into the destroyed view's TextView, and
        // authorizeByPhoneCancel stops the wait started in onCreateView.
        if (timer != null) timer.cancel();
        timer = null;
        UserManager.get().authorizeByPhoneCancel();
    }
}
