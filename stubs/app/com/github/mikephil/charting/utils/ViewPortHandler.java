/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, served only by JitPack, not Maven
 * Central): only the members the app calls. It draws real bars; no animation, zoom or gestures.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;
    private float maxScaleY = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) { maxScaleX = xScale; }

    public void setMaximumScaleY(float yScale) { maxScaleY = yScale; }

    public float getMaxScaleX() { return maxScaleX; }

    public float getMaxScaleY() { return maxScaleY; }
}
