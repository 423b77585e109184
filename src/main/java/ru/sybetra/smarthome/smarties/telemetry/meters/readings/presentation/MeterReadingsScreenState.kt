/*
 * Holds one immutable snapshot of the meter readings screen: the device, its readings, the chosen
 * period, the chart bars and the loading flags.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import com.github.mikephil.charting.data.BarEntry

import ru.sybetra.smarthome.smarties.telemetry.extensions.isElehant
import ru.sybetra.smarthome.smarties.telemetry.readings.MeterReadings
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel

data class MeterReadingsScreenState(

    val currentDevice: TelemetryDeviceModel? = null,

    val name: String = "",

    val readings: List<MeterReadings> = emptyList(),

    val lastUpdated: String? = null,

    val periodParameters: PeriodParameters = PeriodParameters(),

    val chartData: List<BarEntry> = emptyList(),

    val valueForPeriod: String = "",

    val isLoading: Boolean = false,

    val isRefreshing: Boolean = false,

    val isDeviceNotFound: Boolean = false
) {

    /**
     * Read-only alias of currentDevice, so both always return the same value.
     */
    val device: TelemetryDeviceModel?
        get() = currentDevice

    /**
     * The chart is hidden only when the device exists, is editable and isElehant() is true. A null
     * or non-editable device always shows it. The right operand runs only when isEditable is true,
     * so currentDevice is non-null there.
     */
    val isChartDisplayed: Boolean
        get() = currentDevice?.isEditable != true || !currentDevice.isElehant()
}
