/*
 * Shows a chart popup for a selected point: refreshContent writes three lines into the inflated
 * TextView, namely the x value through the supplied axis formatter, the y value with at most three
 * fraction digits, and a unit label. getOffset then centres the popup above the point, and
 * setValueName changes the label for later selections.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.charts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

import ru.sybetra.smarthome.R;

public class TelemetryPopupBaloonView extends MarkerView {
    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tvContent;
    private float value = 0;
    /**
     * With pattern "######.###", 12.34567 is shown as 12.346 and 3.0 as 3.
     */
    String decimalPattern = "######." + "#".repeat(3);
    private String valueName = "s";
    private DecimalFormat format;

    public TelemetryPopupBaloonView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.telemetry_popup_balloon);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        // Field initializers have already run, since they execute right after super, so
        // decimalPattern is set here.
        format = new DecimalFormat(decimalPattern);
    }


    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        value = e.getY();

        // The formatter receives the raw x value with null in place of an axis.
        tvContent.setText (xAxisValueFormatter.getFormattedValue(e.getX(), null)
                + "\n"+ this.format.format(e.getY()) + "\n" + this.valueName);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Width 100 and height 40 give an offset of (-50, -40), putting the popup's bottom centre
        // on the point; integer division drops the half pixel for odd widths.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
