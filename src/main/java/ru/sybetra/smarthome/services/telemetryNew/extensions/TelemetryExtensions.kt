package ru.sybetra.smarthome.services.telemetryNew.extensions

import java.util.Locale

import org.joda.time.format.DateTimeFormat

import ru.sybetra.smarthome.services.telemetryNew.presentation.ElehantReadingsParsed
import ru.sybetra.smarthome.services.telemetryNew.presentation.ElehantTariffType
import ru.sybetra.smarthome.services.telemetryNew.presentation.MeterReadings
import ru.sybetra.smarthome.services.telemetryNew.viewmodels.MeterReadingsViewModel
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel

const val ELEHANT_MODEL_TYPE = "3"
const val BATTERY_LEVEL_MIN = 0.0
const val BATTERY_LEVEL_MAX = 100.0
const val UPDATE_DATE_PATTERN = "dd.MM.yyyy"
const val UPDATE_TIME_PATTERN = "HH:mm"

/**
 * Преобразует список ElehantReadingsParsed в ElehantReadingsParsed для сумарного тарифа ([ElehantTariffType.SUM]).
 *
 * Если список содержит только один элемент, возвращает его.
 * Если тариф [ElehantTariffType.SUM] отсутствует, вычисляет его как сумму [ElehantTariffType.ONE] и [ElehantTariffType.TWO].
 *
 * @return ElehantReadingsParsed с тарифом [ElehantTariffType.SUM].
 */
fun List<ElehantReadingsParsed>.getOrCalculateSumTariffReadings(): ElehantReadingsParsed {
    // A single reading is returned as is, even when its tariff is not SUM.
    if (this.size == 1) {
        return first()
    }
    val existingSumTariff = this.find { it.tariff == ElehantTariffType.SUM }
    return existingSumTariff ?: this.constructSumTariffReadings()
}

/**
 * Преобразует список TelemetryReadOutModel в список ElehantReadingsParsed с фильтрацией данных.
 * Если тариф SUM отсутствует, он вычисляется и добавляется.
 * Тариф BATTERY принудительно остается в пределах [BATTERY_LEVEL_MIN..BATTERY_LEVEL_MAX].
 *
 * @return отфильтрованный список ElehantReadingsParsed.
 */
fun List<TelemetryReadOutModel>.toElehantReadingsParsed(): List<ElehantReadingsParsed> {
    val extractedList = this.map { readOut ->
        ElehantReadingsParsed(
            tariff = ElehantTariffType.fromKey(readOut.zabbixField.key),
            readingsValue = readOut.value,
            units = readOut.zabbixField.unitString
        )
    }.toMutableList()

    // A missing SUM is built from ONE and TWO, e.g. ONE 120.5 and TWO 30.25 give SUM 150.75.
    if (extractedList.none { it.tariff == ElehantTariffType.SUM })
        extractedList.add(extractedList.constructSumTariffReadings())

    // The battery reading is clamped to 0..100, so 104.0 becomes 100.0 and -3.0 becomes 0.0; only
    // the first BATTERY entry is changed.
    extractedList.indexOfFirst {
        it.tariff == ElehantTariffType.BATTERY
    }.takeIf { it != -1 }?.let {
        val batteryReadings = extractedList[it]
        extractedList[it] = batteryReadings.copy(
            readingsValue = batteryReadings.readingsValue.coerceIn(
                BATTERY_LEVEL_MIN, BATTERY_LEVEL_MAX
            )
        )
    }

    // Output follows the declaration order of ElehantTariffType entries, and only the first
    // reading of each tariff is kept.
    return ElehantTariffType.entries.mapNotNull { tariff ->
        extractedList.find { it.tariff == tariff }
    }
}


/**
 * Складывает списки значений для тарифов [ElehantTariffType.ONE] и [ElehantTariffType.TWO],
 * предполагая их одинаковые единицы измерения.
 *
 * @return `ElehantReadingsParsed` с тарифом [ElehantTariffType.SUM].
 */
fun List<ElehantReadingsParsed>.constructSumTariffReadings(): ElehantReadingsParsed {
    val oneTariffReadings = find { it.tariff == ElehantTariffType.ONE }
    val twoTariffReadings = find { it.tariff == ElehantTariffType.TWO }

    // A missing ONE or TWO counts as zero, so the sum then equals the other tariff alone.
    val totalUsage = (oneTariffReadings?.readingsValue ?: 0.0) +
            (twoTariffReadings?.readingsValue ?: 0.0)

    // Units come from ONE, or from TWO when ONE is absent; both are assumed to use the same units.
    val unitName = oneTariffReadings?.units ?: twoTariffReadings?.units ?: ""

    return ElehantReadingsParsed(
        tariff = ElehantTariffType.SUM,
        readingsValue = totalUsage,
        units = unitName
    )
}

/**
 * Парсит строку, представляющую дату обновления данных, в пару значений: дата и время.
 *
 * Метод пытается распарсить строку, используя один из поддерживаемых шаблонов или форматов,
 * предопределённых как [MeterReadingsViewModel.UPDATE_TIME_ISO_PATTERNS].
 *
 * @receiver [String] Дата и время обновления данных.
 * @return Пару значений [Pair]`<[String], [String]>`, где:
 *   - Первый элемент — дата в формате [UPDATE_DATE_PATTERN]
 *   - Второй элемент — время в формате [UPDATE_TIME_PATTERN].
 *
 * @throws [IllegalArgumentException] Если строку невозможно распарсить ни одним из доступных форматов.
 */
fun String.parseUpdateTime(): Pair<String, String> {
    // Patterns are tried in list order and the first that parses wins. A parse failure for one
    // pattern is swallowed so the next pattern can be tried.
    val dateTime = MeterReadingsViewModel.UPDATE_TIME_ISO_PATTERNS.firstNotNullOfOrNull { pattern ->
        try {
            val formatter = DateTimeFormat.forPattern(pattern)
            formatter.parseDateTime(this)
        } catch (_: Exception) {
            null
        }
    } ?: throw IllegalArgumentException("Невозможно распарсить дату: $this")

    val dateFormatter = DateTimeFormat.forPattern(UPDATE_DATE_PATTERN)
    val timeFormatter = DateTimeFormat.forPattern(UPDATE_TIME_PATTERN)
    // Date and time are printed from the same parsed value: two-digit day and month for the date,
    // 24-hour hours and minutes for the time.
    return Pair(dateFormatter.print(dateTime), timeFormatter.print(dateTime))
}

/**
 * Определяет, относится ли устройство [TelemetryDeviceModel] к типу Elehant.
 *
 * Функция возвращает `true`, если тип модели устройства соответствует значению
 * [ELEHANT_MODEL_TYPE], и `false` в противном случае.
 *
 * @return `true`, если устройство относится к типу Elehant, иначе `false`.
 */
fun TelemetryDeviceModel.isElehant(): Boolean =
    this.model.type == ELEHANT_MODEL_TYPE

/**
 * Преобразует модель телеметрии устройства [TelemetryDeviceModel] в список показаний [MeterReadings].
 *
 * Если устройство является "Элехант", функция применяет парсинг для получения тарифных показаний,
 * где каждый элемент содержит:
 * - значение, отформатированное до трех знаков после запятой,
 * - единицы измерения,
 * - тариф,
 * - строковое представление тарифа.
 *
 * Для всех остальных устройств функция возвращает показания, преобразованные в список [MeterReadings]:
 * - значение, отформатированное до трех знаков после запятой,
 * - единицы измерения,
 * - имя поля данных.
 *
 * @return список объектов [MeterReadings], содержащих данные телеметрии устройства.
 */
fun TelemetryDeviceModel.toMeterReadingsList(): List<MeterReadings> {
    return if (isElehant()) {
        // Values use the default locale, so 12.3456 becomes "12.346" or "12,346" depending on its
        // decimal separator.
        readOutModelList.toElehantReadingsParsed().map { elehantReadings ->
            MeterReadings(
                value = String.format(Locale.getDefault(), "%.3f", elehantReadings.readingsValue),
                units = elehantReadings.units,
                tariff = elehantReadings.tariff,
                fieldName = elehantReadings.tariff.toString()
            )
        }
    } else {
        readOutModelList.map { readOutModel ->
            MeterReadings(
                value = String.format(Locale.getDefault(), "%.3f", readOutModel.value),
                units = readOutModel.zabbixField.unitString,
                fieldName = readOutModel.zabbixField.name
            )
        }
    }
}
