/*
 * Shows the smart-home event log ("Affect" records) as an animated list and lets the user filter
 * it by period, device and hub in a bottom sheet. The view model is initialised when an active
 * user appears, and its affectList LiveData feeds loadData. Filter state lives in this activity
 * (dat1, dat2, selectedDevs, selectedAddr) and persists across sheet openings. When the sheet's
 * show or reset button is pressed, getDataFilter turns that state into a local SQL string and a
 * SearchModel and hands both to the view model. Tapping a row opens the info screen of that
 * event's device.
 */
package ru.sybetra.smarthome.smarties.smartHome;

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
import ru.sybetra.smarthome.smarties.smartHome.Adapters.DeviceAffectsAdapter;
import ru.sybetra.smarthome.smarties.smartHome.mvvm.SmarthomeEventsViewModel;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Hub;

public class SmartHomeEventsActivity extends BaseActivity implements AffectViewHolder.IEvClick {

    private TextView emptyHolder;
    private RecyclerView logsRV;
    private DeviceAffectsAdapter logAdapter;
    private SmarthomeEventsViewModel viewModel;
    /**
     * Default local query, replaced by the string built in getDataFilter after the first filter is
     * applied.
     */
    private String queryLocal = "SELECT * FROM Affect % ORDER BY isActive ASC, datecreated DESC";
    private FloatingActionButton filterBtn;
    /**
     * Filled while the device spinner is built; devListener maps checked positions back to device
     * ids through this list.
     */
    private List<Device> distinctDeviceList = new ArrayList<>();
    /**
     * Selected ids kept between sheet openings, so each new sheet pre-checks what was chosen
     * before.
     */
    private List<Integer> selectedDevs = new ArrayList<>();
    private List<Integer> selectedAddr = new ArrayList<>();
    /**
     * Period start defaults to 00:00 three days before now; dat2 defaults to the moment the
     * activity was created.
     */
    private long dat1 = new DateTime().minusDays(3).withTimeAtStartOfDay().getMillis();
    private long dat2 = new DateTime().getMillis();
    private MultiSpinner devSpinner, addrSpinner;

    /**
     * Starts from the application instance rather than an Activity, so Android requires
     * FLAG_ACTIVITY_NEW_TASK to launch the screen.
     */
    public static void startFullLog(){
        Intent i = new Intent(BaseApp.getInstance(), SmartHomeEventsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_events);
        // The view model must exist before runObserver, because both observers read it; initView
        // must run before setupRV, which uses the logsRV that initView assigns.
        viewModel = new ViewModelProvider(this).get(SmarthomeEventsViewModel.class);
        initView();
        setupRV();
        runObserver();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void runObserver() {
        UserManager.get().getActiveUserLD().observe(this, new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel activeUser) {
                // Data is reloaded only for a non-null user that differs from the one already
                // stored, so repeated emissions of the same user do not trigger initData again.
                if(activeUser != null && !Objects.equals(activeUser, viewModel.user)){
                    viewModel.user = activeUser;
                    viewModel.initData();
                }
            }
        });

        // Every list published by the view model, whether from initial load or a filter, replaces
        // the whole adapter contents.
        viewModel.affectList.observe(this, new Observer<List<Affect>>() {
            @Override
            public void onChanged(List<Affect> affects) {
                loadData(affects);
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

        // The activity is passed as the row click handler; row taps arrive in OnClick.
        logAdapter = new DeviceAffectsAdapter(this);
        logsRV.setAdapter(logAdapter);

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
        InsetterUtilsKt.setSystemBarPaddings(this, toolbar);
        // Without clipping, rows can scroll under the bottom inset padding added on the next line
        // instead of being cut off above it.
        logsRV.setClipToPadding(false);
        InsetterUtilsKt.setSystemBarPaddings(this, logsRV, new Inset.Bottom(8));
        InsetterUtilsKt.setSystemBarMargins(this, filterBtn, new Inset.Bottom(20));
    }

    void setupRV() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        logsRV.setLayoutAnimation(layoutAnimationController);
        logsRV.setLayoutManager(new LinearLayoutManager(this));
    }

    void loadData(final List<Affect> affects) {
        // Each new list replays the fall-down layout animation and jumps to the top; the empty
        // placeholder is shown only when the list has no items.
        logAdapter.setList(affects);
        logsRV.scheduleLayoutAnimation();
        logsRV.scrollToPosition(0);
        emptyHolder.setVisibility(affects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showFilter() {
        BottomSheetLayout sheetLayout = new BottomSheetLayout(R.layout.smarthome_logs_filter);


        sheetLayout.setOnBindViewListener(new BottomSheetLayout.OnBindView() {
            @Override
            public void onView(final View v) {
                // Both adapters are rebuilt every time the sheet binds, so spinner contents always
                // reflect the current view model lists.
                ArrayAdapter<String> addrNameAdapter = new ArrayAdapter<String>(SmartHomeEventsActivity.this, android.R.layout.simple_spinner_item);
                ArrayAdapter<String> devNameAdapter = new ArrayAdapter<String>(SmartHomeEventsActivity.this, android.R.layout.simple_spinner_item);

                final Button logDate1 = v.findViewById(R.id.sf_log_date1);
                final Button logDate2 = v.findViewById(R.id.sf_log_date2);
                logDate1.setText(Utils.millsToDateString(dat1, false, null));
                logDate2.setText(Utils.millsToDateString(dat2, false, null));

                logDate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePicker months are zero-based while Joda months start at 1, hence the
                        // -1 here and the +1 in the callback; picker month 0 becomes Joda month 1.
                        DateTime dt = new DateTime().withMillis(dat1);
                        DatePickerDialog dpd = new DatePickerDialog(SmartHomeEventsActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                DateTime dtNew = new DateTime().withDate(year, month + 1, dayOfMonth).withTimeAtStartOfDay();
                                // A start date later than the current end is rejected with a toast
                                // and dat1 is left unchanged.
                                if (dtNew.getMillis() > dat2) {
                                    UtilsUI.CoolToast(getString(R.string.period_not_set_correctly), 2);
                                    return;
                                }

                                dat1 = dtNew.getMillis();
                                logDate1.setText(Utils.millsToDateString(dat1, false, null));
                            }
                        }, dt.getYear(), dt.getMonthOfYear() - 1, dt.getDayOfMonth());
                        dpd.show();
                    }
                });

                logDate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateTime dt = new DateTime().withMillis(dat2);
                        DatePickerDialog dpd2 = new DatePickerDialog(SmartHomeEventsActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // The end date is set to 23:59:59.999, so the whole chosen day
                                // falls inside the dateCreated<=dat2 condition.
                                DateTime dtNew = new DateTime().withDate(year, month + 1, dayOfMonth).withTime(23, 59, 59, 999);
                                // An end date earlier than the current start is rejected and dat2
                                // stays as it was.
                                if (dtNew.getMillis() < dat1) {
                                    UtilsUI.CoolToast(getString(R.string.period_not_set_correctly), 1);
                                    return;
                                }

                                dat2 = dtNew.getMillis();
                                logDate2.setText(Utils.millsToDateString(dat2, false, null));
                            }
                        }, dt.getYear(), dt.getMonthOfYear() - 1, dt.getDayOfMonth());

                        // The end picker cannot go past today; the start picker has no such limit,
                        // but it is bounded by dat2 through the check above.
                        dpd2.getDatePicker().setMaxDate(new DateTime().getMillis());
                        dpd2.show();
                    }
                });

                MultiSpinner.MultiSpinnerListener addrListener = new MultiSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] selected) {
                        selectedAddr.clear();
                        // Position i is mapped through viewModel.getAdresses(), the same list and
                        // order used to fill the address adapter below.
                        for(int i = 0; i < selected.length; i++) {
                            if (selected[i])
                                selectedAddr.add(viewModel.getAdresses().get(i).getId());
                        }
                        // With nothing checked, the spinner shows the "select" prompt instead of
                        // an empty label.
                        if(selectedAddr.isEmpty())
                            addrSpinner.setText(R.string.select);
                    }
                };

                MultiSpinner.MultiSpinnerListener devListener = new MultiSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] selected) {
                        selectedDevs.clear();
                        // Position i indexes distinctDeviceList, which is filled in the same order
                        // as the device adapter.
                        for(int i = 0; i < selected.length; i++) {
                            if (selected[i])
                                selectedDevs.add(distinctDeviceList.get(i).getId());
                        }
                        if(selectedDevs.isEmpty())
                            devSpinner.setText(R.string.select);
                    }
                };

                addrSpinner = v.findViewById(R.id.sf_log_addr);
                List<Hub> addressList = viewModel.getAdresses();
                boolean[] checkedAdr = new boolean[addressList.size()];
                Arrays.fill(checkedAdr, false);

                String namesAdr = "";
                for (Hub item : addressList){
                    addrNameAdapter.add(item.getAddress());
                    // Previously chosen hubs are re-checked and their names joined; for hubs "A"
                    // and "B" this builds "A, B, ", which the substring below trims to "A, B".
                    if(selectedAddr.contains(item.getId())){
                        checkedAdr[addressList.indexOf(item)] = true;
                        namesAdr = namesAdr.concat(item.getAddress()).concat(", ");
                    }
                }
                addrSpinner.setAdapter(addrNameAdapter, false, addrListener);
                addrSpinner.setSelected(checkedAdr);

                addrSpinner.setText(namesAdr.isEmpty() ? getString(R.string.select) :
                        namesAdr.substring(0, namesAdr.length() - 2));

                devSpinner = v.findViewById(R.id.sf_log_dev_name);
                List<Device> deviceList = viewModel.getDevices();
                boolean[] checkedDev = new boolean[deviceList.size()];
                Arrays.fill(checkedDev, false);

                String namesDev = "";
                distinctDeviceList.clear();
                for (Device item : deviceList) {
                    distinctDeviceList.add(item);
                    // A null device is listed under the "unknown device" label.
                    devNameAdapter.add(item == null ? getString(R.string.unknown_device) : item.getName());
                    if(item != null && selectedDevs.contains(item.getId())){
                        checkedDev[deviceList.indexOf(item)] = true;
                        namesDev = namesDev.concat(item.getName().concat(", "));
                    }
                }

                devSpinner.setAdapter(devNameAdapter, false, devListener);
                devSpinner.setSelected(checkedDev);

                devSpinner.setText(namesDev.isEmpty() ? getString(R.string.select) :
                        namesDev.substring(0, namesDev.length() - 2));

                v.findViewById(R.id.sf_log_fil_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Show applies the current period and selections; reset clears devices and
                        // hubs but keeps dat1 and dat2, so the query still filters by period.
                        sheetLayout.dismiss();
                        getDataFilter();
                    }
                });

                v.findViewById(R.id.sf_log_fil_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedDevs.clear();
                        selectedAddr.clear();
                        getDataFilter();
                        sheetLayout.dismiss();
                    }
                });
            }
        });

        sheetLayout.show(getSupportFragmentManager(), null);
    }

    // Builds the local SQL query from the selected period, devices and hubs
    private void getDataFilter() {
        // Example: dat1=100, dat2=200, selectedDevs [5,7] and no hubs give "SELECT * FROM Affect
        // WHERE (dateCreated>=100 AND dateCreated<=200) AND deviceId IN (5,7) ORDER BY isActive
        // ASC, dateCreated DESC".
        String querySQL = "SELECT * FROM Affect WHERE (dateCreated>=" + dat1 + " AND dateCreated<=" + dat2 + ")";
        if(!selectedDevs.isEmpty()) {
            querySQL += " AND deviceId IN (";
            for(int id : selectedDevs){
                querySQL += id + ",";
            }
            // A non-empty id loop always leaves a trailing comma, which is removed before the list
            // is closed.
            if(querySQL.endsWith(","))
                querySQL = querySQL.substring(0, querySQL.length() - 1);

            querySQL += ")";
        }

        if(!selectedAddr.isEmpty()) {
            // Hub filtering goes through a subquery: events are kept whose deviceId belongs to a
            // Device row whose hub is in the selected ids; the three closing parentheses close IN,
            // the subquery and the outer group.
            querySQL += " AND (deviceId IN (SELECT id FROM Device WHERE hub IN(";
            for (int idAddr : selectedAddr){
                querySQL += idAddr + ",";
            }
            if(querySQL.endsWith(","))
                querySQL = querySQL.substring(0, querySQL.length() - 1);

            querySQL += ")))";
        }

        querySQL += " ORDER BY isActive ASC, dateCreated DESC";


        queryLocal = querySQL;

        // The same selections are sent in two forms: a SearchModel with the raw ids and period,
        // and the local SQL string.
        viewModel.runQueryNet(new SmarthomeEventsViewModel.SearchModel(
                selectedDevs,
                selectedAddr,
                dat1,
                dat2
        ), queryLocal);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only calls the base implementation; no extra handling is added here.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void OnClick(Affect item) {
        // Opens the detail screen for the device that produced the tapped event.
        DeviceInfoActivity.startActivity(item.getDeviceId());
    }
}
