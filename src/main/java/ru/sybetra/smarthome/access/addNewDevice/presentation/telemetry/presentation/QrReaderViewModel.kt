/*
 * Resolves meter model suggestions from text read off a QR code. defineMeterModel asks
 * MetersRepository, passing the active user's access token, and reports progress on
 * meterModelSuggestions as a loading event followed by one success or error event.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class QrReaderViewModel : ViewModel() {

	private val metersRepo = MetersRepository()

	private fun getToken(): String {
		return UserManager.get()?.activeUser?.tokenAccess ?: ""
	}

	/**
	 * With no replay or buffer, events emitted while nothing collects are dropped, so the screen
	 * must collect before calling defineMeterModel.
	 */
	private val _meterModelSuggestions =
		MutableSharedFlow<Event<List<MeterData>>>()
	val meterModelSuggestions: SharedFlow<Event<List<MeterData>>> =
		_meterModelSuggestions.asSharedFlow()

	fun defineMeterModel(textFromQr: String) {
		viewModelScope.launch {
			// Loading goes out first so the screen can show progress before the repository
			// returns.
			_meterModelSuggestions.emit(Event.loading())
			metersRepo.defineMeterModelViaQrData(getToken(), textFromQr)
				.onSuccess { _meterModelSuggestions.emit(Event.success(it)) }
				.onFailure { _meterModelSuggestions.emit(Event.error(it.message, it)) }
		}
	}

}
