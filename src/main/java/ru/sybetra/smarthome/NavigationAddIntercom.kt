/*
 * Routes from the add-intercom screen over the master nav graph to handset info, apply-by-address,
 * the QR reader and the access status screen, plus one route any fragment can take that opens
 * AddTelemetryDeviceActivity as a separate activity rather than a graph destination.
 */
package ru.sybetra.smarthome

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.access.intercom.addIntercom.AddIntercomFragment

fun AddIntercomFragment.navigateToEnterHandsetInfoFragment(){
    findMasterNavController(this).navigate(
        R.id.action_addIntercomFragment_to_enterHandsetInfoFragment
    )
}

fun AddIntercomFragment.navigateToApplyByAddressFragment(){
    findMasterNavController(this).navigate(
        R.id.action_addIntercomFragment_to_applyByAddressFragment,
        null,
        navOptions = popupTo(R.id.addIntercomFragment, popUpInclusive = false),
    )
}

fun AddIntercomFragment.navigateToReaderQRFragment(){
    findMasterNavController(this).navigate(
        R.id.action_addIntercomFragment_to_readerQRFragment
    )
}

fun AddIntercomFragment.navigateToAccessStatusFragment(status: Boolean, needToRestart: Boolean){
    findMasterNavController(this).navigate(
        R.id.action_addIntercomFragment_to_accessStatusFragment, bundleOf(
            "status" to status,
            "need_to_restart" to needToRestart
        )
    )
}

/**
 * Builds the intent from the fragment's context, so it has to be called while the fragment is
 * attached.
 */
fun Fragment.navigateToAddTelemetryDevice() {
    startActivity(Intent(
        context,
        AddTelemetryDeviceActivity::class.java
    ))
}
