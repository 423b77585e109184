/*
 * Asks for the active user's four-digit PIN and, on a match, flips the guard state of the hub
 * whose id arrives in the "forHub" extra, then broadcasts "guard_action" and closes. Failed
 * entries are counted in shared preferences under "try_pin_count". Once the count is past 3, the
 * next failure stores "try_pin_time" and shows a blocking panel with a countdown, and initUI keeps
 * that panel up while less than 30 seconds have passed since that time. The PIN checker is built
 * in configurePinView and rebuilt whenever the active user LiveData changes. Because both values
 * live in preferences, a lockout still applies after the screen is left and reopened.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.kevalpatel.passcodeview.PinView;
import com.kevalpatel.passcodeview.authenticator.PasscodeViewPinAuthenticator;
import com.kevalpatel.passcodeview.indicators.CircleIndicator;
import com.kevalpatel.passcodeview.interfaces.AuthenticationListener;
import com.kevalpatel.passcodeview.keys.KeyNamesBuilder;
import com.kevalpatel.passcodeview.keys.RoundKey;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Widgets.WidgetGuard;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomePinActivity extends AppCompatActivity {


    private static final String ARG_CURRENT_PIN = "current_pin";
    private PinView mPinView;
    private CountDownTimer timer;
    /**
     * Seconds shown in the lockout message and used by the countdown; the check in initUI uses its
     * own literal 30000 ms.
     */
    private int PIN_WRONG_TIMEOUT = 30;
    private TextView subtext;
    private LinearLayout pinNA;
    /**
     * Field initializers run at construction, before onCreate, so the count left from earlier
     * visits is loaded here.
     */
    private int tryCount = BaseApp.getSp().getInt("try_pin_count", 0);
    /**
     * Initial user; the LiveData observer in onCreate replaces it on each change.
     */
    private UserModel user = UserManager.get().getActiveUser();

    private int hubId = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 when the extra is absent; pinOK looks the hub up by this id.
        hubId = getIntent().getIntExtra("forHub", -1);

        getSupportActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#18222D"));
            window.setNavigationBarColor(Color.parseColor("#233242"));
        }

        // mPinView is still null until initUI runs, so a change delivered before then only updates
        // user. Later changes rebuild the checker from the new PIN, which must have at least four
        // characters, each mapped by Character.getNumericValue.
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override public void onChanged(final UserModel userModel) {
                user = userModel;
                if(mPinView != null){

                    String pin = user.getPin();
                    int[] pinArray = new int[4];
                    for (int i = 0; i<pinArray.length; i++)
                        pinArray[i] = Character.getNumericValue(pin.charAt(i));
                    mPinView.setPinAuthenticator(new PasscodeViewPinAuthenticator(pinArray));
                }
            }
        });

        setContentView(R.layout.activity_smarthome_pin);
        // Locks the screen to the orientation it opened in.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initUI();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        mPinView = null;
        // Cancelling the timer stops ticks from touching views after the activity is gone.
        if(timer != null) timer.cancel();
    }

    @Override public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views are looked up again and the PIN pad rebuilt, and a lockout still in its window is
        // shown again.
        initUI();
    }

    private void initUI() {
        subtext = (TextView) findViewById(R.id.pin_subtext);
        pinNA = (LinearLayout) findViewById(R.id.pin_na);

        // Input stays blocked for 30 seconds after the last exceeded attempt
        if((System.currentTimeMillis() -
                BaseApp.getSp().getLong("try_pin_time", 0)) < 30000){
            pinNA.setVisibility(View.VISIBLE);
            // The countdown derives the seconds left from the stored time, so reopening
            // mid-lockout shows the remaining time, not a fresh 30 seconds.
            getCountdownRetry();
        }else {
            // Once the window of a started lockout has passed, the stored attempt count is also
            // zeroed, so the next visit starts a fresh set of attempts.
            if(tryCount > 3) resetPINblock();
            else pinNA.setVisibility(View.GONE);
        }

        configurePinView();
    }

    private void configurePinView() {

        mPinView = (PinView) findViewById(R.id.pattern_view);

        // The PIN must have at least four characters; for example, "1234" becomes {1, 2, 3, 4}.
        String pin = user.getPin();

        int[] pinArray = new int[4];
        for (int i = 0; i<pinArray.length; i++)
            pinArray[i] = Character.getNumericValue(pin.charAt(i));


        mPinView.setPinAuthenticator(new PasscodeViewPinAuthenticator(pinArray));
        mPinView.setKey(new RoundKey.Builder(mPinView)
                .setKeyPadding(R.dimen.key_padding)
                .setKeyStrokeColorResource(R.color.white)
                .setKeyStrokeWidth(R.dimen.key_stroke_width)
                .setKeyTextColorResource(R.color.white)
                .setKeyTextSize(R.dimen.key_text_size));
        mPinView.setIndicator(new CircleIndicator.Builder(mPinView)
                .setIndicatorRadius(R.dimen.indicator_radius)
                .setIndicatorFilledColorResource(R.color.white)
                .setIndicatorStrokeColorResource(R.color.white)
                .setIndicatorStrokeWidth(R.dimen.indicator_stroke_width));
        mPinView.setPinLength(4);
        mPinView.setKeyNames(new KeyNamesBuilder().setKeyOne(this, R.string.key_1)
                .setKeyTwo(this, R.string.key_2)
                .setKeyThree(this, R.string.key_3)
                .setKeyFour(this, R.string.key_4)
                .setKeyFive(this, R.string.key_5)
                .setKeySix(this, R.string.key_6)
                .setKeySeven(this, R.string.key_7)
                .setKeyEight(this, R.string.key_8)
                .setKeyNine(this, R.string.key_9)
                .setKeyZero(this, R.string.key_0));
        mPinView.setTitle("Введите PIN");
        mPinView.setAuthenticationListener(new AuthenticationListener() {
            @Override public void onAuthenticationSuccessful() {
                pinOK();
            }

            // Failures reported without a typed PIN are ignored, so they do not use up an attempt.
            @Override public void onAuthenticationFailed() {
                if(mPinView != null){
                    if(mPinView.getCurrentTypedPin() != null)
                        pinFail();
                }
            }
        });
    }


    /**
     * Clears the attempt count first, refreshes the guard widgets, then asks for the opposite of
     * the hub's current guard flag, which requires getHubById(hubId) to find the hub. Success
     * broadcasts the hub id, and either outcome closes the screen.
     */
    private void pinOK() {

        resetPINblock();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(BaseApp.getInstance());
        WidgetGuard.updateAll(BaseApp.getInstance(), widgetManager, BaseApp.getSp());

        SmarthomeManager.get().withHub()
                        .setGuard(user.getTokenSH(),
                                  hubId,
                                  !SmarthomeManager.get().withHub().getHubById(hubId).getGuard(),
                                  new Interfaces.Callback() {
                                      @Override public void onSuccess() {
                                          Intent intent = new Intent("guard_action");
                                          intent.putExtra("bro_hub_id", hubId);
                                          sendBroadcast(intent);
                                          finish();
                                      }
                                      @Override public void onError(final int code, final String error) {
                                          UtilsUI.CoolToast("Операция не удалась: " + error, 1);
                                          finish();
                                      }
                                  });

    }

    private void pinFail() {

        // Counts 0 to 3 show 4, 3, 2 and 1 remaining and then increment. The fifth wrong entry, at
        // count 4, takes the else branch and starts the lockout.
        if(tryCount <= 3) {
            UtilsUI.CoolToast("Остаток попыток: " + (4 - tryCount), 2);
            tryCount++;
            BaseApp.getSp().edit().putInt("try_pin_count", tryCount).apply();
        }
        else{
            UtilsUI.CoolToast("Вы превысили количество попыток ввода PIN. Попробуйте еще раз через " +
                    PIN_WRONG_TIMEOUT + " секунд", 2);
            pinNA.setVisibility(View.VISIBLE);
            getCountdownRetry();
            // The countdown's first tick runs from the main-thread message queue after this method
            // returns, so it already reads the time stored here.
            BaseApp.getSp().edit().putLong("try_pin_time", System.currentTimeMillis()).apply();
        }


    }

    private void getCountdownRetry() {
        // Text template with the "[^]" placeholder, captured before any number is filled in.
        final String orig = subtext.getText().toString();
        if(timer == null) {
            // Runs for 35 seconds with 1-second ticks, but the seconds shown come from the stored
            // try_pin_time, not millisUntilFinished. For example, 12.4 s after that time, 12400 /
            // 1000 = 12 and 30 − 12 = 18. At 0 or below the block is lifted and the timer
            // cancelled.
            timer = (new CountDownTimer(((PIN_WRONG_TIMEOUT + 5) * 1000), 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    int secDiff = (int)((PIN_WRONG_TIMEOUT - (System.currentTimeMillis() -
                            BaseApp.getSp().getLong("try_pin_time", 0))/1000));
                    if(secDiff <= 0) {
                        resetPINblock();
                        cancel();
                    }
                    // "[^]" in the subtext is the placeholder for the remaining seconds
                    subtext.setText(orig.replace("[^]", String.valueOf(secDiff)));
                }

                @Override
                public void onFinish() {

                }

            }).start();
        }else {
            // An existing timer is restarted from the full 35 seconds and keeps the template
            // captured when it was created.
            timer.cancel();
            timer.start();
        }
    }

    /**
     * Zeroes the count in memory and in preferences but leaves try_pin_time, so only the 30-second
     * window check in initUI decides whether the panel reappears.
     */
    private void resetPINblock() {
        pinNA.setVisibility(View.GONE);
        tryCount = 0;
        BaseApp.getSp().edit().putInt("try_pin_count", 0).apply();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        mPinView = null;
        if(timer != null) timer.cancel();
        finish();
    }

    @Override protected void onSaveInstanceState(final Bundle outState) {
        // Keeps the digits typed so far across recreation; onRestoreInstanceState runs after
        // onCreate has built mPinView, so the restore can use it.
        outState.putIntArray(ARG_CURRENT_PIN, mPinView.getCurrentTypedPin());
        super.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPinView.setCurrentTypedPin(savedInstanceState.getIntArray(ARG_CURRENT_PIN));
    }
}
