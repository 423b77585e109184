/*
 * Maps tariff kinds to localized titles and holds one parsed reading with its tariff, numeric
 * value and units. The string keys below are what ElehantTariffType.fromKey compares against.
 */
package ru.sybetra.smarthome.services.telemetryNew.presentation

import android.content.Context
import ru.sybetra.smarthome.R

const val TARIFF_SUM = "v"
const val TARIFF_ONE = "v1"
const val TARIFF_TWO = "v2"
const val METER_TEMPERATURE = "t"
const val BATTERY_LEVEL = "battery_level"

/**
 * SUM and OTHER share the generic readings title, while each other entry gets its own string
 * resource.
 */
fun ElehantTariffType.toPresentation(context: Context): String {
    return when (this) {
        ElehantTariffType.SUM,
        ElehantTariffType.OTHER,
        -> context.getString(R.string.meter_readings_title)
        ElehantTariffType.ONE ->  context.getString(R.string.meter_tariff1_hot)
        ElehantTariffType.TWO -> context.getString(R.string.meter_tariff2_cold)
        ElehantTariffType.TEMPERATURE -> context.getString(R.string.meter_tariff_temperature)
        ElehantTariffType.BATTERY -> context.getString(R.string.meter_tariff_battery_level)
    }
}

data class ElehantReadingsParsed(
    val tariff: ElehantTariffType,
    val readingsValue: Double,
    val units: String,
)
