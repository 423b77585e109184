/*
 * Holds the state behind the root bottom tab bar and the telemetry readings gathered from BLE
 * scans. The tabs are built once from the active user and then rewritten through update: a
 * permission flow toggles the Profile badge, and setSelectedTab marks the chosen tab. Scanned
 * devices are merged by serial number into a StateFlow. sendReadings converts that list, posts it
 * through MetersRepository on viewModelScope and reports the outcome on a SharedFlow, clearing the
 * list only on success. The user, provider and token are read from UserManager on every call
 * rather than cached.
 */
package ru.sybetra.smarthome.rootBottomTabs.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantRawReadingsDto
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.isSybetra
import ru.sybetra.smarthome.permission.PermissionRepository
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.RootBottomTabs
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.copyWithUpdateSelected
import ru.sybetra.smarthome.rootBottomTabs.presentation.ui.copyWithUpdateVisibleBadge
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.Helpers.Status
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ReadingsSentResponseDto
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

class RootBottomTabsViewModel(
    private val permissionRepository: PermissionRepository = PermissionRepository
): ViewModel() {

    /**
     * Created with no replay and no buffer, so a result emitted while nothing collects is dropped
     * and never delivered later.
     */
    private val _sendingReadingsResult: MutableSharedFlow<Event<ReadingsSentResponseDto?>> = MutableSharedFlow()
    val sendingReadingsResult = _sendingReadingsResult.asSharedFlow()

    //Для работы с телеметрией
    private val metersRepo = MetersRepository()

    //Список найденных устройств за время сканирования BLE
    private val _scannedDevices = MutableStateFlow<List<ElehantDevice>>(emptyList())
    /**
     * Devices are kept in arrival order with one entry per serial number, and later tariffs for
     * that serial are merged into the existing entry.
     */
    val scannedDevices: StateFlow<List<ElehantDevice>> = _scannedDevices.asStateFlow()

    /**
     * The tab list is initialised before the init block runs, so observePermissionState always has
     * a list to map over.
     */
    private val _rootBottomTabs = MutableStateFlow<List<RootBottomTabs>>(getTabsList())
    val rootBottomTabs: StateFlow<List<RootBottomTabs>> = _rootBottomTabs.asStateFlow()

    companion object {
        // Prefix for every log line written through Utils.printInfo here.
        private const val TAG = "MainFragmentViewModel"
        // Тип блокировки провайдера, обозначающий блокировку работы с устройствами
        private const val BLOCKING_TYPE_DEFAULT = "device_block"
    }

    init {
        observePermissionState()
    }

    /**
     * Returns null when UserManager has no instance or no user is active; otherwise it looks up
     * the provider by the user's providerId.
     */
    private fun getProvider(): ProviderModel? {
        val activeUser = UserManager.get()?.activeUser
        return if (activeUser != null) {
            UserManager.get()?.getProviderById(activeUser.providerId)
        } else {
            null
        }
    }
    /**
     * Функция для проверки блокировки работы с BLE-устройствами
     * @return true - заблокировано, false - не заблокировано
     */
    fun isProviderBlocked(): Boolean {
        val provider = getProvider()
        // A missing provider compares as null, so the result is false and work with devices is not
        // treated as blocked.
        return (provider?.blockingType == BLOCKING_TYPE_DEFAULT)
    }

    //Получить токен бек

    private fun getToken(): String {
        // Falls back to an empty string when there is no active user or no access token, and the
        // request is still sent with it.
        return UserManager.get()?.activeUser?.tokenAccess ?: ""
    }

    //Функция для передачи найденного устройства в список устройств
    fun onDeviceScanned(device: ElehantDevice) {

        // Devices match on serialNumber only. For example, a second packet with the same serial
        // number updates or extends the first entry instead of adding a new one.
        val foundDevice = scannedDevices.value.find { it.serialNumber == device.serialNumber }

        // Only the first tariff of the incoming device is examined, so each call assumes the
        // device carries at least one tariff.
        if (foundDevice != null) {
            //Устройство с таким SN найдено в списке
            if (foundDevice.tariffs
                    .map { it.deviceModel }
                    .contains(device.tariffs.first().deviceModel)
            ) {
                //В найденном устройстве имеется тариф с такой же моделью тарифа, как и принятом
                //=> Просто обновляем показания найденного устройства для этой модели тарифа
                foundDevice.updateTariff(device.tariffs.first())
                Utils.printInfo("$TAG :: Устройство $foundDevice - Обновлены показания тарифа")
            } else {
                //В найденном устройстве НЕТ тарифа с такой же моделью тарифа, как и принятом
                //Добавляем этот тариф
                foundDevice.addTariff(device.tariffs.first())
                Utils.printInfo("$TAG :: Устройство $foundDevice - Добавлен тариф")
                if (foundDevice.isAllTariffsCollected()) Utils.printInfo("$TAG :: Устройство $foundDevice - Собраны данные по всем тарифам (${foundDevice.getTariffsAmount()})")

            }
        } else {
            // Plus-assign builds a new list, which makes the StateFlow emit. Tariff changes on an
            // existing device mutate it in place and produce no new list.
            _scannedDevices.value += device
            Utils.printInfo("$TAG :: Найдено устройство. Устройства: ${scannedDevices.value}")
        }
    }

    /**
     * Функция для очистки списка собранных данных по телеметрии [scannedDevices]
     */
    fun clearScannedDevices() {
        _scannedDevices.value = emptyList()
    }

    fun sendReadings() {

        // Takes a snapshot, so devices scanned while the request is running are not part of this
        // send.
        val scannedDevices = scannedDevices.value

        if (scannedDevices.isEmpty()) {
            Utils.printInfo("$TAG :: Устройств телеметрии при сканировании не найдено")
        } else {

            val readingsDto = scannedDevices.toElehantRawReadingsDto()

            // A null conversion result means nothing is sent and no result is emitted.
            if (readingsDto == null) {
                Utils.printInfo("$TAG :: Устройства $scannedDevices - Не удалось конвертировать в объект показаний")
            } else {
                viewModelScope.launch {

                    //Отправка сформированных данных
                    Utils.printInfo("$TAG :: Устройства $scannedDevices - Отправка сырых показаний")
                    metersRepo.sendScannedReadingsRaw(
                        token = getToken(),
                        readingsRawData = readingsDto
                    )
                        .onSuccess {
                            // The sent devices are removed from the list only after a successful
                            // send, so after a failure the same devices can be sent again.
                            _sendingReadingsResult.emit(Event(Status.SUCCESS, it, null))
                            //Удаление переданных записей из списка найденных
                            _scannedDevices.update { current ->
                                current.filterNot { device -> scannedDevices.any { sent -> sent === device } }
                            }
                            // The local snapshot still holds the sent devices, so this log names
                            // them even after they are removed.
                            Utils.printInfo("$TAG :: Устройства $scannedDevices - Показания успешно переданы, ${it.message}")
                        }
                        .onFailure {
                            _sendingReadingsResult.emit(Event(Status.ERROR, null, it.message, it))
                            Utils.printInfo("$TAG :: Устройства $scannedDevices - Ошибка при передаче показаний, ${it.message}")
                        }
                }
            }
        }
    }


    private fun observePermissionState() {
        // Each emission maps over the current tabs. The Profile badge is shown whenever not all
        // permissions are granted, and every other tab is left unchanged.
        permissionRepository.isGrantedAllPermission
            .onEach { isGranted ->
                _rootBottomTabs.update { tabs ->
                    tabs.map { screen ->
                        when(screen) {
                            is RootBottomTabs.Profile -> screen.copyWithUpdateVisibleBadge(!isGranted)
                            else -> screen
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun getTabsList(): List<RootBottomTabs> {
        // A missing user counts as false, so the extra tab is left out.
        val isSybetraGroup = UserManager.get()?.activeUser?.isSybetra() ?: false

        // Order is fixed. When isSybetra() is true this gives five tabs (Main, Smarties, OurHouse,
        // Events, Profile); otherwise it gives four, without OurHouse.
        return buildList {
            add(RootBottomTabs.Main())
            add(RootBottomTabs.Smarties())

            if (isSybetraGroup) {
                add(RootBottomTabs.OurHouse())
            }

            add(RootBottomTabs.Events())
            add(RootBottomTabs.Profile())
        }
    }

    fun setSelectedTab(selected: RootBottomTabs) {
        // Matches on id, not on instance. For example, selecting Events sets selected to true on
        // Events and to false on every other tab.
        _rootBottomTabs.update { tabs ->
            tabs.map { it.copyWithUpdateSelected(it.id == selected.id) }
        }
    }
}
