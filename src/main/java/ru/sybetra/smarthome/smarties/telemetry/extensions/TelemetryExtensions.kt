/*
 * Helpers turn raw telemetry read-outs into display rows. For Elehant devices, picked by model
 * type, each read-out is mapped to a tariff. A SUM entry is added when absent by adding tariffs
 * ONE and TWO, the battery value is clamped to 0–100, and the list is put in ElehantTariffType
 * declaration order. Other devices map read-outs straight through. Values are formatted to three
 * decimals for MeterReadings, and a String extension splits a server timestamp into date and time
 * strings.
 */
package ru.sybetra.smarthome.smarties.telemetry.extensions

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.smarties.telemetry.readings.ElehantReadingsParsed
import ru.sybetra.smarthome.smarties.telemetry.readings.ElehantTariffType
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel

/**
 * isElehant compares model.type with this value to choose the Elehant parsing path.
 */
const val ELEHANT_MODEL_TYPE = "3"
const val UPDATE_TIME_PATTERN = "HH:mm"
const val UPDATE_DATE_PATTERN = "dd.MM.yyyy"
/**
 * Upper and lower bounds for clamping the BATTERY reading in toElehantReadingsParsed.
 */
const val BATTERY_LEVEL_MAX = 100.0
const val BATTERY_LEVEL_MIN = 0.0


/**
 * Extension: Преобразует список показаний телеметрии от зэбикс в ElehantReadingsParsed
 */
fun List<TelemetryReadOutModel>.toElehantReadingsParsed() : List<ElehantReadingsParsed> {
    // Each read-out's field key picks its tariff through fromKey, keeping its value and unit
    // string.
    val meterReadingsParsed = this.map {
        ElehantReadingsParsed(
            ElehantTariffType.fromKey(it.zabbixField.key),
            it.value,
            it.zabbixField.unitString
        )
    }.toMutableList()

    // Проверка на наличие ключа SUM, если его нет, создаём его
    if (!meterReadingsParsed.any { it.tariff == ElehantTariffType.SUM }) {
        // The derived SUM is appended at the end, for example ONE 10.5 plus TWO 4.5 gives 15.0;
        // the reordering below moves it into place.
        meterReadingsParsed.add(meterReadingsParsed.constructSumTariffReadings())
    }

    // Проверка бортовой батареи на (0 - 100)%
    val batteryIndex = meterReadingsParsed.indexOfFirst { it.tariff == ElehantTariffType.BATTERY }
    if (batteryIndex != -1) {
        val currentReading = meterReadingsParsed[batteryIndex]
        // copy replaces only the value, so 120.0 becomes 100.0 and -5.0 becomes 0.0.
        meterReadingsParsed[batteryIndex] = currentReading.copy(
            readingsValue = currentReading.readingsValue.coerceIn(
                BATTERY_LEVEL_MIN,
                BATTERY_LEVEL_MAX
            )
        )
    }

    // The result follows enum declaration order, and when a tariff appears twice only its first
    // reading survives.
    return ElehantTariffType.entries.mapNotNull { key ->
        meterReadingsParsed.find { it.tariff == key }
    }
}

/**
 * Extension: Сумма oдного и двухтарифного показаний с единицами измерения [ELEHANT]
 */
fun List<ElehantReadingsParsed>.constructSumTariffReadings() : ElehantReadingsParsed {
    // A missing tariff counts as 0.0, so with only ONE at 7.0 the sum is 7.0.
    val oneTariffValue = this.find { it.tariff == ElehantTariffType.ONE }?.readingsValue ?: 0.0
    val units = this.find { it.tariff == ElehantTariffType.ONE }?.units
    val twoTariffValue = this.find { it.tariff == ElehantTariffType.TWO }?.readingsValue ?: 0.0
    val unitsSecond = this.find { it.tariff == ElehantTariffType.TWO }?.units
    // Units come from tariff ONE, falling back to those of TWO.
    return ElehantReadingsParsed(
        ElehantTariffType.SUM,
        oneTariffValue.plus(twoTariffValue),
        units ?: unitsSecond.orEmpty()
    )
}

/**
 * Extension: Берет сумму от списка тарифов или берет первое показание в списке
 */
fun List<ElehantReadingsParsed>.getOrCalculateSumTariffReadings() : ElehantReadingsParsed {
    val readingsForWidget = when {
        // A single reading is returned as is even when it is not SUM; otherwise an existing SUM is
        // preferred over computing one.
        this.size == 1 -> { this.first() }
        this.any { it.tariff == ElehantTariffType.SUM } -> {
            this.first { it.tariff == ElehantTariffType.SUM }
        }
        else -> {
            this.constructSumTariffReadings()
        }
    }

    return readingsForWidget
}

/**
 * Extension: Проверяет, является ли модель телеметрическим счетчиком Элехант.
 */
fun TelemetryDeviceModel.isElehant(): Boolean = this.model.type == ELEHANT_MODEL_TYPE

/**
 * Extension: Парсит список показаний из телеметрической модели в объекты MeterReadings.
 */
fun TelemetryDeviceModel.parseMeterReadings(): List<MeterReadings> {
    // Values use "%.3f" in the default locale, so 12.5 becomes "12.500", or "12,500" where the
    // decimal mark is a comma; Elehant rows take the tariff as id.
    return if (this.isElehant()) {
        this.readOutModelList
            .toElehantReadingsParsed()
            .map { MeterReadings(
                value = "%.3f".format(Locale.getDefault(), it.readingsValue),
                units = it.units,
                elehantTariff = it.tariff,
                tariffName = it.tariff.toString()
            ) }
    } else {
        // Non-Elehant rows keep the read-out order, get no tariff, SUM or clamping, and use the
        // field name as id.
        readOutModelList.map { item ->
            MeterReadings(
                value = "%.3f".format(Locale.getDefault(), item.value),
                units = item.zabbixField.unitString,
                tariffName = item.zabbixField.name
            )
        }
    }
}

/**
 * Extension: Парсит строку с временем обновления данных на первую актуальную дату и время в формате DD.MM.YYYY | HH:MM
 */
fun String.parseUpdateTime(): Pair<String, String> {
    var dateTime: DateTime? = null
    // Patterns are tried in listed order; the first one that parses wins, and failures are
    // ignored.
    for (pattern in MeterReadingsViewModel.UPDATE_TIME_ISO_PATTERNS) {
        try {
            val formatWithPattern = DateTimeFormat.forPattern(pattern)
            dateTime = formatWithPattern.parseDateTime(this)
            break
        } catch (_: Exception) { }
    }
    if (dateTime != null) {
        val dateFmt = DateTimeFormat.forPattern(UPDATE_DATE_PATTERN)
        val timeFmt = DateTimeFormat.forPattern(UPDATE_TIME_PATTERN)
        // Returns the date first, as dd.MM.yyyy, then the time, as HH:mm.
        return Pair(dateFmt.print(dateTime), timeFmt.print(dateTime))
    } else {
      // Thrown when no pattern matched, so callers must handle the exception.
      throw IllegalArgumentException("Невозможно распарсить дату: $this")
    }
}
