/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, served only by JitPack, not Maven
 * Central): only the members the app calls. It draws real bars; no animation, zoom or gestures.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean granularityEnabled = false;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private Float axisMinimum = null;

    /**
     * Null until a formatter is set; the library returns a default formatter instead.
     */
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(IAxisValueFormatter formatter) { this.valueFormatter = formatter; }

    public String format(float value) {
        // the library's default formatter: the value to two decimals at most
        return valueFormatter == null ? new java.text.DecimalFormat("0.##").format(value) : valueFormatter.getFormattedValue(value, this);
    }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    /**
     * An unset minimum reads as 0 here, so the axis starts at 0; the library derives it from the
     * data.
     */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }
}
