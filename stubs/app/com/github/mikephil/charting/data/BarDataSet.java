/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, served only by JitPack, not Maven
 * Central): only the members the app calls. It draws real bars; no animation, zoom or gestures.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int[] colors = { 0xFF8CEAFF };
    private int highLightColor = 0xFFBB73;
    private int highLightAlpha = 120;
    private boolean drawIcons = true;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.values = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    @Override public List<BarEntry> getValues() { return values; }

    public void setValues(List<BarEntry> values) { this.values = values == null ? new ArrayList<>() : values; }

    public String getLabel() { return label; }

    @Override public int getColor() { return colors[0]; }

    /** The colour of a stacked bar's value at index (colours repeat). */
    @Override public int getColor(int index) { return colors[index % colors.length]; }

    public void setColor(int color) { this.colors = new int[] { color }; }

    public void setColors(int... colors) { this.colors = colors; }

    @Override public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { this.highLightColor = color; }

    @Override public int getHighLightAlpha() { return highLightAlpha; }

    public void setHighLightAlpha(int alpha) { this.highLightAlpha = alpha; }

    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public boolean isDrawIconsEnabled() { return drawIcons; }

    /**
     * Only stored: the chart here draws no values or icons, whatever these flags say.
     */
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    @Override public int getEntryCount() { return values.size(); }

    /**
     * Starts from 0, so all-negative values give 0 rather than their real maximum as in the
     * library.
     */
    public float getYMax() {
        float max = 0f;
        for (BarEntry e : values) max = Math.max(max, e.getY());
        return max;
    }
}
