/*
 * Extension functions set up a CustomBarChart from the MPAndroidChart library and load bar entries
 * into it. The setup helpers set appearance, axes and the popup marker. updateOrCreateChart then
 * sends each new list of entries either to updateExistingChart, which swaps the values of the
 * first data set in place, or to createNewChart, which builds the data set and turns zooming off.
 * Both paths end by installing a UniversalAxisValueFormatter for the period on the X axis and a
 * fresh TelemetryPopupBaloonView marker carrying the unit name, so axis labels and the popup
 * always follow the latest period.
 */
package ru.sybetra.smarthome.smarties.telemetry.extensions

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel.Companion.PeriodType
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts.CustomBarChart
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts.TelemetryPopupBaloonView
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts.UniversalAxisValueFormatter
import ru.sybetra.telemetrymodule.Helpers.Utils

/**
 * Настраивает внешний вид чарта
 */
fun CustomBarChart.setAppearance(context: Context, backgroundColor: Int) = this.run {
    setDrawBarShadow(false)
    setDrawValueAboveBar(true)
    getDescription().setEnabled(false)
    getLegend().setEnabled(false)
    // Once more than 20 entries are visible, the library stops drawing value labels on bars.
    setMaxVisibleValueCount(20)
    setDrawGridBackground(false)
    setBackgroundColor(backgroundColor)
    axisRight.setEnabled(false)
    // Y scaling is allowed here, but createNewChart later turns off scaling on both axes, so on
    // charts built through it the later call wins.
    setScaleYEnabled(true)
    setHighlightPerDragEnabled(false)
    setNoDataText(context.getString(R.string.no_data))
    axisLeft.textColor = ContextCompat.getColor(context, R.color.textPrimary)
    xAxis.textColor = ContextCompat.getColor(context, R.color.textPrimary)
    // Zoom is capped at twice the fitted size on each axis.
    viewPortHandler.setMaximumScaleX(2f)
    viewPortHandler.setMaximumScaleY(2f)
    axisLeft.setDrawAxisLine(false)
    // Adds 8 units of spacing between the axis labels and the plotting area.
    xAxis.yOffset = 8f
    axisLeft.xOffset = 8f
}

/**
 * Устанавливает всплывающее инфо-окошко при клике на бар
 */
fun CustomBarChart.setPopupBalloon(formatter: ValueFormatter) = this.run {
    val mv = TelemetryPopupBaloonView(context, formatter)
    // The marker keeps this chart reference to place itself relative to the chart.
    mv.setChartView(this)
    marker = mv
}

fun CustomBarChart.setXAxis(formatter: ValueFormatter) = this.run {
    val xAxis = getXAxis()
    if (xAxis != null) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.isGranularityEnabled = true
        // A granularity of 1 puts labels only at whole x values, so zooming in never repeats a
        // label at fractional positions.
        xAxis.granularity = 1f
        xAxis.valueFormatter = formatter
    }
}

fun CustomBarChart.setYAxis() = this.run {
    val axisLeft = axisLeft
    if (axisLeft != null) {
        // Bars start from a zero baseline, and spaceTop leaves 15 percent of headroom above the
        // tallest bar.
        axisLeft.axisMinimum = 0f
        // Asks for six labels without forcing the count, so the library may pick a nearby count
        // that gives round steps.
        axisLeft.setLabelCount(6, false)
        axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        axisLeft.spaceTop = 15f
    }
}

/**
 * Универсальная функция для обновления или создания чарта с полной конфигурацией.
 *
 * @param yValues Список данных для отображения
 * @param periodType Тип периода отображения
 * @param unitsName Название единицы измерения
 */
fun CustomBarChart.updateOrCreateChart(
    yValues: List<BarEntry>,
    periodType: PeriodType,
    unitsName: String,
) {
    // The chart counts as existing only when it has data with at least one data set; an empty
    // BarData goes to createNewChart, which replaces it.
    if (data != null && (data?.dataSetCount ?: 0) > 0) {
        updateExistingChart(yValues, periodType, unitsName)
    } else {
        createNewChart(yValues, periodType, unitsName)
    }
}

/** Обновление существующего чарта */
fun CustomBarChart.updateExistingChart(
    yValues: List<BarEntry>,
    periodType: PeriodType,
    unitsName: String,
) {
    // Only the first data set is reused; if it is missing or is not a BarDataSet, the call returns
    // without touching the chart.
    val set1 = data?.getDataSetByIndex(0) as? BarDataSet ?: return // защита от null
    set1.values = yValues // достаточно перезаписать значения датасета
    updateXAxisFormatter(periodType)
    // fitScreen resets any zoom and pan so the new entries show at full width; the two notify
    // calls then recompute the data bounds and the chart layout, in that order.
    fitScreen()
    data?.notifyDataChanged()
    notifyDataSetChanged()
    updateMarker(periodType, unitsName)
}

/** Создание нового чарта с полной конфигурацией */
fun CustomBarChart.createNewChart(
    yValues: List<BarEntry>,
    periodType: PeriodType,
    unitsName: String,
) {
    // Any exception during setup is logged through Utils.printError and swallowed, leaving the
    // chart configured only up to the failing step.
    try {
        // Настройка данных
        val set = BarDataSet(yValues, "").apply {
            setDrawIcons(false)
            setDrawValues(false)
            // Zero highlight alpha, with a highlight colour equal to the bar colour, leaves a
            // tapped bar looking unchanged, so the tap shows only through the marker.
            highLightAlpha = 0
            color = UtilsUI.getPrimaryColor(context)
            highLightColor = color
        }
        data = BarData(listOf(set)).apply {
            setValueTextSize(10f)
            // A bar width of 0.75 x units leaves a quarter-unit gap between bars at consecutive
            // indices.
            barWidth = 0.75f
        }
        // Настройка интерактивности
        data.isHighlightEnabled = true
        // Turns off every zoom gesture, overriding the Y scaling enabled in setAppearance.
        isScaleXEnabled = false
        isScaleYEnabled = false
        isDoubleTapToZoomEnabled = false
        setPinchZoom(false)
        
        // Настройка осей и маркеров
        updateXAxisFormatter(periodType)
        updateMarker(periodType, unitsName)
    } catch (e: Exception) { Utils.printError("Failed to create a chart: ", e) }
}

/**
 * Обновляет форматтер оси X
 */
private fun CustomBarChart.updateXAxisFormatter(periodType: PeriodType) {
    // When the X axis is null, nothing is set.
    xAxis?.valueFormatter = UniversalAxisValueFormatter(periodType)
}

/**
 * Обновляет маркер (всплывающую подсказку в чарте)
 */
private fun CustomBarChart.updateMarker(periodType: PeriodType, unitsName: String) {
    try {
        // The marker gets its own formatter for the same period, so it labels x values the same
        // way as the axis.
        val xValueFormatter = UniversalAxisValueFormatter(periodType)
        val mv = TelemetryPopupBaloonView(context, xValueFormatter).apply {
            setChartView(this@updateMarker)
            setValueName(unitsName)
        }
        // Replaces any previous marker; if building the new one throws, the old marker stays and
        // the error is logged.
        marker = mv
    } catch (e: Exception) { Utils.printError("Failed to update marker for chart", e) }
}
