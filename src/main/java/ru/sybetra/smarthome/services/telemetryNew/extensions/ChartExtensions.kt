/*
 * Extension functions set up and refresh a bar chart built on the MPAndroidChart library.
 * updateOrCreateChart chooses a path: if the chart already has a data set, updateExistingChart
 * swaps in new entries; otherwise createNewChart builds fresh BarData. Both paths then install a
 * new x-axis formatter and a new marker for the given period type. createNewChart turns off X and
 * Y scaling, so calling setAppearance afterwards would turn Y scaling back on.
 */
package ru.sybetra.smarthome.services.telemetryNew.extensions

import android.content.Context

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.services.telemetryNew.graphics.CustomBarChart
import ru.sybetra.smarthome.services.telemetryNew.graphics.TelemetryPopupBaloonView
import ru.sybetra.smarthome.services.telemetryNew.graphics.UniversalAxisValueFormatter
import ru.sybetra.smarthome.services.telemetryNew.viewmodels.MeterReadingsViewModel
import ru.sybetra.telemetrymodule.Helpers.Utils

fun CustomBarChart.setAppearance(context: Context, backgroundColor: Int) {
    setDrawBarShadow(false)
    setDrawValueAboveBar(true)
    description.isEnabled = false
    legend.isEnabled = false
    // Bar value labels are drawn only while fewer than 20 entries are visible; createNewChart also
    // hides values on its data set.
    setMaxVisibleValueCount(20)
    setDrawGridBackground(false)
    setBackgroundColor(backgroundColor)
    axisRight.isEnabled = false
    isScaleYEnabled = true
    isHighlightPerDragEnabled = false
    setNoDataText(context.getString(R.string.no_data))
    axisLeft.textColor = ContextCompat.getColor(context, R.color.textPrimary)
    xAxis.textColor = ContextCompat.getColor(context, R.color.textPrimary)


    //Ограничение масштабирования
    viewPortHandler.setMaximumScaleX(2f)
    viewPortHandler.setMaximumScaleY(2f)

    // убираем линию осей, значения не перекрывают ненужные значения
    axisLeft.setDrawAxisLine(false)
    xAxis.yOffset = 8f
    axisLeft.xOffset = 8f
}

fun CustomBarChart.setPopupBalloon(formatter: ValueFormatter) {
    //Установка всплывающей подсказки при клике на Bar
    val markerView = TelemetryPopupBaloonView(context, formatter as IAxisValueFormatter)
    markerView.chartView = this
    marker = markerView
}

fun CustomBarChart.setXAxis(formatter: ValueFormatter) {
    xAxis?.apply {
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        isGranularityEnabled = true
        // A granularity of 1 keeps axis labels on whole x steps, for example 0, 1 and 2, never
        // 0.5.
        granularity = 1f
        valueFormatter = formatter
    }
}

fun CustomBarChart.setYAxis() {
    axisLeft?.apply {
        axisMinimum = 0f
        setLabelCount(6, false)
        position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Adds 15 percent headroom above the tallest bar, so a maximum of 100 gives an axis top
        // near 115.
        spaceTop = 15f
    }
}

fun CustomBarChart.updateOrCreateChart(
    yValues: List<BarEntry>,
    periodType: MeterReadingsViewModel.Companion.PeriodType,
    unitsName: String
) {
    // A null chart data object or one with zero data sets both lead to creating a new chart.
    if (data != null && data.dataSetCount > 0) {
        updateExistingChart(yValues, periodType, unitsName)
    } else {
        createNewChart(yValues, periodType, unitsName)
    }
}

fun CustomBarChart.updateExistingChart(
    yValues: List<BarEntry>,
    periodType: MeterReadingsViewModel.Companion.PeriodType,
    unitsName: String
) {
    // Returns without changes if the first data set is not a BarDataSet.
    val set = data?.getDataSetByIndex(0) as? BarDataSet ?: return
    set.values = yValues
    updateXAxisFormatter(periodType)
    // Resets any zoom, then the data recomputes its min and max before the chart recomputes its
    // axes; axis ranges depend on that order.
    fitScreen()
    data?.notifyDataChanged()
    notifyDataSetChanged()
    updateMarker(periodType, unitsName)
}

fun CustomBarChart.createNewChart(
    yValues: List<BarEntry>,
    periodType: MeterReadingsViewModel.Companion.PeriodType,
    unitsName: String
) {
    try {
        val set1 = BarDataSet(yValues, "").apply {
            setDrawIcons(false)
            setDrawValues(false)
            // A highlight alpha of 0 and the same color mean a tapped bar does not change visibly;
            // only the marker reacts.
            highLightAlpha = 0
            color = UtilsUI.getPrimaryColor(context)
            highLightColor = color
        }

        val dataSets = listOf(set1)
        val data = BarData(dataSets).apply {
            setValueTextSize(10f)
            // Bar width is in x units; at one bar per step, a width of 0.75 leaves a 0.25 gap
            // between bars.
            barWidth = 0.75f
        }

        this.data = data
        data.isHighlightEnabled = true
        isScaleXEnabled = false
        isScaleYEnabled = false
        isDoubleTapToZoomEnabled = false
        setPinchZoom(false)

        updateXAxisFormatter(periodType)
        updateMarker(periodType, unitsName)
    } catch (e: Exception) {
        // On failure the error is logged and the chart keeps whatever state it reached.
        Utils.printError("Failed to create a chart: ", e)
    }
}

private fun CustomBarChart.updateXAxisFormatter(periodType: MeterReadingsViewModel.Companion.PeriodType) {
    xAxis?.valueFormatter = UniversalAxisValueFormatter(periodType)
}

private fun CustomBarChart.updateMarker(
    periodType: MeterReadingsViewModel.Companion.PeriodType,
    units: String
) {
    try {
        val valueFormatter = UniversalAxisValueFormatter(periodType)
        val markerBubbleView = TelemetryPopupBaloonView(
            context,
            valueFormatter as IAxisValueFormatter
        ).apply {
            chartView = this@updateMarker
            // The marker receives the units string alongside the period-based formatter.
            valueName = units
        }
        marker = markerBubbleView
    } catch (e: Exception) {
        Utils.printError("Failed to update marker for chart", e)
    }
}
