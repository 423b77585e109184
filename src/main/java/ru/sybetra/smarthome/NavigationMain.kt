package ru.sybetra.smarthome

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.InvoicesListFragment
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.InvoicesListFragmentDirections
import ru.sybetra.smarthome.profile.office.presenter.OfficeFragment

// Nav controller of the grandparent fragment, falling back to this fragment's own one
fun Fragment.findMasterNavController(): NavController {
    // With a grandparent present, navigation goes through the controller found from that
    // grandparent, so a screen nested two levels deep can move the outer graph. Otherwise it uses
    // this fragment's own controller.
    return if (parentFragment?.parentFragment != null) {
        parentFragment?.parentFragment?.findNavController()!!
    } else findNavController()
}

/**
 * The default popUpTo of -1 means no destination, so the back stack is left alone and
 * popUpInclusive has no effect. The third setPopUpTo argument turns off saving the state of popped
 * screens. singleTop set to true reuses the destination if it is already on top instead of
 * stacking a copy.
 */
fun popupTo(
    popUpTo: Int = -1,
    popUpInclusive: Boolean = false,
    singleTop: Boolean = true
): NavOptions {
    return NavOptions.Builder().setPopUpTo(
        popUpTo, popUpInclusive, false
    ).setLaunchSingleTop(singleTop).build()
}

fun Fragment.popUp() {
    findNavController().popBackStack()
}

fun Fragment.navigateToNotification() {
    findNavController()
        .navigate(
            R.id.action_global_notificationFragment,
            null,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun Fragment.navigateToAboutApp() {
    findNavController()
        .navigate(
            R.id.action_global_aboutAppFragment,
            null,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun Fragment.navigateToChangeUserPassword() {
    findNavController()
        .navigate(
            R.id.action_global_passwordChangeFragment,
            null,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun Fragment.navigateToProfileWebView(url: String?) {
    val bundle = bundleOf(
        "url" to url
    )
    findNavController()
        .navigate(
            R.id.action_global_profileWebViewFragment,
            bundle,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun Fragment.navigateToOffice() {
    findNavController()
        .navigate(
            R.id.action_global_officeFragment,
            null,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

fun OfficeFragment.navigateToCities(cityName: String) {
    val bundle = bundleOf(
        "name_city" to cityName
    )
    findMasterNavController().navigate(
        R.id.action_global_cityFragment,
        bundle,
    )
}

fun Fragment.navigateToActiveDevicesControlFragment() {
    findNavController()
        .navigate(
            R.id.action_global_activeDevicesControlFragment,
            null,
            popupTo()
        )
}

fun Fragment.navigateToChangePassword() {
    findNavController().navigate(
        R.id.action_global_passwordChangeFragment,
    )
}

fun Fragment.navigateToPayment(url: String?) {
    val bundle = Bundle().apply {
        putString(
            "url", url
        )
    }
    findMasterNavController()
        .navigate(
            R.id.action_global_ucamsPaymentFragment,
            bundle,
            popupTo()
        )
}

fun Fragment.navigateToSettings() {
    findNavController()
        .navigate(R.id.action_global_allSettingsFragment)
}

/**
 * With a null popup, only the defaults apply. Otherwise everything down to and including popup is
 * removed before the balance screen opens. A null contractId is still put into the bundle under
 * "contract".
 */
fun Fragment.navigateToBalance(contractId: Int?, popup: Int?) {
    findNavController()
        .navigate(
            resId = R.id.action_global_contractBalanceFragment,
            args = bundleOf(
                "contract" to contractId
            ),
            navOptions = if (popup == null) popupTo() else
                popupTo(
                    popup, popUpInclusive = true
                )
        )
}

fun Fragment.navigateToMainFragment() {
    findNavController()
        .navigate(R.id.action_global_mainFragment, null)
}

fun Fragment.navigateToFavouriteItemSelection(
    screenType: String,
    isAdding: Boolean
) {
    findNavController()
        .navigate(
            resId = R.id.action_global_favouriteSelectionFragment,
            args = bundleOf(
                "arg_screen_type" to screenType,
                "arg_is_adding" to isAdding
            ),
            navOptions = popupTo()
        )
}

fun Fragment.navigateToSettingsAllPermissions() {
    findNavController()
        .navigate(R.id.settingsAllPermissionsFragment)
}

fun Fragment.navigateToInvoicesListFragment() {
    findMasterNavController().navigate(
        resId = R.id.action_global_invoicesListFragment
    )
}

fun InvoicesListFragment.navigateToInvoicesPaymentFragment(
    invoiceId: Int,
    invoiceName: String,
    email: String,
    onPaymentResult: (Boolean) -> Unit
) {
    // The listener is registered before navigating so the payment screen's result under this key
    // is delivered here when it is set. Registering again for the same key replaces the earlier
    // callback. A missing flag counts as false.
    setFragmentResultListener("invoice_payment_result_key") { _, bundle ->
        onPaymentResult(
            bundle.getBoolean("invoice_payment_result_arg", false)
        )
    }
    findNavController().navigate(
        InvoicesListFragmentDirections.actionInvoicesListFragmentToInvoicePaymentFragment(
            invoiceId, invoiceName, email
        )
    )
}

fun Fragment.navigateToAgreementsFragment() {
    findNavController().navigate(
        resId = R.id.action_global_agreementsFragment
    )
}
