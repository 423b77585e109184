/*
 * The step given at construction picks one of three image and text sets when the view is created,
 * and one button label and click listener serve all of them. The button field is set in
 * onViewCreated and used by setCountDownButton, which the host calls; before the view exists that
 * call does nothing. One countdown timer is kept across calls, a new call replaces the running
 * one, and it is cancelled when the view is destroyed.
 */
package ru.sybetra.smarthome.smarties.smartHome;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.sybetra.smarthome.R;

/**
 * One step of the add-device wizard of AddNewDeviceActivity: ADD (put the hub into pairing),
 * SEARCH (wake the device) or CONNECT (confirm). The button hands the click to the activity.
 * setCountDownButton holds the button for the pairing time after the hub was asked again.
 */
public class AddNewDeviceFragment extends Fragment {

    /**
     * 60 000 ms, counted down in one-second ticks below, so the button stays disabled for one
     * minute.
     */
    private static final long PAIRING_MILLIS = 60000;

    /**
     * Both values live only in fields, not in the arguments bundle, so a fragment the system
     * recreates gets the no-argument constructor's values instead.
     */
    private final View.OnClickListener clickListener;
    private final int step;
    private Button button;
    private CountDownTimer timer;

    /**
     * For the fragment manager when it recreates the activity; AddNewDeviceActivity.onCreate then
     * replaces this one with a step of its own.
     */
    public AddNewDeviceFragment() {
        // With a null listener the button gets no click action.
        this(null, AddNewDeviceActivity.ADD_DEVICE_FRAGMENT_ID);
    }

    public AddNewDeviceFragment(View.OnClickListener clickListener, int step) {
        this.clickListener = clickListener;
        this.step = step;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_new_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView image = view.findViewById(R.id.imageView);
        TextView title = view.findViewById(R.id.tv_first_title);
        TextView body = view.findViewById(R.id.tv_second_title);
        button = view.findViewById(R.id.mb_button);
        // Any step other than ADD or SEARCH falls through to the CONNECT texts.
        if (step == AddNewDeviceActivity.ADD_DEVICE_FRAGMENT_ID) {
            image.setImageResource(R.drawable.sf_add_dev_manual_first);
            title.setText(R.string.sh_add_dev_step_one_title);
            body.setText(R.string.sh_add_dev_step_one_body);
        } else if (step == AddNewDeviceActivity.SEARCH_DEVICE_FRAGMENT_ID) {
            image.setImageResource(R.drawable.sf_add_dev_manual_second);
            title.setText(R.string.sh_add_dev_step_two_title);
            body.setText(R.string.sh_add_dev_step_two_body);
        } else {
            image.setImageResource(R.drawable.sf_add_dev_manual_three);
            title.setText(R.string.sh_add_dev_step_three_title);
            body.setText(R.string.sh_add_dev_step_three_body);
        }
        button.setText(R.string.sh_add_dev_btn);
        // The click is not handled here; the activity's listener decides what it does for this
        // step.
        button.setOnClickListener(clickListener);
    }

    public void setCountDownButton() {
        // Before onViewCreated has run, button is still null and the call is ignored.
        if (button == null) return;
        // Posting runs the timer setup and view changes on the button's UI thread, so the host may
        // call this from any thread, and the timer's callbacks run on that thread's looper.
        button.post(() -> {
            // A second call restarts the full minute instead of leaving two timers that would both
            // write the label.
            if (timer != null) timer.cancel();
            button.setEnabled(false);
            timer = new CountDownTimer(PAIRING_MILLIS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining time: with 59 800 ms left the button reads
                    // its label followed by (59).
                    button.setText(getString(R.string.sh_add_dev_btn) + " (" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // After the full minute the button is enabled again and gets back its plain
                    // label.
                    button.setEnabled(true);
                    button.setText(R.string.sh_add_dev_btn);
                }
            }.start();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown so its ticks no longer reach the button of a view that has
        // been destroyed.
        if (timer != null) timer.cancel();
    }
}
