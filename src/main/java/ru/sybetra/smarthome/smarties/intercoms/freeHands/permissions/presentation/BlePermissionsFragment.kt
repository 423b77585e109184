/*
 * Shows a Compose screen that lists BLE requirements together with whether each one is granted,
 * and turns taps into system permission dialogs or settings screens. Every result path gets fresh
 * state from BleRequirementsHelper and pushes it into the view model, and the screen recomposes
 * from the view model's flow. Before each permission request, permissionsWithRationales saves a
 * snapshot of the rationale flags. After a denial, those flags are checked again, and if a
 * permission showed no rationale both before and after, the app settings screen opens, because the
 * system dialog will no longer appear for it.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.permissions.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.permissionx.guolindev.PermissionX
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirement
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirementsHelper
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart.AutoStartHelper
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.vendorSpecific.autostart.AutoStarter
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.Utils

/**
 * Экран запроса Bluetooth-разрешений.
 */
class BlePermissionsFragment : Fragment() {

    /**
     * The factory lambda runs lazily on first access to viewModel, so the fragment must already be
     * attached for requireContext. The initial map is only used when the view model is first
     * created.
     */
    private val viewModel: BlePermissionsViewModel by viewModels {
        val requirements = BleRequirementsHelper.collectWithGrantedState(context = requireContext())
        BlePermissionsViewModel.Factory(initialBleRequirements = requirements)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(context = requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's, so
        // the composition does not outlive a view destroyed on the back stack.
        setViewCompositionStrategy(strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // Each map emitted by the view model triggers recomposition, and collection pauses
            // while the lifecycle is below STARTED.
            val requirements by viewModel.requirementsWithGrantedState.collectAsStateWithLifecycle()

            val context = requireContext()
            // A null auto-starter hides the auto-start request, and the click lambda reuses this
            // same instance.
            val autoStarter = AutoStartHelper.getAutoStarter(context = context)

            SmarthomeTheme {
                BlePermissionsScreen(
                    requirements = requirements,
                    shouldRequestAutoStart = autoStarter != null,

                    onRequestAutoStart = { autoStarter?.let(::onRequestAutoStart) },
                    onClickRequirement = ::onClickBleRequirement,
                    onGoBack = { findNavController().popBackStack() },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Collects the state again on every resume, because permissions may have changed in system
        // settings while the screen was hidden.
        viewModel.onNewRequirements(
            requirements = BleRequirementsHelper.collectWithGrantedState(context = requireContext())
        )
    }

    /**
     * Признаки необходимости показа обоснования для разрешений на момент их запроса.
     */
    private var permissionsWithRationales: Map<String, Boolean> = emptyMap()

    ///////////////////////////////////////////////////////////////////////////
    // Запросы разрешений
    ///////////////////////////////////////////////////////////////////////////

    private val permissionRequester = registerForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { requestResult ->
        handlePermissionRequestResults(requestResults = requestResult)
    }

    /**
     * Лаунчер для получения разрешения точной геолокации; при успехе запрашивается фоновая.
     */
    private val fineThenBackgroundLocationRequester = registerForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted: Boolean ->

        if (isGranted) {
            // Background location is asked for only after fine location succeeds, as a separate
            // request. That call takes a new rationale snapshot that replaces the one for fine
            // location.
            requestPermissions(permissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        } else {
            // A denial is turned into a one-entry result, so the usual handling can compare it
            // with the fine-location snapshot taken before launch.
            handlePermissionRequestResults(
                requestResults = mapOf(
                    Manifest.permission.ACCESS_FINE_LOCATION to false,
                ),
            )
        }
    }

    /**
     * Background location needs fine location first. If fine location is already granted,
     * background is requested directly; otherwise the request goes through
     * fineThenBackgroundLocationRequester.
     */
    private fun requestBackgroundLocationPermission() {
        if (PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(permissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        } else {
            // The snapshot holds only fine location, because that is the only permission this
            // launcher asks for.
            permissionsWithRationales = mapOf(
                Manifest.permission.ACCESS_FINE_LOCATION to
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
            )

            fineThenBackgroundLocationRequester.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Запросы разрешений
    ///////////////////////////////////////////////////////////////////////////

    /**
     * При нажатии на BLE-требование.
     */
    private fun onClickBleRequirement(requirement: BleRequirement) {
        when (requirement) {
            // Разрешающие.
            BleRequirement.FineLocationGranted -> {
                requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            BleRequirement.BackgroundLocationGranted -> {
                requestBackgroundLocationPermission()
            }
            BleRequirement.NearbyDevicesGranted -> {
                // All three nearby-device permissions go into one multi-permission dialog and
                // share one result map.
                requestPermissions(
                    permissions = arrayOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                    )
                )
            }
            BleRequirement.NotificationsGranted -> {
                requestPermissions(Manifest.permission.POST_NOTIFICATIONS)
            }

            // Контрольные.
            BleRequirement.BatteryIgnored -> {
                // Opens the battery-optimization exemption screen for this package. On return,
                // activityResultLauncher collects the state again.
                activityResultLauncher.launch(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        .setData(buildPackageUri())
                )
            }
        }
    }

    private fun requestPermissions(vararg permissions: String) {
        // The flags are recorded before launching, and each request overwrites the previous
        // snapshot.
        permissionsWithRationales = permissions.associateWith { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }

        permissionRequester.launch(
            permissions.toList().toTypedArray()
        )
    }

    private fun handlePermissionRequestResults(requestResults: Map<String, Boolean>) {
        // Granted entries are dropped, so only denied permissions are checked for permanent
        // denial.
        val denied = requestResults.filterValues(predicate = { granted -> !granted })
        val notGrantedWithRationales = denied.mapValues { (permission, _) ->
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
        }

        // Example: with snapshot false, a denial, and current false, settings open. With snapshot
        // false and current true, the user has refused only once, so the state just refreshes. A
        // permission missing from the snapshot gives null, which never counts.
        val isPermanentlyDenied = notGrantedWithRationales.any { (permission, shouldShowRationale) ->
            // Если было "false", а стало "false", значит, однозначно разрешение запрещено навсегда.
            permissionsWithRationales[permission] == false && shouldShowRationale == false
        }

        // One permanently denied permission is enough to open settings instead of refreshing.
        if (isPermanentlyDenied) {
            openAppSettings()
        } else {
            // For grants or ordinary denials, the state is collected again so the list reflects
            // the new results.
            viewModel.onNewRequirements(
                requirements = BleRequirementsHelper.collectWithGrantedState(requireContext())
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Настройки приложения
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Открывает настройки приложения.
     */
    private fun openAppSettings() {
        // Opens this app's details page, where the user can grant permissions by hand. The
        // launcher's callback refreshes the state when the user comes back.
        activityResultLauncher.launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(buildPackageUri())
        )
    }

    /**
     * Initialized while the fragment is being constructed, as registerForActivityResult requires.
     * The result code and data are ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // Попросту требуем обновление UI. Интересует только сам факт, что был возврат.
        viewModel.onNewRequirements(
            requirements = BleRequirementsHelper.collectWithGrantedState(requireContext())
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Автозагрузка
    ///////////////////////////////////////////////////////////////////////////

    private fun onRequestAutoStart(autoStarter: AutoStarter) {
        // A failure is only logged. Nothing on the screen changes either way.
        autoStarter.requestAutoStart()
            .onFailure { error -> Utils.printError("Ошибка запроса автозагрузки: " + error) }
    }

    /**
     * Builds a URI such as package:<packageName>, which is the form both settings intents expect.
     */
    private fun buildPackageUri(): Uri = Uri.fromParts(URI_SCHEME, requireContext().packageName, null)

    private companion object {

        const val URI_SCHEME = "package"
    }
}
