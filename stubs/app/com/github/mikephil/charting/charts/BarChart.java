/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, served only by JitPack, not Maven
 * Central): only the members the app calls. It draws real bars; no animation, zoom or gestures.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Paints each bar from the axis minimum up to its value, the left axis labels, the x labels and
 * the marker. Unlike the library, it draws no right axis, value labels, bar shadows, grid
 * background or legend. Its zoom and drag settings change nothing.
 */
public class BarChart extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private Highlight highlighted;
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = false;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom = false;
    private boolean highlightPerDrag = true;
    private int maxVisibleValueCount = 100;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setTextSize(10f * context.getResources().getDisplayMetrics().density);
        axisPaint.setColor(Color.GRAY);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public boolean isScaleXEnabled() { return scaleXEnabled; }

    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }

    public boolean isScaleYEnabled() { return scaleYEnabled; }

    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }

    /** Zoom is not kept by this stand-in, so fitting the screen only redraws. */
    public void fitScreen() { invalidate(); }

    public Highlight getHighlighted() { return highlighted; }

    /** Highlights the bar at x (or clears with null) and shows the marker over it. */
    public void highlightValue(Highlight h) {
        highlighted = h;
        invalidate();
    }

    private float labelMargin() { return axisPaint.getTextSize() * 3f; }

    private RectF contentRect() {
        float m = labelMargin();
        return new RectF(axisLeft.isEnabled() ? m : 0f, axisPaint.getTextSize(), getWidth(), getHeight() - axisPaint.getTextSize() * 2f);
    }

    private float yTop() {
        float max = data.getYMax();
        if (max <= 0f) max = 1f;
        return max * (1f + axisLeft.getSpaceTop() / 100f);
    }

    private float toPx(RectF r, float x) {
        float min = data.getXMin() - 0.5f;
        float span = data.getXMax() + 0.5f - min;
        return r.left + (x - min) / span * r.width();
    }

    private float toPy(RectF r, float y) {
        float min = axisLeft.getAxisMinimum();
        return r.bottom - (y - min) / (yTop() - min) * r.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0 || data.getDataSetByIndex(0).getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        RectF r = contentRect();
        float span = data.getXMax() + 1f - data.getXMin();
        float halfBar = data.getBarWidth() / 2f * r.width() / span;
        if (axisLeft.isEnabled()) {
            axisPaint.setColor(axisLeft.getTextColor());
            int count = axisLeft.getLabelCount();
            // Labels are spaced evenly from the minimum to the padded top, not rounded to tidy
            // steps as in the library. With 6 labels, a data maximum of 50 and the default 10% top
            // space, they read 0, 11, 22, 33, 44, 55.
            for (int i = 0; i < count; i++) {
                float v = axisLeft.getAxisMinimum() + (yTop() - axisLeft.getAxisMinimum()) * i / (count - 1);
                float py = toPy(r, v);
                canvas.drawText(axisLeft.format(v), 0f, py, axisPaint);
                if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(r.left, py, r.right, py, axisPaint);
            }
        }
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float px = toPx(r, e.getX());
                boolean hl = highlighted != null && highlighted.getX() == e.getX();
                barPaint.setColor(set.getColor());
                if (e.isStacked()) {
                    // each value of a stacked bar in its own colour, bottom up
                    Range[] ranges = e.getRanges();
                    for (int i = 0; i < ranges.length; i++) {
                        barPaint.setColor(set.getColor(i));
                        canvas.drawRect(px - halfBar, toPy(r, ranges[i].to), px + halfBar, toPy(r, ranges[i].from), barPaint);
                    }
                } else
                canvas.drawRect(px - halfBar, toPy(r, e.getY()), px + halfBar, toPy(r, axisLeft.getAxisMinimum()), barPaint);
                if (hl) {
                    // the highlight over the bar, in its colour at its alpha
                    barPaint.setColor(set.getHighLightColor());
                    barPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(px - halfBar, toPy(r, e.getY()), px + halfBar, toPy(r, axisLeft.getAxisMinimum()), barPaint);
                }
                // X labels always go under the bars, one per entry, whatever the axis position is
                // set to.
                if (xAxis.isEnabled()) {
                    axisPaint.setColor(xAxis.getTextColor());
                    String label = xAxis.format(e.getX());
                    canvas.drawText(label, px - axisPaint.measureText(label) / 2f, r.bottom + axisPaint.getTextSize() + xAxis.getYOffset(), axisPaint);
                }
            }
        }
        if (highlighted != null && getMarker() != null) {
            for (BarEntry e : data.getDataSetByIndex(highlighted.getDataSetIndex()).getValues()) {
                if (e.getX() == highlighted.getX()) {
                    getMarker().refreshContent(e, highlighted);
                    getMarker().draw(canvas, toPx(r, e.getX()), toPy(r, e.getY()));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !data.isHighlightEnabled() || data.getDataSetCount() == 0) return super.onTouchEvent(event);
        // Only lifting a finger highlights, and it picks the bar nearest in x from the first data
        // set. The library also highlights while dragging.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF r = contentRect();
            BarEntry nearest = null;
            for (BarEntry e : data.getDataSetByIndex(0).getValues()) {
                if (nearest == null || Math.abs(toPx(r, e.getX()) - event.getX()) < Math.abs(toPx(r, nearest.getX()) - event.getX())) nearest = e;
            }
            highlightValue(nearest == null || (highlighted != null && highlighted.getX() == nearest.getX())
                    ? null : new Highlight(nearest.getX(), nearest.getY(), 0));
        }
        return true;
    }
}
