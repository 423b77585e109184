/*
 * Runs a PIN check or a PIN set-up on its own screen, started from any context through the
 * application with FLAG_ACTIVITY_NEW_TASK. Between start and success, the action to run is kept in
 * the static pendingAction, so it reaches the new activity without going into the Intent. Each
 * completed entry goes to onPinEntered, which resets the dots and compares or stores the PIN on
 * the active user. On success it clears pendingAction, finishes, and then runs the action.
 */
package ru.sybetra.smarthome.smarties.smartHome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.ActivityEnterpinCodeBinding;
import ru.sybetra.smarthome.views.PinLockView;

/**
 * The guard PIN screen. requestPin asks for the active user's PIN and runs the action once it is
 * right; after MAX_ATTEMPTS wrong ones the screen closes without it. startSetPin has a new PIN
 * typed twice, stores it with the user and then runs the action.
 */
public class EnterPinActivity extends AppCompatActivity {

    private static final String ARG_SET_PIN = "set_pin";
    /**
     * Wrong entries allowed in check mode; the fifth wrong one closes the screen. A set-up
     * mismatch does not count toward this limit.
     */
    private static final int MAX_ATTEMPTS = 5;
    /** The action of the latest request; one PIN screen is open at a time. */
    private static Runnable pendingAction;

    private ActivityEnterpinCodeBinding binding;
    private boolean isSetPin;
    /**
     * The first entry in set-up mode; null means the next entry is taken as the first one.
     */
    private String firstPin;
    /**
     * Wrong entries in check mode, starting at 0 for each screen instance.
     */
    private int attempts;

    public static void startSetPin(Runnable onSuccess) {
        start(onSuccess, true);
    }

    public static void requestPin(Runnable onSuccess) {
        start(onSuccess, false);
    }

    private static void start(Runnable onSuccess, boolean setPin) {
        pendingAction = onSuccess;
        Intent i = new Intent(BaseApp.getInstance(), EnterPinActivity.class);
        i.putExtra(ARG_SET_PIN, setPin);
        // Needed because the application context, not an activity, starts the screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnterpinCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isSetPin = getIntent().getBooleanExtra(ARG_SET_PIN, false);
        binding.title.setText(R.string.sh_pin_hint);
        // The attempts line stays hidden until a wrong entry or a set-up mismatch.
        binding.attempts.setVisibility(View.GONE);
        binding.pinlockView.attachIndicatorDots(binding.indicatorDots);
        binding.pinlockView.setPinLockListener(new PinLockView.PinLockListener() {
            @Override
            public void onComplete(@NonNull String pin) {
                onPinEntered(pin);
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onPinChange(int pinLength, @NonNull String intermediatePin) {
            }
        });
    }

    private void onPinEntered(String pin) {
        // Cleared first, so each outcome, the early returns included, leaves an empty PIN field
        // for the next entry.
        binding.pinlockView.resetPinLockView();
        UserModel user = UserManager.get().getActiveUser();
        // With no active user there is no PIN to check or store, so the screen just closes.
        if (user == null) {
            finish();
            return;
        }
        if (isSetPin) {
            if (firstPin == null) {
                firstPin = pin;
                return;
            }
            if (!firstPin.equals(pin)) {
                // A mismatch starts set-up over: the next entry becomes the first one again.
                firstPin = null;
                showAttempts(getString(R.string.wrong_pin));
                return;
            }
            // insertUser writes the user back with the new PIN before the action runs.
            user.setPin(pin);
            UserManager.get().insertUser(user);
            success();
            return;
        }
        if (pin.equals(user.getPin())) {
            success();
            return;
        }
        attempts++;
        // With MAX_ATTEMPTS 5, wrong entries one to four show wrong_pin. The fifth shows the limit
        // message, drops the action and closes the screen.
        if (attempts >= MAX_ATTEMPTS) {
            showAttempts(getString(R.string.wrong_pin_limit_reached));
            pendingAction = null;
            finish();
            return;
        }
        showAttempts(getString(R.string.wrong_pin));
    }

    private void showAttempts(String text) {
        binding.attempts.setVisibility(View.VISIBLE);
        binding.attempts.setText(text);
    }

    private void success() {
        // Taken and cleared before finish and run. An action that opens another PIN screen
        // therefore sets its own pendingAction without it being wiped here.
        Runnable action = pendingAction;
        pendingAction = null;
        finish();
        if (action != null) action.run();
    }
}
