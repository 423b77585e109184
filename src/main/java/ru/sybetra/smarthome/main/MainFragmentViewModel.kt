/*
 * Collects devices found by a BLE scan into a state flow and sends them together as one
 * raw-readings upload. Each onDeviceScanned call either adds a new device or merges the incoming
 * tariff into the device already held with the same serial number. sendReadings converts a
 * snapshot of that list, uploads it with the active user's token, and emits the outcome as an
 * Event on a shared flow. Only on success are the uploaded devices dropped from the list.
 * clearScannedDevices empties it.
 */
package ru.sybetra.smarthome.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantRawReadingsDto
import ru.sybetra.smarthome.helpers.Utils.printInfo
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ReadingsSentResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class MainFragmentViewModel : ViewModel(){

    private val metersRepo = MetersRepository()

    private val _scannedDevices = MutableStateFlow<List<ElehantDevice>>(emptyList())
    val scannedDevices: StateFlow<List<ElehantDevice>> = _scannedDevices.asStateFlow()

    private val _sendingReadingsResult = MutableSharedFlow<Event<ReadingsSentResponseDto>>()
    val sendingReadingsResult: SharedFlow<Event<ReadingsSentResponseDto>> = _sendingReadingsResult.asSharedFlow()

    /**
     * True only when an active user's provider is found and its blockingType equals
     * BLOCKING_TYPE_DEFAULT; with no user or provider it is false.
     */
    val isProviderBlocked get() = getProvider()?.blockingType == BLOCKING_TYPE_DEFAULT

    private fun getProvider(): ProviderModel? {
        val activeUser = UserManager.get()?.getActiveUser()
        val provider = activeUser?.let { UserManager.get()?.getProviderById(it.providerId) }
        return provider
    }

    /**
     * Falls back to an empty string when there is no active user or token.
     */
    private fun getToken(): String = UserManager.get()?.getActiveUser()?.tokenAccess ?: ""

    fun clearScannedDevices() {
        _scannedDevices.value = emptyList()
    }

    fun onDeviceScanned(device: ElehantDevice) {
        // Devices are matched by serial number only, and the first match wins.
        val existingDevice = _scannedDevices.value.find { it.serialNumber == device.serialNumber }
        if (existingDevice != null) {
            // Only the first tariff of the incoming device is looked at; first() throws if its
            // tariff list is empty.
            var newTariff = device.tariffs.first()
            // A tariff with a deviceModel already held replaces the old readings in place. No new
            // list is assigned, so scannedDevices does not emit for this change.
            if (existingDevice.tariffs.map { it.deviceModel }.contains(newTariff.deviceModel)) {
                existingDevice.updateTariff(newTariff)

                printInfo("$TAG :: Устройство $existingDevice - Обновлены показания тарифа")
            } else {
                existingDevice.addTariff(newTariff)

                printInfo("$TAG :: Устройство $existingDevice - Добавлен тариф")

                if (existingDevice.isAllTariffsCollected()) {
                    printInfo("$TAG :: Устройство $existingDevice - Собраны данные по всем тарифам (${existingDevice.tariffsAmount})")
                }
            }
        } else {
            // += builds a new list and assigns it, which makes the state flow emit.
            _scannedDevices.value += device

            printInfo("$TAG :: Найдено устройство. Устройства: ${_scannedDevices.value}")
        }
    }

    fun sendReadings() {
        val scannedDevices = _scannedDevices.value

        if (scannedDevices.isEmpty()) {
            printInfo("$TAG :: Устройств телеметрии при сканировании не найдено")
            return
        }

        // If conversion yields null, the method logs and returns without emitting any result.
        val rawReadingsObject : ElehantRawReadingsDto = scannedDevices.toElehantRawReadingsDto() ?: run {
            printInfo("$TAG :: Устройства $scannedDevices - Не удалось конвертировать в объект показаний")
            return
        }

        // The list was captured above, so devices scanned while the request runs are not part of
        // this upload.
        viewModelScope.launch {
            printInfo("$TAG :: Устройства $scannedDevices - Отправка сырых показаний")

            // The token is read when the coroutine runs, not when sendReadings is called.
            val result = metersRepo.sendScannedReadingsRaw(getToken(), rawReadingsObject)
            result
                .onSuccess { res ->
                    _sendingReadingsResult.emit(Event(status = Status.SUCCESS, data = res, message = null))
                    // This removes only the devices in the snapshot; devices scanned after it was
                    // taken stay in the list.
                    _scannedDevices.value = _scannedDevices.value.filterNot { d -> scannedDevices.any { it === d } }

                    printInfo("$TAG :: Устройства $scannedDevices - Показания успешно переданы, ${res.message}")
                }
                .onFailure { ex ->
                    _sendingReadingsResult.emit(Event(status = Status.ERROR, data = null, message = ex.message, error = ex))

                    // On failure the list is left as it was, so a later sendReadings call uploads
                    // the same devices again.
                    printInfo("$TAG :: Устройства $scannedDevices - Ошибка при передаче показаний, ${ex.message}")
                }
        }
    }

    companion object {
        private const val TAG = "MainFragmentViewModel"
        private const val BLOCKING_TYPE_DEFAULT = "device_block"
    }
}
