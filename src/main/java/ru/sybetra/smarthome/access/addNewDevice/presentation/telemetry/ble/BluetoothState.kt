package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble

import android.bluetooth.BluetoothManager
import android.content.Context

/** True when the phone has a Bluetooth adapter and it is switched on. */
fun isBluetoothEnabled(context: Context): Boolean =
    (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

@JvmName("isEnabledOf")
fun Context.isBluetoothEnabled(): Boolean = isBluetoothEnabled(this)
