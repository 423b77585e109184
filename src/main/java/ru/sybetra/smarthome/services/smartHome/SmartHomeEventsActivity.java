/*
 * Shows a scrollable log of smart-home Affect records and lets the user narrow it by a date range,
 * by hubs and by devices. On creation the activity gets its view model and binds its views. It
 * then observes the active user and the view model's affectList: a new user triggers initData, and
 * each emitted list is drawn through loadData. The filter bottom sheet edits the shared fields
 * periodStart, periodEnd, selectedAddr and selectedDevs. Its show and reset buttons call
 * getDataFilter, which turns those fields into a SQL string and a SearchModel handed to
 * runQueryNet.
 */
package ru.sybetra.smarthome.services.smartHome;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.thomashaertel.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.events.adapter.AffectViewHolder;
import ru.sybetra.smarthome.helpers.Utils;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.extension.Inset;
import ru.sybetra.smarthome.helpers.extension.InsetterUtilsKt;
import ru.sybetra.smarthome.services.smartHome.Adapters.DeviceAffectsAdapter;
import ru.sybetra.smarthome.services.smartHome.mvvm.SmarthomeEventsViewModel;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmartHomeEventsActivity extends BaseActivity implements AffectViewHolder.IEvClick {
    public static void startFullLog() {
        Intent intent = new Intent(BaseApp.getInstance(), SmartHomeEventsActivity.class);
        // Started from the application context rather than an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that, so callers without an activity can open the log.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    private SmarthomeEventsViewModel viewModel;
    private DeviceAffectsAdapter logAdapter;
    private FloatingActionButton filterBtn;
    private RecyclerView logsRV;
    private TextView emptyHolder;
    private MultiSpinner addrSpinner;
    private MultiSpinner devSpinner;
    /**
     * Overwritten by getDataFilter before it is ever passed on; only that method reads it.
     */
    private String queryLocal = "SELECT * FROM Affect % ORDER BY isActive ASC, datecreated DESC";
    /**
     * Mirror of viewModel.getDevices(), rebuilt each time the sheet opens, so spinner row i maps
     * back to distinctDeviceList.get(i); entries may be null.
     */
    private List<Device> distinctDeviceList = new ArrayList<>();
    /**
     * Device ids chosen in the filter sheet; they are kept across sheet openings so the spinner
     * reopens with them checked, and they are emptied by the reset button.
     */
    private List<Integer> selectedDevs = new ArrayList<>();
    /**
     * Hub ids chosen in the address spinner, with the same lifetime as selectedDevs.
     */
    private List<Integer> selectedAddr = new ArrayList<>();
    /**
     * Default range start is midnight three days ago; opened on the 10th at 15:00 it gives the 7th
     * at 00:00.
     */
    private long periodStart = new DateTime().minusDays(3).withTimeAtStartOfDay().getMillis();
    /**
     * Default end is the moment the activity object is created; both bounds are epoch milliseconds
     * compared with dateCreated.
     */
    private long periodEnd = new DateTime().getMillis();
    private LiveData<List<Affect>> affectLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_events);
        // ViewModelProvider scoping keeps the same view model across configuration changes, so its
        // stored user and data survive a rotation.
        viewModel = new ViewModelProvider(this).get(SmarthomeEventsViewModel.class);
        // Views must be bound first, because setupRV and runObserver both use logsRV and the
        // adapter that initView creates.
        initView();
        setupRV();
        runObserver();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super; the toolbar's back arrow also routes here.
        finish();
    }

    private void runObserver() {
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel model) {
                // Null and an unchanged user are skipped, so a re-delivered current user does not
                // reload anything; only a different user is stored and triggers initData.
                if (model != null && !Objects.equals(model, viewModel.user)) {
                    viewModel.user = model;
                    viewModel.initData();
                }
            }
        });

        viewModel.affectList.observe(this, new Observer<List<Affect>>() {
            @Override
            public void onChanged(List<Affect> list) {
                // Every new list replaces the whole adapter content.
                loadData(list);
            }
        });
    }

    void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        filterBtn = findViewById(R.id.filterBtn);
        emptyHolder = findViewById(R.id.empty);
        logsRV = findViewById(R.id.logsRv);
        logAdapter = new DeviceAffectsAdapter(this);
        logsRV.setAdapter(logAdapter);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });

        InsetterUtilsKt.setSystemBarPaddings(this, toolbar);
        // With clip-to-padding off, rows scroll through the bottom padding area instead of being
        // cut off at it.
        logsRV.setClipToPadding(false);
        InsetterUtilsKt.setSystemBarPaddings(this, logsRV, new Inset.Bottom(8));
        InsetterUtilsKt.setSystemBarMargins(this, filterBtn, new Inset.Bottom(20));
    }

    void setupRV() {
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        logsRV.setLayoutAnimation(animationController);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        logsRV.setLayoutManager(llManager);
    }

    void loadData(List<Affect> list) {
        logAdapter.setList(list);
        // Replays the fall-down layout animation and jumps to the first row, since each new list
        // is shown from the top.
        logsRV.scheduleLayoutAnimation();
        logsRV.scrollToPosition(0);
        // The empty placeholder is visible only when the list has no items.
        emptyHolder.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    //Фильтр для получения данных
    void showFilter() {
        // Each opening inflates a fresh sheet; its views are bound in onView, which reads and
        // writes the activity's filter fields.
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(R.layout.smarthome_logs_filter);
        bottomSheetLayout.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
            @Override
            public void onView(View view) {
                ArrayAdapter<String> addrAdapter = new ArrayAdapter<>(SmartHomeEventsActivity.this, android.R.layout.simple_spinner_item);
                ArrayAdapter<String> devAdapter = new ArrayAdapter<>(SmartHomeEventsActivity.this, android.R.layout.simple_spinner_item);
                Button dateStart = view.findViewById(R.id.sf_log_date1);
                Button dateEnd = view.findViewById(R.id.sf_log_date2);
                // The labels show the current range, so a reopened sheet reflects earlier choices.
                dateStart.setText(Utils.millsToDateString(periodStart, false, null));
                dateEnd.setText(Utils.millsToDateString(periodEnd, false, null));
                dateStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens on the current start date; Joda months run 1 to 12
                        // while DatePicker months run 0 to 11, hence the minus one below.
                        DateTime cal = new DateTime().withMillis(periodStart);
                        new DatePickerDialog(SmartHomeEventsActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker ds, int year, int month, int day) {
                                        // Converts back from the picker's 0-based month, so month
                                        // 10 becomes November (11), and snaps to 00:00 so the
                                        // whole first day is included.
                                        DateTime date = new DateTime().withDate(year, month + 1, day).withTimeAtStartOfDay();
                                        // A start later than the current end is rejected with a
                                        // toast, and periodStart stays unchanged.
                                        if (date.getMillis() > periodEnd) {
                                            //Временной период выбран неверно. Начало должно быть меньше конца
                                            UtilsUI.CoolToast(getString(R.string.period_not_set_correctly), 2);
                                        } else {
                                            periodStart = date.getMillis();
                                            dateStart.setText(Utils.millsToDateString(periodStart, false, null));
                                        }
                                    }
                                },
                                cal.getYear(),
                                cal.getMonthOfYear() - 1,
                                cal.getDayOfMonth()).show();
                    }
                });
                dateEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateTime cal = new DateTime().withMillis(periodEnd);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(SmartHomeEventsActivity.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker ds, int year, int month, int day) {
                                        // The end is pushed to 23:59:59.999 of the chosen day, so
                                        // events from that whole day pass the <= comparison.
                                        DateTime date = new DateTime().withDate(year, month + 1, day).withTime(23, 59, 59, 999);
                                        // Rejected only when it falls before the current start; an
                                        // end on the same day as the start passes because it sits
                                        // at the day's close.
                                        if (date.getMillis() < periodStart) {
                                            //Временной период выбран неверно. Конец должен быть больше начала
                                            UtilsUI.CoolToast(getString(R.string.period_not_set_correctly), 1);
                                        } else {
                                            periodEnd = date.getMillis();
                                            dateEnd.setText(Utils.millsToDateString(periodEnd, false, null));
                                        }
                                    }
                                },
                                cal.getYear(),
                                cal.getMonthOfYear() - 1,
                                cal.getDayOfMonth());
                        // Days after today cannot be picked as the end.
                        datePickerDialog.getDatePicker().setMaxDate(new DateTime().getMillis());
                        datePickerDialog.show();
                    }
                });


                MultiSpinner.MultiSpinnerListener addrListener = new MultiSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] presence) {
                        // presence holds one flag per spinner row; the selection is rebuilt from
                        // scratch, and each checked index is mapped to the hub id at that index in
                        // viewModel.getAdresses(), whose order must match the order used to fill
                        // the adapter.
                        selectedAddr.clear();
                        for (int i = 0; i < presence.length; i++) {
                            if (presence[i]) {
                                selectedAddr.add(viewModel.getAdresses().get(i).getId());
                            }
                        }
                        // With nothing checked, the spinner falls back to the select prompt.
                        if (selectedAddr.isEmpty()) addrSpinner.setText(R.string.select);
                    }
                };

                MultiSpinner.MultiSpinnerListener devListener = new MultiSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] presence) {
                        selectedDevs.clear();
                        for (int i = 0; i < presence.length; i++) {
                            if (presence[i]) {
                                // Row i maps to distinctDeviceList, which was filled in the same
                                // order as devAdapter.
                                selectedDevs.add(distinctDeviceList.get(i).getId());
                            }
                        }
                        if (selectedDevs.isEmpty()) devSpinner.setText(R.string.select);
                    }
                };

                {
                    // Plain block inside onView that fills both spinners on each sheet opening and
                    // restores earlier checks from the id lists.
                    addrSpinner = view.findViewById(R.id.sf_log_addr);
                    String strAll = "";
                    List<Hub> addrList = viewModel.getAdresses();
                    boolean[] addrSelected = new boolean[addrList.size()];
                    Arrays.fill(addrSelected, false);
                    for (Hub addr : addrList) {
                        addrAdapter.add(addr.getAddress());
                        // Rows whose hub id is in selectedAddr start checked, and their addresses
                        // are joined into the label, for example "A, B, ".
                        if (selectedAddr.contains(addr.getId())) {
                            addrSelected[addrList.indexOf(addr)] = true;
                            strAll = strAll.concat(addr.getAddress()).concat(", ");
                        }
                    }
                    addrSpinner.setAdapter(addrAdapter, false, addrListener);
                    addrSpinner.setSelected(addrSelected);
                    // Drops the trailing comma and space, so "A, B, " becomes "A, B"; with no
                    // matches the prompt is shown instead.
                    addrSpinner.setText(strAll.isEmpty() ? getString(R.string.select) : strAll.substring(0, strAll.length() - 2));

                    devSpinner = view.findViewById(R.id.sf_log_dev_name);
                    strAll = "";
                    List<Device> devList = viewModel.getDevices();
                    boolean[] devSelected = new boolean[devList.size()];
                    Arrays.fill(devSelected, false);
                    distinctDeviceList.clear();
                    for (Device dev : devList) {
                        distinctDeviceList.add(dev);
                        // A null device still gets a row, labelled as unknown, so row positions
                        // stay aligned with distinctDeviceList.
                        devAdapter.add(dev == null ? getString(R.string.unknown_device) : dev.getName());
                        // Null devices are never pre-checked.
                        if (dev != null && selectedDevs.contains(dev.getId())) {
                            devSelected[devList.indexOf(dev)] = true;
                            strAll = strAll.concat(dev.getName().concat(", "));
                        }
                    }
                    devSpinner.setAdapter(devAdapter, false, devListener);
                    devSpinner.setSelected(devSelected);
                    devSpinner.setText(strAll.isEmpty() ? getString(R.string.select) : strAll.substring(0, strAll.length() - 2));
                }
                view.findViewById(R.id.sf_log_fil_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Show applies the current fields: the sheet closes and getDataFilter runs
                        // the query.
                        bottomSheetLayout.dismiss();
                        getDataFilter();
                    }
                });

                view.findViewById(R.id.sf_log_fil_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset clears the hub and device choices but keeps the date range, then
                        // queries by period alone.
                        selectedDevs.clear();
                        selectedAddr.clear();
                        getDataFilter();
                        bottomSheetLayout.dismiss();
                    }
                });
            }
        });
        // No tag is passed to the fragment manager.
        bottomSheetLayout.show(getSupportFragmentManager(), null);
    }

    private void getDataFilter() {
        String query = "";
        // Both bounds are inclusive, for example (dateCreated>=1000 AND dateCreated<=2000).
        String pPstart = "(dateCreated>=" + periodStart + " AND dateCreated<=" + periodEnd + ")";
        String queryDev = "";
        String queryAddr = "";
        if (!selectedDevs.isEmpty()) {
            // query is a scratch string shared by both branches; each result is copied into
            // queryDev or queryAddr before the next branch reassigns it.
            query = " AND deviceId IN (";
            for (Integer dev : selectedDevs) query = query.concat(dev + ",");
            // Trims the last comma, so ids 3 and 7 give " AND deviceId IN (3,7)".
            if (query.endsWith(",")) query = query.substring(0, query.length() - 1);
            queryDev = query.concat(")");
        }
        if (!selectedAddr.isEmpty()) {
            // The hub filter goes through the Device table: an event passes when its device's hub
            // is listed, so hub ids 1 and 2 give " AND (deviceId IN (SELECT id FROM Device WHERE
            // hub IN(1,2)))".
            query = " AND (deviceId IN (SELECT id FROM Device WHERE hub IN(";
            for (Integer dev : selectedAddr) query = query.concat(dev + ",");
            if (query.endsWith(",")) query = query.substring(0, query.length() - 1);
            queryAddr = query.concat(")))");
        }
        // Both filters are ANDed with the period, so choosing devices and hubs keeps only events
        // matching both; rows are ordered by ascending isActive, newest first within each group.
        queryLocal = "SELECT * FROM Affect WHERE " + pPstart + queryDev + queryAddr + " ORDER BY isActive ASC, dateCreated DESC";
        // The view model receives the same filter in two forms: a SearchModel of ids and bounds,
        // and the local SQL string.
        viewModel.runQueryNet(
                new SmarthomeEventsViewModel.SearchModel(
                        selectedDevs,
                        selectedAddr,
                        periodStart,
                        periodEnd
                ),
                queryLocal
        );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void OnClick(Affect affect) {
        // Tapping an event row opens the details of the device that produced it.
        DeviceInfoActivity.startActivity(affect.getDeviceId());
    }
}
