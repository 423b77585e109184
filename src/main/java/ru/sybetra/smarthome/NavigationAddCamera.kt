/*
 * Moves the user through the add-camera wizard using the NavController that hosts the calling
 * fragment, not the master one. Three routes reuse the global menuScreenFragment action and differ
 * only in the catalog, step order, device and error they put in the bundle. The creation screen
 * takes its catalog from the hosting activity through currentCatalog. The Wi-Fi QR routes pass the
 * catalog and an optional camera through Safe Args, from the instruction screen through
 * permissions and network choice to the QR display and camera creation.
 */
package ru.sybetra.smarthome

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.create_device.QrCameraCreationFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr.DisplayWifiQrFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr.DisplayWifiQrFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions.ConnectViaQrPermissionFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions.ConnectViaQrPermissionFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragment
import ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.user_instructions.ConnectViaQrInstructionFragmentDirections
import ru.sybetra.smarthome.access.addNewDevice.presentation.wizard.MenuWizardFragment

// Routes of the add-camera graph (nav_graph), hosted by AddCameraIntercomActivity

/**
 * Opens the wizard step of [catalog] with [orderNum]; -1 (no such step) ends the wizard at its
 * last page.
 */
fun Fragment.navigateToMenuNextStep(catalog: DeviceCatalog, orderNum: Int) {
    // No navOptions are passed, so any back stack change comes only from how the action is
    // declared in the graph.
    findNavController().navigate(
        R.id.action_global_menuScreenFragment,
        bundleOf(MenuWizardFragment.ARG_CATALOG to catalog, MenuWizardFragment.ARG_ORDER to orderNum),
    )
}

/** The camera is online: the wizard's last page shows it. */
fun QrCameraCreationFragment.navigateToPreview(device: Device) {
    // Order -1 opens the last page, and popping to selectModelFragment keeps back from reopening
    // the creation screens.
    findNavController().navigate(
        R.id.action_global_menuScreenFragment,
        bundleOf(
            MenuWizardFragment.ARG_CATALOG to currentCatalog(),
            MenuWizardFragment.ARG_ORDER to -1,
            MenuWizardFragment.ARG_DEVICE to device,
        ),
        popupTo(R.id.selectModelFragment),
    )
}

/** The device could not be created: back to the MAC step, showing why. */
fun QrCameraCreationFragment.navigateToFailedFindingMac(device: Device, text: String?) {
    // The catalog is read once, so the bundle and the MAC lookup below use the same value.
    val catalog = currentCatalog()
    // The order is that of the first menu entry typed MAC. For example, with entries ordered 0
    // model, 1 MAC, 2 Wi-Fi, ARG_ORDER is 1. With no MAC entry it is -1, the last page. Popping
    // qrCameraCreationFragment inclusively drops the failed screen, and singleTop = false still
    // pushes a fresh menu page.
    findNavController().navigate(
        R.id.action_global_menuScreenFragment,
        bundleOf(
            MenuWizardFragment.ARG_CATALOG to catalog,
            MenuWizardFragment.ARG_ORDER to
                (catalog.menu.find { it.type_2 == ru.dalmevia.camagentmodule.models.Menu.Type.MAC }?.order ?: -1),
            MenuWizardFragment.ARG_DEVICE to device,
            MenuWizardFragment.ARG_ERROR to text,
        ),
        popupTo(R.id.qrCameraCreationFragment, popUpInclusive = true, singleTop = false),
    )
}

/**
 * A fragment outside AddCameraIntercomActivity, or an activity with no catalog, gets
 * DeviceCatalog.empty, so callers never receive null.
 */
private fun Fragment.currentCatalog(): DeviceCatalog =
    (activity as? AddCameraIntercomActivity)?.currentCatalog ?: DeviceCatalog.empty

// Connecting a camera to Wi-Fi by QR (add-camera graph)

fun navigateToQrInstructions(
    fragment: Fragment,
    deviceCatalog: DeviceCatalog,
    instructionType: ConnectViaQrInstructionFragment.InstructionType,
    camera: Device? = null,
) {
    // A global action, so it works from any destination of the graph; camera stays null unless one
    // is given.
    fragment.findNavController().navigate(
        NavGraphDirections.actionGlobalConnectViaQrInstructionFragment(deviceCatalog, camera, instructionType)
    )
}

/**
 * Any Fragment is accepted, but the action belongs to the instruction screen, so Navigation throws
 * unless that screen is the current destination.
 */
fun navigateToQrPermissions(fragment: Fragment, deviceCatalog: DeviceCatalog, camera: Device?) {
    fragment.findNavController().navigate(
        ConnectViaQrInstructionFragmentDirections.actionToConnectViaQrPermissionFragment(deviceCatalog, camera)
    )
}

/**
 * Same rule as navigateToQrPermissions: the instruction screen must be current.
 */
fun navigateToChooseNetwork(fragment: Fragment, deviceCatalog: DeviceCatalog, camera: Device?) {
    fragment.findNavController().navigate(
        ConnectViaQrInstructionFragmentDirections.actionToChooseNetworkFragment(deviceCatalog, camera)
    )
}

/**
 * The permission screen reaches the same network step through its own action id.
 */
fun ConnectViaQrPermissionFragment.navigateToChooseNetwork(deviceCatalog: DeviceCatalog, camera: Device?) {
    findNavController().navigate(
        ConnectViaQrPermissionFragmentDirections.actionToChooseNetworkFragment(deviceCatalog, camera)
    )
}

/**
 * The extras carry FragmentNavigator extras, such as shared-element views, into the fullscreen QR
 * screen.
 */
fun DisplayWifiQrFragment.navigateToFullscreenWifiQrFragment(message: String, extras: FragmentNavigator.Extras) {
    findNavController().navigate(DisplayWifiQrFragmentDirections.actionToFullscreenWifiQrFragment(message), extras)
}

/**
 * Global action; isCamAdded is passed to the creation screen unchanged.
 */
fun DisplayWifiQrFragment.navigateToQrCameraCreation(camera: Device, isCamAdded: Boolean) {
    findNavController().navigate(DisplayWifiQrFragmentDirections.actionGlobalQrCameraCreationFragment(camera, isCamAdded))
}
