/*
 * Shows one telemetry device's readings as a bar chart over a day, month or year range. Users can
 * switch the range type, pick start and end dates, move to another device of the same type, and
 * open a details dialog. Each emission of the device LiveData drives setup: it resolves
 * currentDevice from deviceId, gathers same-type devices, adds the info button and calls
 * initLayout. initLayout runs InitHolder to count devices of that type in the local database, and
 * only a non-zero count builds the date controls and the chart, then loads data. The range lives
 * in periodStart and periodEnd, mostly changed through changePeriod, which checks their order;
 * periodDailyS and periodDailyE keep the day range from which month and year ranges are widened.
 * loadDataPeriod maps the range to x indices and requests the detail, and loadToGraph turns the
 * values into bars and posts a total or average to totalPeriodHandler for the summary text.
 */
package ru.sybetra.smarthome.Telemetry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Years;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Telemetry.ChartHelpers.DayAxisValueFormatter;
import ru.sybetra.smarthome.Telemetry.ChartHelpers.MonthAxisValueFormatter;
import ru.sybetra.smarthome.Telemetry.ChartHelpers.TelemetryPopupBaloonView;
import ru.sybetra.smarthome.Telemetry.ChartHelpers.YearAxisValueFormatter;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.telemetrymodule.Database.DbManager;
import ru.sybetra.telemetrymodule.Models.TelemetryDetailModel;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel;
import ru.sybetra.telemetrymodule.TelemetryCallbacks;
import ru.sybetra.telemetrymodule.TelemetryManager;

public class TelemetryGraphFragment extends BaseTelemetryFragment {

    /**
     * Period type codes sent with the detail request and compared in switches; InitHolder's switch
     * and loadToGraph's check use the literals 1, 2 and 3 for these, so the numbers must stay as
     * they are.
     */
    private final int DAY = 1;
    private final int MONTH = 2;
    private final int YEAR = 3;

    /**
     * Selects which device of the emitted list is shown; it is saved in onSaveInstanceState and
     * read back in onCreateView, because the no-argument constructor used on recreation leaves it
     * at 0. changeDevice replaces it when the user picks another device.
     */
    private int deviceId;

    public TelemetryGraphFragment() {
    }

    TelemetryGraphFragment(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("deviceId", deviceId);
    }

    private TextView tvTotal;
    private YAxis leftAxis;
    private XAxis xAxis;
    private BarChart mChart;

    private TelemetryDeviceModel currentDevice;
    private TelemetryDetailModel detailModel;
    private TelemetryPopupBaloonView mv;
    /**
     * Devices sharing currentDevice's type id, refilled on every device-list emission; it supplies
     * the rows of the device chooser dialog and includes currentDevice itself.
     */
    private final List<TelemetryDeviceModel> devicesThisTypeList = new ArrayList<>();

    private CardView cvDay, cvMonth, cvYear;
    private TextView tvDay, tvMonth, tvYear;
    private TextView tvPeriodStart, tvPeriodEnd;

    /**
     * Starts as DAY; only the three period card listeners change it, while loadDataPeriod,
     * changePeriod, showDateDialog and InitHolder branch on it.
     */
    private int currentPeriodType = DAY;

    /**
     * periodStart and periodEnd are the shown and requested range; periodDailyS and periodDailyE
     * remember the day-level range so the Day card can restore it and the Month and Year cards can
     * widen it. The daily pair stays null until the first InitHolder finishes.
     */
    private DateTime periodDailyS, periodStart;
    private DateTime periodDailyE, periodEnd;

    /**
     * Count read from the database by InitHolder; the device chooser opens only when it is above
     * 1, so taps before the task finishes do nothing.
     */
    private int uniqueDevicesThisType = 0;

    private ImageView deviceListDropImg;

    private boolean isVisible = false;
    private boolean isViewCreated = false;

    /**
     * Recreated on each loadDataPeriod call; loadToGraph posts the computed total to the newest
     * one.
     */
    private Handler totalPeriodHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_telemetry_graph, container, false);
        // The saved id wins over the constructor value; the default keeps the current id when the
        // bundle lacks the key.
        if (savedInstanceState != null) deviceId = savedInstanceState.getInt("deviceId", deviceId);

        currentOrientation = getResources().getConfiguration().orientation;
        displayMetrics = getResources().getDisplayMetrics();

        swipeRefresh = view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(true);

        setupToolbar();

        user = UserManager.get().getActiveUser();

        viewModel = ViewModelProviders.of(this).get(TelemetryViewModel.class);

        // Default range is yesterday at midnight and the six days before it, seven days in all;
        // with today the 10th this gives the 3rd to the 9th.
        periodEnd = new DateTime(System.currentTimeMillis()).withTimeAtStartOfDay().minusDays(1);
        periodStart = periodEnd.minusDays(6);
        // Runs each time the device list is emitted. setTelemetryDevicesList refills
        // devicesThisTypeList on every call.
        TelemetryManager.get().getTelemetryDevicesLD().observe(getViewLifecycleOwner(), devicesList -> {

            viewModel.getTelemetryDevices();
            // When no device matches, currentDevice keeps its previous value (null at first) and
            // only an error is logged; setTelemetryDevicesList then leaves the list empty for a
            // null device.
            setTelemetryDeviceById(deviceId, devicesList);
            setTelemetryDevicesList(currentDevice, devicesList);

            swipeRefresh.setRefreshing(false);
            setupInfoButton();
            initLayout();
        });

        // From here on setMenuVisibility forwards to the superclass instead of only storing the
        // flag.
        isViewCreated = true;
        return view;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // A visibility set before the view exists is only remembered, not passed on.
        this.isVisible = visible;
        if (!isViewCreated) return;
        super.setMenuVisibility(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires a parent fragment; its menu is made visible again when this view goes away.
        getParentFragment().setMenuVisibility(true);
    }

    private void setTelemetryDeviceById(int deviceId, List<TelemetryDeviceModel> devicesList) {
        // Linear search in list order; the first device with a matching id wins, so later
        // duplicates are ignored.
        for (TelemetryDeviceModel device : devicesList) {
            if (device.getId() == deviceId) {
                currentDevice = device;
                return;
            }
        }
        Utils.printError(":: setTelemetryDeviceById :: ошибка при получении девайса с данным ид " + deviceId);
    }


    private void setTelemetryDevicesList(TelemetryDeviceModel device, List<TelemetryDeviceModel> devicesList) {
        // Cleared before the null check so a missing device leaves an empty list rather than a
        // stale one from an earlier emission.
        devicesThisTypeList.clear();
        if (device == null) return;
        for (TelemetryDeviceModel deviceM : devicesList) {
            if (device.getType().getId() == deviceM.getType().getId()) {
                devicesThisTypeList.add(deviceM);
            }
        }
    }

    /**
     * Runs on every device-list emission and from changeDevice, so views and listeners are rebound
     * each time; the chart and date controls are built later, in InitHolder.onPostExecute.
     */
    private void initLayout() {

        tvTotal = view.findViewById(R.id.tmTotalPeriod);

        LinearLayout deviceLL = view.findViewById(R.id.tm_graph_device);
        TextView telemetryNameTv = view.findViewById(R.id.telemetry_name);
        TextView telemetryValueTv = view.findViewById(R.id.telemetry_amount);
        deviceListDropImg = view.findViewById(R.id.telemetry_item_row_mark);

        // Only a NullPointerException or IndexOutOfBoundsException is caught here, from a missing type, reading or field. In
        // that case a toast is shown and the listener and InitHolder below still run.
        // "########.##" prints at most two decimals and drops trailing zeros, so 12.50 becomes
        // "12.5" and 3.0 becomes "3".
        try {
            telemetryNameTv.setText(String.format("%s\n(%s)", currentDevice.getType().getLongName(), currentDevice.getReadOutModelList().get(0).getZabbixField().getName()));
            telemetryValueTv.setText(String.format("%s\n%s", new DecimalFormat("########.##").format(currentDevice.getReadOutModelList().get(0).getValue()), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));

        } catch (NullPointerException | IndexOutOfBoundsException e) {
            UtilsUI.CoolToast("Ошибка при получении данных.", 1);
        }
        // Set whatever the device count; showDevicesDialog itself decides whether anything is
        // shown.
        deviceLL.setOnClickListener(deviceView -> showDevicesDialog(deviceView));

        // Counts devices of this type off the main thread; with a null currentDevice
        // doInBackground returns 0 and nothing further is set up.
        new InitHolder().execute(currentDevice);
    }

    /**
     * Configures the chart on each InitHolder run and ends by loading data; it must run before any
     * changePeriod call, because changePeriod calls mChart.invalidate().
     */
    private void initGraph() {
        mChart = view.findViewById(R.id.chart1);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setMaxVisibleValueCount(20);
        mChart.setDrawGridBackground(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setScaleYEnabled(true);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setNoDataText("Данные отсутствуют");
        // Zoom is capped at twice in each direction, and granularity 1 below keeps one x label per
        // whole index, matching one bar per day, month or year.
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.getViewPortHandler().setMaximumScaleY(2f);

        // Initial formatter anchored at periodStart; after each successful load loadDataPeriod
        // installs a formatter for the current period type.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, periodStart);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        mv = new TelemetryPopupBaloonView(view.getContext(), xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        // Passing true snaps the range to the bounds of the current period type before the
        // request.
        loadDataPeriod(true);
    }

    /**
     * Binds the period cards and date fields and shows the current range; the start and end cards
     * open a picker suited to the current period type, and an exception while opening it is only
     * logged.
     */
    private void initDatePicker() {

        cvDay = view.findViewById(R.id.telem_per_day_cv);
        cvMonth = view.findViewById(R.id.telem_per_mo_cv);
        cvYear = view.findViewById(R.id.telem_per_year_cv);

        tvDay = view.findViewById(R.id.telem_per_day_tv);
        tvMonth = view.findViewById(R.id.telem_per_mo_tv);
        tvYear = view.findViewById(R.id.telem_per_year_tv);

        CardView cvS = view.findViewById(R.id.telemetry_period_start);
        CardView cvE = view.findViewById(R.id.telemetry_period_end);

        tvPeriodStart = view.findViewById(R.id.tmPeriodStart);
        tvPeriodEnd = view.findViewById(R.id.tmPeriodEnd);

        tvPeriodStart.setText(periodStart.toString("dd.MM.yy"));
        tvPeriodEnd.setText(periodEnd.toString("dd.MM.yy"));

        cvS.setOnClickListener(view -> {

            try {
                // startEnd 0 makes the picked date the new periodStart and 1 the new periodEnd,
                // the same convention changePeriod uses.
                showDateDialog(view.getContext(), tvPeriodStart, periodStart, 0);

            } catch (Exception e) {
                Utils.printError(":: showDateDialog :: ошибка показа диалога " + e.getMessage());
            }

        });


        cvE.setOnClickListener(view -> {

            try {
                showDateDialog(view.getContext(), tvPeriodEnd, periodEnd, 1);

            } catch (Exception e) {
                Utils.printError(":: showDateDialog :: ошибка показа диалога " + e.getMessage());
            }
        });


        setDayClickListener();
        setMonthClickListener();
        setYearClickListener();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same range without snapping it.
        loadDataPeriod(false);
    }

    /**
     * Turns the range into a first and one-past-last x index for the current type, builds the
     * summary handler and requests the detail; bars are built in the success callback.
     */
    private void loadDataPeriod(boolean updateToolbar) {

        swipeRefresh.setRefreshing(true);

        // For DAY these hold days of the year, for MONTH month numbers and for YEAR year numbers;
        // loadToGraph loops from dayStart up to but not including dayEnd.
        float dayStart = 0;
        int dayEnd = 0;
        int period = 0;

        switch (currentPeriodType) {
            case MONTH: {
                if (updateToolbar) {
                    // End moves to the last day of its month, then start to the first of its
                    // month, e.g. 15.05 becomes 31.05 and 10.03 becomes 01.03; moving the end
                    // later first keeps each changePeriod check passing.
                    changePeriod(periodEnd.dayOfMonth().withMaximumValue(), periodEnd, tvPeriodEnd, false, 1);
                    changePeriod(periodStart.dayOfMonth().withMinimumValue(), periodStart, tvPeriodStart, false, 0);
                }
                // Example: start in March (3) and end on 31 May give monthsBetween 2 and dayEnd 6,
                // so the loop covers months 3, 4 and 5.
                dayStart = periodStart.getMonthOfYear();
                period = Months.monthsBetween(periodStart, periodEnd).getMonths();
                dayEnd = periodStart.getMonthOfYear() + period + 1;
                break;
            }
            case DAY: {

                if (updateToolbar) {
                    changePeriod(periodEnd, periodEnd, tvPeriodEnd, false, 1);
                    changePeriod(periodStart, periodStart, tvPeriodStart, false, 0);
                }
                // Example: start on day of year 100 and end six days later give dayStart 101 and
                // dayEnd 108, seven loop steps; loadToGraph subtracts 1 for DAY, so bars sit at x
                // 100 to 106.
                dayStart = periodStart.getDayOfYear() + 1;
                period = Days.daysBetween(periodStart, periodEnd).getDays();
                dayEnd = periodStart.getDayOfYear() + period + 2;
                break;
            }
            case YEAR:
            {
                if (updateToolbar) {
                    // Year bounds become 31 December and 1 January at midnight; changePeriod
                    // copies only the calendar date, so the stored times stay those of the
                    // existing bounds.
                    changePeriod(periodEnd.withMonthOfYear(12).dayOfMonth().withMaximumValue(), periodEnd, tvPeriodEnd, false, 1);
                    changePeriod(periodStart.withMonthOfYear(1).withDayOfMonth(1).withTime(0, 0, 0, 0), periodStart, tvPeriodStart, false, 0);
                }
                // Example: 1 January 2021 to 31 December 2023 gives yearsBetween 2 and dayEnd
                // 2024, so the loop covers 2021, 2022 and 2023.
                dayStart = periodStart.getYear();
                period = Years.yearsBetween(periodStart, periodEnd).getYears();
                dayEnd = periodStart.getYear() + period + 1;
                break;
            }
        }

        // Built without a Looper argument, so it handles messages on the thread that runs
        // loadDataPeriod; it reads unit and type from currentDevice's first reading, so that list
        // must hold at least one entry.
        totalPeriodHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);

                if(currentDevice.getReadOutModelList().get(0).getZabbixField() != null) {
                    Utils.printError(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());

                    mv.setValueName(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());

                    // Field type 0 is labelled as a total and any other type as an average;
                    // loadToGraph divides the sum only for type 1.
                    if (currentDevice.getReadOutModelList().get(0).getZabbixField().getType() == 0) {

                        tvTotal.setText(String.format("Всего за период: %s %s", new DecimalFormat("######.##").format(message.getData().getDouble("totalValue")), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));
                    } else {

                        tvTotal.setText(String.format("Среднее значение за период: %s %s", String.valueOf(new DecimalFormat("######.##").format(message.getData().getDouble("totalValue"))), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));
                    }
                }
                else{
                    Utils.printError("");
                    mv.setValueName("");

                    // Without a field, a zero sum is shown as the not-available mark with no unit;
                    // any other sum is printed with at most two decimals.
                    if (message.getData().getDouble("totalValue") == 0)
                        tvTotal.setText(String.format("Всего за период: %s %s", "н/д", ""));
                    else
                        tvTotal.setText(String.format("Всего за период: %s %s", new DecimalFormat("######.##").format(message.getData().getDouble("totalValue")), ""));
                }
            }
        };

        // Copies are needed because dayStart and dayEnd are reassigned in the switch and the
        // anonymous callback may only capture effectively final locals; finalPeriodBetween holds
        // dayEnd, the exclusive upper index, not a length.
        float finalDayStart = dayStart;
        int finalPeriodBetween = dayEnd;

        // The token is read from the active user at request time, and the request carries the
        // period type code along with both bounds.
        TelemetryManager.get().loadTelemetryDetail(UserManager.get().getActiveUser().getTokenSH(), deviceId, periodStart, periodEnd, currentPeriodType, new TelemetryCallbacks.TelemetryLoadDetailsCallback() {
            @Override
            public void onSuccess(TelemetryDetailModel telemetry) {

                // Kept in a field because loadToGraph reads detailModel rather than taking it as
                // an argument.
                detailModel = telemetry;

                // A null or empty detail leaves the chart untouched and only stops the refresh indicator.
                if(detailModel == null || detailModel.getValues().size() < 1) {
                    ((Activity) view.getContext()).runOnUiThread(() -> swipeRefresh.setRefreshing(false));
                    return;
                }

                // Bars and the summary message are produced before the formatter switch below,
                // using the indices computed when the request was made.
                loadToGraph(finalDayStart, finalPeriodBetween);

                Utils.printInfo("success");

                // The formatter follows currentPeriodType as it is when the callback runs, which
                // can differ from the type at request time if the user switched in between.
                switch (currentPeriodType) {
                    case DAY: {
                        xAxis.setValueFormatter(new DayAxisValueFormatter(mChart, periodStart));
                        break;
                    }
                    case MONTH: {
                        xAxis.setValueFormatter(new MonthAxisValueFormatter(mChart));
                        break;
                    }
                    case YEAR:{
                        xAxis.setValueFormatter(new YearAxisValueFormatter(mChart));
                        break;
                    }
                }

                // A new marker is made on each success so it uses the formatter just installed;
                // any failure here, such as a reading without a field, is only logged and the
                // chart still animates.
                try {
                    mChart.fitScreen();
                    mv = new TelemetryPopupBaloonView(getContext(), xAxis.getValueFormatter());
                    mv.setChartView(mChart); // For bounds control

                    mv.setValueName(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());
                    mChart.setMarker(mv); // Set the marker to the chart

                } catch (Exception e) {
                    Utils.printError(":: loadDataPeriod :: Ошибка " + e.getMessage());
                }

                ((Activity) view.getContext()).runOnUiThread(() -> {
                    mChart.animateXY(800, 1500);
                    swipeRefresh.setRefreshing(false);
                });
            }

            @Override
            public void onError(final String errorMessage) {
                ((Activity) view.getContext()).runOnUiThread(() -> {
                    swipeRefresh.setRefreshing(false);
                    UtilsUI.CoolToast(errorMessage, 1);
                });
            }
        });
    }

    /**
     * Reads values from index 1 on, one per x index, collecting bars, counting non-zero values and
     * summing them, then posts the summary and updates or creates the single data set.
     */
    private void loadToGraph(float dayStart, int finalPeriodBetween) {

        if(detailModel == null)Utils.printError(":: loadToGraph :: detailModel = null");

        ArrayList<BarEntry> values = new ArrayList<>();

        int notNullValues = 0;

        double summ = 0;

        // Index 0 of the values is skipped; reading stops at the end of the list or at the first
        // null, so a shorter server list yields fewer bars than the range.
        int numb = 1;
        for (int i = (int) dayStart; i < finalPeriodBetween; i++) {

            if(detailModel.getValues().size() <= numb || detailModel.getValues().get(numb) == null) break;

            double val = (double) detailModel.getValues().get(numb);
            if (val != 0) notNullValues++;
            else leftAxis.setAxisMinimum(0f);

            numb++;
            summ += val;

            // For DAY the x position is lowered by one to cancel the +1 added to dayStart in
            // loadDataPeriod.
            if (currentPeriodType == 1) values.add(new BarEntry(i - 1, (float) val));
            else values.add(new BarEntry(i, (float) val));
        }

        // Example: values 5, 0 and 7 sum to 12; for field type 1 the two non-zero values make it
        // 6. With all values zero no division happens and 0 is posted.
        if(detailModel.getZabbixField().getType() == 1)
            if (notNullValues != 0)
                summ /= notNullValues;

        // The sum travels in the bundle under "totalValue", the key the handler reads.
        Message msg = Message.obtain();
        Bundle b = new Bundle();
        b.putDouble("totalValue", summ);
        msg.setData(b);
        totalPeriodHandler.sendMessage(msg);

        // An existing data set is reused by replacing its values and notifying both data and chart
        // so axes recompute; otherwise one styled set is built, with bar width 0.9 leaving gaps
        // between bars one unit apart.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            ((BarDataSet) mChart.getData().getDataSetByIndex(0)).setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            try {
                set1.setColor(getResources().getColor(R.color.un_blue));
                set1.setHighLightAlpha(0xFF);
                set1.setHighLightColor(Color.parseColor("#365375"));
                set1.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setBarWidth(0.9f);

                mChart.setData(data);
                mChart.getData().setHighlightEnabled(true);
            } catch (Exception e) {
                Utils.printError("Troubles to create graph", e);
            }
        }


    }


    /**
     * Checks and applies one bound. dateView selects the comparison: equal to periodStart requires
     * date not after periodEnd, equal to periodEnd requires date not before periodStart; startEnd
     * then picks which field is written, copying only date's year, month and day onto dateView's
     * time.
     */
    private void changePeriod(DateTime date, DateTime dateView, TextView tv, boolean canLoad, int startEnd) {

        boolean error = true;

        // Example: with start 01.05 and end 07.05, moving the end to 30.04 fails because it
        // precedes the start, while 10.05 passes. If neither check holds, only the toast appears.
        if (periodStart.equals(dateView) && date.getMillis() <= periodEnd.getMillis()) {
            error = false;
        }
        if (periodEnd.equals(dateView) && date.getMillis() >= periodStart.getMillis()) {
            error = false;
        }

        if (!error) {

            if (startEnd == 0) {
                periodStart = dateView.withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
            } else {
                periodEnd = dateView.withDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
            }

            if (currentPeriodType == DAY) {
                tv.setText(date.toString("dd.MM.yy"));
            }
            if (currentPeriodType == MONTH) {
                tv.setText(date.toString("dd.MM.yy"));
            }
            if (currentPeriodType == YEAR){
                tv.setText(date.toString("dd.MM.yy"));
            }

            // Only the date pickers pass true; the other callers load afterwards themselves or
            // leave loading to the caller.
            if (canLoad) {
                loadDataPeriod(false);
            }

            // Relies on mChart having been set by initGraph.
            mChart.invalidate();
        }

        if (error)
            UtilsUI.CoolToast("Не верно задан период", 1);
    }

    private void setDayClickListener() {
        // Restores the remembered daily range; both bounds change while currentPeriodType still
        // holds the old type, start first, each checked against the other bound's current value.
        cvDay.setOnClickListener(view -> {

            if (currentPeriodType != DAY) {

                // periodDailyS and periodDailyE are set at the end of InitHolder.onPostExecute,
                // which finishes on the main thread before any click on these cards is handled.
                changePeriod(periodDailyS, periodStart, tvPeriodStart, false, 0);
                changePeriod(periodDailyE, periodEnd, tvPeriodEnd, false, 1);

                tvDay.setTypeface(null, Typeface.BOLD);
                tvMonth.setTypeface(null, Typeface.NORMAL);
                tvYear.setTypeface(null, Typeface.NORMAL);

                cvDay.setCardBackgroundColor(getResources().getColor(R.color.un_blue));
                cvMonth.setCardBackgroundColor(getResources().getColor(R.color.white_color));
                cvYear.setCardBackgroundColor(getResources().getColor(R.color.white_color));

                tvDay.setTextColor(getResources().getColor(R.color.white_color));
                tvMonth.setTextColor(getResources().getColor(R.color.un_grey));
                tvYear.setTextColor(getResources().getColor(R.color.un_grey));

                currentPeriodType = DAY;

                tvPeriodStart.setText(periodStart.toString("dd.MM.yy"));
                tvPeriodEnd.setText(periodEnd.toString("dd.MM.yy"));

                loadDataPeriod(true);
            }
        });
    }

    private void setMonthClickListener() {
        cvMonth.setOnClickListener(view -> {

            if (currentPeriodType != MONTH) {
                // The type is set before snapping; the daily range is widened to whole months, the
                // first day of the start's month and the last day of the end's month, and
                // loadDataPeriod(true) snaps again and loads.
                currentPeriodType = MONTH;
                changePeriod(new DateTime().withMillis(periodDailyS.getMillis()).dayOfMonth().withMinimumValue(), periodStart, tvPeriodStart, false, 0);
                changePeriod(new DateTime().withMillis(periodDailyE.getMillis()).dayOfMonth().withMaximumValue(), periodEnd, tvPeriodEnd, false, 1);

                tvDay.setTypeface(null, Typeface.NORMAL);
                tvMonth.setTypeface(null, Typeface.BOLD);
                tvYear.setTypeface(null, Typeface.NORMAL);

                cvDay.setCardBackgroundColor(getResources().getColor(R.color.white_color));
                cvMonth.setCardBackgroundColor(getResources().getColor(R.color.un_blue));
                cvYear.setCardBackgroundColor(getResources().getColor(R.color.white_color));

                tvDay.setTextColor(getResources().getColor(R.color.un_grey));
                tvMonth.setTextColor(getResources().getColor(R.color.white_color));
                tvYear.setTextColor(getResources().getColor(R.color.un_grey));

                tvPeriodStart.setText(periodStart.toString("dd.MM.yy"));
                tvPeriodEnd.setText(periodEnd.toString("dd.MM.yy"));

                loadDataPeriod(true);
            }
        });
    }

    private void setYearClickListener(){
        cvYear.setOnClickListener(view -> {

            if(currentPeriodType != YEAR){
                currentPeriodType = YEAR;
                // Start becomes 1 January of the daily start's year; the end only moves to
                // December keeping its day, and loadDataPeriod(true) then moves it to 31 December.
                changePeriod(new DateTime().withMillis(periodDailyS.getMillis()).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue(), periodStart, tvPeriodStart, false, 0);
                changePeriod(new DateTime().withMillis(periodDailyE.getMillis()).monthOfYear().withMaximumValue(), periodEnd, tvPeriodEnd, false, 1);

                tvDay.setTypeface(null, Typeface.NORMAL);
                tvMonth.setTypeface(null, Typeface.NORMAL);
                tvYear.setTypeface(null, Typeface.BOLD);

                cvDay.setCardBackgroundColor(getResources().getColor(R.color.white_color));
                cvMonth.setCardBackgroundColor(getResources().getColor(R.color.white_color));
                cvYear.setCardBackgroundColor(getResources().getColor(R.color.un_blue));

                tvDay.setTextColor(getResources().getColor(R.color.un_grey));
                tvMonth.setTextColor(getResources().getColor(R.color.un_grey));
                tvYear.setTextColor(getResources().getColor(R.color.white_color));

                tvPeriodStart.setText(periodStart.toString("dd.MM.yy"));
                tvPeriodEnd.setText(periodEnd.toString("dd.MM.yy"));

                loadDataPeriod(true);
            }

        });
    }

    private void showDevicesDialog(View view) {

        // A new dialog is built on each tap, but the method returns before showing it when the
        // database count is 1 or less.
        Dialog dialogDevices = new Dialog(view.getContext());
        dialogDevices.setContentView(R.layout.telemetry_select_device_dialog);

        LinearLayout dialogContentLL = dialogDevices.findViewById(R.id.add_dialog_content);

        if (uniqueDevicesThisType <= 1) return;

        for (TelemetryDeviceModel deviceM : devicesThisTypeList) {

            LinearLayout telemetryItemRowLL = (LinearLayout) getLayoutInflater().inflate(R.layout.telemetry_item_row_dialog, null);

            TextView telemetryNameTv = telemetryItemRowLL.findViewById(R.id.telemetry_title);

            // Each row shows the device's first reading with its unit, so every listed device
            // needs at least one reading that has a field.
            telemetryNameTv.setText(String.format("%s - %s %s", deviceM.getType().getVerboseName(),
                    new DecimalFormat("########.##").format(deviceM.getReadOutModelList().get(0).getValue()),
                    deviceM.getReadOutModelList().get(0).getZabbixField().getUnitString()));

            telemetryItemRowLL.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Picking a row switches the device and closes the dialog; changeDevice rebuilds the
            // layout and reloads.
            telemetryItemRowLL.setOnClickListener(v -> {
                changeDevice(deviceM);
                dialogDevices.dismiss();
            });
            dialogContentLL.addView(telemetryItemRowLL);
        }
        dialogDevices.show();
    }

    /**
     * Opens a picker for the bound passed in; date is captured at opening and compared to the
     * current bounds when a date is chosen, deciding which bound to set. Each period type sets its
     * own limits and title.
     */
    private void showDateDialog(Context context, TextView tv, DateTime date, int startEnd) {

        switch (currentPeriodType) {
            case MONTH: {

                DatePickerDialog pickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        DateTime newD = null;

                        // The picker's month is zero-based, hence +1. If start and end are the
                        // same instant both checks match, and the start's first-of-month wins
                        // because it runs second.
                        if(date.equals(periodEnd)) newD = new DateTime(year, month + 1, 1, 23, 59).dayOfMonth().withMaximumValue();
                        if(date.equals(periodStart)) newD =  new DateTime(year, month + 1, 1, 0, 0);


                            changePeriod(newD, date, tv, true, startEnd);

                    }

                }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());

                pickerDialog.show();
                Objects.requireNonNull(pickerDialog.getWindow()).getDecorView().getBackground().setAlpha(0x00);

                // Earliest selectable date is the first day of the month three months back; the
                // latest is now.
                DateTime minDate = new DateTime().withMillis(System.currentTimeMillis()).minusMonths(3).dayOfMonth().withMinimumValue();

                pickerDialog.getDatePicker().setMinDate(minDate.getMillis());

                pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                pickerDialog.setTitle("Максимально возможный период 3 месяца");

                // hide the day selector
                int idMFirstDay = context.getResources().getIdentifier("android:id/day", null, null);
                if(idMFirstDay!=0){
                    View v = pickerDialog.getDatePicker().findViewById(idMFirstDay);
                    if(null != v) v.setVisibility(View.GONE);
                }

                break;
            }
            case YEAR: {

                DatePickerDialog pickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        DateTime newD = null;

                        // The chosen year alone matters: the end becomes 31 December at 23:59 and
                        // the start 1 January at 00:00.
                        if(date.equals(periodEnd)) newD = new DateTime(year, 12, 31, 23, 59);
                        if(date.equals(periodStart)) newD =  new DateTime(year, 1, 1, 0, 0);

                        changePeriod(newD, date, tv, true, startEnd);
                    }


                }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());

                pickerDialog.show();
                Objects.requireNonNull(pickerDialog.getWindow()).getDecorView().getBackground().setAlpha(0x00);

                // Earliest selectable date is 1 January three years back.
                DateTime minDate = new DateTime().withMillis(System.currentTimeMillis()).minusYears(3).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue();

                pickerDialog.getDatePicker().setMinDate(minDate.getMillis());

                pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                pickerDialog.setTitle("Максимально возможный период 3 года");

                // hide the day and month selectors
                int idMFirstDay = context.getResources().getIdentifier("android:id/day", null, null);
                int idMFirstMonth = context.getResources().getIdentifier("android:id/month", null, null);

                if(idMFirstDay!=0){
                    View v = pickerDialog.getDatePicker().findViewById(idMFirstDay);
                    if(null != v) v.setVisibility(View.GONE);
                }


                if(idMFirstMonth!=0){
                    View v = pickerDialog.getDatePicker().findViewById(idMFirstMonth);
                    if(null != v) v.setVisibility(View.GONE);
                }
                break;
            }

            case DAY: {

                DatePickerDialog pickerDialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // The chosen day is taken at midnight.
                        DateTime newD =  new DateTime(year, month + 1, day, 0, 0);

                        changePeriod(newD, date, tv, true, startEnd);

                        // Records the range as the new daily range for later month and year
                        // derivation; after a rejected pick the bounds are unchanged, so the pair
                        // just gets the same values again.
                        if (currentPeriodType == DAY) {
                            periodDailyS = periodStart;
                            periodDailyE = periodEnd;
                        }
                    }

                }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());

                pickerDialog.show();
                Objects.requireNonNull(pickerDialog.getWindow()).getDecorView().getBackground().setAlpha(0x00);

                // Goes 180 days back and then to the first of that month, so the earliest date can
                // lie more than 180 days ago, e.g. a 20th moves back to the 1st.
                DateTime minDate = new DateTime().withMillis(System.currentTimeMillis()).minusDays(180).dayOfMonth().withMinimumValue();

                pickerDialog.getDatePicker().setMinDate(minDate.getMillis());

                // 86,400,000 milliseconds, small enough for int arithmetic.
                long dayMillis = 24 * 60 * 60 * 1000;

                // The latest selectable moment is 24 hours ago, in line with the default range
                // ending yesterday.
                pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - dayMillis);

                pickerDialog.setTitle("Максимально возможный период 180 дней");
                break;
            }
        }
    }

    /**
     * Builds HTML where each entry's key is bold and coloured and followed by its value; null
     * values get placeholder text, and rows follow the map's iteration order.
     */
    private void showDeviceInfo(Map<String, String> infoDevice) {
        TextView infoTv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        infoTv.setPadding(60, 20, 20, 20);
        infoTv.setLayoutParams(params);

        String s = "<br>";

        for (Map.Entry<String, String> i : infoDevice.entrySet()) {

            s += "<span style=\"color: #507fb9;\"><strong>" +
                    i.getKey()
                    + " </strong></span>" + (i.getValue() != null ? i.getValue() : "нет данных") + "<br>";
        }


        Spanned leaders = Html.fromHtml(s);
        infoTv.setText(leaders);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(getString(R.string.device_info))
                .setView(infoTv)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Called on every device-list emission; the current right button is removed before the new one
     * is added. The click reads currentDevice at click time.
     */
    public void setupInfoButton() {

        //создаем кнопку
        Toolbar.ButtonModel fillingBtn = toolbar.new ButtonModel(R.drawable.ic_info_outline_white_24dp, "Телеметрия", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinkedHashMap keeps insertion order, so the rows appear in the order below; the
                // calibration date and note are added only when non-null, while model, object and
                // type are read without checks.
                Map<String, String> infoDevice = new LinkedHashMap<>();

                infoDevice.put(getString(R.string.device_model), currentDevice.getModel().getName());
                infoDevice.put(getString(R.string.device_num), String.valueOf(currentDevice.getNumber()));
                infoDevice.put(getString(R.string.device_date), currentDevice.getDateInstallation());

                if (currentDevice.getDateNextColibration() != null)
                    infoDevice.put(getString(R.string.device_to), currentDevice.getDateNextColibration().toString());

                infoDevice.put(getString(R.string.device_adr), currentDevice.getCObj().getStringView());

                if (currentDevice.getNote() != null)
                    infoDevice.put(getString(R.string.device_note), currentDevice.getNote().toString());

                infoDevice.put(getString(R.string.device_usl), currentDevice.getType().getVerboseName());

                showDeviceInfo(infoDevice);
            }
        });

        toolbar.removeRightButton();
        //добавляем кнопку в тулбар
        toolbar.addRightActionButton(fillingBtn);
    }

    /**
     * Switches to a same-type device without a new emission; initLayout starts a new InitHolder,
     * which rebuilds the date controls and chart and reloads for the new deviceId.
     */
    private void changeDevice(TelemetryDeviceModel deviceM) {
        deviceId = deviceM.getId();
        currentDevice = deviceM;
        initLayout();
    }

    /**
     * Counts devices of the current type in the local database in the background; onPostExecute
     * runs on the main thread, builds the controls and chart, and settles the range.
     */
    class InitHolder extends AsyncTask<TelemetryDeviceModel, Void, Integer> {

        @Override
        protected Integer doInBackground(TelemetryDeviceModel... arr) {

            if (arr.length == 0 || arr[0] == null) {
                Utils.printError("::InitHolder doInBackground:: массив пустой");
                return 0;
            }

            // requireNonNull throws NullPointerException if DbManager.get() returns null.
            return Objects.requireNonNull(DbManager.get()).getTelemeterClass().getTypeCount(arr[0].getType().getId());
        }

        @Override
        protected void onPostExecute(Integer typesCount) {
            super.onPostExecute(typesCount);

            uniqueDevicesThisType = typesCount;

            // A zero count, either from a null device or from the database, stops here: no date
            // controls, no chart and no range change.
            if (typesCount == 0) {
                return;
            }

            if (typesCount > 1) {
                deviceListDropImg.setVisibility(View.VISIBLE);
            } else {
                deviceListDropImg.setVisibility(View.GONE);
            }

            // initDatePicker binds the text views changePeriod writes, and initGraph sets the
            // mChart it invalidates, so both must come first; initGraph also starts a load with
            // the range as it stands here, before the lines below may change it.
            initDatePicker();
            initGraph();


            // First run: the end becomes yesterday's date, keeping periodEnd's time, and the start
            // six days earlier. Later runs restore the daily range, widened to whole months or
            // years by period type.
            if (periodDailyS == null || periodDailyE == null) {
                changePeriod(new DateTime(System.currentTimeMillis()).minusDays(1), periodEnd, tvPeriodEnd, false, 1);
                changePeriod(periodEnd.minusDays(6), periodStart, tvPeriodStart, false, 0);
            } else {

                switch (currentPeriodType) {
                    case 1: {
                        periodStart = new DateTime(periodDailyS);
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                    case 2: {
                        periodStart = new DateTime(periodDailyS).dayOfMonth().withMinimumValue();
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                    case 3:{
                        periodStart = new DateTime(periodDailyS).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue();
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                }


            }

            // The daily pair is overwritten with the resulting range whatever the type, so after a
            // month or year run it holds the widened range.
            periodDailyS = periodStart;
            periodDailyE = periodEnd;

        }
    }

}
