/*
 * Reports the Android major version and whether the phone can act as a Bluetooth LE peripheral,
 * judged by whether the system exposes an adapter with an LE advertiser.
 */
package com.valnovel.support;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;

public class MobileDeviceStats {

    public MobileDeviceStats() {
    }

    static public int getAndroidVersion()
    {
        // Maps SDK levels to major versions: Q and later give 10, P gives 9, O and O_MR1 give 8,
        // and anything older gives 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return 10;
        }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return 9;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return 8;
        }
        return 7;
    }

    static public boolean isPeripheralAllowedBySystem(Context context)
    {
        BluetoothAdapter bluetoothAdapter;

        boolean isDeviceAllowed = false;

        // The one-pass loop lets each missing piece break out early with the result still false;
        // advertising counts as possible only when both an adapter and an LE advertiser exist.
        do
        {
            BluetoothManager bluetoothManager = (BluetoothManager)context
                    .getSystemService(Context.BLUETOOTH_SERVICE);

            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null)
            {
                break;
            }

            BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();

            if (bluetoothLeAdvertiser == null)
            {
                break;
            }

            isDeviceAllowed = true;
        }
        while (false);

        return isDeviceAllowed;
    }

    /**
     * Performs the same check as isPeripheralAllowedBySystem.
     */
    static public boolean isPeripheralAllowedNow(Context context)
    {
        return isPeripheralAllowedBySystem(context);
    }
}
