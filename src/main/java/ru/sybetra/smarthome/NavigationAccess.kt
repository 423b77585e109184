package ru.sybetra.smarthome

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.FragmentNavigator
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr.DisplayWifiQrFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr.DisplayWifiQrFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions.ConnectViaQrPermissionFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions.ConnectViaQrPermissionFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.access.cameras.addCamera.fragments.ChooseTimeZoneFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.AddIntercomFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byAddress.ApplyByAddressFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.EnterHandsetInfoFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.StartHandsetCallFragmentDirections
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.model.StartHandsetCallArgs
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragment
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.VerifyCodeFragmentDirections
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.AddressSuggestionUi
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.toDomain
import ru.sybetra.smarthome.player.PlayerLiveFragment
import ru.sybetra.smarthome.player.camera_analytics.CameraDetectionZonesFragment

fun Fragment.navigateToMainAccess(tab: Int) {
    val bundle = Bundle()
    bundle.putInt("tab", tab)
    findMasterNavController(this).navigate(
        R.id.action_global_accessMainFragment,
        bundle,
        navOptions = popupTo()
    )
}

fun Fragment.navigateToAddNewCamera(device: Device?) {
    val bundle = Bundle()
    // A null device is still stored under "camera", so the key is always present in the bundle.
    bundle.putParcelable("camera", device)
    // Back stack is popped to the main screen only when a device is passed
    findMasterNavController(this).navigate(
        R.id.action_global_ucamsAddCameraFragment,
        bundle,
        navOptions = device?.let { popupTo(R.id.mainFragment) }
    )
}

fun Fragment.navigateToMainAccessFromAddCamera() {
    val bundle = Bundle()
    // Unlike navigateToMainAccess, the tab is fixed to 1 and the stack is popped back to
    // mainFragment.
    bundle.putInt("tab", 1)
    findMasterNavController(this).navigate(
        R.id.action_ucamsAddCameraFragment_to_accessMainFragment,
        bundle,
        navOptions = popupTo(R.id.mainFragment)
    )
}

fun Fragment.navigateToChooseTimeZoneFragment(
    cameraNumber: String? = null,
    prevTimezone: String? = null,
    shouldSendServerRequest: Boolean = false,
    onTimezoneSelected: ((String) -> Unit)? = null
) {
    if (onTimezoneSelected != null)
        // The listener goes on before navigating so the picker's result is caught when it comes
        // back. Only one listener is kept per request key, so a later call replaces an earlier
        // callback. With no callback, whatever listener already holds this key is left as it is.
        setFragmentResultListener("chosen_timezone_request_key") { _, bundle ->
            val chosenTimezone: String = bundle.getString("chosen_timezone_bundle_key").orEmpty()
            onTimezoneSelected.invoke(chosenTimezone)
        }
    findMasterNavController(this).navigate(
        R.id.action_global_chooseTimezoneFragment,
        bundleOf(
            "cameraNumber" to cameraNumber,
            "defaultTimezone" to prevTimezone,
            "shouldSendServerRequest" to shouldSendServerRequest
        ),
        navOptions = popupTo()
    )
}

fun PlayerLiveFragment.replaceWithTimezoneFragment(onTimezoneSelected: (String) -> Unit) {
    // The keys must match the ones in navigateToChooseTimeZoneFragment, because both paths read
    // the result from the same ChooseTimeZoneFragment.
    setFragmentResultListener("chosen_timezone_request_key") { _, bundle ->
        val chosenTimezone: String = bundle.getString("chosen_timezone_bundle_key").orEmpty()
        onTimezoneSelected.invoke(chosenTimezone)
    }
    // The timezone picker is shown on top of the player, which stays in the back stack hidden
    parentFragmentManager.beginTransaction()
        .hide(this)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .add(
            R.id.rootView,
            ChooseTimeZoneFragment.newInstance(),
        )
        .addToBackStack(null)
        .commit()
}

fun PlayerLiveFragment.replaceWithDetectionZonesFragment(
    previewURL: String,
) {
    // This uses the same hide-and-add pattern as the timezone picker. Back pops this transaction,
    // removes the zones fragment and shows the player again with its state kept.
    parentFragmentManager.beginTransaction()
        .hide(this)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .add(
            R.id.rootView,
            CameraDetectionZonesFragment.newInstance(previewURL)
        )
        .addToBackStack(null)
        .commit()
}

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

fun Fragment.navigateToSearchAddressFragment(currentQuery: String, onSelectAddress:(AddressSuggestion) -> Unit) {
    setFragmentResultListener("key_chosen_address_result") { _, bundle ->
        BundleCompat.getParcelable(bundle, "arg_chosen_address_result", AddressSuggestionUi::class.java)?.let { selectedUiModel ->
            onSelectAddress(selectedUiModel.toDomain())
        }
    }
    findMasterNavController(this).navigate(
        R.id.action_global_to_searchAddressFragment,
        bundleOf(
            "initial_query" to currentQuery
        )
    )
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

fun Fragment.navigateToAccountWithAccessFragment(){
    findMasterNavController(this).navigate(
        R.id.action_accountsWithAccessFragment
    )
}
