/*
 * Provides the popup marker shown over a highlighted bar on a chart. The constructor inflates the
 * marker layout once. On each highlight, refreshContent writes the bar's date and its min and max
 * values into three text views, and getOffset places the popup centred above the point.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.sybetra.smarthome.R;

public class XYMarkerView extends MarkerView {
    private final IAxisValueFormatter xAxisValueFormatter;

    private TextView dateTv;
    private TextView minTv;
    private TextView maxTv;


    private final DecimalFormat format;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.dialog_thermo_marker);
        this.xAxisValueFormatter = xAxisValueFormatter;
        dateTv = findViewById(R.id.date);
        minTv = findViewById(R.id.tvMin);
        maxTv = findViewById(R.id.tvMax);


        format = new DecimalFormat("###");
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {


        // The x value counts days since the epoch and is scaled to milliseconds, e.g. x = 1 gives
        // 86,400,000 ms (in long: a float product misses midnight by up to a minute), read in UTC.
        dateTv.setText(new DateTime((long) e.getX() * 3600 * 24 * 1000, DateTimeZone.UTC).toString("dd.MM.YY"));
        // Expects a stacked BarEntry with at least two ranges: the first range's upper bound is
        // shown as min and the second's as max. Any other entry type fails the cast.
        minTv.setText(String.valueOf(((BarEntry) e).getRanges()[0].to));
        maxTv.setText(String.valueOf(((BarEntry) e).getRanges()[1].to));

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker sits centred
        // above the highlighted point.
        return new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
    }
}
