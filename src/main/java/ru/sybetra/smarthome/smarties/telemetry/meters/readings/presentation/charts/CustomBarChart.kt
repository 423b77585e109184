package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/** The readings chart: a bar chart that the chart extensions set up (appearance, axes, marker). */
class CustomBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BarChart(context, attrs)
