/*
 * Keeps the three things checked before QR scanning in one state flow: whether Wi‑Fi is on,
 * whether location is switched on, and the location permission state. Each callback replaces only
 * its own field with copy inside update. The update is atomic, so two quick changes cannot
 * overwrite each other. Factory holds the starting values so the provider can build the view model
 * with constructor arguments.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConnectViaQrPermissionViewModel(
    isWifiEnabled: Boolean,
    isLocationEnabled: Boolean,
    locationPermissionState: LocationPermissionState
) : ViewModel() {

    private val _state = MutableStateFlow(
        ScanningAvailabilityState(
            isWifiEnabled,
            isLocationEnabled,
            locationPermissionState
        )
    )
    /**
     * Read-only view of the state; only the three callbacks below can change it.
     */
    val state: StateFlow<ScanningAvailabilityState> = _state.asStateFlow()

    fun onLocationSwitched(isEnabled: Boolean) = _state.update {
        it.copy(isLocationEnabled = isEnabled)
    }

    fun onWifiSwitched(isEnabled: Boolean) = _state.update {
        it.copy(isWifiEnabled = isEnabled)
    }

    fun onNewLocationPermissionState(newState: LocationPermissionState) = _state.update {
        it.copy(locationPermissionState = newState)
    }

    class Factory(
        private val isWifiEnabled: Boolean,
        private val isLocationEnabled: Boolean,
        private val locationPermissionState: LocationPermissionState
    ) : ViewModelProvider.Factory {
        /**
         * The cast is not checked: create builds this view model whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ConnectViaQrPermissionViewModel(
                isWifiEnabled,
                isLocationEnabled,
                locationPermissionState
            ) as T
        }
    }
}
