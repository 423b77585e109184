/*
 * Decides whether the hands-free BLE intercom feature can be offered, and logs why.
 * checkIfFreeHandsAvailable requires both a remote flag and BLE hardware. The flag is a JSON
 * string read from Firebase Remote Config, and its isActive field must be true.
 * logFreeHandsSupportDetails then writes a diagnostic summary and adds Bluetooth adapter details
 * only when BLE is missing.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.json.JSONObject
import ru.sybetra.smarthome.helpers.Utils

const val FREE_HANDS_FEATURE_IS_ACTIVE = "isActive"
/**
 * Remote Config key whose value is expected to be a JSON object containing the isActive field.
 */
const val FREE_HANDS_FEATURE_NAME = "intercomFreehandsBLE"

fun checkIfFreeHandsAvailable(context: Context): Boolean {
    // Both checks run before they are combined, so the log can report each one even when the other
    // has already failed.
    val areRemotelyEnabled = areFreeHandsEnabledRemotely()
    val isBleSupported = isBleHardwareSupported(context)

    val isAvailable = areRemotelyEnabled && isBleSupported

    logFreeHandsSupportDetails(
        areFreeHandsAvailable = isAvailable,
        isEnabledRemotely = areRemotelyEnabled,
        isBleSupported = isBleSupported,
        context = context
    )

    return isAvailable
}

private fun areFreeHandsEnabledRemotely(): Boolean {
    // Any failure, such as an empty or unparseable value or an isActive that can't be read as a
    // boolean, yields false and keeps the feature off.
    return runCatching {
        val freeHandsFeatureJson: JSONObject = JSONObject(
            Firebase.remoteConfig.getString(FREE_HANDS_FEATURE_NAME)
        )

        freeHandsFeatureJson.getBoolean(FREE_HANDS_FEATURE_IS_ACTIVE)
    }.getOrDefault(false)
}

private fun isBleHardwareSupported(context: Context): Boolean {
    return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
}

fun logFreeHandsSupportDetails(
    areFreeHandsAvailable: Boolean,
    isEnabledRemotely: Boolean,
    isBleSupported: Boolean,
    context: Context,
) {
    val stringBuilder = StringBuilder()

    if (areFreeHandsAvailable) {
        stringBuilder.append("Free Hands are available\n")
    } else {
        stringBuilder.append("Free Hands considered to be unavailable:\n")

        // Adapter presence, enabled flag and state are recorded only when BLE is missing, which
        // helps tell a device without an adapter from one that is switched off.
        if (!isBleSupported) {
            stringBuilder.append("BLE Feature is not supported\n")
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
            stringBuilder.append("Bluetooth Adapter: ${bluetoothAdapter != null}").appendLine()
            stringBuilder.append("Bluetooth Enabled: ${bluetoothAdapter?.isEnabled == true}")
                .appendLine()
            stringBuilder.append("Bluetooth State: ${bluetoothAdapter?.state}").appendLine()
        }

        if (!isEnabledRemotely) {
            stringBuilder.append("Remote Config is disabled\n")
        }
    }

    Utils.printInfo(stringBuilder.toString())
}
