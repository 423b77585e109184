/*
 * Holds one player screen's state in public fields that Java fragments read and set directly, and
 * runs the cams and SKUD requests for it. Suspending requests run in viewModelScope and deliver
 * their Result to the given callback. Barrier opening instead reports through openBarrierResponse,
 * first as loading and then as success or error. The login is read from user on each request, so
 * replacing user affects every later call.
 */
package ru.sybetra.smarthome.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickButtonDirection
import ru.sybetra.ucamsmodule.Callback
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.Models.CameraMotion.CameraMotionRequestDTO
import ru.sybetra.ucamsmodule.Models.CameraMotion.MotionAction
import ru.sybetra.ucamsmodule.Models.CameraMotion.MotionDirection
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * State of one player screen: the cameras shown, the one on screen and its stream; favourites,
 * PTZ moves, barrier opening and intercom naming for it. Callbacks are called off the main thread.
 */
class PlayerViewModel : ViewModel() {

    /** Told which barriers could not be changed (empty list: all changed), with the failure. */
    fun interface FavBarrierCallback {
        fun onResult(failedBarriers: List<Int>, code: Int, message: String?)
    }

    /**
     * Captured once when the view model is created; it is null without a UserManager or an active
     * user.
     */
    @JvmField
    var user: UserModel? = UserManager.get()?.activeUser

    @JvmField
    var cameras: List<CameraModel>? = null

    /**
     * The camera on screen; the fragments set it directly.
     */
    @JvmField
    var camera: CameraModel? = null

    /**
     * Position of camera inside cameras.
     */
    @JvmField
    var currentIndex: Int = 0

    /** Track of the live stream (1 = main). */
    @JvmField
    var currentStream: Int = 1

    /**
     * URL of the stream last played, set by the players.
     */
    @JvmField
    var lastUrl: String? = null

    /**
     * Only the view model writes the mutable copy; observers get the read-only LiveData.
     */
    private val _openBarrierResponse = MutableLiveData<Event<Unit>>()
    @JvmField
    val openBarrierResponse: LiveData<Event<Unit>> = _openBarrierResponse

    /**
     * Read on every access, so it follows any later change to user.
     */
    private val login: String?
        get() = user?.login

    /** Details of the cameras in the given order; cameras that fail to load are left out. */
    fun loadCamerasDetail(numbers: List<String>, callback: Callback.CameraListCallback) {
        // All loads start together through async, and awaitAll keeps the order of numbers. The
        // error callback fires only when a non-empty list failed entirely, taking the first
        // failure's message. An empty list reports success with 0 cameras.
        viewModelScope.launch {
            val results = numbers.map { number ->
                async { UcamsManager.get().withCameras().loadCameraDetails(login, number, true) }
            }.awaitAll()
            val loaded = results.mapNotNull { it.getOrNull() }
            if (loaded.isEmpty() && numbers.isNotEmpty()) {
                callback.onError(-1, results.firstOrNull()?.exceptionOrNull()?.message)
            } else {
                callback.onSuccess(loaded, loaded.size)
            }
        }
    }

    fun switchFavCamera(cameraNumber: String, callback: Callback.CallbackIs) {
        // The current state comes from the matching camera in the list, then from the on-screen
        // camera, else false; the request sends the opposite. For example, isFav true sends false.
        val isFav = cameras?.firstOrNull { it.number == cameraNumber }?.isFav ?: camera?.isFav ?: false
        viewModelScope.launch {
            UcamsManager.get().withCameras().setFavorite(login, cameraNumber, !isFav)
                .onSuccess { callback.onSuccess(it) }
                .onFailure { callback.onError(-1, it.message) }
        }
    }

    fun switchFavSkud(skudId: Int, callback: ru.sybetra.skudmodule.Callback.ResultFav) {
        val skud = SkudManager.get().withSkud().getSkudById(skudId)
        // An unknown id gives a null skud, so isFav != true holds and the intercom is added to
        // favourites.
        SkudManager.get().withSkud().addRemoveFav(user?.tokenAccess, listOf(skudId), skud?.isFav != true, callback)
    }

    fun switchFavBarrier(barrierId: Int, callback: FavBarrierCallback) {
        // The barrier is looked up through the on-screen camera and kept only if its id matches.
        // Otherwise moduleId is sent as null and the favourite is set to true.
        val barrier = UcamsManager.get().withBarrier().getBarrierByCameraNumber(camera?.number)
            ?.takeIf { it.id == barrierId }
        viewModelScope.launch {
            UcamsManager.get().withBarrier()
                .setFavourite(login, barrierId, barrier?.moduleId, barrier?.isFavourite != true)
                .onSuccess { callback.onResult(emptyList(), 0, null) }
                .onFailure { callback.onResult(listOf(barrierId), -1, it.message) }
        }
    }

    fun openBarrier(barrierId: Int) {
        val barrier = UcamsManager.get().withBarrier().getBarrierByCameraNumber(camera?.number)
            ?.takeIf { it.id == barrierId }
        // value needs the main thread and marks loading at once; the results arrive later through
        // postValue.
        _openBarrierResponse.value = Event.loading()
        viewModelScope.launch {
            // Without a user, an empty login is sent.
            UcamsManager.get().withBarrier().openBarrier(login.orEmpty(), barrierId, barrier?.moduleId)
                .onSuccess { _openBarrierResponse.postValue(Event.success(Unit)) }
                .onFailure { _openBarrierResponse.postValue(Event.error(it.message, it)) }
        }
    }

    fun setIntercomCustomName(skudId: Int, name: String) {
        SkudManager.get().withSkud().setCustomIntercomName(skudId, name)
    }

    /** Starts turning the camera; CENTER turns it home. */
    fun moveCamera(cameraNumber: String, direction: JoystickButtonDirection) {
        // The when covers every direction, so each joystick button maps to a motion.
        val motion = when (direction) {
            JoystickButtonDirection.UP -> MotionDirection.UP
            JoystickButtonDirection.DOWN -> MotionDirection.DOWN
            JoystickButtonDirection.LEFT -> MotionDirection.LEFT
            JoystickButtonDirection.RIGHT -> MotionDirection.RIGHT
            JoystickButtonDirection.CENTER -> MotionDirection.HOME
        }
        sendMotion(CameraMotionRequestDTO(cameraNumber, MotionAction.START, motion))
    }

    fun stopCamera(cameraNumber: String) {
        // A stop carries no direction.
        sendMotion(CameraMotionRequestDTO(cameraNumber, MotionAction.STOP, null))
    }

    private fun sendMotion(request: CameraMotionRequestDTO) {
        // The result of the move request is not reported to anyone.
        viewModelScope.launch {
            UcamsManager.get().withCameras().moveCamera(login, request)
        }
    }
}
