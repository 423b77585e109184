/*
 * Hosts the Compose screen for a BLE intercom key and turns its requests and view-model events
 * into system permission prompts, settings screens and a link to the scanner service. Each
 * activity-result launcher is bridged to a suspend function: the request parks a continuation in a
 * field, launches, and the launcher callback resumes or fails it. Requirement steps throw on
 * refusal, so callers wrap them in runCatching and the first refusal ends the sequence. The
 * scanner service is bound in onStart only if already running, bound and started once requirements
 * are met, and unbound in onStop; its state flow is forwarded to the view model.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.BleSkudKeyScannerState
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability.BleAvailability
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.availability.registerBleObserver
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.scanner.requirements.BleRequirementsHelper
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components.BleRequirementWarningBannerAction
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.mvi.BleIntercomKeyScreenEvent
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.launchAtState
import ru.sybetra.smarthome.navigation.navigateToBlePermissionsFragment
import ru.sybetra.smarthome.popUp

class BleIntercomKeyFragment : Fragment() {

    private companion object {

        // No bind flags: the connection is only established if the service is already running
        const val BIND_SERVICE_IF_RUNNING = 0

        /**
         * Scheme for buildPackageUri, so the battery and app-details settings intents target this
         * app's own package.
         */
        const val URI_SCHEME = "package"
    }

    private val args: BleIntercomKeyFragmentArgs by navArgs()

    /**
     * The factory lambda runs on first access of viewModel, so the fragment must be attached by
     * then; Bluetooth, location and granted-permission state are read once here as the starting
     * values.
     */
    internal val viewModel: BleIntercomKeyViewModel by viewModels {
        val intercomId = args.intercomId
        val context = requireContext()
        val bleObserver = registerBleObserver(context)
        val bleAvailability = BleAvailability(
            isBluetoothOn = isBluetoothOn(),
            isLocationOn = isLocationOn()
        )
        val bleState = BleRequirementsHelper.collectWithGrantedState(requireContext())
        BleIntercomKeyViewModel.Factory(intercomId, args.intercomDisplayData, bleObserver, bleAvailability, bleState)
    }

    /**
     * Set by requestPermissions before launching; one field serves every permission request, so a
     * request started while another is pending replaces it.
     */
    private var permissionContinuation: CancellableContinuation<Set<String>>? = null
    private val permissionRequester =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Keeps only entries whose value is false, so the continuation gets the denied names;
            // e.g. coarse granted and fine refused gives {ACCESS_FINE_LOCATION}.
            permissionContinuation?.resume(it.filter { it.value == false }.keys)
        }

    /**
     * Filled by awaitActivityResult and resumed with the raw result code of whatever activity it
     * launched.
     */
    private var activityResultContinuation: CancellableContinuation<Int>? = null
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activityResultContinuation?.resume(it.resultCode)
        }

    /**
     * Pending request from requestToEnableLocation; completed either here after the location
     * settings screen, or by the screen's negative dialog answer.
     */
    internal var locationRequesterContinuation: CancellableContinuation<Unit>? = null
    internal val locationRequester =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored; success is judged by reading the location switch again,
            // and failure is an exception so the calling sequence stops.
            if (isLocationOn()) locationRequesterContinuation?.resume(Unit)
            else locationRequesterContinuation?.resumeWithException(Exception())
        }

    /**
     * One connection object is shared by both bind paths and by unbindService, which must receive
     * the same instance.
     */
    private val scannerServiceConnection = object: ServiceConnection {

        private var scannerObservingJob: Job? = null

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as? BleScannerService.BleScannerBinder ?: return
            // Cancelling the previous collection keeps a reconnect from leaving two collectors
            // sending duplicate states.
            scannerObservingJob?.cancel()
            // Collected in the view lifecycle scope, so forwarding also ends when the view is
            // destroyed, even without a disconnect.
            scannerObservingJob = binder.service.bleSkudKeyScannerState
                .onEach { viewModel.onNewScannerState(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            scannerObservingJob?.cancel()
            // Resets the screen to Idle so a lost service does not leave a stale scanning state on
            // screen.
            viewModel.onNewScannerState(BleSkudKeyScannerState.Idle)
        }
    }

    /**
     * Read both before and after the battery request; the second read decides whether the request
     * succeeded.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val context = requireContext()
        return context.getSystemService(PowerManager::class.java)
            .isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun isLocationOn(): Boolean {
        return LocationManagerCompat.isLocationEnabled(
            requireContext().getSystemService(LocationManager::class.java)
        )
    }

    private fun isBluetoothOn(): Boolean {
        return requireContext().getSystemService(BluetoothManager::class.java).adapter.isEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            isHapticFeedbackEnabled = true

            // Disposes the composition with the fragment's view rather than its window, matching
            // the view-bound collectors below.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // the screen's cards read the effect locals, as the choose-intercom screen provides them
                CompositionLocalProvider(LocalEffectCaches provides EffectCaches, LocalProgressiveBlurRenderEffect provides remember { ProgressiveBlurRenderEffect() }) { SmarthomeTheme {

                    // Stops collecting below STARTED, so the screen recomposes only while visible.
                    val state by viewModel.state.collectAsStateWithLifecycle()

                    BleIntercomKeyScreen(
                        state = state,
                        onCheckedChange = viewModel::onCheckSwitch,
                        onLocationRequestResult = { shouldSave ->
                            viewModel.onShowLocationDialog(false)
                            if (shouldSave) {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                locationRequester.launch(intent)
                            } else {
                                locationRequesterContinuation?.resumeWithException(Exception())
                            }
                        },
                        onWarningBannerAction = { action ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Refusals are dropped here and no requirement recheck follows,
                                // unlike requestAllNecessaryPermissions; the banner updates on the
                                // next onResume check.
                                runCatching {
                                    when (action) {
                                        BleRequirementWarningBannerAction.GrantLocation -> {
                                            // With openSettingsOnDenied set, permissions the
                                            // system no longer prompts for lead to the app
                                            // settings screen instead of failing at once.
                                            requestLocationPermissions(openSettingsOnDenied = true)
                                        }

                                        BleRequirementWarningBannerAction.GrantBluetooth -> {
                                            requestBluetoothPermissions(openSettingsOnDenied = true)
                                        }

                                        BleRequirementWarningBannerAction.GrantNotifications -> {
                                            requestNotificationPermissions(openSettingsOnDenied = true)
                                        }

                                        BleRequirementWarningBannerAction.EnableLocation -> {
                                            requestToEnableLocation()
                                        }

                                        BleRequirementWarningBannerAction.EnableBluetooth -> {
                                            requestToEnableBluetooth()
                                        }

                                        BleRequirementWarningBannerAction.IgnoreBatteryOptimizations -> {
                                            requestToIgnoreDozeMode()
                                        }
                                    }
                                }
                            }
                        },
                        onShowDistanceSettings = viewModel::onShowDistanceSettings,
                        onClickSaveDistanceSettings = viewModel::onSaveDistanceSettings,
                        onGoToPermissions = {
                            navigateToBlePermissionsFragment()
                        },
                        onGoBack = {
                            popUp()
                        }
                    )
                } }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts each view with the all-permissions flag cleared, so a flag left true by a
        // sequence that was cut short is not carried over.
        viewModel.onRequestAllPermissions(false)

        viewLifecycleOwner.launchAtState {
            viewModel.events.collect { event ->
                when (event) {
                    BleIntercomKeyScreenEvent.KeyDeletionError,
                    BleIntercomKeyScreenEvent.KeyCreationError -> {
                        Snackbar.make(requireView(), getString(R.string.error), Snackbar.LENGTH_SHORT).show()
                    }
                    BleIntercomKeyScreenEvent.KeyCreatedSuccessfully -> {
                        // A new key walks the user through every requirement in turn.
                        requestAllNecessaryPermissions()
                    }
                    BleIntercomKeyScreenEvent.ScannerRequirementsSatisfied -> {
                        // Only this path starts the service; the onStart bind never creates it.
                        createAndBindScannerService()
                    }
                    BleIntercomKeyScreenEvent.NewDistanceSaved -> {
                        vibrateBriefly()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Flags of 0 connect only to a service that is already running, so reopening the screen
        // picks up scanner state without starting scanning.
        tryBindToRunningScannerService()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, which covers coming back from system settings or dialogs.
        viewModel.onCheckBleRequirements(BleRequirementsHelper.collectWithGrantedState(requireContext()))
    }

    override fun onStop() {
        super.onStop()
        // Releases the shared connection; a service also started with startService keeps running
        // after this.
        unbindScannerService()
    }

    /**
     * Below R nothing happens; R through S add FLAG_IGNORE_GLOBAL_SETTING, and TIRAMISU and later
     * send CONFIRM alone.
     */
    internal fun vibrateBriefly() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                requireView().performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                @Suppress("DEPRECATION")
                requireView().performHapticFeedback(
                    HapticFeedbackConstants.CONFIRM,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }
    }

    internal fun createAndBindScannerService() {
        val intent = Intent(requireContext(), BleScannerService::class.java)
        // BIND_AUTO_CREATE creates the service if needed, and startService makes it a started
        // service so it outlives the unbind in onStop.
        requireContext().bindService(intent, scannerServiceConnection, Context.BIND_AUTO_CREATE)
        requireContext().startService(intent)
    }

    private fun tryBindToRunningScannerService() {
        val intent = Intent(requireContext(), BleScannerService::class.java)
        requireContext().bindService(intent, scannerServiceConnection, BIND_SERVICE_IF_RUNNING)
    }

    private fun unbindScannerService() = with(requireContext()) {
        unbindService(scannerServiceConnection)
    }

    /**
     * Order matters: runtime permissions, then the battery exemption, then Bluetooth and location
     * switches. The first throw skips the rest; e.g. refusing Bluetooth permissions skips
     * notifications, battery and both switches, then the flag is cleared and requirements are
     * re-read.
     */
    internal fun requestAllNecessaryPermissions() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onRequestAllPermissions(true)
            runCatching {
                requestLocationPermissions()
                requestBluetoothPermissions()
                requestNotificationPermissions()
                requestToIgnoreDozeMode()
                requestToEnableBluetooth()
                requestToEnableLocation()
            }
            viewModel.onRequestAllPermissions(false)
            viewModel.onCheckBleRequirements(BleRequirementsHelper.collectWithGrantedState(requireContext()))
        }
    }

    @SuppressLint("BatteryLife")
    internal suspend fun requestToIgnoreDozeMode() {

        // Already exempt means no settings screen is shown at all.
        if (isIgnoringBatteryOptimizations()) return

        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(buildPackageUri())

        // The result code is ignored; the exemption status is read again instead.
        awaitActivityResult(intent)

        if (!isIgnoringBatteryOptimizations()) throw Exception()
    }

    internal suspend fun requestToEnableBluetooth() {
        if (isBluetoothOn()) return

        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The system returns RESULT_OK only when Bluetooth was switched on; any other code fails
        // the step.
        if (awaitActivityResult(intent) != RESULT_OK) throw Exception()
    }

    internal suspend fun requestToEnableLocation() {

        if (isLocationOn()) return

        // No activity is launched here; the view model shows an in-screen dialog, and the answer
        // comes through onLocationRequestResult or locationRequester. Cancellation clears the
        // field so a late callback finds nothing to resume.
        suspendCancellableCoroutine<Unit> { continuation ->
            locationRequesterContinuation = continuation
            viewModel.onShowLocationDialog(true)

            continuation.invokeOnCancellation {
                locationRequesterContinuation = null
            }
        }
    }

    /**
     * Shares one continuation field, so only one awaited activity can be pending; the launcher
     * callback resumes it with the result code.
     */
    private suspend fun awaitActivityResult(forIntent: Intent): Int = suspendCancellableCoroutine {
        activityResultContinuation = it
        activityResultLauncher.launch(forIntent)
        it.invokeOnCancellation { activityResultContinuation = null }
    }

    internal suspend fun requestLocationPermissions(
        openSettingsOnDenied: Boolean = false
    ) {

        requestPermissions(
            permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            openSettingsOnDenied = openSettingsOnDenied
        )

        // From Q, background location is asked in a separate request after the foreground ones;
        // any foreground refusal has already thrown, so this runs only after they pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

        requestPermissions(
            permissions = arrayOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ),
            openSettingsOnDenied = openSettingsOnDenied
        )
    }

    internal suspend fun requestBluetoothPermissions(
        openSettingsOnDenied: Boolean = false
    ) {
        // Below S there are no runtime Bluetooth permissions, so nothing is requested and the step
        // succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(
                permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                ),
                openSettingsOnDenied = openSettingsOnDenied
            )
        }
    }

    internal suspend fun requestNotificationPermissions(
        openSettingsOnDenied: Boolean = false
    ) {
        // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU; earlier versions skip the
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(
                permissions = arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS,
                ),
                openSettingsOnDenied = openSettingsOnDenied
            )
        }
    }

    private suspend fun requestPermissions(
        permissions: Array<String>,
        openSettingsOnDenied: Boolean = false
    ) {
        // Captured before the prompt: rationale is false both before a first request and once the
        // user has chosen not to be asked again.
        val permissionsWithNoRationale = permissions.filter { it.shouldShowRationale().not() }

        val failedToGrantPermissions = suspendCancellableCoroutine<Set<String>> { continuation ->
            permissionContinuation = continuation
            permissionRequester.launch(permissions)

            continuation.invokeOnCancellation {
                permissionContinuation = null
            }
        }

        // Everything granted, including the case where all were already granted before the prompt.
        if (failedToGrantPermissions.isEmpty()) return

        // Without settings fallback any refusal fails the step.
        if (openSettingsOnDenied.not()) {
            throw SecurityException()
        }

        // Permissions denied without a rationale can only be granted from the app settings screen
        val deniedPermissionsWithNoRationale = failedToGrantPermissions
            .filter { it.shouldShowRationale().not() && it in permissionsWithNoRationale }

        // A permission that had no rationale before and gains one after denial was refused in a
        // normal prompt; e.g. fine location refused for the first time moves to rationale true, so
        // this throws without opening settings.
        if (deniedPermissionsWithNoRationale.isEmpty()) {
            throw SecurityException()
        }

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(buildPackageUri())

        // The settings screen returns no useful code; each permission is checked again afterwards.
        awaitActivityResult(intent)

        // Only the permissions sent to settings are rechecked; any still not granted fails the
        // step.
        deniedPermissionsWithNoRationale.forEach {
            if (it.isGranted().not()) {
                throw SecurityException()
            }
        }
    }

    private fun buildPackageUri(): Uri {
        // Builds package:<this app's package name>, the form both settings intents expect in their
        // data.
        return Uri.fromParts(URI_SCHEME, requireContext().packageName, null)
    }

    private fun String.isGranted(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), this) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun String.shouldShowRationale(): Boolean {
        // Needs the fragment attached to an activity, as does every caller in this class.
        return ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), this)
    }
}
