/*
 * Shows a chart marker balloon for the highlighted entry as three lines of text: the x value
 * passed through the supplied axis formatter, the y value with at most three fraction digits, and
 * the valueName text. The chart calls refreshContent before drawing to fill in the text, and
 * getOffset to place the balloon centred above the point.
 */
package ru.sybetra.smarthome.services.telemetryNew.graphics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

import ru.sybetra.smarthome.R;

@SuppressLint("ViewConstructor")
public class TelemetryPopupBaloonView extends MarkerView {

    private TextView tvContent;
    private IAxisValueFormatter xAxisValueFormatter;
    private float value = 0;
    /**
     * Gives up to three optional fraction digits with no trailing zeros: 3.14159 becomes "3.142",
     * 12.50 becomes "12.5" and 2.0 becomes "2", using the default locale's decimal separator.
     */
    String decimalPattern = "######." + "#".repeat(3);
    private DecimalFormat format;
    /**
     * Third line of the balloon, "s" until setValueName replaces it.
     */
    private String valueName = "s";

    public TelemetryPopupBaloonView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.telemetry_popup_balloon);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        format = new DecimalFormat(decimalPattern);
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        value = e.getY();
        // The axis argument is null, so the x formatter must not depend on it.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(),null) +"\n"+ format.format(e.getY()) +"\n"+ valueName);

        // MarkerView's version re-measures and lays out the view, so getWidth and getHeight in
        // getOffset match the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the balloon horizontally and puts its bottom edge on the point; with integer
        // division a width of 101 gives an x offset of -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
