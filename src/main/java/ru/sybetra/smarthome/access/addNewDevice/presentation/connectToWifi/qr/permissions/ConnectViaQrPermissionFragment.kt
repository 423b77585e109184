/*
 * Gates the QR-based camera Wi-Fi setup step on three conditions: fine location permission, Wi-Fi
 * switched on, and location services switched on. The fragment seeds a view model with the current
 * system status. It then feeds that model updates from permission request results and from two
 * broadcast receivers that are registered only while the fragment is resumed. For each emitted
 * state it picks one blocking screen by priority, or navigates to network selection once all
 * conditions hold. Each blocking screen rewires the single button, either to ask for the
 * permission again or to open the matching settings page.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.navigateToChooseNetwork
import ru.sybetra.smarthome.access.addNewDevice.presentation.BaseAddDeviceFragment
import ru.sybetra.smarthome.databinding.FragmentConnectCameraViaQrPermissionBinding
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate

class ConnectViaQrPermissionFragment :
    BaseAddDeviceFragment(R.layout.fragment_connect_camera_via_qr_permission) {

    private val binding by FragmentViewBindingDelegate(FragmentConnectCameraViaQrPermissionBinding::class.java, this)
    private val args: ConnectViaQrPermissionFragmentArgs by navArgs()

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached; the
     * non-null assertions below assume the system service exists.
     */
    private val wifiManager by lazy { requireContext().applicationContext.getSystemService(WifiManager::class.java) }
    private val locationManager by lazy { requireContext().getSystemService(LocationManager::class.java) }

    /**
     * The factory runs only when the view model is first created, so these values are a snapshot
     * taken at that moment. If the app holds neither fine nor coarse permission the state is
     * UNKNOWN, which the observer renders like DENIED_FOREVER until requestPermissionsIfNeeded
     * reports a real result.
     */
    private val viewModel: ConnectViaQrPermissionViewModel by viewModels {
        ConnectViaQrPermissionViewModel.Factory(
            isWifiEnabled = wifiManager!!.isWifiEnabled,
            isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager!!),
            locationPermissionState = when {
                PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) -> LocationPermissionState.GRANTED
                PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationPermissionState.ONLY_COARSE_GRANTED
                else -> LocationPermissionState.UNKNOWN
            }
        )
    }

    // Если пользователь включил / выключил вайфай в ходе сценария
    private val wifiReceiver = object : BroadcastReceiver() {
        // The extras are ignored and the enabled flag is re-read; isWifiEnabled is false during
        // intermediate states such as enabling, and a later broadcast carries the final state.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.onWifiSwitched(wifiManager!!.isWifiEnabled)
        }
    }

    // Если пользователь включил / выключил локацию в ходе сценария
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // PROVIDERS_CHANGED_ACTION fires for any single provider change, so the overall
            // enabled status is queried instead of inspecting which provider changed.
            viewModel.onLocationSwitched(LocationManagerCompat.isLocationEnabled(locationManager!!))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts before the permission request, so every state the request produces is
        // rendered.
        observeScanningAvailability()

        requestPermissionsIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Each registration here is paired with an unregister in onPause, so changes made while
        // paused, for example inside settings, arrive through no receiver.
        // WIFI_STATE_CHANGED_ACTION is sticky and redelivers its last value on registration, while
        // the location broadcast is not, which is why location is re-read explicitly below.
        ContextCompat.registerReceiver(
            requireContext(),
            wifiReceiver,
            IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            locationReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        viewModel.onLocationSwitched(LocationManagerCompat.isLocationEnabled(locationManager!!))
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws, so these calls rely on the
        // strict onResume/onPause pairing.
        requireContext().unregisterReceiver(wifiReceiver)
        requireContext().unregisterReceiver(locationReceiver)
    }

    private fun observeScanningAvailability() {
        // Branch order sets priority: permission problems first, then both switches off, then each
        // one alone. For example, NOT_GRANTED together with Wi-Fi off shows the location
        // permission screen, not the Wi-Fi screen. flowWithLifecycle collects only while the view
        // is at least started, so navigation never fires in the background.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { state ->
            when {
                // если локация запрещена намертво или её состояние неизвестно
                state.locationPermissionState == LocationPermissionState.DENIED_FOREVER ||
                state.locationPermissionState == LocationPermissionState.UNKNOWN -> {
                    handleLocationDeniedForever()
                }

                // если выдано только приблизительное определение
                state.locationPermissionState == LocationPermissionState.ONLY_COARSE_GRANTED -> {
                    handleOnlyCoarseLocationGranted()
                }

                // если локация не разрешена и не запрещена намертво
                state.locationPermissionState == LocationPermissionState.NOT_GRANTED -> {
                    handleLocationDenied()
                }

                // если отключены и локация и вайфай
                !state.isWifiEnabled && !state.isLocationEnabled -> {
                    handleWifiAndLocationDisabled()
                }

                // если отключен только вайфай
                !state.isWifiEnabled -> {
                    handleOnlyWifiDisabled()
                }

                // если отключена только локация
                !state.isLocationEnabled -> {
                    handleOnlyLocationDisabled()
                }

                else -> {
                    // Reached only when fine permission is GRANTED and both Wi-Fi and location are
                    // on.
                    navigateToChooseNetwork(args.cameraCatalog, args.camera)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment is created. The activity result is ignored; on return from app settings the
     * permission is simply requested again, and if it was granted there the grant is reported at
     * once.
     */
    private val permissionSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestPermissionsIfNeeded()
        }

    private fun requestPermissionsIfNeeded() {
        // The flag is local to each call and set by the forward-to-settings callback, which runs
        // before the result callback for the same request; the when below reads it.
        var isDeniedForever = false
        // Only fine location is requested; the coarse-only case is detected afterwards from the
        // actual grant state.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onForwardToSettings { _, deniedList ->
                isDeniedForever = deniedList.isNotEmpty()
            }.request { allGranted, _, _ ->
                when {
                    // Order matters. Permanent denial is checked before coarse, so if the user
                    // permanently refused precise location but holds approximate, the result is
                    // DENIED_FOREVER; that screen then picks the fine-location title.
                    allGranted -> viewModel.onNewLocationPermissionState(LocationPermissionState.GRANTED)

                    // если пользователь запретил разрешение навсегда, кнопка ведет на настройки
                    isDeniedForever -> viewModel.onNewLocationPermissionState(LocationPermissionState.DENIED_FOREVER)

                    // если выдано приблизительное местоположение, оно не соответствует системным требованиям
                    isCoarseLocationGranted() ->
                        viewModel.onNewLocationPermissionState(LocationPermissionState.ONLY_COARSE_GRANTED)

                    // если локация не разрешена и не запрещена намертво
                    else -> viewModel.onNewLocationPermissionState(LocationPermissionState.NOT_GRANTED)
                }

            }
    }

    /** Обработка: Предоставлено только приблизительное геоположение **/
    private fun handleOnlyCoarseLocationGranted() {
        // Every handler sets the icon, title, description, button text and a new click listener,
        // so no text or action from a previously shown screen survives a state change.
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_location_new)
            tvPermissionTitle.text = getString(R.string.allow_access_to_fine_location)
            tvPermissionDescription.text = getString(R.string.fine_location_is_required)
            mbNext.text = getString(R.string.allow_access)

            mbNext.setOnClickListener {
                requestPermissionsIfNeeded() // Повторный запрос
            }
        }
    }

    /** Обработка: Отклонил разрешение на местоположение, но его ещё можно запросить повторно **/
    private fun handleLocationDenied() {
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_location_new)
            tvPermissionTitle.text = getString(R.string.allow_access_to_location)
            tvPermissionDescription.text = getString(R.string.location_is_required)
            mbNext.text = getString(R.string.allow_access)

            mbNext.setOnClickListener {
                requestPermissionsIfNeeded() // Повторный запрос
            }
        }
    }

    /** Обработка: Локация запрещена навсегда, кнопка откроет настройки приложения **/
    private fun handleLocationDeniedForever() {
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_location_new)

            // Заголовок зависит от того, что разрешено:
            tvPermissionTitle.text =
                if (isCoarseLocationGranted())
                    getString(R.string.allow_access_to_fine_location)
                else
                    getString(R.string.allow_access_to_location)

            tvPermissionDescription.text = getString(R.string.location_is_required)
            mbNext.text = getString(R.string.settings)

            mbNext.setOnClickListener {
                // The system no longer shows a dialog for a permanent denial, so the only route is
                // the app's settings page.
                openLocationPermissionSettings()
            }
        }
    }

    /** Обработка: Отключены WiFi и геолокация **/
    private fun handleWifiAndLocationDisabled() {
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_wifi_new)
            tvPermissionTitle.text = getString(R.string.turn_on_wifi_and_geo)
            tvPermissionDescription.text = getString(R.string.wifi_and_location_is_required)
            mbNext.text = getString(R.string.settings)

            mbNext.setOnClickListener {
                // Only Wi-Fi settings are offered when both are off; once Wi-Fi is on, the next
                // state falls through to the location-only branch.
                openWifiSettings()
            }
        }
    }

    /** Обработка: Отключен только WiFi **/
    private fun handleOnlyWifiDisabled() {
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_wifi_new)
            tvPermissionTitle.text = getString(R.string.turn_on_wifi)
            tvPermissionDescription.text = getString(R.string.wifi_is_required)
            mbNext.text = getString(R.string.settings)

            mbNext.setOnClickListener {
                openWifiSettings()
            }
        }
    }

    /** Обработка: Отключена только геолокация **/
    private fun handleOnlyLocationDisabled() {
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_location_new)
            tvPermissionTitle.text = getString(R.string.turn_on_location_on_device)
            tvPermissionDescription.text = getString(R.string.location_is_required)
            mbNext.text = getString(R.string.settings)

            mbNext.setOnClickListener {
                openLocationSettings()
            }
        }
    }

    private fun openLocationPermissionSettings() {
        // The package URI with this app's package name opens this app's details page rather than a
        // generic settings list.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }

        // Launched through the launcher, so returning to the app triggers a fresh permission
        // request.
        permissionSettingsLauncher.launch(intent)
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Started without a result callback; the change is picked up by the location re-read in
        // onResume.
        requireContext().startActivity(intent)
    }

    private fun openWifiSettings() {
        // From API 29 the system Wi-Fi panel is used, while older versions open the full Wi-Fi
        // settings screen. Either way the new state arrives through the sticky broadcast when the
        // receiver is registered again on resume.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Intent(Settings.Panel.ACTION_WIFI)
        else
            Intent(Settings.ACTION_WIFI_SETTINGS)

        requireContext().startActivity(intent)
    }

    /**
     * Checked against the system each time, independent of the view model state.
     */
    private fun isCoarseLocationGranted() = PermissionX.isGranted(
        requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
