/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, served only by JitPack, not Maven
 * Central): only the members the app calls. It draws real bars; no animation, zoom or gestures.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    /** The stacked values of a stacked bar; null for a plain bar. */
    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A stacked bar: its y is the sum of the values. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) for (float v : vals) sum += v;
        return sum;
    }

    public float[] getYVals() { return yVals; }

    public boolean isStacked() { return yVals != null; }

    /** The from/to span of each stacked value, bottom up; null for a plain bar. */
    public Range[] getRanges() {
        if (yVals == null) return null;
        Range[] ranges = new Range[yVals.length];
        float bottom = 0f;
        for (int i = 0; i < yVals.length; i++) {
            ranges[i] = new Range(bottom, bottom + yVals[i]);
            bottom += yVals[i];
        }
        return ranges;
    }
}
