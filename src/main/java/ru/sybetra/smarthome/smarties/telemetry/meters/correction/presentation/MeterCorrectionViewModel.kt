/*
 * Holds the state of a meter correction screen: a capped list of photo URIs and the progress of
 * one correction request. The photo list and the request state are exposed as read-only
 * StateFlows. Each photo change replaces the whole list with a new one. A request moves the state
 * to loading, then to success or to an error carrying the throwable from MetersRepository.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.correction.presentation

import android.net.Uri
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.sybetra.authmodule.UserManager
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class MeterCorrectionViewModel : ViewModel() {
    /**
     * Looks the token up again on every call, so a request uses whichever user is active when it
     * runs, or an empty string when there is none.
     */
    private fun getToken() = UserManager.get()?.getActiveUser()?.getTokenAccess() ?: ""

    private val metersRepo = MetersRepository()

    private val _photoUris = MutableStateFlow<ArrayList<Uri>>(arrayListOf())
    val photoUris = _photoUris.asStateFlow()

    private val _correctionRequestState = MutableStateFlow<Event<String>?>(null)
    val correctionRequestState = _correctionRequestState.asStateFlow()

    fun addPhotoUri(newUri: Uri) {
        // With MAX_PHOTO_AMOUNT of 2, a third add is silently dropped while two URIs are held.
        if (_photoUris.value.size >= MAX_PHOTO_AMOUNT) return

        // Copies before adding so that the StateFlow gets a new, unequal value and emits it;
        // adding to the current list in place would leave the value unchanged.
        _photoUris.value = ArrayList(_photoUris.value)
            .apply { add(newUri) }
        Log.d(TAG, "photoUris: ${photoUris.value}")
    }

    fun removePhotoUri(index: Int) {
        try {
            // Builds a new list without the given position; an index outside the list matches no
            // element, so every URI is kept.
            _photoUris.value = _photoUris
                .value
                .filterIndexed { i, _ -> i != index }
                as ArrayList<Uri>
        } catch (e: IndexOutOfBoundsException) {
            Log.d(TAG, "Out Of Bounds: index = $index, photoUris.size =${photoUris.value.size}")
        }
        Log.d(TAG, "photoUris: ${photoUris.value}")
    }

    fun sendCorrectionRequest(serialNumber: String, readings: Double, files: List<File>) {
        // Loading is set synchronously, before the coroutine starts, so observers see it even if
        // the request finishes at once.
        _correctionRequestState.value = Event.loading()

        viewModelScope.launch {
            val result = metersRepo.sendMeterCorrection(getToken(), serialNumber, readings, files)
            if (result.isSuccess) _correctionRequestState.value = Event.success()
            // A failed Result sets the error event, passing the exception's message, which may be
            // null, and the exception itself.
            result.exceptionOrNull()?.let {
                _correctionRequestState.value = Event.error(it.message, it)
            }
        }
    }

    companion object {
        private const val TAG = "TELEMETRY_METER"
        private const val MAX_PHOTO_AMOUNT = 2
    }
}
