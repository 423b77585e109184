/*
 * Backs the screen that shows one device event: it holds the screen state and turns user intents
 * into one-off UI events. Those events go out through a buffered channel. Most intents are
 * forwarded at once. Opening the event in the archive first asks the camera module whether an
 * archive exists at the event's time. The answer leads to either a navigation event or an error
 * toast.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlin.coroutines.resume

import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.dalmevia.camagentmodule.Utils
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi.DeviceEventInfoEvent
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mvi.DeviceEventInfoIntent
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.state.DeviceEventInfoScreenState
import ru.sybetra.ucamsmodule.Callback
import ru.sybetra.ucamsmodule.UcamsManager

class DeviceEventInfoViewModel(
    private val event: EventUi
) : ViewModel() {

    /**
     * Needed because the ViewModel takes the event as a constructor argument, which the default
     * provider cannot supply.
     */
    class DeviceEventInfoViewModelFactory(
        private val event: EventUi
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DeviceEventInfoViewModel(event) as T
        }
    }

    /**
     * Read once when the ViewModel is built, so a later change of active user is not seen here; it
     * is null when there is no manager or no active user.
     */
    val userModel: UserModel? = UserManager.get()?.activeUser

    // The screen state holds its own copy of the event
    private val _state = MutableStateFlow<DeviceEventInfoScreenState>(
        DeviceEventInfoScreenState(
            EventUi(
                event.id,
                event.date,
                event.time,
                event.previewUrl,
                event.titleId,
                event.type,
                event.address,
                event.url,
                event.cameraNum,
                event.archiveTime
            )
        )
    )
    val state: StateFlow<DeviceEventInfoScreenState> = _state.asStateFlow()

    /**
     * BUFFERED lets sends complete while no one is collecting yet, and receiveAsFlow hands each
     * event to only one collector.
     */
    private val _events = Channel<DeviceEventInfoEvent>(Channel.BUFFERED)
    val events: Flow<DeviceEventInfoEvent> = _events.receiveAsFlow()

    /**
     * Only OpenEventInArchive needs a remote check; the other intents are sent straight to the UI.
     */
    fun onIntent(intent: DeviceEventInfoIntent) {
        when (intent) {

            DeviceEventInfoIntent.DownloadArchive -> {
                viewModelScope.launch {
                    _events.send(DeviceEventInfoEvent.DownloadArchive)
                }
            }

            DeviceEventInfoIntent.OpenEventInArchive -> {
                viewArchive()
            }

            DeviceEventInfoIntent.GoBackScreen -> {
                viewModelScope.launch {
                    _events.send(DeviceEventInfoEvent.GoBackScreen)
                }
            }
        }
    }

    private fun viewArchive() {
        // Reads from the constructor event, not from the copy held in the screen state.
        val (cameraNumber, time) = Pair(event.cameraNum, event.archiveTime)

        viewModelScope.launch {

            val result = viewArchiveRemotely(
                login = userModel?.login,
                cameraNumber = cameraNumber,
                time = time
            )

            // True sends ViewArchive with the same camera number and time that were checked; false
            // shows the no-archive toast.
            result.onSuccess { hasArchive ->
                if (hasArchive) {
                    _events.send(
                        DeviceEventInfoEvent.ViewArchive(cameraNumber, time)
                    )
                } else {
                    eventToShowToast(R.string.no_arch_for_event)
                }
            }

            // Any onError from the camera module ends here, whatever its HTTP code.
            result.onFailure {
                eventToShowToast(R.string.archive_playback_error)
            }
        }
    }

    /**
     * Adapts the callback API to a suspend call that resumes once, with either the boolean answer
     * or a failure.
     */
    private suspend fun viewArchiveRemotely(
        login: String?,
        cameraNumber: String?,
        time: Long
    ): kotlin.Result<Boolean> = suspendCancellableCoroutine { cont ->
        UcamsManager.get().withCameras().hasArchiveAtTime(
            login,
            cameraNumber,
            time,
            object : Callback.CallbackIs {
                override fun onSuccess(hasArchive: Boolean) {
                    cont.resume(Result.success(hasArchive))
                }

                override fun onError(httpCode: Int, errorString: String?) {
                    // The Result carries a bare Exception, so the HTTP code and message reach only
                    // the log line below.
                    cont.resume(Result.failure(Exception()))
                    Utils.printError("Error checking archive: code=$httpCode, cause=$errorString")
                }
            })
    }

    /**
     * Launches its own coroutine so it can be called from any context; the toast is sent
     * separately from the coroutine that requested it.
     */
    private fun eventToShowToast(@StringRes idResource: Int) {
        viewModelScope.launch {
            _events.send(DeviceEventInfoEvent.ShowToastError(id = idResource))
        }
    }
}
