/*
 * Turns decoded ElehantDevice tariffs into ElehantReadings, network DTOs and display rows.
 * toElehantReadings scales the raw counts. toElehantReadingsDto copies the result into the DTO
 * shape. toMeterReadingsList formats the values as strings. Raw payloads go through a separate DTO
 * built from the tariffs' raw hex.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers

import java.util.Locale
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data.ElehantDevice
import ru.sybetra.smarthome.smarties.telemetry.readings.ElehantTariffType
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.domain.ElehantReadings
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantRawReadingsDto
import ru.sybetra.telemetrymodule.newtelemetry.models.ble.network.ElehantReadingsDto

/**
 * Returns null when there are no tariffs. A meterReading of 123456 gives 12.3456, and a
 * temperature of 2350 gives 23.5. Model name and temperature come from the first tariff only. With
 * several tariffs, the first and second values are null if no hot or cold water tariff matches,
 * while the total still sums every tariff.
 */
fun ElehantDevice.toElehantReadings() =
    if (tariffs.isEmpty()) null
    else ElehantReadings(
        serialNumber = serialNumber,
        modelName = tariffs.first().deviceModel.stringView,
        batteryLevel = batteryLevel.toInt(),
        values =
            if (tariffs.size > 1)
                ElehantReadings.Values(
                    valueOfFirstTariff = tariffs.findHotWaterTariff()?.let { it.meterReading * 0.0001 },
                    valueOfSecondTariff = tariffs.findColdWaterTariff()?.let { it.meterReading * 0.0001 },
                    valueTotal = tariffs.sumOf { it.meterReading } * 0.0001,
                    temperature = tariffs.first().temperature * 0.01
                )
            else
                ElehantReadings.Values(
                    valueTotal = tariffs.first().meterReading * 0.0001,
                    temperature = tariffs.first().temperature * 0.01
                )
    )

/**
 * A device with no tariffs gives null here.
 */
fun ElehantDevice.toElehantReadingsDto() = toElehantReadings()?.toElehantReadingsDto()

fun ElehantReadings.toElehantReadingsDto() = ElehantReadingsDto(
    meta = ElehantReadingsDto.Meta(
        serial = serialNumber,
        modelName = modelName,
        batteryLevel = batteryLevel
    ),
    values = ElehantReadingsDto.Values(
        valueOfFirstTariff = values.valueOfFirstTariff,
        valueOfSecondTariff = values.valueOfSecondTariff,
        valueTotal = values.valueTotal,
        temperature = values.temperature
    )
)

/**
 * Tariffs whose model is not a water meter fail the safe cast and are skipped.
 */
fun List<ElehantDevice.Tariff>.findHotWaterTariff() = firstOrNull {
    (it.deviceModel as? ElehantDevice.MeterModel.Water)?.isHotWater() == true
}

fun List<ElehantDevice.Tariff>.findColdWaterTariff() = firstOrNull {
    (it.deviceModel as? ElehantDevice.MeterModel.Water)?.isColdWater() == true
}

/**
 * Returns null only for an empty list. Devices without tariffs add nothing, so the raws list can
 * still be empty. Raws keep device order, then tariff order.
 */
fun List<ElehantDevice>.toElehantRawReadingsDto(): ElehantRawReadingsDto? {
    if (isEmpty()) return null

    return ElehantRawReadingsDto(
        raws = flatMap { device -> device.tariffs.map { tariff -> tariff.raw } }
            .map { raw -> ElehantRawReadingsDto.RawData(data = raw) }
    )
}

/**
 * The SUM row always comes first, then ONE and TWO only when present. The three-decimal text uses
 * the default locale, so 12.3456 becomes "12.346", or "12,346" where the decimal separator is a
 * comma.
 */
fun ElehantReadings.toMeterReadingsList(units: String): List<MeterReadings> {
    val readings = mutableListOf<MeterReadings>()

    val resultRounded = String.format(
        Locale.getDefault(),"%.3f", values.valueTotal
    )
    readings.add(
        MeterReadings(
            value = resultRounded,
            units = units,
            elehantTariff = ElehantTariffType.SUM
        )
    )

    values.valueOfFirstTariff?.let {
        val oneRounded = String.format(
            Locale.getDefault(),"%.3f", it
        )
        readings.add(
            MeterReadings(
                value = oneRounded,
                units = units,
                elehantTariff = ElehantTariffType.ONE
            )
        )
    }

    values.valueOfSecondTariff?.let {
        val twoRounded = String.format(
            Locale.getDefault(),"%.3f", it
        )
        readings.add(
            MeterReadings(
                value = twoRounded,
                units = units,
                elehantTariff = ElehantTariffType.TWO
            )
        )
    }

    return readings
}
