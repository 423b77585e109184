/*
 * Lists Elehant readout kinds, each tied to its readout key.
 */
package ru.sybetra.smarthome.smarties.telemetry.readings

enum class ElehantTariffType(
   val key: String,
) {
   SUM(TARIFF_SUM),
   ONE(TARIFF_ONE),
   TWO(TARIFF_TWO),
   TEMPERATURE(METER_TEMPERATURE),
   BATTERY(BATTERY_LEVEL),
   OTHER(""),
   ;

   companion object {
      /**
       * Returns the first entry whose key matches; any unmatched key falls back to OTHER.
       */
      fun fromKey(key: String): ElehantTariffType = entries.firstOrNull { it.key == key } ?: OTHER
   }
}
