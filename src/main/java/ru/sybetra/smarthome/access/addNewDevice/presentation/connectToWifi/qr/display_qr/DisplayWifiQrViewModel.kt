/*
 * Turns camera Wi‑Fi credentials into a QR image the screen can show. Each run asks the repository
 * for message bytes and decodes them to a bitmap off the main thread. It publishes loading,
 * success or error as an Event on a StateFlow that stays null until the first run.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr

import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.sybetra.smarthome.access.addNewDevice.data.CamAgentQrRepository
import ru.sybetra.smarthome.access.addNewDevice.domain.CameraQrRepository
import ru.sybetra.smarthome.helpers.Event

class DisplayWifiQrViewModel(
    private val ssid: String,
    private val password: String,
    private val cameraModel: String,
    private val repository: CameraQrRepository = CamAgentQrRepository()
) : ViewModel() {

    private val _qrImageState = MutableStateFlow<Event<QrImage>?>(null)
    val qrImageState: StateFlow<Event<QrImage>?> = _qrImageState.asStateFlow()

    init {
        // Generation starts when the view model is created, so observers get loading without
        // calling anything.
        generateQrMessage()
    }

    fun retry() {
        generateQrMessage()
    }

    private fun generateQrMessage() {
        viewModelScope.launch {
            // Set before the request so a retry replaces an earlier error or image with loading.
            _qrImageState.value = Event.loading()
            repository.generateQrMessage(
                ssid,
                password,
                cameraModel
            ).onSuccess {
                // Decoding the QR image off the main thread
                val bitmap = withContext(Dispatchers.Default) {
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                }
                // BitmapFactory returns null for bytes it cannot decode, and that case is reported
                // as an error with no message.
                if (bitmap != null) {
                    _qrImageState.value = Event.success(QrImage(bitmap, it))
                } else {
                    _qrImageState.value = Event.error(error = null)
                }
            }.onFailure {
                // Repository failures pass their message and throwable through to the screen.
                _qrImageState.value = Event.error(error = it.message, throwable = it)
            }
        }
    }

    /**
     * Needed because the view model takes constructor arguments, and it always uses the default
     * CamAgentQrRepository.
     */
    class Factory(private val ssid: String, private val password: String, private val cameraModel: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DisplayWifiQrViewModel(ssid, password, cameraModel) as T
        }
    }
}
