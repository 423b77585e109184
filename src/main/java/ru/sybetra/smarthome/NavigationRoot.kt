/*
 * Navigation helpers of the app shell: the activity-level routes that MainActivity takes for root
 * events (deep links, notification taps, the log-in prompt), the routes from the main, smarties,
 * profile and authorization screens (folder routes: NavigationFolders.kt), and the controller
 * look-ups they share. Each route uses the action that the screen's generated Directions class
 * names (by its id and argument keys where that class belongs to a screen that itself calls these
 * routes), on the activity's controller (R.id.my_nav_host_fragment) where the destination lives
 * in nav_main.
 */
package ru.sybetra.smarthome

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.sybetra.skudmodule.Models.SkudRequestModel
import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabsFragmentDirections
import ru.sybetra.smarthome.urlviewer.presentation.UrlViewerFragment

/**
 * Takes the controller of the activity's host fragment, R.id.my_nav_host_fragment. The cast is
 * unchecked, so it throws if that id does not hold a NavHostFragment.
 */
private fun FragmentActivity.rootNavController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment).navController

// Actions declared on the bottom-tab screen (mainFragment) need it to be the current destination
private fun FragmentActivity.navigateFromMain(vararg directions: NavDirections) {
    // navigateToMain navigates this same controller, so the check below and the later navigate
    // calls see the same back stack.
    val navController = rootNavController()
    // A null current destination also fails this check and leads to main first. Going to main pops
    // nav_main inclusively, so any path here starts from a back stack that holds only main.
    if (navController.currentDestination?.id != R.id.mainFragment) {
        navigateToMain()
    }
    // The directions are applied in order, and each one must be declared on the destination the
    // previous one reached. For navigateToIntercomKeysMain, main goes to intercomsMainFragment,
    // which then goes to intercomKeysMainFragment.
    directions.forEach { navController.navigate(it) }
}

// Activity routes (RootEvent)

fun FragmentActivity.navigateToMain() {
    // Both arguments of the main action are passed empty. Popping up to nav_main inclusively
    // removes every entry below, so main becomes the only screen on the back stack.
    rootNavController().navigate(
        NavMainDirections.actionGlobalMainFragment("", ""),
        popupTo(R.id.nav_main, true, false)
    )
}

/**
 * This does the same as navigateToMain: the same action, the same empty arguments and the same
 * pop.
 */
fun FragmentActivity.navigateToMainFromAuth() {
    rootNavController().navigate(
        NavMainDirections.actionGlobalMainFragment("", ""),
        popupTo(R.id.nav_main, true, false)
    )
}

/**
 * Global actions like this one push onto whatever is current without popping, so Back returns to
 * the screen that was showing.
 */
fun FragmentActivity.navigateToNeedLoginDialog() {
    rootNavController().navigate(NavMainDirections.actionGlobalNeedLoginDialogFragment())
}

fun FragmentActivity.navigateToNotification() {
    rootNavController().navigate(NavMainDirections.actionGlobalNotificationFragment())
}

fun FragmentActivity.navigateToPartnersWebViewFragment() {
    rootNavController().navigate(NavMainDirections.actionGlobalPartnersWebViewFragment())
}

/**
 * This action is declared on mainFragment, so navigateFromMain goes to main first when needed.
 */
fun FragmentActivity.navigateToTelemetry() {
    navigateFromMain(RootBottomTabsFragmentDirections.actionMainFragmentToTelemetryMainFragment())
}

fun FragmentActivity.navigateToIntercom() {
    navigateFromMain(RootBottomTabsFragmentDirections.actionMainFragmentToIntercomsMainFragment())
}

/**
 * Two hops: main to the intercoms screen, then the action declared on the intercoms screen to the
 * keys screen. Back therefore passes through the intercoms screen.
 */
fun FragmentActivity.navigateToIntercomKeysMain() {
    navigateFromMain(
        RootBottomTabsFragmentDirections.actionMainFragmentToIntercomsMainFragment(),
        ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_intercomKeysMainFragment)
    )
}

/**
 * The route is the same as for the intercom keys, ending at the entry-by-face screen instead.
 */
fun FragmentActivity.navigateToEntryByFaceMain() {
    navigateFromMain(
        RootBottomTabsFragmentDirections.actionMainFragmentToIntercomsMainFragment(),
        ActionOnlyNavDirections(R.id.action_intercomsMainFragment_to_entryByFaceMainFragment)
    )
}

// Authorization

// The log-in prompt (a dialog over the splash) may be open when the splash routes on: it routes once that is closed
fun Fragment.navigateToCountrySelectFragment() {
    val navController = findNavController()
    // getBackStackEntry throws IllegalArgumentException when splashFragment is not on this
    // controller's back stack, so this may only be called while the splash is there.
    val splash = navController.getBackStackEntry(R.id.splashFragment)
    // When the splash entry is on top, no dialog covers it and the action can run now.
    if (navController.currentBackStackEntry == splash) {
        navController.navigate(R.id.action_splashFragment_to_countrySelectFragment)
    } else {
        // A dialog destination on top keeps the splash entry STARTED but not RESUMED. withResumed
        // holds the navigation until the splash is resumed again. Because it runs in the splash
        // entry's own lifecycleScope, the wait is cancelled if that entry is destroyed first.
        splash.lifecycleScope.launch {
            splash.withResumed { navController.navigate(R.id.action_splashFragment_to_countrySelectFragment) }
        }
    }
}

fun Fragment.navigateToAuthorizationFragment(authFragmentArg: AuthorizationFragmentArguments) {
    // The bundle key "authFragmentArg" must equal the argument name the destination declares.
    // Unlike the routes below, this uses this fragment's own NavController.
    findNavController().navigate(
        R.id.action_countrySelectFragment_to_authorizationFragment,
        bundleOf("authFragmentArg" to authFragmentArg)
    )
}

fun Fragment.navigateToQuickLoginByAccountFragment(authFragmentArg: AuthorizationFragmentArguments) {
    findNavController().navigate(
        R.id.action_countrySelectFragment_to_quickLoginByAccountFragment,
        bundleOf("authFragmentArg" to authFragmentArg)
    )
}

fun Fragment.navigateToSelectContractFragment() {
    findNavController().navigate(R.id.action_phoneAuthorizationFragment_to_selectContractFragment)
}

// Main tab, smarties tab and profile tab

fun navigateToNotifications(fragment: Fragment) {
    fragment.findMasterNavController().navigate(NavMainDirections.actionGlobalNotificationFragment())
}

fun navigateToPartnersWebViewFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(NavMainDirections.actionGlobalPartnersWebViewFragment())
}

/**
 * The keys come from UrlViewerFragment's constants, so sender and reader stay in step. The title
 * is passed as a string resource id, not as text.
 */
fun navigateToUrlViewer(fragment: Fragment, url: String, @StringRes titleTextRes: Int) {
    fragment.findMasterNavController().navigate(
        R.id.action_global_urlViewerFragment,
        bundleOf(
            UrlViewerFragment.URL_KEY to url,
            UrlViewerFragment.TITLE_STRING_RES_ID_KEY to titleTextRes
        )
    )
}

/**
 * Without JvmName, this extension and the top-level function above would both compile to a static
 * method taking (Fragment, String, int), and the JVM signatures would clash.
 */
@JvmName("navigateToUrlViewerFromFragment")
fun Fragment.navigateToUrlViewer(url: String, @StringRes titleTextRes: Int) =
    navigateToUrlViewer(this, url, titleTextRes)

fun navigateToFoldersSetting(fragment: Fragment) {
    fragment.findMasterNavController().navigate(NavMainDirections.actionGlobalFoldersSetting())
}

/**
 * The same JvmName reasoning applies here as for navigateToUrlViewer.
 */
@JvmName("navigateToFoldersSettingFromFragment")
fun Fragment.navigateToFoldersSetting() = navigateToFoldersSetting(this)

// No screen of its own is left for the "add smartie" options: the add-intercom screen offers them
fun navigateToAddSmartieOptionsFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(
        RootBottomTabsFragmentDirections.actionMainFragmentToAddIntercomFragment()
    )
}

@JvmName("navigateToAddSmartieOptionsFromFragment")
fun Fragment.navigateToAddSmartieOptionsFragment() = navigateToAddSmartieOptionsFragment(this)

fun Fragment.navigateToSupportFragment() {
    findMasterNavController().navigate(NavMainDirections.actionGlobalSupportFragment())
}

fun Fragment.navigateAppSettingsFragment() {
    findMasterNavController().navigate(NavMainDirections.actionGlobalAppSettingsFragment())
}

fun navigateToStoriesDialog(
    fragment: Fragment,
    unionName: String,
    clickIndex: Int,
    xCoordinate: Int,
    yCoordinate: Int,
) {
    // Each setter fills one optional argument of the story dialog action. The tapped story index
    // and the tap's x and y go to storyIndex, positionLeft and positionTop.
    fragment.findMasterNavController().navigate(
        NavMainDirections.actionGlobalStoryDialogFragment()
            .setUniqueName(unionName)
            .setStoryIndex(clickIndex)
            .setPositionLeft(xCoordinate)
            .setPositionTop(yCoordinate)
    )
}

fun navigateToOurHouseTenantPlea(fragment: Fragment, tenantPlea: TenantPleaUi) {
    fragment.findMasterNavController().navigate(
        NavMainDirections.actionMainFragmentToOurHouseTenantPleaInfoFragment(tenantPlea)
    )
}

/**
 * The id, address and phone are wrapped in a SkudRequestModel, the single argument of the
 * application details action.
 */
fun navigateToApplicationByAddressFragment(fragment: Fragment, id: Int, address: String, phone: String) {
    fragment.findMasterNavController().navigate(
        RootBottomTabsFragmentDirections.actionMainFragmentToApplicationDetailsFragment(
            SkudRequestModel(id = id, address = address, phone = phone)
        )
    )
}

// Google map when Google services are there, the OSM map otherwise
fun navigateToAllCityCameras(fragment: Fragment, hasGoogleServices: Boolean) {
    fragment.findMasterNavController().navigate(
        if (hasGoogleServices) NavMainDirections.actionGlobalGoogleMapFragment()
        else NavMainDirections.actionGlobalOsmFragment()
    )
}

/**
 * The key "meter_id" must equal the argument name the meter readings destination declares.
 */
fun navigateToMeterDevice(fragment: Fragment, meterId: Int) {
    fragment.findMasterNavController().navigate(
        R.id.action_global_meterReadingsFragment,
        bundleOf("meter_id" to meterId)
    )
}

fun navigateToSensorDevice(fragment: Fragment, sensorId: Int) {
    fragment.findMasterNavController().navigate(NavMainDirections.actionGlobalDeviceDetailsFragment(sensorId))
}

/**
 * This action is declared on mainFragment. Unlike navigateFromMain, nothing routes to main first,
 * so the controller's current destination must already offer this action. The same applies to the
 * following tab routes.
 */
fun navigateToIntercomsMainFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToIntercomsMainFragment())
}

fun navigateToVideoMonitoringMainFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToVideoMonitoringMainFragment())
}

fun navigateToSmartBarriersFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToSmartBarrierMainFragment())
}

fun navigateToElevatorsMainFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToElevatorsFragment())
}

fun navigateToTelemetryMainFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToTelemetryMainFragment())
}

fun navigateToSmartHomeFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToSmartHomeFragment())
}

fun navigateToSberSmartHouseFragment(fragment: Fragment) {
    fragment.findMasterNavController().navigate(RootBottomTabsFragmentDirections.actionMainFragmentToSberSmartHouseFragment())
}

// Video monitoring

fun Fragment.navigateToShareCamerasFragment() {
    // This action belongs to videoMonitoringMainFragment, so that screen must be the current
    // destination of the controller used here.
    findMasterNavController().navigate(R.id.action_videoMonitoringMainFragment_to_shareCamerasFragment)
}

fun Fragment.navigateToAccountsWithAccessFragment() {
    findMasterNavController().navigate(NavMainDirections.actionAccountsWithAccessFragment())
}
