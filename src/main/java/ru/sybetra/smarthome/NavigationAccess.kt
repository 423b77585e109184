package ru.sybetra.smarthome

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.access.intercom.addIntercom.AddIntercomFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byAddress.ApplyByAddressFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragmentDirections

fun ApplyByAddressFragment.navigateToSybetraContactsFragment(hasSybetraOrProvider: Boolean, phone: String?) {
    findMasterNavController(this).navigate(
        R.id.action_applyByAddressFragment_to_sybetraContactsFragment,
        bundleOf(
            "hasSybetraOrProvider" to hasSybetraOrProvider,
            "phone" to phone
        ),
        navOptions = popupTo(R.id.accessMainFragment, popUpInclusive = true)
    )
}

fun AddIntercomFragment.navigateToEnterHandsetInfoFragment(){
    findMasterNavController(this).navigate(
        R.id.action_addIntercomFragment_to_enterHandsetInfoFragment
    )
}

fun AddIntercomFragment.navigateToApplyByAddressFragment(){
    // addIntercomFragment is kept (inclusive = false), so back returns to the choice of how to add
    // an intercom.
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

fun Fragment.navigateToAddTelemetryDevice() {
    // Fragment.startActivity throws if the fragment is not attached, so call this only while it
    // has a context.
    startActivity(Intent(
        context,
        AddTelemetryDeviceActivity::class.java
    ))
}

internal fun EnterHandsetInfoFragment.navigateToStartHandsetCallFragment(handsetInfo: StartHandsetCallArgs){
    findMasterNavController(this).navigate(
        EnterHandsetInfoFragmentDirections.actionEnterHandsetInfoFragmentToHandsetCallGraph(handsetInfo)
    )
}

internal fun StartHandsetCallFragment.navigateToVerifyCodeFragment(){
    // This navigates within the handset call graph, so the action must be declared there.
    findNavController().navigate(
        StartHandsetCallFragmentDirections.actionStartHandsetCallFragmentToVerifyCodeFragment()
    )
}

fun VerifyCodeFragment.navigateToHandsetAddedFragment(){
    findNavController().navigate(
        VerifyCodeFragmentDirections.actionVerifyCodeFragmentToHandsetAddedFragment()
    )
}
