/*
 * Fragment extensions that open screens through global Navigation actions, each choosing which
 * NavController handles the move and what back-stack options apply. Most options come from
 * popupTo, so pop-up and single-top rules are set in one place. Some calls use the fragment's own
 * controller and others the grandparent's from findMasterNavController, which decides which
 * graph's back stack the screen lands on. Arguments travel in Bundles under string keys the
 * destination must read by the same name.
 */
package ru.sybetra.smarthome

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

// Nav controller of the grandparent fragment, falling back to this fragment's own one
fun Fragment.findMasterNavController(): NavController {
    // A fragment with just one parent, or none, skips this branch and uses its own nearest
    // controller.
    return if (parentFragment?.parentFragment != null) {
        parentFragment?.parentFragment?.findNavController()!!
    } else findNavController()
}

/**
 * Gives this overload its own name for Java callers; it ignores the receiver and resolves from the
 * given fragment.
 */
@JvmName("findMasterNavControllerOf")
fun Fragment.findMasterNavController(fragment: Fragment): NavController = fragment.findMasterNavController()

// The controller of nav_main, hosted by the activity in R.id.my_nav_host_fragment
fun Fragment.findActivityNavController(): NavController =
    requireActivity().findNavController(R.id.my_nav_host_fragment)

/**
 * With the defaults nothing is popped (-1 is the builder's "no target" id), so only single-top
 * takes effect.
 */
fun popupTo(
    popUpTo: Int = -1,
    popUpInclusive: Boolean = false,
    singleTop: Boolean = true
): NavOptions {
    // The last argument turns off saving the state of popped entries, so returning to them
    // rebuilds them fresh.
    return NavOptions.Builder().setPopUpTo(
        popUpTo, popUpInclusive, false
    ).setLaunchSingleTop(singleTop).build()
}

fun Fragment.popUp() {
    findNavController().popBackStack()
}

/**
 * With no pop-up target, the inclusive flag has nothing to act on; single-top off lets a second
 * notification screen stack on an identical one.
 */
fun Fragment.navigateToNotification() {
    findNavController()
        .navigate(
            R.id.action_global_notificationFragment,
            null,
            popupTo(popUpInclusive = true, singleTop = false)
        )
}

/**
 * Unlike its neighbours this uses the grandparent's controller, so the about screen opens in the
 * outer graph.
 */
fun Fragment.navigateToAboutApp() {
    findMasterNavController()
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

/**
 * A null url is still stored under "url", as a null value.
 */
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

/**
 * Default options: if this screen is already on top, it is reused rather than stacked again.
 */
fun Fragment.navigateToActiveDevicesControlFragment() {
    findNavController()
        .navigate(
            R.id.action_global_activeDevicesControlFragment,
            null,
            popupTo()
        )
}

/**
 * Same destination as navigateToChangeUserPassword but with no options, so only the action's own
 * settings apply.
 */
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
    // Outer controller, so the payment screen leaves any nested host behind.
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
 * removed before the balance screen opens. The contractId goes into the bundle under
 * "contractId", the balance screen's argument, whose integer type takes no null (-1: the current
 * contract).
 */
fun Fragment.navigateToBalance(contractId: Int? = -1, popup: Int? = null) {
    findMasterNavController()
        .navigate(
            resId = R.id.action_global_contractBalanceFragment,
            args = bundleOf(
                "contractId" to contractId
            ),
            navOptions = if (popup == null) popupTo() else
                popupTo(
                    popup, popUpInclusive = true
                )
        )
}

fun Fragment.navigateToMainFragment() {
    // Passing no options leaves the action's own settings in force.
    findNavController()
        .navigate(R.id.action_global_mainFragment, null)
}

fun Fragment.navigateToFavouriteItemSelection(
    screenType: String,
    isAdding: Boolean
) {
    // These keys must match the argument names the selection screen reads.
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
    // Uses a destination id rather than an action, so that destination must be reachable from this
    // controller's current graph.
    findNavController()
        .navigate(R.id.settingsAllPermissionsFragment)
}

fun Fragment.navigateToInvoicesListFragment() {
    findMasterNavController().navigate(
        resId = R.id.action_global_invoicesListFragment
    )
}

fun Fragment.navigateToAgreementsFragment() {
    findNavController().navigate(
        resId = R.id.action_global_agreementsFragment
    )
}
