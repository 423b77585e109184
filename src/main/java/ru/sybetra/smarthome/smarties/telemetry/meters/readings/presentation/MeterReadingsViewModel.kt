/*
 * Keeps the screen state for one telemetry meter and turns server detail data into chart bars and
 * a period total. At construction it looks the meter up in TelemetryManager's device list by id;
 * later UI calls update the period and reload through a callback API wrapped as a suspend call. A
 * second flow handles BLE scans: partial ElehantDevice results with the same serial number are
 * merged by tariff, and once every tariff is collected the readings are sent to MetersRepository.
 * One-off results (errors, success, loading) go out through meterEvents, while lasting values live
 * in state.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarEntry
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantReadings
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toElehantReadingsDto
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toMeterReadingsList
import ru.sybetra.smarthome.helpers.withEndOfCurrentMonth
import ru.sybetra.smarthome.helpers.withEndOfCurrentYear
import ru.sybetra.smarthome.helpers.withStartOfCurrentMonth
import ru.sybetra.smarthome.helpers.withStartOfCurrentYear
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsScreenState
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters
import ru.sybetra.smarthome.smarties.telemetry.extensions.toElehantReadingsParsed
import ru.sybetra.smarthome.smarties.telemetry.extensions.parseMeterReadings
import ru.sybetra.smarthome.smarties.telemetry.readings.ElehantTariffType
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings
import ru.sybetra.telemetrymodule.Helpers.Utils
import ru.sybetra.telemetrymodule.Models.TelemetryDetailModel
import ru.sybetra.telemetrymodule.TelemetryCallbacks
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.EditMeterRequest
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.mappers.toDto
import ru.sybetra.telemetrymodule.newtelemetry.models.meters.MeterNetworkEvent
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

/**
 * meterId is used for the device lookup and for renaming; sending readings takes its own meterId
 * argument, and deletion uses the id stored in state.
 */
class MeterReadingsViewModel(private val meterId: Int) : ViewModel() {
    private val metersRepo = MetersRepository()

    /**
     * Set to true only after readings are sent successfully; this class never resets it.
     */
    var isMeterListRefreshRequired = false

    private val _state = MutableStateFlow(MeterReadingsScreenState())
    val state = _state.asStateFlow()

    /**
     * With no replay, events emitted while nothing is collecting are lost.
     */
    private val _meterEvents = MutableSharedFlow<MeterNetworkEvent>()
    val meterEvents = _meterEvents.asSharedFlow()

    /**
     * Assigned by the caller; cancelled here only once every tariff of the scanned device has been
     * collected.
     */
    var scanTimerJob: Job? = null

    /**
     * Returns an empty string when there is no active user, so requests still go out without a
     * token.
     */
    fun getToken() = UserManager.get()?.activeUser?.tokenAccess ?: ""

    private var isChartInitialized = false

    init {
        // Инициализируем по ID устройства текущую запись о счетчике
        initCurrentDevice()
    }

    private fun initCurrentDevice() {
        val mgr = TelemetryManager.get()
        // Null entries in the manager's list are skipped. If no entry matches, state keeps its
        // defaults and currentDevice stays null, so a later loadData emits LoadDetailsError.
        val device = mgr.telemetryDevices.firstOrNull { it != null && it.id == this.meterId }
        if (device != null) {
            _state.update { currentState ->
                currentState.copy(
                    currentDevice = device,
                    name = device.customName,
                    // Температуру и заряд батареи не отображаем
                    readings = device.parseMeterReadings().filter {
                        it.elehantTariff != ElehantTariffType.TEMPERATURE && it.elehantTariff != ElehantTariffType.BATTERY
                    },
                    lastUpdated = device.readOutModelList?.firstOrNull()?.dateCreated
                )
            }
        } else {
            Utils.printError(":: findCurrentDeviceInDb :: ошибка при получении девайса с данным id $meterId")
        }
    }

    fun initChart() {
        // Guards against repeated calls, for example from view recreation, so the first chart load
        // runs once per ViewModel instance.
        if (isChartInitialized) return
        isChartInitialized = true

        viewModelScope.launch {
            loadData()
        }
    }

    fun updatePeriodParameters(newParameters: PeriodParameters) {
        _state.update { it.copy(periodParameters = newParameters) }
        // Each period change starts its own load, so several requests can overlap; loadData
        // discards responses for a period that is no longer selected.
        viewModelScope.launch { loadData() }
    }

    suspend fun loadData() {
        val deviceId = state.value.currentDevice?.id
        if (deviceId == null) {
            Utils.printInfo("TelemetryViewModel :: Ошибка - id счётчика NULL")
            _meterEvents.emit(
                MeterNetworkEvent.LoadDetailsError(
                    "Ошибка - id счётчика NULL"
                )
            )
            return
        }
        val periodParameters = state.value.periodParameters
        // The period is read before the request and compared again after it, which is what makes
        // the stale-response check possible.
        loadReadingsForPeriod(deviceId, periodParameters)
            .onSuccess {
                // Uses the period sent with the request. A response for a period that is no longer
                // selected is dropped.
                if (state.value.periodParameters == periodParameters) {
                    processTelemetryDetails(periodParameters, it)
                }
            }.onFailure {
                _meterEvents.emit(
                    MeterNetworkEvent.LoadDetailsError(
                        it.message
                    )
                )
            }
    }

    fun refreshData() {
        // Skips the call while a load is in progress. isRefreshing is cleared once loadData
        // returns, whether it succeeded or failed.
        if (state.value.isLoading) return
        _state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            loadData()
            _state.update { it.copy(isRefreshing = false) }
        }
    }

    fun updateReadingsInUiState(
        readingsList: List<MeterReadings>
    ) {
        // Stamps the UI with the local time at the moment of update, not with a time taken from
        // the readings themselves.
        val currentDate: String = DateTime.now()
            .toString(DateTimeFormat.forPattern(UPDATE_TIME_ISO_PATTERN_NO_MILLIS))

        _state.update { state ->
            state.copy(
                readings = readingsList,
                lastUpdated = currentDate
            )
        }
    }

    private suspend fun loadReadingsForPeriod(
        meterId: Int,
        periodParameters: PeriodParameters
    ): Result<TelemetryDetailModel> = suspendCancellableCoroutine {
        // isLoading is set before the request and cleared in both callbacks, so refreshData is
        // blocked for the whole request.
        _state.update { it.copy(isLoading = true) }

        val startDate = periodParameters.periodStart
        val endDate = periodParameters.periodEnd
        Utils.printInfo("TelemetryViewModel :: Запрашиваем показания для счётчика (id = $meterId; период с $startDate по $endDate).")

        TelemetryManager.get().loadTelemetryDetail(
            getToken(),
            meterId,
            periodParameters.periodStart,
            periodParameters.periodEnd,
            periodParameters.periodType.ordinal + 1,
            object : TelemetryCallbacks.TelemetryLoadDetailsCallback {
                override fun onSuccess(telemetryDetailModel: TelemetryDetailModel) {
                    _state.update { it.copy(isLoading = false) }

                    val startDate = periodParameters.periodStart
                    val endDate = periodParameters.periodEnd
                    Utils.printInfo("TelemetryViewModel :: Успешно загружены показания для счётчика (id = $meterId; период с $startDate по $endDate).")

                    // Here it is the continuation of suspendCancellableCoroutine, not the state
                    // lambda parameter a few lines above.
                    it.resume(Result.success(telemetryDetailModel))
                }

                override fun onError(cause: String?) {
                    _state.update { it.copy(isLoading = false) }

                    val startDate = periodParameters.periodStart
                    val endDate = periodParameters.periodEnd
                    Utils.printInfo("TelemetryViewModel :: Не удалось загрузить показания для счётчика (id = $meterId; период с $startDate по $endDate). Причина: $cause.")
                    // A null cause becomes an exception with a null message, which is passed on
                    // as-is in LoadDetailsError.
                    it.resume(Result.failure(Exception(cause)))
                }
            }
        )
    }

    private fun processTelemetryDetails(
        periodParameters: PeriodParameters,
        detailModel: TelemetryDetailModel
    ) {
        val barEntries = buildBarEntriesForChart(periodParameters, detailModel)
        val totalValue = calculateValueForPeriod(barEntries, detailModel)
        _state.update {
            it.copy(
                chartData = barEntries,
                valueForPeriod = String.format(Locale.getDefault(), "%.3f", totalValue)
            )
        }
    }

    private fun buildBarEntriesForChart(
        periodParameters: PeriodParameters,
        detailModel: TelemetryDetailModel
    ): List<BarEntry> {
        // Each element's second component is the bar height; element 0 is never drawn.
        val valuesArray = detailModel.values?.toList()
        // Для дневного периода значения по оси X сдвигаются на единицу назад
        val areHourlyValues = periodParameters.periodType == Companion.PeriodType.DAY

        val (start, end) = calculateDateParametersForChart(periodParameters)
        // Index n of the range reads value n+1. Values past the end of the list are dropped, not
        // drawn as zero. Example (DAY): start day-of-year 10 and six days to the end give the
        // range 11 until 19. That reads values 1..8 and, after the hourly shift, places them at x
        // = 10..17.
        return (start until end).mapIndexedNotNull { index, i ->
            // Первое значение из списка пропускается
            val value = (valuesArray?.getOrNull(index + 1) ?: return@mapIndexedNotNull null)
            val xValue = if (areHourlyValues) i - 1 else i
            BarEntry(xValue.toFloat(), value.second.toFloat())
        }
    }

    /**
     * Returns a half-open range [first, last) of axis values in the unit of the period type. For
     * MONTH and YEAR the first value is the start month or year itself.
     */
    private fun calculateDateParametersForChart(
        periodParameters: PeriodParameters
    ): Pair<Int, Int> {
        val startDate = periodParameters.periodStart
        val endDate = periodParameters.periodEnd
        return when (periodParameters.periodType) {
            Companion.PeriodType.DAY -> {
                // The +1 here and the +2 on the end offset the hourly shift in
                // buildBarEntriesForChart, so the first bar lands on the start day itself.
                val startValue = startDate.dayOfYear + 1
                val endDate = Days.daysBetween(startDate, endDate).days + startValue + 2
                startValue to endDate
            }

            Companion.PeriodType.MONTH -> {
                val startValue = startDate.monthOfYear
                // Example: from the first of month 3 to the end of month 5, monthsBetween is 2, so
                // the range is 3 until 6 and gives bars at x = 3, 4 and 5.
                val endDate = startDate.monthOfYear + Months.monthsBetween(startDate, endDate).months + 1
                startValue to endDate
            }

            Companion.PeriodType.YEAR -> {
                val startValue = startDate.year
                // Example: from the start of year Y to the end of year Y+1, yearsBetween is 1, so
                // the range is Y until Y+2 and gives two bars.
                val endDate = startDate.year + Years.yearsBetween(startDate, endDate).years + 1
                startValue to endDate
            }
        }
    }

    private fun calculateValueForPeriod(
        barEntries: List<BarEntry>,
        detailModel: TelemetryDetailModel
    ): Double {
        if (barEntries.isEmpty()) return 0.0
        // Zero bars are left out, so an average covers only non-zero values. Example: heights 2, 0
        // and 4 give an average of 3.0 and a sum of 6.0.
        val values = barEntries.map { it.y.toDouble() }.filter { it != 0.0 }
        val sumOrAverageValue =
            if (detailModel.zabbixField.type == ZABBIX_FIELD_TYPE_AVERAGE && values.isNotEmpty()) {
                values.average()
            } else {
                values.sum()
            }
        return sumOrAverageValue
    }

    /**
     * Holds the device being assembled from repeated scan results, one tariff per result; it stays
     * set until clearScannedDevice.
     */
    private val _scannedDevice = MutableStateFlow<ElehantDevice?>(null)
    val scannedDevice = _scannedDevice.asStateFlow()

    // Колбэк по окончании процедуры сканирования конечного устройства
    fun onDeviceScanned(device: ElehantDevice, meterId: Int, serialNumber: String) {
        // Scan results from other meters nearby are ignored.
        if (device.serialNumber != serialNumber) {
            return
        }
        val alreadySavedDevice =
            if (_scannedDevice.value?.serialNumber == device.serialNumber) _scannedDevice.value
            else null
        // Если устройство с таким серийным номером уже найдено
        if (alreadySavedDevice != null) {
            // Only the first tariff of each result is merged, and first() throws if the result has
            // no tariffs.
            val newTariff = device.tariffs.first()
            // и тариф есть в списке тарифов устройства
            if (alreadySavedDevice.tariffs.map { it.deviceModel }.contains(newTariff.deviceModel)) {
                // - обновляем показания тарифа
                alreadySavedDevice.updateTariff(newTariff)

                Utils.printInfo("TelemetryViewModel :: Устройство $alreadySavedDevice - Обновлены показания тарифа")
            } else {
                // - добавляем тариф к уже найденному устройству
                alreadySavedDevice.addTariff(newTariff)

                Utils.printInfo("TelemetryViewModel :: Устройство $alreadySavedDevice - Добавлен тариф")

                // тариф новый
                checkAndSendReadingsIfComplete(meterId)
            }
        } else {
            // - записываем счётчик и следим, собраны ли по нему данные
            _scannedDevice.value = device
            Utils.printInfo("TelemetryViewModel :: Найдено устройство: ${scannedDevice.value}")

            checkAndSendReadingsIfComplete(meterId)
        }
    }

    /**
     * Sending depends on isAllTariffsCollected. The scanned device is not cleared here, so a later
     * new tariff for the same serial would run this check again.
     */
    fun checkAndSendReadingsIfComplete(meterId: Int) {
        val scannedDevice = scannedDevice.value
        if (scannedDevice == null) return
        val tariffsAmount = scannedDevice.getTariffsAmount()
        if (scannedDevice.isAllTariffsCollected()) {
            Utils.printInfo("TelemetryViewModel :: Устройство $scannedDevice - Собраны данные по всем тарифам ($tariffsAmount)")
            sendReadings(scannedDevice, meterId)

            // Cancelled after the send is launched, so whatever the timer does on expiry does not
            // run once data is complete.
            scanTimerJob?.cancel()
        } else {
            val devicesCollected = scannedDevice.tariffs.size
            Utils.printInfo("TelemetryViewModel :: Устройство $scannedDevice - Собраны данные по тарифам ($devicesCollected/$tariffsAmount)")
        }
    }

    fun sendReadings(elehantDevice: ElehantDevice, meterId: Int) {
        val elehantReadingsDto: ElehantReadingsDto? = elehantDevice.toElehantReadingsDto()
        // Stops without emitting any event, so the UI gets no error when the conversion fails.
        if (elehantReadingsDto == null) {
            Utils.printInfo("TelemetryViewModel :: Устройство $elehantDevice - Не удалось конвертировать в объект показаний")
            return
        }
        viewModelScope.launch {
            Utils.printInfo("TelemetryViewModel :: Устройство $elehantDevice - Отправка показаний")
            metersRepo.sendReadingsForMeter(
                getToken(),
                meterId,
                elehantReadingsDto
            ).onSuccess {
                _meterEvents.emit(MeterNetworkEvent.SendReadingsSuccess)
                Utils.printInfo("TelemetryViewModel :: Устройство $elehantDevice - Показания успешно переданы, ${it.message}")
                isMeterListRefreshRequired = true

                val readMeters: List<MeterReadings>? =
                    elehantDevice.toElehantReadings()?.toMeterReadingsList(state.value.currentDevice?.readOutModelList?.toElehantReadingsParsed()?.firstOrNull()?.units ?: "")
                readMeters?.filter {
                    it.elehantTariff != ElehantTariffType.TEMPERATURE && it.elehantTariff != ElehantTariffType.BATTERY
                }?.let { updateReadingsInUiState(it) }
            }.onFailure {
                _meterEvents.emit(MeterNetworkEvent.SendReadingsError(it.message))
                Utils.printError("TelemetryViewModel :: Устройство $elehantDevice - Ошибка при передаче показаний, ${it.message}")
            }
        }
    }

    fun showDeviceNotFound() {
        _state.update { it.copy(isDeviceNotFound = true) }
    }

    fun hideDeviceNotFound() { _state.update { it.copy(isDeviceNotFound = false) } }

    fun clearScannedDevice() { _scannedDevice.value = null }

    fun updateMeterNameInput(name: String) {
        _state.update { it.copy(name = name) }
    }

    fun renameMeter(newName: String) {
        viewModelScope.launch {
            // Loading is emitted before the request so the UI can block input until a success or
            // error event follows.
            _meterEvents.emit(MeterNetworkEvent.Loading)
            metersRepo.editMeter(
                getToken(),
                meterId,
                EditMeterRequest(name = newName).toDto()
            ).onSuccess {
                _meterEvents.emit(MeterNetworkEvent.MeterNameChangeSuccess)
            }.onFailure {
                _meterEvents.emit(MeterNetworkEvent.MeterNameChangeError(it.message))
            }
        }
    }

    fun deleteMeter() {
        viewModelScope.launch {
            // Uses the id from state, which is set only if initCurrentDevice found the device;
            // renameMeter uses the constructor id instead.
            val meterId = state.value.currentDevice?.id
            if (meterId == null) {
                Utils.printInfo("deleteMeter :: Id счётчика NULL - Удаление невозможно")
                _meterEvents.emit(MeterNetworkEvent.MeterDeletionError("Meter ID is null"))
                return@launch
            }
            _meterEvents.emit(MeterNetworkEvent.Loading)
            metersRepo.deleteMeter(getToken(), meterId).onSuccess {
                _meterEvents.emit(MeterNetworkEvent.MeterDeletionSuccess)
                Utils.printInfo("deleteMeter :: Счётчик $meterId - Удалён успешно")
            }.onFailure {
                _meterEvents.emit(MeterNetworkEvent.MeterDeletionError(it.message))
                Utils.printError("deleteMeter :: Счётчик $meterId - Не удалось удалить:, ${it.message}")
            }
        }
    }

    companion object {
        /**
         * Evaluated once when the companion is first loaded, so every default below keeps that day
         * even if the app runs past midnight.
         */
        val today = DateTime().withMillis(System.currentTimeMillis()).withTimeAtStartOfDay()
        val yesterday = today.minusDays(1)

        /**
         * Seven days, yesterday included, which matches DAYS_TO_SHOW_BY_DEFAULT; today is left
         * out.
         */
        val DAYS_DEFAULT_PERIOD_START: DateTime = yesterday.minusDays(6)
        val DAYS_DEFAULT_PERIOD_END: DateTime = yesterday

        /**
         * Runs from the start of the month three months back to the end of the current month, four
         * months in all, which matches MONTHS_TO_SHOW_BY_DEFAULT.
         */
        val MONTHS_DEFAULT_PERIOD_START: DateTime = today.minusMonths(3).withStartOfCurrentMonth()
        val MONTHS_DEFAULT_PERIOD_END: DateTime = today.withEndOfCurrentMonth()

        /**
         * Runs from the start of last year to the end of this year, two years in all, which
         * matches YEARS_TO_SHOW_BY_DEFAULT.
         */
        val YEARS_DEFAULT_PERIOD_START: DateTime = today.minusYears(1).withStartOfCurrentYear()
        val YEARS_DEFAULT_PERIOD_END: DateTime = today.withEndOfCurrentYear()

        const val DAYS_TO_SHOW_BY_DEFAULT = 7
        const val MONTHS_TO_SHOW_BY_DEFAULT = 4
        const val YEARS_TO_SHOW_BY_DEFAULT = 2

        const val UPDATE_TIME_ISO_PATTERN_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZ"
        const val UPDATE_TIME_ISO_PATTERN_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ssZZ"

        /**
         * Lists the pattern with fractional seconds first, then the one without.
         */
        val UPDATE_TIME_ISO_PATTERNS =
            listOf(UPDATE_TIME_ISO_PATTERN_MILLIS, UPDATE_TIME_ISO_PATTERN_NO_MILLIS)

        /**
         * Compared against detailModel.zabbixField.type; any other value makes the period total a
         * sum.
         */
        const val ZABBIX_FIELD_TYPE_AVERAGE = 1

        /**
         * position matches the ordinal. The request code is built from ordinal + 1, not from
         * position.
         */
        enum class PeriodType(val position: Int) {
            DAY(0), MONTH(1), YEAR(2)
        }
    }

    /**
     * Needed because the ViewModel takes a constructor argument. It always returns this class,
     * whatever modelClass is asked for.
     */
    class Factory(private val meterId: Int) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MeterReadingsViewModel(meterId) as T
        }
    }
}
