/*
 * Routes of the access screens that any fragment may take (camera adding, time zone picker, address
 * search, the access tab, accounts with access), moved here from NavigationAccess.kt unchanged, so
 * that they do not wait for the screens that NavigationAccess.kt routes from, which call them.
 */
package ru.sybetra.smarthome

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.AddressSuggestionUi
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.toDomain

/**
 * Opens the access tab over the master graph; the tab index travels under "tab", and
 * navigateToMainAccessFromAddCamera below sends 1 the same way.
 */
fun Fragment.navigateToMainAccess(tab: Int) {
    val bundle = Bundle()
    bundle.putInt("tab", tab)
    findMasterNavController(this).navigate(
        R.id.action_global_accessMainFragment,
        bundle,
        navOptions = popupTo()
    )
}

/**
 * A null device is still put under "camera", so the add screen reads no camera from the bundle;
 * together with the null navOptions below, the back stack is then left as it is.
 */
fun Fragment.navigateToAddNewCamera(device: Device?) {
    val bundle = Bundle()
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
    bundle.putInt("tab", 1)
    findMasterNavController(this).navigate(
        R.id.action_ucamsAddCameraFragment_to_accessMainFragment,
        bundle,
        navOptions = popupTo(R.id.mainFragment)
    )
}

/**
 * The listener is set on this fragment's parent FragmentManager before navigating, so the picker's
 * result under "chosen_timezone_request_key" reaches it; with no callback none is set, and an
 * absent timezone key arrives as an empty string.
 */
fun Fragment.navigateToChooseTimeZoneFragment(
    cameraNumber: String? = null,
    prevTimezone: String? = null,
    shouldSendServerRequest: Boolean = false,
    onTimezoneSelected: ((String) -> Unit)? = null
) {
    if (onTimezoneSelected != null)
        // A second call replaces the listener registered under the same key, so only the latest
        // callback runs.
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

/**
 * Opens address search without navOptions, so this screen stays under it; the callback runs only
 * when the result bundle holds an AddressSuggestionUi, which is turned into the domain
 * AddressSuggestion first.
 */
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

fun Fragment.navigateToAccountWithAccessFragment(){
    findMasterNavController(this).navigate(
        R.id.action_accountsWithAccessFragment
    )
}
