/*
 * Tracks whether the phone's Bluetooth adapter is usable and reports it as a TransportState
 * stream, alongside streams of disconnected devices and of whether the system allows peripheral
 * mode. The constructor reads the adapter once; start registers a broadcast receiver whose
 * state-change and ACL-disconnect events feed the subjects, and stop unregisters it. setState
 * drops repeated values, while updateCurrentState also emits the current value directly. A nested
 * Handler can schedule a delayed adapter enable, and a static latch shared across instances is
 * released when the adapter reports STATE_ON.
 */
package com.valnovel.transport.system.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.valnovel.support.MobileDeviceStats;
import com.valnovel.transport.sources.transports.models.TransportState;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class BluetoothAvailabilityChecker {
    private static final Logger logger = LoggerFactory.getLogger(BluetoothAvailabilityChecker.class);

    private static final int BT_RESTART_DELAY = 3000;

    /**
     * Shared by every instance and read or cleared only under a lock on the class, so one STATE_ON
     * broadcast counts it down once and later broadcasts find it null.
     */
    private static CountDownLatch enableBluetoothLatch = null;

    private final Context context;
    /**
     * BehaviorSubject, so a late subscriber immediately receives the most recent state.
     */
    private final BehaviorSubject<TransportState> stateSubject = BehaviorSubject.create();
    private final PublishSubject<BluetoothDevice> disconnectedDevicesSubject = PublishSubject.create();

    public static Context staticContext;

    private PublishSubject<Boolean> peripheralAllowedStateChanged =  PublishSubject.create();

    private BroadcastReceiver broadcastReceiver;

    /**
     * Starts as Unknown, and updateCurrentState only yields On or Off, so the constructor's first
     * setState always emits.
     */
    private TransportState lastState;

    public BluetoothAvailabilityChecker(Context context) {
        this.context = context;
        broadcastReceiver = null;
        lastState = TransportState.Unknown;
        updateCurrentState();
    }

    /**
     * Below API level S the action calls enable on the default adapter without any permission
     * check. From S on it does so only when BLUETOOTH_CONNECT is granted; otherwise the action
     * does nothing. Short-circuit evaluation means requireNonNull on context runs only on S and
     * later.
     */
    public BluetoothRestartHandler getRestartHandler() {
            BluetoothRestartHandler handler;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    ActivityCompat.checkSelfPermission(Objects.requireNonNull(context),
                            Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                handler = new BluetoothRestartHandler(
                        () -> BluetoothAdapter.getDefaultAdapter().enable()
                );
            } else {
                handler = new BluetoothRestartHandler(
                        () -> {}
                );
            }
            return handler;
    }

    private static class BluetoothRestartHandler extends Handler {
        private static final int ACTION_ENABLE_BT = 1;

        private final Runnable actionEnableBluetooth;

        BluetoothRestartHandler(Runnable actionEnableBluetooth) {
            this.actionEnableBluetooth = actionEnableBluetooth;
        }

        /**
         * Removing any pending message first keeps at most one enable queued: calls at 0 ms and
         * 1000 ms with delay 3000 run the action once, at 4000 ms.
         */
        public void enableBluetooth(int delay) {
            reset();
            sendEmptyMessageDelayed(ACTION_ENABLE_BT, delay);
        }

        void reset() {
            removeMessages(ACTION_ENABLE_BT);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_ENABLE_BT:
                    actionEnableBluetooth.run();
                    break;
            }
        }
    }

    public Observable<TransportState> getStateChanged() {
        return stateSubject;
    }

    public TransportState getState() {
        return lastState;
    }

    /**
     * Ignores a value equal to the last one, so subscribers see only transitions.
     */
    private void setState(TransportState state) {
        if (lastState == state) {
            return;
        }
        lastState = state;
        stateSubject.onNext(state);
    }

    public Observable<BluetoothDevice> getDisconnected() {
        return disconnectedDevicesSubject;
    }

    /**
     * A non-null receiver means start already ran without a stop, so a second call is a no-op.
     * Otherwise the state is refreshed before listening, so changes made while stopped are
     * reported.
     */
    public void start() {
        if (broadcastReceiver != null) {
            return;
        }
        updateCurrentState();
        unregisterBroadcastReceiver();
        registerBroadcastReceiver();
    }

    public void stop() {
        unregisterBroadcastReceiver();
    }

    private class BluetoothBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // A missing extra is read as STATE_OFF.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    switch (state) {
                        // STATE_TURNING_ON only logs, so the reported state keeps its previous
                        // value until STATE_ON arrives.
                        case BluetoothAdapter.STATE_OFF:
                            logger.info("state STATE_OFF");
                            setState(TransportState.Off);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            logger.info("state STATE_TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            setState(TransportState.On);
                            // The peripheral-allowed flag is re-read each time the adapter comes
                            // on.
                            peripheralAllowedStateChanged.onNext(MobileDeviceStats.isPeripheralAllowedBySystem(context));
                            logger.info("state STATE_ON");

                            synchronized(BluetoothAvailabilityChecker.class) {
                                if (null != enableBluetoothLatch) {
                                    enableBluetoothLatch.countDown();
                                    enableBluetoothLatch = null;
                                }
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            logger.info("state STATE_TURNING_OFF");
                            setState(TransportState.TurningOff);
                            break;
                    }
                    break;
                }
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The device is published before the permission check, so subscribers are told
                    // even when its name cannot be logged; getName needs BLUETOOTH_CONNECT on S
                    // and later.
                    disconnectedDevicesSubject.onNext(bluetoothDevice);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    logger.info("ACTION_ACL_DISCONNECTED " + bluetoothDevice.getName());
                    break;
                }
                case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED: {

                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    disconnectedDevicesSubject.onNext(bluetoothDevice);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                    logger.info("ACTION_ACL_DISCONNECT_REQUESTED" + bluetoothDevice.getName());
                    break;
                }
            }
        }
    }

    public Observable<Boolean> getPeripheralAllowedBySystem() {
        return peripheralAllowedStateChanged;
    }

    private void updateCurrentState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        TransportState state;

        // A device with no Bluetooth adapter at all is reported as Off.
        if (bluetoothAdapter == null) {
            state = TransportState.Off;
        } else {
            boolean isEnabled = bluetoothAdapter.isEnabled();

            state = isEnabled
                    ? TransportState.On
                    : TransportState.Off;

            // The peripheral flag is pushed only when the adapter is on, and since
            // peripheralAllowedStateChanged is a PublishSubject, only subscribers present at that
            // moment receive it.
            if(isEnabled)
                peripheralAllowedStateChanged.onNext(MobileDeviceStats.isPeripheralAllowedBySystem(context));
        }

        setState(state);
        stateSubject.onNext(state);
    }

    /**
     * Storing the receiver marks the checker as started for start's guard and gives
     * unregisterBroadcastReceiver the instance to remove.
     */
    private void registerBroadcastReceiver() {
        final BroadcastReceiver bluetoothBroadcastReceiver = new BluetoothBroadcastReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        context.registerReceiver(bluetoothBroadcastReceiver, intentFilter);
        broadcastReceiver = bluetoothBroadcastReceiver;
    }

    private void unregisterBroadcastReceiver() {
        if (broadcastReceiver == null) {
            return;
        }
        // Any failure from unregisterReceiver, such as a receiver the system no longer holds, is
        // swallowed so stop can be called repeatedly. The field is cleared either way so start can
        // register again.
        try {
            context.unregisterReceiver(broadcastReceiver);
        }
        catch (Throwable e) { }
        broadcastReceiver = null;
    }
}
