package ru.sybetra.smarthome.access.addNewDevice.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.CameraWifiCheckStatus
import ru.dalmevia.camagentmodule.models.Device
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event

/**
 * Creates the device the wizard set up on the camera agent, then waits until the camera has come
 * online through the Wi-Fi it was given. Both steps publish loading, success or error; a null event
 * means the step has not run yet.
 */
class AddCameraWizardViewModel : ViewModel() {

    var device: Device? = null
        private set

    private val _deviceRegistrationEvent = MutableStateFlow<Event<Device>?>(null)
    val deviceRegistrationEvent: StateFlow<Event<Device>?> = _deviceRegistrationEvent.asStateFlow()

    private val _cameraVpnEvent = MutableStateFlow<Event<Device>?>(null)
    val cameraVpnEvent: StateFlow<Event<Device>?> = _cameraVpnEvent.asStateFlow()

    private val token: String
        get() = UserManager.get()?.activeUser?.tokenAccess.orEmpty()

    fun setDevice(device: Device) {
        this.device = device
    }

    fun registerDevice() {
        val current = device ?: return
        viewModelScope.launch {
            _deviceRegistrationEvent.value = Event.loading()
            CamAgentManager.instance.createDevice(token, current)
                .onSuccess {
                    device = it
                    _deviceRegistrationEvent.value = Event.success(it)
                }
                .onFailure { _deviceRegistrationEvent.value = Event.error(it.message, it) }
        }
    }

    /**
     * Asks every [CHECK_INTERVAL_MS] whether the camera is online, at most [MAX_CHECKS] times; a
     * refusal or running out of checks is an error.
     */
    fun runVpnCheck() {
        val current = device ?: return
        viewModelScope.launch {
            _cameraVpnEvent.value = Event.loading()
            repeat(MAX_CHECKS) {
                val result = CamAgentManager.instance.checkCameraWifi(token, current.number)
                val status = result.getOrElse { error ->
                    _cameraVpnEvent.value = Event.error(error.message, error)
                    return@launch
                }
                if (status is CameraWifiCheckStatus.CameraWifiCheckResponse) {
                    _cameraVpnEvent.value = if (status.isSuccess) Event.success(current)
                    else Event.error(status.message)
                    return@launch
                }
                delay(CHECK_INTERVAL_MS)
            }
            _cameraVpnEvent.value = Event.error(null)
        }
    }

    private companion object {
        const val CHECK_INTERVAL_MS = 3_000L
        const val MAX_CHECKS = 40
    }
}
