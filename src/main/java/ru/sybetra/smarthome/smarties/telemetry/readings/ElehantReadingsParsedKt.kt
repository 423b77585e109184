/*
 * Defines the readout keys that ElehantTariffType entries are built on, and maps each tariff type
 * to a localized title through a Context. JvmName fixes the Java class name for these top-level
 * members.
 */
@file:JvmName("ElehantReadingsParsedKt")

package ru.sybetra.smarthome.smarties.telemetry.readings

import android.content.Context
import ru.sybetra.smarthome.R

const val TARIFF_ONE = "v1"

const val TARIFF_TWO = "v2"

const val TARIFF_SUM = "v"

const val METER_TEMPERATURE = "t"

const val BATTERY_LEVEL = "battery_level"

/**
 * SUM and OTHER share the readings title, so an unknown key gets the same label as the total. The
 * when is exhaustive, so a new enum entry must get a branch here.
 */
fun ElehantTariffType.toPresentation(context: Context): String {
   val resId =
      when (this) {
         ElehantTariffType.SUM -> R.string.meter_readings_title
         ElehantTariffType.ONE -> R.string.meter_tariff1_hot
         ElehantTariffType.TWO -> R.string.meter_tariff2_cold
         ElehantTariffType.TEMPERATURE -> R.string.meter_tariff_temperature
         ElehantTariffType.BATTERY -> R.string.meter_tariff_battery_level
         ElehantTariffType.OTHER -> R.string.meter_readings_title
      }
   return context.getString(resId)
}
