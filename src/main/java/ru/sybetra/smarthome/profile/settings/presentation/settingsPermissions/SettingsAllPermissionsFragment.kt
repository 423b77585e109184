/*
 * Shows a Compose screen that lists the app's permissions and starts the system request behind
 * each row. The fragment builds the list itself through PermissionUtils and hands it to the view
 * model through a factory. It pushes fresh values to the view model on every resume, so changes
 * made in system screens show on return. Location is a chain: a fine location request, once
 * granted, leads to a background location request. A denial may then open the app details screen,
 * and its return re-reads the background state. Each callback object holds fields that are set
 * just before its launcher fires, so they always describe the request in flight.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

internal class SettingsAllPermissionsFragment : Fragment() {
    /**
     * viewModels is lazy, so the factory first runs when viewModel is first read, in onCreateView
     * or onResume. By then the fragment is attached, which the requireContext calls inside both
     * helpers need.
     */
    internal val viewModel: SettingsAllPermissionsViewModel by viewModels(
        factoryProducer = {
            PermissionsViewModelFactory(
                permissions = getCurrentPermissions(),
                isBackgroundLocationAllowed = isBackgroundLocationAllowed()
            )
        }
    )
    /**
     * Keeps the last toast so that showToast can cancel it, letting repeated taps replace the
     * message instead of queueing it.
     */
    private var toast: Toast? = null

    /**
     * Handles the ACCESS_FINE_LOCATION result. On a grant it passes canOpenSettings on to the
     * background request. On a denial it opens app settings only when opening is allowed and the
     * rationale flag was false both before and after the request.
     */
    private val fineLocationCallback = object : ActivityResultCallback<Boolean> {
        // Rationale value read just before launch, by startBackgroundLocationRequest.
        var shouldShowPermissionRationale: Boolean = false
        // False when the chain starts from the all-permissions action, so settings never open on
        // that path.
        var canOpenSettings: Boolean = true
        override fun onActivityResult(result: Boolean) {
            if (result) askForBackgroundLocationPermission(canOpenSettings)
            else {
                val shouldShowRationaleAfterRequest = shouldShowFineLocationRationale()
                if (canOpenSettings && !shouldShowPermissionRationale && !shouldShowRationaleAfterRequest) {
                    openAppSettings()
                }
            }
        }
    }
    /**
     * The Activity Result API requires launchers to be registered while the fragment is being
     * constructed. Launching them later, from click handlers, is allowed.
     */
    private val fineLocationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        fineLocationCallback
    )

    /**
     * Reports the result to the view model whether or not it was granted, then decides whether to
     * open settings.
     */
    private val backgroundLocationCallback = object : ActivityResultCallback<Boolean> {
        var shouldShowPermissionRationale: Boolean = false
        var canOpenSettings: Boolean = true
        override fun onActivityResult(result: Boolean) {
            viewModel.updateBackgroundLocationState(result)
            val shouldShowRationaleAfterRequest = shouldShowBackgroundLocationRationale()
            // Same rule as for fine location: go to settings only if the rationale was false both
            // before and after this request, and only after a denial.
            if (!result && canOpenSettings && !shouldShowPermissionRationale && !shouldShowRationaleAfterRequest) {
                openAppSettings()
            }
        }
    }
    private val backgroundLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        backgroundLocationCallback
    )

    /**
     * Receives the return from the app details screen. The result code is ignored and the
     * background permission is read again, because the user may have changed it there.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.updateBackgroundLocationState(isBackgroundLocationAllowed())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle, so it ends when the view is
        // destroyed, not when the fragment is.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // All three flows are collected with lifecycle awareness, so collection pauses while
            // the view is below STARTED.
            val permissions by viewModel.permissions.collectAsStateWithLifecycle()
            val isBackgroundLocationAllowed by
                viewModel.isBackgroundLocationAllowed.collectAsStateWithLifecycle()
            val permissionWarningType by viewModel.currentPermissionWarning.collectAsStateWithLifecycle()
            SmarthomeTheme(
                colorPalette = getDefaultSmarthomeDarkColorPalette(
                    background = RainbowPalette.black
                )
            ) {
                SettingsAllPermissionsScreen(
                    permissions = permissions,
                    currentPermissionWarning = permissionWarningType,
                    isBackgroundLocationAllowed = isBackgroundLocationAllowed,
                    onClickPermission = ::onClickPermission,
                    onClickAllPermissions = ::onClickAllPermissions,
                    onClickBatteryOptimization = ::onClickBatteryOptimization,
                    // a confirmed warning goes on to the system request of its type
                    onConfirmPermissionWarning = { permissionWarningType?.let(::requestPermission); viewModel.hidePermissionWarning() },
                    onDismissPermissionWarning = viewModel::hidePermissionWarning,
                    onGoBack = ::navigateBack
                )
            }
        }
    }

    /**
     * Runs after every return from a system dialog or settings page, including those opened by
     * PermissionUtils, so both the list and the background flag stay current.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateAllPermissions(getCurrentPermissions())
        viewModel.updateBackgroundLocationState(isBackgroundLocationAllowed())
    }

    /**
     * Background location is filtered out because getPermissionLabelWithDescription throws for it;
     * it is kept as a separate flag. The row id is the enum ordinal, which onClickPermission turns
     * back with fromOrdinal.
     */
    private fun getCurrentPermissions(): List<Permission> = PermissionUtils.getRelevantPermissionTypes()
        .filterNot { it == PermissionType.BACKGROUND_LOCATION }.map { permissionType ->
            val (label, description) = getPermissionLabelWithDescription(type = permissionType)
            Permission(
                id = permissionType.ordinal,
                label = label,
                description = description,
                isAllowed = PermissionUtils.checkPermissionStatus(permissionType, requireContext())
            )
        }

    internal fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Uses isCheckPermission = false: this gives no "already granted" toast, and a location denial
     * never opens app settings.
     */
    internal fun onClickAllPermissions() {
        PermissionUtils.run { requestAllPermissions() }
        startBackgroundLocationRequest(isCheckPermission = false)
    }

    /**
     * When the battery check returns true, a toast reports that it is granted; otherwise
     * PermissionUtils is asked to request the exemption.
     */
    internal fun onClickBatteryOptimization() {
        if (PermissionUtils.checkBatteryOptimization(requireContext()))
            UtilsUI.coolToast(getString(R.string.perms_granted))
        else
            PermissionUtils.run { requestBatteryOptimization() }
    }

    /**
     * An id with no matching type is ignored. Denied location types first show a warning dialog,
     * and confirming it reaches requestPermission. Every other denied type is requested at once,
     * and granted ones only show a toast.
     */
    internal fun onClickPermission(permission: Permission) {
        val permissionType = PermissionType.fromOrdinal(permission.id) ?: return

        if (!PermissionUtils.checkPermissionStatus(permissionType, requireContext()))
            if (
                permissionType == PermissionType.FINE_LOCATION ||
                permissionType == PermissionType.BACKGROUND_LOCATION
            ) {
                viewModel.showPermissionWarning(permissionType)
            } else {
                requestPermission(permissionType)
            }
        else showToast(getString(R.string.perms_granted))
    }

    /**
     * Background location became a separate runtime permission in Android 10 (Q), so nothing
     * happens on older versions. Example: with isCheckPermission true and background already
     * granted, only the toast appears. Otherwise fine location is requested first, and background
     * location follows only after it is granted.
     */
    private fun startBackgroundLocationRequest(isCheckPermission: Boolean = true) {
        if (SDK_INT < Build.VERSION_CODES.Q) return
        if (isCheckPermission && isBackgroundLocationAllowed() == true) {
            showToast(getString(R.string.perms_granted))
            return
        }
        fineLocationCallback.apply {
            canOpenSettings = isCheckPermission
            shouldShowPermissionRationale = shouldShowFineLocationRationale()
        }
        fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun showToast(text: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).also { it.show() }
    }

    private companion object {
        const val URI_SCHEME = "package"
    }

    /**
     * Only BACKGROUND_LOCATION uses this fragment's own launchers; every other type, including
     * FINE_LOCATION, goes through PermissionUtils. For NOTIFICATIONS the settings page is opened
     * instead of a runtime request.
     */
    internal fun requestPermission(permissionType: PermissionType) {
        when (permissionType) {
            PermissionType.NOTIFICATIONS -> PermissionUtils.run { openNotificationSettings() }
            PermissionType.MICROPHONE -> PermissionUtils.run { requestMicrophonePermission() }
            PermissionType.FINE_LOCATION -> PermissionUtils.run { requestFineLocationPermission() }
            PermissionType.NEARBY_DEVICES -> PermissionUtils.run { requestNearbyDevicesPermission() }
            PermissionType.CALL_PHONE -> PermissionUtils.run { requestPhoneInfoPermission() }
            PermissionType.OVERLAY -> PermissionUtils.run { requestOverlayPermission() }
            PermissionType.BACKGROUND_LOCATION -> startBackgroundLocationRequest(
                isCheckPermission = true
            )
        }
    }

    /**
     * Turns the resource id pair into strings. The when covers every type, and BACKGROUND_LOCATION
     * throws, so callers must filter it out first.
     */
    private fun getPermissionLabelWithDescription(type: PermissionType): Pair<String, String> {
        val (labelRes, descriptionRes) = when (type) {
            PermissionType.NOTIFICATIONS -> Pair(
                R.string.permission_notifications,
                R.string.permission_notifications_description
            )

            PermissionType.MICROPHONE -> Pair(
                R.string.permission_microphone,
                R.string.permission_microphone_description
            )

            PermissionType.FINE_LOCATION -> Pair(
                R.string.fine_location,
                R.string.permission_fine_location_description
            )

            PermissionType.NEARBY_DEVICES -> Pair(
                R.string.finding_nearby_devices,
                R.string.permission_nearby_devices_description
            )

            PermissionType.CALL_PHONE -> Pair(
                R.string.permission_call_phone,
                R.string.permission_call_phone_description
            )

            PermissionType.OVERLAY -> Pair(
                R.string.permission_overlay,
                R.string.permission_overlay_description
            )

            PermissionType.BACKGROUND_LOCATION ->
                throw IllegalArgumentException("Фоновая локация обрабатывается отдельно")
        }
        return Pair(
            getString(labelRes),
            getString(descriptionRes),
        )
    }

    /**
     * Returns null below Q, where the permission does not exist on its own. The view model and the
     * factory receive that null as the state.
     */
    private fun isBackgroundLocationAllowed() = if (SDK_INT >= Build.VERSION_CODES.Q) {
        requireContext().checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
            PERMISSION_GRANTED
    } else null

    /**
     * Below Q there is no background permission to explain, so this returns false.
     */
    private fun shouldShowBackgroundLocationRationale() = if (SDK_INT >= Build.VERSION_CODES.Q) {
        ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    } else false

    private fun shouldShowFineLocationRationale() =
        ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    /**
     * Called only from the fine location callback after a grant. It passes the caller's
     * canOpenSettings on and reads the rationale flag just before launching.
     */
    private fun askForBackgroundLocationPermission(canOpenSettings: Boolean) {
        if (SDK_INT < Build.VERSION_CODES.Q) return
        backgroundLocationCallback.apply {
            this.canOpenSettings = canOpenSettings
            shouldShowPermissionRationale = shouldShowBackgroundLocationRationale()
        }
        backgroundLocationPermissionLauncher.launch(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    /**
     * Opens this app's system details page. The return is handled by settingsLauncher.
     */
    private fun openAppSettings() =
        settingsLauncher.launch(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).setData(buildPackageUri())
        )

    /**
     * Builds a "package:" URI from the app's package name, with no fragment part, as the details
     * settings action expects.
     */
    private fun buildPackageUri() = Uri.fromParts(URI_SCHEME, requireContext().packageName, null)
}
