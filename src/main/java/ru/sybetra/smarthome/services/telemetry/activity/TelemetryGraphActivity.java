/*
 * Shows one telemetry device's readings as a bar chart over a day, month or year range that the
 * user sets with tabs and date pickers, with swipe to refresh and a bottom sheet of device details
 * that can be copied. When the device list LiveData emits, the activity picks the device by id and
 * starts InitHolder, whose onPostExecute builds the chart and records the day-mode range.
 * loadDataPeriod snaps periodStart/periodEnd to the selected granularity, stores the chart index
 * range in finalStart/finalPeriodBetween, rebuilds totalPeriodHandler and asks the view model for
 * details. The telemetryDetails observer then passes those stored indices to loadToGraph, which
 * fills the bars and posts the period total to that handler. Because changePeriod calls
 * mChart.invalidate(), initGraph has to run before any date or tab change reaches it.
 */
package ru.sybetra.smarthome.services.telemetry.activity;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.ActivityTelemetryGraphBinding;
import ru.sybetra.smarthome.databinding.DialogTelemetryDeviceInfoBinding;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.services.telemetry.graphics.CustomBarChart;
import ru.sybetra.smarthome.services.telemetry.helpers.DayAxisValueFormatter;
import ru.sybetra.smarthome.services.telemetry.helpers.TelemetryPopupBaloonView;
import ru.sybetra.smarthome.services.telemetry.viewModels.TelemetryViewModel;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.telemetrymodule.Helpers.Utils;
import ru.sybetra.telemetrymodule.Models.TelemetryDetailModel;
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel;
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel;
import ru.sybetra.telemetrymodule.TelemetryManager;

/**
 * Swipe-to-refresh is wired to this activity in initLayout, so a pull gesture lands in onRefresh.
 */
public class TelemetryGraphActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ActivityTelemetryGraphBinding binding;
    private YAxis leftAxis;

    UserModel user;

    TelemetryViewModel viewModel;

    /**
     * periodStart and periodEnd bound the range that is requested and drawn. periodDailyS and
     * periodDailyE hold the last range chosen in day mode, and the tab listener snaps them to
     * month or year bounds when switching.
     */
    private DateTime periodStart, periodEnd, periodDailyS, periodDailyE;
    /**
     * These values double as tab positions: the tab listener maps position 0, 1, 2 to them, and
     * the reselect logic uses currentPeriodType directly as a tab index.
     */
    private final int DAY = 0, MONTH = 1, YEAR = 2;

    private int deviceId;
    private String deviceType;

    private TelemetryDetailModel detailModel;
    private TelemetryDeviceModel currentDevice; //текущий девайс
    private final List<TelemetryDeviceModel> devicesThisTypeList = new ArrayList<>(); //все доступные девайсы с таким же типом, как и у current

    /**
     * Drives the bound snapping in loadDataPeriod, the kind of picker in showDateDialog and the
     * x-axis formatter chosen in observeDetails.
     */
    private int currentPeriodType = DAY;
    private XAxis xAxis;

    /**
     * Rebuilt on every loadDataPeriod call and used by loadToGraph to hand the computed period
     * total to the label on the main thread.
     */
    private Handler totalPeriodHandler;
    private CustomBarChart mChart;
    private TelemetryPopupBaloonView mv;
    /**
     * First bar index and the exclusive end index computed by loadDataPeriod. They are kept so the
     * details observer, which fires later, can pass the same range to loadToGraph.
     */
    int finalStart = 0, finalPeriodBetween = 0;

    DisplayMetrics displayMetrics;
    int currentOrientation;

    /*---------------Methods--------------*/
    public static void startWithDevice(int deviceId, String type) {
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK. The two extras are read back in onCreate, and a missing id
        // becomes 0 there.
        Intent intent = new Intent(BaseApp.getInstance(), TelemetryGraphActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views inflated next pick it up.
        setTheme(BaseApp.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);

        binding = ActivityTelemetryGraphBinding.inflate(getLayoutInflater());

        deviceId = getIntent().getIntExtra("deviceId", 0);
        deviceType = getIntent().getStringExtra("type");

        configureToolbar();

        currentOrientation = getResources().getConfiguration().orientation;
        displayMetrics = this.getResources().getDisplayMetrics();

        user = UserManager.get().getActiveUser();

        viewModel = new ViewModelProvider(this).get(TelemetryViewModel.class);

        // Both bounds start as yesterday at midnight, and start is then moved back six days. This
        // gives a seven-day window that ends yesterday.
        periodStart = periodEnd = new DateTime(System.currentTimeMillis()).withTimeAtStartOfDay().minusDays(1);
        periodStart = periodEnd.minusDays(6);

        // Each emission selects the device again and calls initLayout again. That starts a fresh
        // InitHolder, which rebuilds the chart and reloads the current period.
        TelemetryManager.get().getTelemetryDevicesLD().observe(this, list -> {
            viewModel.getTelemetryDevices();

            // The device lookup must run first, because collecting same-type devices reads the
            // type of currentDevice.
            setTelemetryDeviceById(deviceId, list);
            setTelemetryDevicesList(currentDevice, list);

            initLayout();
        });

        // Tabs and date listeners are wired once here. They take effect only after the device list
        // emits, since they rely on currentDevice and the chart.
        initTabLayout();
        initDateListeners();

        observeDetails();

        // The binding was inflated earlier, so attaching its root last means the user sees it only
        // after all listeners are in place.
        setContentView(binding.getRoot());
    }

    private void configureToolbar() {
        addBackButton();
        addInfoButton();
    }

    private void addBackButton() {
        binding.mbBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    private void addInfoButton() {
        binding.mbInfo.setOnClickListener(v -> {
            showDeviceInfo();
        });
    }

    private void showDeviceInfo() {
        // This local binding belongs to the bottom sheet and shadows the activity's field inside
        // this method.
        DialogTelemetryDeviceInfoBinding binding = DialogTelemetryDeviceInfoBinding.inflate(getLayoutInflater());
        BottomSheetLayout bsl = new BottomSheetLayout(binding.getRoot());

        binding.tvDeviceModelHolder.setText(currentDevice.getModel().getName());
        binding.tvDeviceNumberHolder.setText(currentDevice.getNumber());
        binding.tvDeviceInstallDateHolder.setText(currentDevice.getDateInstallation());
        binding.tvDeviceAddressHolder.setText(currentDevice.getCObj().getStringView());
        binding.tvDeviceTypeHolder.setText(currentDevice.getType().getVerboseName());
        binding.mbCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder devInfo = new StringBuilder();
                // The copied text is a title followed by label/value pairs, each pair separated by
                // a blank line, in the same order as the fields shown in the sheet.
                devInfo.append(getString(R.string.title_device_info))
                        .append(":").append("\n").append("\n")
                        .append(getString(R.string.model)).append("\n")
                        .append(currentDevice.getModel().getName()).append("\n").append("\n")
                        .append(getString(R.string.info_number)).append("\n")
                        .append(currentDevice.getNumber()).append("\n").append("\n")
                        .append(getString(R.string.installation_date)).append("\n")
                        .append(currentDevice.getDateInstallation()).append("\n").append("\n")
                        .append(getString(R.string.info_adress)).append("\n")
                        .append(currentDevice.getCObj().getStringView()).append("\n").append("\n")
                        .append(getString(R.string.info_service)).append("\n")
                        .append(currentDevice.getType().getVerboseName());

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip is plain text with an empty label. The sheet closes once the copy is
                // confirmed with a toast.
                ClipData clip = ClipData.newPlainText("", devInfo.toString());
                clipboard.setPrimaryClip(clip);
                UtilsUI.coolToast(getString(R.string.copy_to_buffer));
                bsl.dismiss();
            }
        });
        bsl.show(getSupportFragmentManager(),"");
    }

    /**
     * The first device with a matching id wins. If none matches, an error is logged and
     * currentDevice keeps its previous value.
     */
    private void setTelemetryDeviceById(int id, List<TelemetryDeviceModel> list) {
        for (TelemetryDeviceModel device : list) {
            if (device.getId() == id) {
                currentDevice = device;
                return;
            }
        }
        Utils.printError(":: setTelemetryDeviceById :: ошибка при получении девайса с данным ид " + id);
    }

    private void setTelemetryDevicesList(TelemetryDeviceModel currentDevice, List<TelemetryDeviceModel> list) {
        for (TelemetryDeviceModel device : list) {
            // Devices are matched on type id, so the current device is added too. The list is
            // appended to on each call and is never cleared.
            if (currentDevice.getType().getId() == device.getType().getId()) devicesThisTypeList.add(device);
        }
    }

    private void initTabLayout() {
        List<String> tabsList = new ArrayList<>();

        tabsList.add(getString(R.string.day));
        // Tabs are added unselected, so adding them fires no selection callback.
        binding.tlGraphPeriods.addTab(binding.tlGraphPeriods.newTab().setText(tabsList.get(0)), false);

        tabsList.add(getString(R.string.month));
        binding.tlGraphPeriods.addTab(binding.tlGraphPeriods.newTab().setText(tabsList.get(1)), false);

        tabsList.add(getString(R.string.year));
        binding.tlGraphPeriods.addTab(binding.tlGraphPeriods.newTab().setText(tabsList.get(2)), false);

        // The first tab is selected before the listener is registered, so this initial selection
        // does not start a load.
        binding.tlGraphPeriods.getTabAt(0).select();
        binding.tlGraphPeriods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab changes are refused while a request is in flight and the tab of the current
                // period type is selected again, so the period type and the loaded data stay consistent.
                if (viewModel.isLoading) {
                    binding.tlGraphPeriods.post(() -> {
                        // Posting delays the reselect until the current selection event has
                        // finished, so the TabLayout is not changed while it is still dispatching.
                        TabLayout.Tab current = binding.tlGraphPeriods.getTabAt(currentPeriodType);
                        if (current != null) current.select();
                    });
                    return;
                }

                int tabIndex = tab.getPosition();
                if (tabIndex == 0) {//day
                    currentPeriodType = DAY;
                    // Day mode restores the remembered day range as it is. Each changePeriod
                    // checks the new value against the other bound before storing it.
                    changePeriod(periodDailyS, periodStart, binding.tvDateFrom, false, 0);
                    changePeriod(periodDailyE, periodEnd, binding.tvDateTo, false, 1);
                } else if (tabIndex == 1) {//month
                    currentPeriodType = MONTH;
                    // Month mode widens the remembered day range to the first day of its start
                    // month and the last day of its end month. For example, a day range from the
                    // 10th to the 16th of one month becomes that whole month.
                    changePeriod(new DateTime().withMillis(periodDailyS.getMillis()).dayOfMonth().withMinimumValue(), periodStart, binding.tvDateFrom, false, 0);
                    changePeriod(new DateTime().withMillis(periodDailyE.getMillis()).dayOfMonth().withMaximumValue(), periodEnd, binding.tvDateTo, false, 1);
                } else if (tabIndex == 2) {//year
                    currentPeriodType = YEAR;
                    // Year mode moves the start to January 1 of its year. The end only moves to
                    // December here, keeping its day, and loadDataPeriod(true) below then pushes
                    // it to the last day of December.
                    changePeriod(new DateTime().withMillis(periodDailyS.getMillis()).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue(), periodStart, binding.tvDateFrom, false, 0);
                    changePeriod(new DateTime().withMillis(periodDailyE.getMillis()).monthOfYear().withMaximumValue(), periodEnd, binding.tvDateTo, false, 1);
                }
                // The labels are written again from the stored bounds, because changePeriod writes
                // newTime's date, whose time may differ from that of the stored value.
                binding.tvDateFrom.setText(periodStart.toString("dd.MM.yy"));
                binding.tvDateTo.setText(periodEnd.toString("dd.MM.yy"));
                // Passing true makes loadDataPeriod snap the bounds to the new granularity again
                // before it requests data.
                loadDataPeriod(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /*погнали настраивать график*/
    private void initGraph() {
        mChart = binding.chartTelemetry;
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        // With more than 20 visible entries the library stops drawing value labels. Those labels
        // are also turned off on the data set.
        mChart.setMaxVisibleValueCount(20);

        mChart.setDrawGridBackground(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setScaleYEnabled(true);
        mChart.setHighlightPerDragEnabled(false);

        mChart.setNoDataText(getString(R.string.no_data));
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        mChart.getXAxis().setTextColor(ContextCompat.getColor(this, R.color.textPrimary));

        // Zoom is capped at twice the fitted size on both axes.
        mChart.getViewPortHandler().setMaximumScaleX(2f);
        mChart.getViewPortHandler().setMaximumScaleY(2f);

        // The first marker uses a day formatter based on the current periodStart. observeDetails
        // replaces the marker once data arrives and the formatter for the period type is known.
        DayAxisValueFormatter xValFormatter = new DayAxisValueFormatter(mChart, periodStart);
        mv = new TelemetryPopupBaloonView(binding.getRoot().getContext(), xValFormatter);
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        //настройка оси Х
        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xValFormatter);

        //настрока оси Y
        leftAxis = mChart.getAxisLeft();
        // A zero floor keeps bars growing from the axis. The eight labels are not forced, so the
        // library may round them, and 15 percent headroom is left above the tallest bar.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        // A load is requested as soon as the chart is configured, so the first data uses whatever
        // period is current at this moment.
        loadDataPeriod(true);
    }

    private void loadDataPeriod(boolean reChangePeriod) {
        float periodStartP = 0;
        int periodBetween = 0;
        // Each branch converts the bounds into x indices that match what the axis formatter for
        // that period type expects.
        switch (currentPeriodType) {
            case DAY: {
                if (reChangePeriod) {
                    // In day mode the bounds are rewritten unchanged. This refreshes only the date
                    // labels.
                    changePeriod(periodEnd, periodEnd, binding.tvDateTo, false, 1);

                    changePeriod(periodStart, periodStart, binding.tvDateFrom, false, 0);
                }

                // Day indices run from day-of-year + 1 up to an exclusive end. For a period from
                // the 10th to the 16th day of the year: start is 11 and end is 10 + 6 + 2 = 18,
                // giving i from 11 to 17. loadToGraph shifts each bar by −1, so the bars sit at 10
                // to 16.
                periodStartP = periodStart.getDayOfYear() + 1;
                periodBetween = periodStart.getDayOfYear() + Days.daysBetween(periodStart, periodEnd).getDays() + 2;

                break;
            }
            case MONTH: {
                if (reChangePeriod) {
                    // Each snap can only widen the range: the end moves to its month's last day
                    // and the start to its month's first day. Both therefore pass the bound check
                    // in changePeriod.
                    changePeriod(periodEnd.dayOfMonth().withMaximumValue(), periodEnd, binding.tvDateTo, false, 1);
                    changePeriod(periodStart.dayOfMonth().withMinimumValue(), periodStart, binding.tvDateFrom, false, 0);
                }

                // Month indices are months of the start year. For March to May: start is 3 and end
                // is 3 + 2 + 1 = 6, giving bars at 3, 4 and 5. A range that crosses December
                // yields indices above 12.
                periodStartP = periodStart.getMonthOfYear();
                periodBetween = periodStart.getMonthOfYear() + Months.monthsBetween(periodStart, periodEnd).getMonths() + 1;
                break;
            }
            case YEAR: {
                if (reChangePeriod) {
                    changePeriod(periodEnd.withMonthOfYear(12).dayOfMonth().withMaximumValue(), periodEnd, binding.tvDateTo, false, 1);
                    // changePeriod copies only the date onto the stored value, so the midnight
                    // time set here does not change the time that periodStart already has.
                    changePeriod(periodStart.withMonthOfYear(1).withDayOfMonth(1).withTime(0, 0, 0, 0), periodStart, binding.tvDateFrom, false, 0);
                }

                // Year indices are calendar years. A range from year Y to Y+1 gives start Y and an
                // exclusive end of Y+2, which is two bars.
                periodStartP = periodStart.getYear();
                periodBetween = periodStart.getYear() + Years.yearsBetween(periodStart, periodEnd).getYears() + 1;
                break;
            }
        }

        // A Handler built without a Looper binds to the looper of the current thread, here the
        // main one, so handleMessage may update views.
        totalPeriodHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Without a unit field the total is shown with an empty unit, and the marker also
                // gets an empty unit name.
                if (currentDevice.getReadOutModelList() == null || currentDevice.getReadOutModelList().isEmpty() || currentDevice.getReadOutModelList().get(0).getZabbixField() == null) {
                    Utils.printError("");
                    mv.setValueName("");

                    // A zero total shows a fixed placeholder instead of a number. The pattern
                    // prints at most two decimals without trailing zeros, so 12.5 shows as 12.5
                    // and 3.456 as 3.46.
                    if (msg.getData().getDouble("totalValue") == 0)
                        binding.tvTotalTelemetry.setText(String.format(getString(R.string.total_for_period), "н/д", ""));
                    else
                        binding.tvTotalTelemetry.setText(String.format(getString(R.string.total_for_period), new DecimalFormat("######.##").format(msg.getData().getDouble("totalValue")), ""));
                }
                else {
                    Utils.printError(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());
                    mv.setValueName(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());
                    // Field type 0 uses the total-for-period text. Any other type uses the average
                    // text, which matches loadToGraph dividing type-1 values by their count.
                    if (currentDevice.getReadOutModelList().get(0).getZabbixField().getType() == 0)
                        binding.tvTotalTelemetry.setText(String.format(getString(R.string.total_for_period), new DecimalFormat("######.##").format(msg.getData().getDouble("totalValue")), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));
                    else
                        binding.tvTotalTelemetry.setText(String.format(getString(R.string.average_value_for_period), String.valueOf(new DecimalFormat("######.##").format(msg.getData().getDouble("totalValue"))), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));
                }

            }
        };

        // These are read only when the details observer fires. A later loadDataPeriod overwrites
        // them before a slower earlier response is drawn with them.
        finalStart = (int) periodStartP;
        finalPeriodBetween = periodBetween;

        // The refresh layout and cover view are handed to the view model together with the range
        // and granularity.
        viewModel.getTelemetryDetails(deviceId, periodStart, periodEnd, currentPeriodType, binding.srlTelemetry, binding.cover);
    }


    //Инициализация данных на экране
    private void initLayout() {
        binding.srlTelemetry.setOnRefreshListener(this);

        try {
            binding.tvToolbarTitle.setText(currentDevice.getType().getLongName());
            // Any failure here, such as a device with no readouts or a readout without a field, is
            // caught and shown as a generic error toast. The graph setup below still runs.
            binding.tvTelemetryData.setText(String.format("%s %s", new DecimalFormat("########.##").format(currentDevice.getReadOutModelList().get(0).getValue()), currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString()));
        } catch (Exception e) {
            UtilsUI.CoolToast(getString(R.string.error), 1);
        }

        // The task only checks its argument in the background. Its onPostExecute then builds the
        // chart and sets the period on the main thread.
        new InitHolder().execute(currentDevice);
    }

    @Override
    public void onRefresh() {
        // A swipe during a load is ignored. Otherwise the same range is requested again, and the
        // indices and handler from the last loadDataPeriod call are reused.
        if (!viewModel.isLoading) {
            viewModel.getTelemetryDetails(deviceId, periodStart, periodEnd, currentPeriodType, binding.srlTelemetry, binding.cover);
        }
    }


    /*вот тут делаем подписку для обновления дефолтных данных*/
    private void observeDetails() {
        viewModel.telemetryDetails.observe(this, data -> {
            // detailModel is updated before the checks, so a null or empty response is still
            // stored, but it leaves the chart showing the previous bars.
            detailModel = data;
            if (data == null || data.getValues() == null) return;
            if (data.getValues().size() < 1) return;

            // Bars are filled before the axis formatter is replaced, using the index range that
            // the last loadDataPeriod call stored.
            loadToGraph(finalStart, finalPeriodBetween);

            Utils.printInfo("success");

            switch (currentPeriodType) {
                // Indexes above the year length are wrapped year by year from the start year of the
                // period, each 365 or 366 days. Labels are built on the year the index falls in. In a
                // 365-day start year, index 370 becomes day 5 of the next year.
                case DAY: {
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            int day = (int) value;
                            DateTime currentMonth = periodStart;
                            int daysInMonth;
                            if (currentMonth.year().isLeap())
                                daysInMonth = 366;
                            else daysInMonth = 365;
                            //индекс, вышедший за длину года, приводим к номеру дня в году
                            while (day > daysInMonth) {
                                day -= daysInMonth;
                                currentMonth = currentMonth.plusYears(1);
                                daysInMonth = currentMonth.dayOfYear().getMaximumValue();
                            }
                            return DateTimeFormat.forPattern("dd.MM").print(currentMonth.withDayOfYear(
                                    day)
                            );
                        }
                    });
                    break;
                }
                case MONTH: {
                    // In month mode only indices 1 to 12 map to a two-digit month of the current
                    // year. A range crossing December yields 13, 14 and so on, and these are
                    // printed as raw numbers.
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            int month = (int) value;
                            if (month > 12) {
                                return String.valueOf(month);
                            } else {
                                DateTime date = DateTime.now(DateTimeZone.getDefault());
                                return DateTimeFormat.forPattern("MM").print(date.withMonthOfYear(month));
                            }
                        }
                    });
                    break;
                }
                case YEAR: {
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            // Year indices are already calendar years, so they are printed as
                            // plain integers.
                            return String.valueOf((int) value);
                        }
                    });
                    break;
                }
            }
            try {
                // The zoom is reset, and the marker is rebuilt with the formatter just installed
                // so popup labels match the axis. Its unit comes from the first readout, and a
                // missing one is only logged.
                mChart.fitScreen();
                ValueFormatter xValFormatter = xAxis.getValueFormatter();
                mv = new TelemetryPopupBaloonView(this, xValFormatter);

                mv.setChartView(mChart);
                mv.setValueName(currentDevice.getReadOutModelList().get(0).getZabbixField().getUnitString());
                mChart.setMarker(mv);
            }
            catch (Exception e) {
                Utils.printError(":: loadDataPeriod :: Ошибка " + e.getMessage());
            }

            // The bars animate over 800 ms along X and 1500 ms along Y.
            mChart.animateXY(800, 1500);
        });

        // Each error message published by the view model is shown as a toast.
        viewModel.errorStatus.observe(this, data -> {
            UtilsUI.CoolToast(data, 1);
        });
    }


    public void initDateListeners() {
        binding.tvDateFrom.setOnClickListener(v -> {
            try {
                // The current bound object is passed so that changePeriod can later tell, by
                // equality, which bound the picker edits.
                showDateDialog(v.getContext(), binding.tvDateFrom, periodStart, 0);
            } catch (Exception e) {
                Utils.printError(":: showDateDialog :: ошибка показа диалога " + e.getMessage());
            }
        });

        binding.tvDateTo.setOnClickListener(v -> {
            try {
                showDateDialog(v.getContext(), binding.tvDateTo, periodEnd, 1);
            } catch (Exception e) {
                Utils.printError(":: showDateDialog :: ошибка показа диалога " + e.getMessage());
            }
        });
    }

    private void showDateDialog(Context context, TextView tv, DateTime changingDate, int start0end1) {
        switch (currentPeriodType) {
            case DAY: {

                // DatePicker months are zero-based and Joda months one-based. That is why the seed
                // uses getMonthOfYear() - 1 and the callback uses month + 1.
                DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Picks made while a request is in flight are dropped, matching the tab
                        // guard.
                        if (viewModel.isLoading) return;

                        DateTime newTime = new DateTime(year, month + 1, dayOfMonth, 0, 0);

                        changePeriod(newTime, changingDate, tv, true, start0end1);
                        // A valid pick in day mode is also remembered, so that switching to month
                        // or year and back starts from it.
                        if ((currentPeriodType == DAY)) {
                            periodDailyS = periodStart;
                            periodDailyE = periodEnd;
                        }
                    }
                }, changingDate.getYear(), changingDate.getMonthOfYear() - 1, changingDate.getDayOfMonth());

                dialog.show();
                // Setting the decor background alpha to 0 leaves only the picker's own drawing
                // visible.
                Objects.requireNonNull(dialog.getWindow()).getDecorView().getBackground().setAlpha(0);
                // Days can be picked back to the first day of the month that lies 180 days ago,
                // and up to now minus 86400000 ms, which is one day.
                dialog.getDatePicker().setMinDate(new DateTime().withMillis(System.currentTimeMillis()).minusDays(180).dayOfMonth().withMinimumValue().getMillis());
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 86400000L);
                break;
            }
            case MONTH: {

                DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (viewModel.isLoading) return;

                        DateTime newTime = null;
                        // changingDate is compared with the current bounds by equality. This tells
                        // whether the end or the start is being edited, and the end gets the last
                        // day of the chosen month.
                        if (changingDate.equals(periodEnd)) {
                            newTime = new DateTime(year, monthOfYear + 1, 1, 23, 59).dayOfMonth().withMaximumValue();
                        }
                        if (changingDate.equals(periodStart)) {
                            newTime = new DateTime(year, monthOfYear + 1, 1, 0, 0);
                        }
                        changePeriod(newTime, changingDate, tv, true, start0end1);
                    }
                }, changingDate.getYear(), changingDate.getMonthOfYear() - 1, changingDate.getDayOfMonth());

                dialog.show();

                Objects.requireNonNull(dialog.getWindow()).getDecorView().getBackground().setAlpha(0);
                // The lower limit is the first day of the month three months back, moved 10
                // seconds earlier so that day itself stays selectable.
                dialog.getDatePicker().setMinDate(new DateTime().withMillis(System.currentTimeMillis()).minusMonths(3).dayOfMonth().withMinimumValue().getMillis() - 10000);
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                // The id of the platform's day spinner is looked up by name. If it exists it is
                // hidden, so only month and year can be picked. Zero or null results leave the
                // picker unchanged.
                int daySpinnerId = context.getResources().getIdentifier("android:id/day", null, null);
                if (daySpinnerId != 0) {
                    View daySpinner = dialog.getDatePicker().findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                        Log.d("hidePicker::", "day");
                    }
                }
                break;
            }
            case YEAR: {
                DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (viewModel.isLoading) return;

                        DateTime newTime = null;
                        if (changingDate.equals(periodEnd)) {
                            // In year mode an end pick becomes December 31 and a start pick
                            // becomes January 1 of the chosen year.
                            newTime = new DateTime(year, 12, 31, 23, 59);
                        }
                        if (changingDate.equals(periodStart)) {
                            newTime = new DateTime(year, 1, 1, 0, 0);
                        }

                        changePeriod(newTime, changingDate, tv, true, start0end1);
                    }
                }, changingDate.getYear(), changingDate.getMonthOfYear() - 1, changingDate.getDayOfMonth());

                dialog.show();

                Objects.requireNonNull(dialog.getWindow()).getDecorView().getBackground().setAlpha(0);
                // Years can be picked back to January 1 of the year three years ago, minus 10
                // seconds.
                dialog.getDatePicker().setMinDate(new DateTime().withMillis(System.currentTimeMillis()).minusYears(3).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue().getMillis() - 10000);
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                int daySpinnerId = context.getResources().getIdentifier("android:id/day", null, null);
                if (daySpinnerId != 0) {
                    View daySpinner = dialog.getDatePicker().findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                        Log.d("hidePicker::", "day");
                    }
                }

                // The month spinner is hidden the same way as the day spinner, leaving only the
                // year.
                int monthSpinnerId = context.getResources().getIdentifier("android:id/month", null, null);
                if (monthSpinnerId != 0) {
                    View monthSpinner = dialog.getDatePicker().findViewById(monthSpinnerId);
                    if (monthSpinner != null) {
                        monthSpinner.setVisibility(View.GONE);
                        Log.d("hidePicker::", "month");
                    }
                }
                break;
            }
        }
    }

    private void changePeriod(DateTime newTime, DateTime changingDate, TextView tv, boolean loadNow, int start0end1) {
        boolean errFlag;

        // The change is accepted if the start moves to a date not after the end, or the end moves
        // to a date not before the start. For a range from the 10th to the 16th, a new start on
        // the 20th fails both checks and only the toast is shown.
        if (periodStart.equals(changingDate) && newTime.getMillis() <= periodEnd.getMillis()) errFlag = false;
        else errFlag = true;

        if (periodEnd.equals(changingDate) && newTime.getMillis() >= periodStart.getMillis()) errFlag = false;

        if (!errFlag) {
            if (start0end1 == 0) {
                // start0end1 chooses which bound is written, and withDate copies only the date
                // from newTime. The stored value keeps the time of day of changingDate.
                periodStart = changingDate.withDate(newTime.getYear(), newTime.getMonthOfYear(), newTime.getDayOfMonth());
            } else {
                periodEnd = changingDate.withDate(newTime.getYear(), newTime.getMonthOfYear(), newTime.getDayOfMonth());
            }

            // All three period types currently show the full dd.MM.yy date of newTime.
            if (currentPeriodType == DAY) {
                tv.setText(newTime.toString("dd.MM.yy"));
            }
            if (currentPeriodType == MONTH) {
                tv.setText(newTime.toString("dd.MM.yy"));
            }
            if (currentPeriodType == YEAR) {
                tv.setText(newTime.toString("dd.MM.yy"));
            }
            // Only picker callbacks pass loadNow = true. Tab and snapping calls store the bounds
            // and leave loading to their caller.
            if (loadNow) loadDataPeriod(false);
            mChart.invalidate();
        }
        // A rejected change leaves both bounds and the label unchanged.
        if (errFlag) UtilsUI.CoolToast(getString(R.string.period_not_set_correctly), 1);
    }


    /*массив данных для графика*/
    private void loadToGraph(float startIndex, int endIndex) {
        if (detailModel == null) {
            Utils.printError(":: loadToGraph :: detailModel = null");
        }

        double totalPeriodValue = 0d;
        ArrayList<BarEntry> values = new ArrayList<>();
        // Entries are read from the values map in iteration order, starting at its second entry.
        // The loop stops at endIndex or when the map runs out of entries. Zero values are summed
        // but not counted in countDays.
        int day = 1;
        int countDays = 0;
        //на границах интервалов может не быть значения за определенное время/дату
        for (int i = (int) startIndex; i < endIndex && detailModel.getValues().size() > day
                && detailModel.getValues().entrySet().stream().toArray()[day] != null; i++) {
            Map.Entry<Long, Double> entry = (Map.Entry<Long, Double>) detailModel.getValues().entrySet().toArray()[day];
            if (entry.getValue() != 0d) {
                countDays++;
            } else {
                leftAxis.setAxisMinimum(0f);
            }
            day++;

            totalPeriodValue += entry.getValue();

            if (currentPeriodType == DAY) {
                float val = (float) (entry.getValue() * 1d);
                // In day mode bars are placed at i − 1, so they land on the day-of-year of each
                // date, which is what the day formatter decodes. Other modes place bars at i.
                values.add(new BarEntry(i - 1, val));
            } else {
                float val = (float) (entry.getValue() * 1d);
                values.add(new BarEntry(i, val));
            }
        }

        //усредненное значение для периода
        if (detailModel.getZabbixField().getType() == 1 && countDays != 0)
            totalPeriodValue = totalPeriodValue / countDays;

        // For a type-1 field the total becomes a mean over non-zero entries. Values 4, 0 and 8
        // give 12 / 2 = 6. If every value is zero, the raw sum is kept.
        Message msg = Message.obtain();
        if (msg == null) return;

        Bundle bundle = new Bundle();
        bundle.putDouble("totalValue", totalPeriodValue);
        msg.setData(bundle);
        // The total is passed through the handler that the latest loadDataPeriod created, which
        // picks the total or average wording.
        totalPeriodHandler.sendMessage(msg);

        // An existing data set is reused and its entries replaced, so colors and settings from the
        // first build are kept.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);

            try {
                TypedValue alphaValue = new TypedValue();
                // The theme's primary color is resolved at runtime, so the bars follow the theme
                // set in onCreate.
                getTheme().resolveAttribute(R.attr.colorPrimary, alphaValue, true);
                int color = alphaValue.data;

                set1.setColor(color);
                // Highlighting stays enabled so taps show the marker, but a zero highlight alpha
                // leaves the tapped bar looking the same.
                set1.setHighLightAlpha(0);
                set1.setHighLightColor(color);
                set1.setDrawValues(false);

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();

                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                // Bars are 0.9 units wide on a one-unit grid, which leaves a small gap between
                // neighbours.
                data.setBarWidth(0.9f);

                mChart.setData(data);
                mChart.getData().setHighlightEnabled(true);
            } catch (Exception e) {
                Utils.printError("Troubles to create graph", e);
            }
        }
    }


    /**
     * Runs after each device-list emission. The background step only checks the argument, and
     * onPostExecute on the main thread builds the chart and settles the period.
     */
    class InitHolder extends AsyncTask<TelemetryDeviceModel, Void, Integer> {
        @Override
        protected Integer doInBackground(TelemetryDeviceModel... models) {
            // The returned count is not read by onPostExecute, which runs the setup either way.
            if (models.length == 0 || models[0] == null) {
                Utils.printError("::InitHolder doInBackground:: массив пустой");
                return 0;
            }
            return models.length;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // This must come first: it assigns mChart, which changePeriod below invalidates, and
            // it also triggers a load with the period as it stands.
            initGraph();

            if (periodDailyS == null || periodDailyE == null) {
                // On the first run there is no remembered day range, so the window is set to seven
                // days ending yesterday. The end keeps its stored midnight time because only the
                // date is copied.
                changePeriod(new DateTime(System.currentTimeMillis()).minusDays(1), periodEnd, binding.tvDateTo, false, 1);
                changePeriod(periodEnd.minusDays(6), periodStart, binding.tvDateFrom, false, 0);
            } else {
                // On later runs the remembered day range is reapplied according to the current
                // granularity.
                switch (currentPeriodType) {
                    case DAY: {
                        //day
                        periodStart = new DateTime(periodDailyS);
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                    case MONTH: {
                        //month
                        periodStart = new DateTime(periodDailyS).dayOfMonth().withMinimumValue();
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                    case YEAR: {
                        //year
                        periodStart = new DateTime(periodDailyS).monthOfYear().withMinimumValue().dayOfMonth().withMinimumValue();
                        periodEnd = new DateTime(periodDailyE);
                        break;
                    }
                }
            }

            // The resulting bounds become the remembered range that the tab listener uses next.
            periodDailyS = periodStart;
            periodDailyE = periodEnd;
        }
    }
}
