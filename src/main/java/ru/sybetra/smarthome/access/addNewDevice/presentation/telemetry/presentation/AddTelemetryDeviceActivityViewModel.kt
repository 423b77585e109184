/*
 * Gathers meters found by a BLE scan into one list keyed by serial number, merging repeated scans
 * of the same meter by tariff, and later sends a chosen meter to the server as a new meter. The
 * screen passes each scan result to onDeviceScanned and observes scannedDevices, then calls
 * addMeter. addMeter reads the scans gathered so far to attach raw tariff readings. isLoading
 * shows the request in progress, and meterCreationResult carries its outcome as an Event.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.RawMeterData
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterData
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.MeterToAdd
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class AddTelemetryDeviceActivityViewModel: ViewModel() {

    private val metersRepo = MetersRepository()

    private val _scannedDevices = MutableStateFlow<List<ElehantDevice>>(listOf())
    val scannedDevices: StateFlow<List<ElehantDevice>> = _scannedDevices.asStateFlow()

    /**
     * With no replay or buffer, an outcome emitted while nothing collects is dropped.
     */
    private val _meterCreationResult = MutableSharedFlow<Event<Unit>>()
    val meterCreationResult: SharedFlow<Event<Unit>> = _meterCreationResult.asSharedFlow()

    val isLoading = MutableStateFlow(false)

    /**
     * Получаем токен
     */
    private fun getToken(): String {
        // With no active user the token is empty, and the request is still sent with it.
        return UserManager.get()?.activeUser?.tokenAccess ?: ""
    }

    fun onDeviceScanned(device: ElehantDevice) {
        // Matches serials exactly, leading zeros included, unlike findRawReadingsForMeter.
        val existingDevice =
            scannedDevices.value.firstOrNull() { it.serialNumber == device.serialNumber }

        if (existingDevice != null) {
            // Only the first tariff of the new scan is merged, and first() throws if that scan
            // carries no tariffs.
            val newTariff = device.tariffs.first()
            if (existingDevice.tariffs.map { it.deviceModel }.contains(newTariff.deviceModel)) {
                // Changes the stored device in place, so the list reference stays the same and
                // scannedDevices does not emit for this change.
                existingDevice.updateTariff(newTariff)
                Utils.printInfo("AddTelemetryDeviceActivityViewModel :: Обновлены показания тарифа. Устройства: ${scannedDevices.value}")
            } else {
                existingDevice.addTariff(newTariff)
                Utils.printInfo("AddTelemetryDeviceActivityViewModel :: Добавлен тариф. Устройства: ${scannedDevices.value}")
            }
        } else {
            // += builds a new list, so scannedDevices emits to collectors.
            _scannedDevices.value += device
            Utils.printInfo("AddTelemetryDeviceActivityViewModel :: Найдено устройство. " +
                    "Устройства: ${scannedDevices.value}")
        }
    }

    /**
     * Добавляем счетчик
     * @param meterData данные счетчика
     * @param addressId id адреса, где установлен счетчик
     * @param resourceId id ресурса, по которому будет снимать показание
     */
    fun addMeter(meterData: MeterData, addressId: Int, resourceId: Int) {
        viewModelScope.launch {

            isLoading.value = true

            // Pads short serials to seven digits, e.g. "1234" becomes "0001234"; longer ones stay
            // unchanged.
            val meterSerialNumber = meterData.meter.number
                .toString()
                .padStart(7, '0') // Приводим серийник к правильному виду

            val meterToAdd = MeterToAdd(
                addressId,
                meterData.model.id,
                resourceId,
                meterSerialNumber,
                findRawReadingsForMeter(meterData.meter.number)
            )

            // isLoading is reset in both branches, so the flag clears whether the request succeeds
            // or fails.
            metersRepo.addMeter(
                accessToken = getToken(),
                meterToAdd = meterToAdd
            )
                .onSuccess { response ->
                    _meterCreationResult.emit(Event(status = Status.SUCCESS))
                    isLoading.value = false
                }
                .onFailure { fail ->
                    _meterCreationResult.emit(Event(
                        status = Status.ERROR,
                        message = fail.message,
                        error = fail))
                    isLoading.value = false
                }
        }
    }

    /**
     * Фильтруем существующие устройства
     * @return сырые показания счетчика
     */
    private fun findRawReadingsForMeter(serialNumber: String): List<RawMeterData> {
        return scannedDevices.value.firstOrNull {
            // Leading zeros are stripped on both sides, so "0001234" matches "1234". If no device
            // matches, the meter is sent with an empty readings list.
            it.serialNumber.trimStart('0') == serialNumber.trimStart('0')
        }?.tariffs?.map { meterTariff ->
            RawMeterData(
                data = meterTariff.raw
            )
        } ?: listOf()
    }
}
