/*
 * Decides whether the player shows motion controls for the current camera. Switching cameras looks
 * up that camera's setup for the active user's login and stores whether it is movable, while the
 * user's toggle is stored separately. Both flows combine into shouldShowMotionControl, which stays
 * false until a lookup confirms the camera is movable.
 */
package ru.sybetra.smarthome.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.ucamsmodule.UcamsManager

class PlayerActivityViewModel : ViewModel() {

    private val _isCameraMovable = MutableStateFlow(false)

    /**
     * Null means the user has made no choice yet for this camera.
     */
    private val _isCameraControlEnabled = MutableStateFlow<Boolean?>(null)

    private var motionControlSettingJob: Job? = null

    private var currentCameraNumber: String = ""

    /**
     * Null counts as enabled: movable true with null gives true, and only an explicit false hides
     * the controls.
     */
    val shouldShowMotionControl: LiveData<Boolean> = _isCameraMovable.combine(_isCameraControlEnabled) { isCameraMovable, isCameraControlEnabled ->
        isCameraMovable && isCameraControlEnabled != false
    }.asLiveData()

    var maxTopInset: Int = 0

    var maxBottomInset: Int = 0

    fun switchCameraForMotionControl(newCameraNumber: String) {
        if (newCameraNumber == currentCameraNumber) {
            return // If the same camera number, ignore
        }

        // Cancelling stops a slower lookup for the previous camera from overwriting the new
        // camera's result.
        motionControlSettingJob?.cancel() // Cancel the current job if any

        motionControlSettingJob = viewModelScope.launch {
            currentCameraNumber = newCameraNumber
            // Resetting first hides the controls while the lookup runs and drops the previous
            // camera's toggle.
            _isCameraMovable.value = false
            _isCameraControlEnabled.value = null
            _isCameraMovable.value = isMotionControlAvailable(cameraNumber = newCameraNumber)
        }
    }

    fun switchMotionControl(toEnable: Boolean) {
        _isCameraControlEnabled.value = toEnable
    }

    private suspend fun isMotionControlAvailable(cameraNumber: String): Boolean {
        val setupScope = UcamsManager.get().withCameras()

        val activeLogin = UserManager.get()?.activeUser?.login

        // A failed lookup or a missing setup gives false, so the controls stay hidden.
        return setupScope.getCameraSetup(activeLogin, cameraNumber).getOrNull()?.isMovable ?: false
    }
}
