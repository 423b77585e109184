/*
 * Shows an intercom camera's live stream, then counts down and asks the server to take a photo
 * from that camera. On creation it loads the camera details and resolves an RTSP stream URL. Three
 * mutable flows hold the stream URL, the countdown value and the upload flag, and they are merged
 * into a single `state`. `takePhoto` runs the countdown, then calls the callback-based photo
 * request. Its outcome goes out once through the `events` channel, not through `state`.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.takePhoto.presentation

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * The same `cameraNumber` is used both to load the camera details and to request the photo.
 */
class TakePhotoFromIntercomViewModel(private val cameraNumber: String) : ViewModel() {

    @Stable
    private val _streamURL = MutableStateFlow("")

    @Stable
    private val _countdownTimer = MutableStateFlow(0)

    @Stable
    private val _isPhotoUploading = MutableStateFlow(false)

    /**
     * Состояние экрана.
     */
    @Stable
    val state =
        combine(_streamURL, _countdownTimer, _isPhotoUploading) { streamURL, timer, isLoading ->
            PhotoFromIntercomUiState(
                streamURL = streamURL,
                countdownTimer = timer,
                isPhotoUploading = isLoading
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = PhotoFromIntercomUiState(
                streamURL = "",
                countdownTimer = 0,
                isPhotoUploading = false
            )
        )

    /**
     * The channel is buffered, so events sent while no one is collecting wait in the buffer.
     * Because of `receiveAsFlow`, each event reaches only one collector.
     */
    private val _eventsChannel = Channel<PhotoFromIntercomEvent>(Channel.BUFFERED)
    @Stable
    val events = _eventsChannel.receiveAsFlow()

    /**
     * Returns null when `UserManager.get()` returns null or there is no active user. In that case,
     * the login and token below are passed on as null.
     */
    private fun getUser(): UserModel? {
        val userManager = UserManager.get()
        val user = userManager?.activeUser

        return user
    }

    /**
     * If loading fails or no URL is resolved, the stream URL stays an empty string.
     */
    private fun loadData() {
        viewModelScope.launch {
            val camera = UcamsManager.get()
                .withCameras()
                .loadCameraDetails(
                    login = getUser()?.login,
                    cameraNumber = cameraNumber,
                    appCache = true
                )

            // `isSuccess` and `isFailure` exclude each other, so exactly one of the two branches
            // runs.
            if (camera.isSuccess) {
                val cameraModel = camera.getOrThrow()
                val streamURL = getStreamURL(cameraModel)

                _streamURL.value = streamURL ?: ""
            }

            if (camera.isFailure) {
                _streamURL.value = ""
            }
        }
    }

    /**
     * Asks for the RTSP variant of stream `DEFAULT_STREAM_NUMBER` and may return null.
     */
    private fun getStreamURL(camera: CameraModel): String? {
        // Получаем реальный URL потока с видео с камеры.
        val streamURL = UcamsManager.get()
            .withMedia()
            .getStreamURL(
                camera,
                UcamsManager.StreamType.STREAM_TYPE_RTSP,
                DEFAULT_STREAM_NUMBER
            )


        return streamURL
    }

    /**
     * The upload flag is set only after the countdown ends. It is cleared in both the success and
     * failure branches before the event is sent.
     */
    fun takePhoto() {
        viewModelScope.launch {
            startCountdown()

            // Включаем отображение состояния загрузки фото.
            _isPhotoUploading.value = true
            // Делаем запрос на бэк для получения фото.
            val photoRequest = takePhotoRemotely()

            // Успешный результат: фото получено, отправляем событие удачи.
            if (photoRequest.isSuccess) {
                _isPhotoUploading.value = false
                _eventsChannel.send(PhotoFromIntercomEvent.PhotoTakenSuccessfully)
            }

            // Ошибочный результат: сделать фото не удалось, отправляем событие ошибки.
            if (photoRequest.isFailure) {
                _isPhotoUploading.value = false
                _eventsChannel.send(PhotoFromIntercomEvent.CouldNotTakePhoto)
            }
        }
    }

    /**
     * With `COUNTDOWN_FROM_SECONDS` = 3, the timer shows 3, 2 and 1, each for one second, and then
     * resets to 0. The whole countdown takes about three seconds.
     */
    private suspend fun startCountdown() {
        for (time in COUNTDOWN_FROM_SECONDS downTo 1) {
            _countdownTimer.value = time
            delay(1.seconds)
        }
        _countdownTimer.value = 0
    }

    /**
     * Turns the SKUD callback into a suspending `Result`. The error code and message are only
     * logged, and the failure carries an empty `Exception`.
     */
    private suspend fun takePhotoRemotely() =
        suspendCancellableCoroutine<Result<Unit>> { continuation ->
            SkudManager.get().withShare().takePhoto(
                getUser()?.tokenAccess,
                cameraNumber,
                object : Callback.Result {
                    override fun OnSuccess() {
                        continuation.resume(Result.success(Unit))
                    }

                    override fun OnFail(code: Int, cause: String) {
                        Utils.printError("Ошибка снятия фотографии с камеры домофона: Код $code, $cause")
                        continuation.resume(Result.failure(Exception()))
                    }
                })
        }

    private companion object {
        @Deprecated("Добавить как аргумент в NavHost")
        const val COUNTDOWN_FROM_SECONDS = 3

        @Deprecated("Получить нужный поток заранее, либо как аргумент в NavHost")
        const val DEFAULT_STREAM_NUMBER = 1
    }

    /**
     * This block sits after the property declarations, so the flows exist by the time `loadData`
     * writes to them; Kotlin initializes properties and init blocks in the order they appear.
     */
    init {
        loadData()
    }

    /**
     * Ignores `modelClass` and always builds this ViewModel, which is why the unchecked cast is
     * suppressed.
     */
    class Factory(private val cameraNumber: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TakePhotoFromIntercomViewModel(cameraNumber = cameraNumber) as T
        }
    }
}
