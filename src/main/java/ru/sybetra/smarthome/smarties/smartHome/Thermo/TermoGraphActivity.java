/*
 * Lists a hub's thermometers as expandable rows and fills an expanded row with a bar chart of
 * readings fetched from the server. onCreate builds the screen in code and gives ThermoRVAdapter
 * one CategoryItem per thermometer. The adapter calls onExpanded with the row's binding, which
 * wires the three buttons and loads today. loadDay and loadPeriod show the row's wait view, fetch
 * with the active user's token, build BarEntry lists in the callback and post them to showChart,
 * which replaces the row's chart. A failure is drawn as an empty result, so the row shows its
 * no-data text.
 */
package ru.sybetra.smarthome.smarties.smartHome.Thermo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.ItemTermoBinding;
import ru.sybetra.smarthome.smarties.smartHome.Thermo.adapters.ThermoRVAdapter;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoMinMax;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoSingle;

/**
 * Temperature history of a hub's thermometers: one expandable row per thermometer. Opening a row
 * loads today's readings; "yesterday" and "period" (the last seven days, lowest and highest of each
 * day) load the others. The readings are drawn as a bar chart in the row's chart container; a
 * period bar stacks the day's minimum and maximum, and touching it shows them in an XYMarkerView.
 */
public class TermoGraphActivity extends AppCompatActivity implements ThermoRVAdapter.OnExpand {

    private static final String ARG_HUB = "hub";

    /**
     * The hub id travels as the "hub" extra; without it, onCreate reads 0.
     */
    public static void start(Context context, int hubId) {
        Intent intent = new Intent(context, TermoGraphActivity.class);
        intent.putExtra(ARG_HUB, hubId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        int hubId = getIntent().getIntExtra(ARG_HUB, 0);
        List<CategoryItem> items = new ArrayList<>();
        // Each row is titled with the device's name, or with its readable name when the name is
        // null or empty. The device id goes with it for the loads.
        for (Device d : HomeManager.get().withDevices().getThermoDevicesByHub(hubId))
            items.add(new CategoryItem(d.getName() == null || d.getName().isEmpty() ? d.getDeviceReadableName() : d.getName(), d.getId()));
        ThermoRVAdapter adapter = new ThermoRVAdapter(this);
        rv.setAdapter(adapter);
        adapter.setData(items);
    }

    @Override
    public void onExpanded(ItemTermoBinding container, int devId) {
        // Each button loads into the same row. Whichever result is posted last is the chart that
        // stays.
        container.todayBtn.setOnClickListener(v -> loadDay(container, devId, new DateTime().getMillis()));
        // The request carries a time exactly one day before now, not the start of yesterday.
        container.yesterdayBtn.setOnClickListener(v -> loadDay(container, devId, new DateTime().minusDays(1).getMillis()));
        container.periodBtn.setOnClickListener(v -> loadPeriod(container, devId));
        // A freshly expanded row starts on today.
        loadDay(container, devId, new DateTime().getMillis());
    }

    private void loadDay(ItemTermoBinding container, int devId, long date) {
        UserModel user = UserManager.get().getActiveUser();
        // Without an active user nothing loads, and the wait view is not shown.
        if (user == null) return;
        container.wait.setVisibility(View.VISIBLE);
        HomeManager.get().withDevices().loadTemperatureStatByDay(devId, date, user.getTokenAccess(), new Callback.ResultTempDay() {
            @Override
            public void OnSuccess(List<ThermoSingle> temps) {
                // one bar a reading, x its index, labelled with its time
                List<BarEntry> bars = new ArrayList<>();
                List<String> times = new ArrayList<>();
                for (ThermoSingle t : temps) {
                    // x is taken before the time is added, so bar i and times.get(i) stay paired.
                    // Readings at 10:00 and 10:30 become bars at x 0 and 1, labelled with those
                    // times.
                    bars.add(new BarEntry(times.size(), t.getTemperature()));
                    times.add(t.getTime());
                }
                ValueFormatter timeOf = new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Axis values are floats; rounding maps 1.0 or 0.9999 to index 1, and a
                        // value outside the list gets an empty label.
                        int i = Math.round(value);
                        return i >= 0 && i < times.size() ? times.get(i) : "";
                    }
                };
                // The chart is built on the main thread through the app handler.
                BaseApp.getHandler().post(() -> showChart(container, bars, timeOf, null));
            }

            @Override
            public void OnFail(int code, String cause) {
                // An empty list makes showChart show the no-data text.
                BaseApp.getHandler().post(() -> showChart(container, new ArrayList<>(), null, null));
            }
        });
    }

    private void loadPeriod(ItemTermoBinding container, int devId) {
        UserModel user = UserManager.get().getActiveUser();
        if (user == null) return;
        container.wait.setVisibility(View.VISIBLE);
        long to = new DateTime().getMillis();
        // Now back to six days ago: today plus the six days before it make the seven days of the
        // period.
        long from = new DateTime().minusDays(6).getMillis();
        HomeManager.get().withDevices().loadTemperatureStatByPeriod(devId, from, to, user.getTokenAccess(), new Callback.ResultTempPeriod() {
            @Override
            public void OnSuccess(List<ThermoMinMax> temps) {
                // a stacked bar a day, x the days since the epoch: the day's min, then up to its max
                List<BarEntry> bars = new ArrayList<>();
                for (ThermoMinMax t : temps) {
                    // The day's date string is parsed as a LocalDate, taken at midnight UTC, and
                    // turned into whole days since the epoch. For example, 1970-01-03 is day 2;
                    // DAYS turns that x back into the same date.
                    long day = TimeUnit.MILLISECONDS.toDays(LocalDate.parse(t.getTime()).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis());
                    // Stacked values: the first segment runs from 0 to the minimum, and the second
                    // adds max − min on top, so the bar ends at the maximum. For example, min 18
                    // and max 23 stack 18 and 5.
                    bars.add(new BarEntry(day, new float[]{t.getMin(), t.getMax() - t.getMin()}));
                }
                // The same formatter labels the axis and the marker, so both show the bar's date.
                BaseApp.getHandler().post(() -> showChart(container, bars, DAYS, new XYMarkerView(TermoGraphActivity.this, DAYS)));
            }

            @Override
            public void OnFail(int code, String cause) {
                BaseApp.getHandler().post(() -> showChart(container, new ArrayList<>(), null, null));
            }
        });
    }

    /** Labels a period bar (x = days since the epoch) with its date. */
    private static final ValueFormatter DAYS = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // x is cast to whole days and multiplied back to milliseconds in UTC, reversing the
            // day count in loadPeriod. Day 2 gives "03.01".
            return new DateTime((long) value * TimeUnit.DAYS.toMillis(1), DateTimeZone.UTC).toString("dd.MM");
        }
    };

    /** Draws the bars into the row's chart container, or shows its "no data" text when there are none. */
    private void showChart(ItemTermoBinding container, List<BarEntry> bars, ValueFormatter xLabels, XYMarkerView marker) {
        // The wait view shown by loadDay or loadPeriod is hidden on every outcome, empty ones
        // included.
        container.wait.setVisibility(View.GONE);
        container.noData.setVisibility(bars.isEmpty() ? View.VISIBLE : View.GONE);
        // The old chart is removed before a new one is added, so the container holds at most one
        // chart.
        container.chartContainer.removeAllViews();
        if (bars.isEmpty()) return;
        BarDataSet set = new BarDataSet(bars, null);
        set.setDrawValues(false);
        int bar = ContextCompat.getColor(this, R.color.un_orange);
        // Only period charts pass a marker, so the marker also decides between the single colour
        // and the two stack colours.
        if (marker == null) set.setColor(bar);
        else set.setColors(ContextCompat.getColor(this, R.color.light_grey_color), bar); // up to the min, then on to the max
        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData data = new BarData(sets);
        // Touch highlights, and with them the marker, are on only for the period chart.
        data.setHighlightEnabled(marker != null);

        BarChart chart = new BarChart(this);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        // Granularity 1 stops labels between whole x values, so each label maps to one index or
        // one day.
        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setValueFormatter(xLabels);
        chart.getXAxis().setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        chart.getAxisLeft().setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        if (marker != null) {
            // The marker is given its chart before it is attached to it.
            marker.setChartView(chart);
            chart.setMarker(marker);
        }
        // Data goes in after the axes are set, then the chart fills the container.
        chart.setData(data);
        container.chartContainer.addView(chart, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
