/*
 * Converts telemetry device models from the telemetry module into the domain Meter. toMeter copies
 * the plain fields one to one and turns the nullable Type and Model into non-null domain objects.
 * It fills readings from parseMeterReadings and uiValue from defineMeterValue. defineMeterValue
 * picks the displayed number and unit from the readouts and wraps them in a meter variant chosen
 * by type id. toMeters applies the same conversion to a whole list.
 */
package ru.sybetra.smarthome.smarties.telemetry.data

import ru.sybetra.smarthome.compose.components.device.telemetry.meter.ColdWaterMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.ElectricityMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.GasMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.HeatingMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.HotWaterMeter
import ru.sybetra.smarthome.compose.components.device.telemetry.meter.TelemetryMeterValue
import ru.sybetra.smarthome.smarties.telemetry.domain.Meter
import ru.sybetra.smarthome.smarties.telemetry.extensions.getOrCalculateSumTariffReadings
import ru.sybetra.smarthome.smarties.telemetry.extensions.isElehant
import ru.sybetra.smarthome.smarties.telemetry.extensions.parseMeterReadings
import ru.sybetra.smarthome.smarties.telemetry.extensions.toElehantReadingsParsed
import ru.sybetra.telemetrymodule.Models.Model
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.Type

/**
 * Type ids that defineMeterValue recognises; any other id is rendered as a cold water meter.
 */
private const val ELECTRICITY = 3
private const val HOT_WATER = 5
private const val HEATING = 6
private const val GAS = 7
private const val COLD_WATER = 4

fun TelemetryDeviceModel.toMeter(): Meter {
    return Meter(
        id = this.id,
        type = this.type.toMeterType(),
        adjustment = this.adjustment,
        model = this.model.toMeterModel(),
        address = this.address,
        number = this.number,
        dateInstallation = this.dateInstallation,
        dateNextCalibration = this.dateNextColibration as? String,
        customName = this.customName,
        isEditable = this.isEditable,
        readings = parseMeterReadings(),
        uiValue = defineMeterValue(),
    )
}

fun TelemetryDeviceModel.defineMeterValue(): TelemetryMeterValue {
    // A null or empty readout list yields a pair of nulls, so a meter variant is still built, with
    // no value and no units.
    val (readingsValue, units) = this.readOutModelList?.takeIf { it.isNotEmpty() }?.let { readOutModels ->
        if (this.isElehant()) {
            // For Elehant devices the readouts are parsed first, and the result of
            // getOrCalculateSumTariffReadings supplies both the value and the units.
            val readings = readOutModels.toElehantReadingsParsed().getOrCalculateSumTariffReadings()
            // "%.3f" always gives three decimals with rounding, for example 12.5 becomes "12.500".
            // It uses the default locale, so the decimal separator follows that locale.
            String.format("%.3f", readings.readingsValue) to readings.units
        } else {
            // Other devices show only the first readout, so the order of the source list decides
            // which value is displayed.
            readOutModels.first().let {
                String.format("%.3f", it.value) to it.zabbixField.unitString
            }
        }
    } ?: (null to null)
    return when (type.id) {
        COLD_WATER -> ColdWaterMeter(readingsValue, units)
        HOT_WATER -> HotWaterMeter(readingsValue, units)
        HEATING -> HeatingMeter(readingsValue, units)
        ELECTRICITY -> ElectricityMeter(readingsValue, units)
        GAS -> GasMeter(readingsValue, units)
        else -> ColdWaterMeter(readingsValue, units)
    }
}

/**
 * A null Type still gives a Type whose fields are all null, except fullName, which becomes an
 * empty string.
 */
fun Type?.toMeterType(): Meter.Type {
    return Meter.Type(
        id = this?.id, fullName = this?.longName ?: "", shortName = this?.verboseName
    )
}

/**
 * A null Model gives a Model with all three fields null.
 */
fun Model?.toMeterModel(): Meter.Model {
    return Meter.Model(
        id = this?.id, name = this?.name, type = this?.type
    )
}

fun List<TelemetryDeviceModel>.toMeters(): List<Meter> {
    // The result keeps the input order and size.
    return this.map(TelemetryDeviceModel::toMeter)
}
