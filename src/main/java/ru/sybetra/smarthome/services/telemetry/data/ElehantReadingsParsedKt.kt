/*
 * Field keys that ElehantTariffType.fromKey matches against reading entries.
 */
@file:JvmName("ElehantReadingsParsedKt")

package ru.sybetra.smarthome.services.telemetry.data

const val TARIFF_SUM = "v"
const val TARIFF_ONE = "v1"
const val TARIFF_TWO = "v2"
const val METER_TEMPERATURE = "t"
