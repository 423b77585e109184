/*
 * Extension functions give each screen of the telemetry-device adding flow its forward navigation
 * step. Most steps use the master nav controller with popupTo() options. Meter data from either
 * the QR reader or manual entry travels under "meter_data" to address selection, then to resource
 * selection together with "address_id". Address search is the one step that waits for a result: it
 * registers a fragment result listener and then navigates.
 */
package ru.sybetra.smarthome.navigation

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.findMasterNavController
import ru.sybetra.smarthome.popupTo
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddElehantFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddTelemetryDeviceActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.AddingAddressFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.InputManuallyFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.QrReaderFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.SelectAddressFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation.SelectManufacturerFragment
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.AddressSuggestionUi
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.toDomain
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData

// SelectManufacturerFragment
internal fun SelectManufacturerFragment.navigateToAddElehantFragment() {
    // This call, like every navigate call in this file except the address search, passes popupTo()
    // as its navigation options.
    findMasterNavController()
        .navigate(R.id.action_selectManufacturerFragment_to_addElehantFragment, null, popupTo())
}

// AddElehantFragment
internal fun AddElehantFragment.navigateToQrReaderFragment() {
    findMasterNavController().navigate(R.id.action_addElehantFragment_to_qrReaderFragment, null, popupTo())
}

internal fun AddElehantFragment.navigateToInputManuallyFragment() {
    findMasterNavController().navigate(R.id.action_addElehantFragment_to_inputManuallyFragment, null, popupTo())
}

// AddingAddressFragment
internal fun AddingAddressFragment.navigateToSearchAddressFragment(
    currentQuery: String,
    onSelectAddress: (AddressSuggestion) -> Unit
) {
    // The listener is registered before navigating so that it is already in place when the search
    // screen posts its result. That screen must use this request key and store an
    // AddressSuggestionUi under "arg_chosen_address_result". Registering again for the same key
    // replaces the earlier listener.
    setFragmentResultListener("key_chosen_address_result") { _, bundle ->
        BundleCompat.getParcelable(bundle, "arg_chosen_address_result", AddressSuggestionUi::class.java)?.let {
            onSelectAddress(it.toDomain())
        }
    }
    // Unlike the other steps, this passes no popupTo() options and only seeds the search screen
    // with the current text as "initial_query".
    findMasterNavController().navigate(
        R.id.action_global_to_searchAddressFragment,
        bundleOf("initial_query" to currentQuery)
    )
}
// QrReaderFragment
internal fun QrReaderFragment.navigateToSelectAddressesFragment(meterData: MeterData?) {
    // meterData may be null. In that case the key is still written, with a null value, so the
    // address screen must cope with a missing meter.
    val bundle = bundleOf("meter_data" to meterData)
    findMasterNavController().navigate(
        R.id.action_qrReaderFragment_to_selectAddressFragment,
        bundle,
        popupTo()
    )
}

internal fun QrReaderFragment.navigateToInputManuallyFragment() {
    findMasterNavController().navigate(R.id.action_qrReaderFragment_to_inputManuallyFragment, null, popupTo())
}

// InputManuallyFragment
internal fun InputManuallyFragment.navigateToSelectAddressesFragment(meterData: MeterData?) {
    // This uses the same "meter_data" key as the QR path, so the address screen reads one key
    // whichever way the meter was entered.
    val bundle = bundleOf("meter_data" to meterData)
    findMasterNavController().navigate(
        R.id.action_inputManuallyFragment_to_selectAddressFragment,
        bundle,
        popupTo()
    )
}

//SelectAddressFragment
internal fun SelectAddressFragment.navigateToAddingAddressFragment() {
    findMasterNavController().navigate(
        R.id.action_selectAddressFragment_to_addingAddressFragment,
        null,
        popupTo()
    )
}

internal fun SelectAddressFragment.navigateToSelectResourceFragment(meterData: MeterData, addressId: Int) {
    // By this step the meter data is non-null, and it is passed on together with the chosen
    // address id.
    val bundle = bundleOf("meter_data" to meterData, "address_id" to addressId)
    findMasterNavController().navigate(
        R.id.action_selectAddressFragment_to_selectResourceFragment,
        bundle,
        popupTo()
    )
}

//AddTelemetryDeviceActivity
internal fun AddTelemetryDeviceActivity.navigateToSuccessFragment() {
    // An activity has no fragment-bound controller, so the controller is looked up by the nav
    // host's view id. That view must exist in the activity's layout when this is called.
    findNavController(R.id.nav_host_fragment_add_telemetry_device).navigate(
        R.id.action_global_to_successFragment,
        null,
        popupTo()
    )
}
