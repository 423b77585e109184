/*
 * Screen that builds one automation scenario for a relay on a hub and sends it to that hub. The
 * user picks a relay and a scenario type; getFieldsByType then fills `container` with the input
 * views for that type. Period dialogs fill `periodList` or `periodTermosList`, and `PeriodAdapter`
 * shows whichever list is in use. Listeners write the shared fields (toOn, toActivate, customName,
 * duration, hyster, detectorIds). createScenario reads those fields, builds the matching model's
 * JSON and posts it through HomeManager, showing a blocking progress dialog until the callback
 * returns. The add and create buttons stay hidden until a type is chosen, so nothing reads
 * `currentType` before it is set.
 */
package ru.sybetra.smarthome.smarties.smartHome.Scenario;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthomemodule.Callback;
import ru.sybetra.smarthomemodule.HomeManager;
import ru.sybetra.smarthomemodule.Models.Device;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioDaySchedule;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioDetector;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioMultiDetector;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioThermo;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioThermoSchedule;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioWeekSchedule;

/**
 * Started through add or addToDevice, which pass the hub id (and optionally a relay id) as intent
 * extras. All form state lives in fields that the view listeners write and createScenario reads.
 */
public class SmarthomeAddScenarioActivity extends AppCompatActivity {

    /**
     * Holds the per-type input views; getFieldsByType empties and refills it every time the type
     * changes.
     */
    private LinearLayout container;
    private Button addBtn, createBtn;
    private PeriodAdapter periodAdapter;
    /**
     * Periods for the two cron types; each entry has a weekday only when it was created by the
     * week schedule dialog.
     */
    private List<ScenarioBase.Period> periodList = new ArrayList<>();
    /**
     * Periods for the two thermostat types; PeriodAdapter shows this list in preference to
     * periodList when it is not empty.
     */
    private List<ScenarioBase.PeriodTermos> periodTermosList = new ArrayList<>();
    private RecyclerView periodRV;
    /**
     * devIL selects the relay the scenario controls; typeIL selects the scenario type and triggers
     * the form rebuild.
     */
    private AutoCompleteTextView devIL, typeIL;
    private int hubId;
    /**
     * Null until a type is picked in typeIL; every switch on it runs only after that, because the
     * buttons that lead there start hidden.
     */
    private ScenarioBase.ScenarioType currentType;
    /**
     * Progress dialog created lazily by showWait and reused for every later show or hide.
     */
    private Dialog dialog;

    //Values fields for create
    private String customName;
    /**
     * toActivate comes from the activation checkbox and toOn from the mode radio group; both
     * default to true in resetDefaults.
     */
    private boolean toActivate, toOn;
    /**
     * devForScenario is -1 while no relay is chosen, and createScenario refuses to send in that
     * state. duration is -1 when its field is empty and is multiplied by 60 before it is sent.
     */
    private int duration, devForScenario = -1, defThermo, hyster = 1;
    /**
     * Values are the chosen detector ids. Keys are slot numbers 1..n when filled by getSourseZone,
     * and the device id itself when filled by the detector dialog. Either way createScenario reads
     * only values().
     */
    private Map<Integer, Integer> detectorIds = new HashMap<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from another activity. No "dev" extra is passed, so devForScenario
     * starts at -1.
     */
    public static void add(int hubId) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAddScenarioActivity.class);
        intent.putExtra("hub", hubId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    /**
     * Same as add, but the relay id is also passed so onCreate can preselect that relay and
     * createScenario can use it without the user picking one.
     */
    public static void addToDevice(int hub, int dev) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAddScenarioActivity.class);
        intent.putExtra("hub", hub);
        intent.putExtra("dev", dev);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    /**
     * Runs in onCreate and on every type change, so values left over from a previous type never
     * reach createScenario. It leaves hubId, devForScenario and currentType untouched, and the
     * caller refreshes the adapter after the lists are cleared.
     */
    private void resetDefaults(){
        this.toActivate = true;
        this.toOn = true;
        this.defThermo = 125;
        this.hyster = 1;
        // getDuration is built after this reset and shows this value as its starting text, so the
        // field opens with "2".
        this.duration = 2;
        this.detectorIds.clear();
        this.periodList.clear();
        this.periodTermosList.clear();
        this.customName = null;
        this.toActivate = true;
    }

    /**
     * Wires every static control. Both action buttons start hidden, and the per-type form is only
     * built once the user picks a type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Apply our theme
        setTheme(BaseApp.getInstance().getCurrentTheme());

        // setTheme is called before super.onCreate and setContentView so the chosen theme applies
        // to the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smarthome_add_scenario);

        //Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The back arrow just finishes the activity, which discards the unsent scenario.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tints the navigation icon with the theme's primary colour; this relies on
        // setNavigationIcon above having set a drawable.
        toolbar.getNavigationIcon().setTint(UtilsUI.getPrimaryColor(this));
        //Set fixed orientation
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Reset vars to defaults
        resetDefaults();

        //Get selected hub id
        hubId = getIntent().getIntExtra("hub", -1);

        //Get device id
        devForScenario = getIntent().getIntExtra("dev", -1);

        //Инициализация контэйнера дополнительных и кнопки
        addBtn = findViewById(R.id.addPeriod);
        // Stays hidden until getFieldsByType decides whether the chosen type takes periods.
        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Week schedule opens the plain period dialog with weekday toggles; thermostat
                // with calendar opens the thermostat dialog with weekday toggles. Plain thermostat
                // opens the thermostat dialog without days. Every other type (only CRON_DAILY,
                // since the corridor types hide this button) gets a plain period without a day.
                if (currentType == ScenarioBase.ScenarioType.CRON_WEEK_SCHEDULE)
                    addPeriodDialog(true);
                else if (currentType == ScenarioBase.ScenarioType.THERMOSTAT_WITH_CALENDAR)
                    addPeriodTermosDialog(true);
                else if (currentType == ScenarioBase.ScenarioType.THERMOSTAT)
                    addPeriodTermosDialog(false);
                else
                    addPeriodDialog(false);
            }
        });
        // Parent for the views that getFieldsByType adds and removes.
        container = findViewById(R.id.container);

        //Init select device
        devIL = findViewById(R.id.dev);
        // devicesId is built index-for-index from relays, so a name's position in the array is
        // also that relay's position in `relays`.
        List<Device> relays = HomeManager.get().withDevices().getRelaysByHub(hubId);
        String[] devicesId = new String[relays.size()];
        for (int i = 0; i < relays.size(); i++)
            devicesId[i] = relays.get(i).getName();
        devIL.setAdapter(new ArrayAdapter<>
                (SmarthomeAddScenarioActivity.this, android.R.layout.simple_list_item_1, devicesId));

        //Select current device
        if (devForScenario > 0) {
            // Finds the relay whose id matches the one passed from addToDevice and points the
            // dropdown's list selection at its index. devForScenario already holds the id, so no
            // pick is needed to create.
            for (Device r : relays) {
                if (r.getId() == devForScenario)
                    devIL.setListSelection(relays.indexOf(r));
            }
        }

        // A pick overwrites devForScenario with the chosen relay's id.
        devIL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                devIL.setHint(getString(R.string.sf_device));
                // position indexes the possibly filtered dropdown, so the picked name is looked up
                // in relays.
                int index = Arrays.asList(devicesId).indexOf(parent.getItemAtPosition(position));
                // indexOf returns the first match, so relays with identical names all resolve to
                // the first one. A name that is not found (-1) leaves the previous choice in
                // place.
                if (index >= 0) devForScenario = relays.get(index).getId();
            }
        });

        //Инициализация селектора типа сценария
        typeIL = findViewById(R.id.type);
        // The dropdown lists the type descriptions in getDescArray order.
        typeIL.setAdapter(new ArrayAdapter<>
                (SmarthomeAddScenarioActivity.this, android.R.layout.simple_list_item_1, ScenarioBase.ScenarioType.getDescArray()));
        typeIL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeIL.setHint(getString(R.string.sf_scenarios));
                // position is used directly as an index into values(), so getDescArray must list
                // the descriptions in the same order as the enum constants.
                currentType = ScenarioBase.ScenarioType.values()[position];
                // Rebuilds the form, which includes resetDefaults clearing both period lists. The
                // adapter must then be told, or the RecyclerView would keep rows for items that
                // are gone.
                getFieldsByType();
                periodList.clear();
                periodAdapter.notifyDataSetChanged();
            }
        });

        //Init recycler view
        periodRV = findViewById(R.id.periodsRv);
        // A vertical list showing the periods added through the dialogs.
        periodRV.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new PeriodAdapter();
        periodRV.setAdapter(periodAdapter);

        //Кнопка создания
        createBtn = findViewById(R.id.addScenario);
        // Shown by getFieldsByType once a type exists, because createScenario switches on
        // currentType.
        createBtn.setVisibility(View.GONE);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and upload both happen inside createScenario; the button itself does
                // no checks.
                createScenario();
            }
        });
    }

    /**
     * Order matters here. resetDefaults runs first so the views built next (for example the
     * duration field) show fresh default values. The activation checkbox and name field come first
     * for every type. The name field is prefilled with the type description before its watcher is
     * attached, so customName stays null unless the user edits the text.
     */
    private void getFieldsByType() {
        resetDefaults();
        createBtn.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(getActivate());
        container.addView(getCustomName(currentType.getDesc()));
        switch (currentType) {

            // One detector slot plus a duration field; the add-period button stays hidden because
            // this type takes no periods.
            case CORRIDOR_LAMP:
                container.addView(getStateView(false));
                container.addView(getSourseZone(1));
                container.addView(getDuration());
                break;

            // Same form as CORRIDOR_LAMP but with two detector slots, which createScenario
            // requires to hold two different detectors.
            case CORRIDOR_LAMP_2:
                container.addView(getStateView(false));
                container.addView(getSourseZone(2));
                container.addView(getDuration());
                break;

            // Uses heat/cool labels on the mode radios. Detectors come from the multi-choice
            // dialog, and a single hour period plus target temperature is added with the add
            // button.
            case THERMOSTAT:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(true));
                container.addView(selectTermoDetectors());
                break;

            // Same form as THERMOSTAT, but the add button opens the dialog with weekday toggles
            // and allows up to seven periods.
            case THERMOSTAT_WITH_CALENDAR:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(true));
                container.addView(selectTermoDetectors());
                break;

            // Both cron types share one form: the on/off mode plus periods added through the plain
            // period dialog.
            case CRON_WEEK_SCHEDULE:
            case CRON_DAILY:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(false));
                break;

        }
    }

    /**
     * Re-evaluates the add button after periods are added or removed. Week-based types allow up to
     * seven periods, one per weekday, because the dialog disables days already used. The daily
     * cron and the plain thermostat allow exactly one. For example, a week schedule holding
     * Mon..Sun (size 7) hides the button, and removing one shows it again.
     */
    private void checkPeriodBtn(){
        switch (currentType) {

            case CORRIDOR_LAMP:
            case CORRIDOR_LAMP_2:
                addBtn.setVisibility(View.GONE);
                break;
            case CRON_WEEK_SCHEDULE:
                if (periodList.size() == 7)
                    addBtn.setVisibility(View.GONE);
                else
                    addBtn.setVisibility(View.VISIBLE);

                break;
            case CRON_DAILY:
                if (periodList.size() > 0)
                    addBtn.setVisibility(View.GONE);
                else
                    addBtn.setVisibility(View.VISIBLE);
                break;
            case THERMOSTAT:
                if (periodTermosList.size() > 0)
                    addBtn.setVisibility(View.GONE);
                else
                    addBtn.setVisibility(View.VISIBLE);
                break;
            case THERMOSTAT_WITH_CALENDAR:
                if (periodTermosList.size() == 7)
                    addBtn.setVisibility(View.GONE);
                else
                    addBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    //Create scenario
    private void createScenario(){
        // A negative devForScenario means no relay was chosen and none came from addToDevice. Each
        // case below either builds JSON from the shared fields or shows a toast and returns.
        if (devForScenario < 0){
            UtilsUI.CoolToast(getString(R.string.sf_not_sel_device), Toast.LENGTH_LONG);
            return;
        }

        // The upload block at the end runs only when a case below assigned this.
        JsonObject jsonObjectScenar = null;

        switch (currentType){

            case THERMOSTAT:

                // Needs one period and at least one selected detector. Only element 0 is used,
                // which matches checkPeriodBtn capping this type at one period.
                if (!periodTermosList.isEmpty() && detectorIds.size() != 0) {
                    ScenarioBase.PeriodTermos period = periodTermosList.get(0);

                    ScenarioThermo scenario = new ScenarioThermo();
                    scenario.setName(customName);
                    scenario.setDeviceForScenario(devForScenario);

                    scenario.setPeriodAndParams(period);
                    scenario.setToOn(toOn);

                    scenario.setHysteresis(hyster);
                    // Turns the map's values into a list; their order follows HashMap iteration,
                    // not the order in which the detectors were picked.
                    scenario.setDetectorId(Arrays.asList(detectorIds.values().toArray(new Integer[detectorIds.size()])));

                    scenario.setEnabled(toActivate);
                    jsonObjectScenar = scenario.create();

                }else{
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }
                break;

            case THERMOSTAT_WITH_CALENDAR:

                // Same checks as THERMOSTAT, but the whole period list (up to one per weekday) is
                // passed to the model.
                if (!periodTermosList.isEmpty() && detectorIds.size() != 0) {

                    ScenarioThermoSchedule scenario = new ScenarioThermoSchedule();
                    scenario.setName(customName);
                    scenario.setDeviceForScenario(devForScenario);

                    scenario.setPeriodAndParams(periodTermosList);
                    scenario.setToOn(toOn);

                    scenario.setHysteresis(hyster);
                    scenario.setDetectorId(Arrays.asList(detectorIds.values().toArray(new Integer[detectorIds.size()])));

                    scenario.setEnabled(toActivate);
                    jsonObjectScenar = scenario.create();

                }else{
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }
                break;

            case CORRIDOR_LAMP:
                // duration >= 0 rejects an empty duration field, which the watcher stores as -1. A
                // value of 0 passes.
                if (!detectorIds.isEmpty() && duration >= 0) {
                    ScenarioDetector scenario = new ScenarioDetector();
                    scenario.setName(customName);
                    scenario.setDeviceForScenario(devForScenario);

                    // Takes the first map value; this type has only slot 1, so it is the single
                    // chosen detector.
                    scenario.setDetectorId(detectorIds.values().toArray(new Integer[detectorIds.size()])[0]);

                    // The field value is multiplied by 60; the default 2 becomes 120.
                    scenario.setPeriodActive(duration * 60);
                    scenario.setToOn(toOn);

                    scenario.setEnabled(toActivate);
                    jsonObjectScenar = scenario.create();

                }else{
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }
                break;

            case CORRIDOR_LAMP_2:
                // Both slots must be filled (map size 2), and duration must not be -1 from an
                // empty field.
                if (detectorIds.size() < 2 || duration < 0){
                    UtilsUI.CoolToast(getString(R.string.select_two_device), Toast.LENGTH_LONG);
                    return;
                }

                // values holds every slot's detector id, while the HashSet collapses equal ids. If
                // both slots pick detector 7, the sizes are 2 versus 1, so the toast fires and
                // nothing is sent.
                Collection<Integer> values = detectorIds.values();
                Collection<Integer> singleSet = new HashSet<Integer>(detectorIds.values());

                if (values.size() != singleSet.size()) {
                    UtilsUI.CoolToast(getString(R.string.select_devices_different_start) + values.size() +
                            getString(R.string.select_devices_different_end)
                            , Toast.LENGTH_LONG);
                    return;
                }

                List<Integer> detectors = Arrays.asList(detectorIds.values().toArray(new Integer[detectorIds.size()]));

                ScenarioMultiDetector scenario = new ScenarioMultiDetector();
                scenario.setName(customName);
                scenario.setDeviceForScenario(devForScenario);

                scenario.setDetectorsIds(detectors);
                // Same duration conversion as CORRIDOR_LAMP: the field value times 60.
                scenario.setPeriodActive(duration * 60);
                scenario.setToOn(toOn);

                scenario.setEnabled(toActivate);
                jsonObjectScenar = scenario.create();

                break;

            case CRON_DAILY:

                // The daily schedule needs one period. Only the first is sent, and checkPeriodBtn
                // stops the user from adding a second.
                if (periodList.isEmpty()){
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }

                ScenarioDaySchedule scenarioDay = new ScenarioDaySchedule();
                scenarioDay.setName(customName);
                scenarioDay.setDeviceForScenario(devForScenario);

                scenarioDay.setToOn(toOn);
                scenarioDay.setPeriod(periodList.get(0));

                scenarioDay.setEnabled(toActivate);
                jsonObjectScenar = scenarioDay.create();
                break;

            case CRON_WEEK_SCHEDULE:

                // The week schedule sends every period; each one carries the weekday set by the
                // dialog.
                if (periodList.isEmpty()){
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }

                ScenarioWeekSchedule scenarioWeek = new ScenarioWeekSchedule();
                scenarioWeek.setName(customName);
                scenarioWeek.setDeviceForScenario(devForScenario);

                scenarioWeek.setToOn(toOn);
                scenarioWeek.setPeriods(periodList);

                scenarioWeek.setEnabled(toActivate);
                jsonObjectScenar = scenarioWeek.create();
                break;
        }

        // Null here means no case built a scenario, so nothing is sent and no progress dialog
        // appears.
        if (jsonObjectScenar != null){

            // The blocking progress dialog stays up until one of the callbacks below hides it.
            showWait(true);

            // The request carries the active user's access token, the hub id from the intent and
            // the scenario JSON.
            HomeManager.get().withScenario()
                    .addScenarioToHub(UserManager.get().getActiveUser().getTokenAccess(),
                            hubId,
                            jsonObjectScenar, new Callback.Result() {
                        @Override
                        public void OnSuccess() {

                            // Both callbacks post to the main looper so the dialog, toast and
                            // finish calls run on the UI thread, whichever thread delivers the
                            // result.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showWait(false);
                                    UtilsUI.CoolToast(getString(R.string.sf_scenar_added), Toast.LENGTH_LONG);
                                    // On success the screen closes; the hub now holds the
                                    // scenario.
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void OnFail(int error, String message) {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showWait(false);
                                    // On failure the server message is appended to the toast, and
                                    // the screen stays open with all inputs intact so the user can
                                    // retry.
                                    UtilsUI.CoolToast(getString(R.string.sf_scear_not_added) + message, Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });

        }
    }

    //Изначальный режим работы сценария (вкл или выкл)
    private View getStateView(boolean thermo) {
        // Builds a label plus two radios that write `toOn`. The thermo flag only swaps the
        // captions to heat/cool instead of enable/off.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 15);

        LinearLayout container = new LinearLayout(SmarthomeAddScenarioActivity.this);
        container.setOrientation(LinearLayout.VERTICAL);

        TextView hint = new TextView(this);
        hint.setText(getString(R.string.sf_mode));

        container.addView(hint);

        RadioGroup group = new RadioGroup(this);

        RadioButton btnOn = new RadioButton(this);
        if (thermo)
            btnOn.setText(R.string.sf_to_warm);
        else
            btnOn.setText(R.string.enable);
        // The "on" radio starts checked, which matches toOn = true set by resetDefaults.
        btnOn.setChecked(true);
        group.setLayoutParams(params);

        RadioButton btnOff = new RadioButton(this);
        if (thermo)
            btnOff.setText(R.string.sf_to_cold);
        else
            btnOff.setText(R.string.sf_to_off);

        group.addView(btnOn);
        group.addView(btnOff);
        // RadioGroup gives each child added without an id a generated one, so btnOn.getId() is a
        // valid id to check here and to compare in the listener.
        group.check(btnOn.getId());

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked id other than the "on" button's means the second radio, so toOn
                // becomes false.
                if (btnOn.getId() == checkedId)
                    toOn = true;
                else
                    toOn = false;

                defThermo = 9999;
            }
        });

        container.addView(group);
        return container;
    }

    //Выбор зоны датчиков
    private View getSourseZone(int count) {

        // Builds `count` read-only detector dropdowns, one per slot. Each pick writes detectorIds
        // under that slot's number.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 20);

        LinearLayout container = new LinearLayout(SmarthomeAddScenarioActivity.this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(params);

        // Clears the map so a rebuilt form never carries ids from the old slots.
        detectorIds.clear();

        for (int i = 0; i < count; i++) {

            TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.EditStyleDrop2));

            layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            layout.setBoxCornerRadii(10, 10, 10, 10);

            // The helper text is numbered only when there are several slots, for example "... 1"
            // and "... 2".
            if (count == 1)
                layout.setHelperText(getString(R.string.select_device_title));
            else
                layout.setHelperText(getString(R.string.select_device_title) + " " + (i + 1));

            // Both the layout and the text view are non-focusable, so the user can only choose
            // from the list and cannot type.
            layout.setFocusable(false);

            MaterialAutoCompleteTextView textView = new MaterialAutoCompleteTextView(layout.getContext());
            textView.setFocusable(false);

            layout.addView(textView);

            // The detector list and its names array are built in the same order, so a list
            // position maps straight to devList.
            List<Device> devList = HomeManager.get().withDevices().getDetectorsByHub(hubId);
            String[] devicesId = new String[devList.size()];
            for (int j = 0; j < devList.size(); j++) {
                devicesId[j] = devList.get(j).getName();
            }

            textView.setAdapter(new ArrayAdapter<>
                    (SmarthomeAddScenarioActivity.this, android.R.layout.simple_list_item_1, devicesId));

            // A copy of the loop index that the listener can capture, since it needs a final or
            // effectively final variable.
            int finalI = i;
            textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Keys are 1-based slot numbers. Picking again in the same slot overwrites its
                    // entry, so the map never holds more than `count` entries.
                    detectorIds.put(finalI + 1, devList.get(position).getId());
                }
            });

            container.addView(layout);
        }

        return container;
    }

    //Получить продолжительность работы реле
    private View getDuration() {

        // A numeric field that keeps `duration` in step with the text and starts from the current
        // value (2 after resetDefaults).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 20);

        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense));
        layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        layout.setBoxCornerRadii(10, 10, 10, 10);
        layout.setHelperText(getString(R.string.sf_duration));

        TextInputEditText tv = new TextInputEditText(layout.getContext());
        tv.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv.setText(String.valueOf(duration));
        tv.setTransformationMethod(null);
        layout.addView(tv);

        layout.setLayoutParams(params);

        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                //When text has been changed
                if (cs.length() == 0)
                    duration = -1;
                else{
                    try {
                        // Dots and commas are stripped before parsing, so "1,5" becomes 15.
                        duration = Integer.parseInt(cs.toString().replace(".", "").replace(",", ""));
                    }catch (Exception ignored){
                        // A parse failure, such as a value too large for int, stores 0. Setting
                        // the text to "0" fires this watcher again, which parses 0.
                        duration = 0;
                        tv.setText("0");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        return layout;
    }

    //Получить имя сценария
    private View getCustomName(String cName) {

        // A single-line field for the scenario name. Its watcher stores null when the field is
        // emptied, and createScenario passes that null straight to the model.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 20);

        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense));
        layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        layout.setBoxCornerRadii(10, 10, 10, 10);
        layout.setHelperText(getString(R.string.sf_scen_mane));

        TextInputEditText editText = new TextInputEditText(layout.getContext());
        editText.setText(cName);
        editText.setLines(1);
        editText.setTransformationMethod(null);
        layout.addView(editText);

        layout.setLayoutParams(params);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                //When text has been changed
                if (cs.length() == 0)
                    customName = null;
                else
                    customName = cs.toString();
            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        return layout;
    }

    //Get scenario activate
    private View getActivate() {

        // The checkbox starts checked to match toActivate = true, and every toggle is copied into
        // toActivate.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 20);

        MaterialCheckBox checkBox = new MaterialCheckBox(this);
        checkBox.setChecked(true);
        checkBox.setText(R.string.sf_activate_scenario);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toActivate = isChecked;
            }
        });

        checkBox.setLayoutParams(params);

        return checkBox;
    }

    //Допустимое отклонение гистерезиса
    private View getHyster() {

        // A non-typable dropdown (TYPE_NULL) offering 1..6; a pick parses the chosen string into
        // hyster. It shows the current hyster value as its starting text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 20);

        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu));
        layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        layout.setBoxCornerRadii(10, 10, 10, 10);
        layout.setHelperText(getString(R.string.acceptable_deviation));

        MaterialAutoCompleteTextView acTv = new MaterialAutoCompleteTextView(layout.getContext());
        acTv.setInputType(InputType.TYPE_NULL);
        acTv.setText(String.valueOf(hyster));
        layout.addView(acTv);

        layout.setLayoutParams(params);

        String[] acceptableParams = {"1", "2", "3", "4", "5", "6"};
        acTv.setAdapter(new ArrayAdapter<>
                (layout.getContext(), android.R.layout.simple_list_item_1, acceptableParams));
        acTv.setListSelection(0);
        acTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes acceptableParams directly, so picking the third entry stores 3.
                hyster = Integer.parseInt(acceptableParams[position]);
            }
        });

        return layout;
    }

    //Select detector for termo`s scenarios
    private View selectTermoDetectors(){
        // A button that opens the detector dialog, and a bold label below it that lists the chosen
        // detectors.
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);

        TextView selDevectorsTv = new TextView(this);
        selDevectorsTv.setTextSize(15);
        selDevectorsTv.setTypeface(null, Typeface.BOLD);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;

        MaterialButton selectBtn = new MaterialButton(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.ButtonPrimary));
        selectBtn.setText(R.string.sf_to_select_detectors);
        selectBtn.setIconResource(R.drawable.sf_devpic_termo);
        selectBtn.setIconSize(UtilsUI.dpToPx(18));
        selectBtn.setLayoutParams(params);

        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDetectorsDialog(new ChangedListener() {
                    @Override
                    public void newSelect() {
                        // The label is cleared, then one name per line is appended for each id now
                        // in detectorIds. This runs after the dialog has replaced the map.
                        selDevectorsTv.setText(null);
                        for (Map.Entry<Integer, Integer> e : detectorIds.entrySet()) {
                            // Each stored id is resolved to its device through HomeManager to get
                            // its name.
                            Device device = HomeManager.get().withDevices().getDeviceById(e.getValue());
                            selDevectorsTv.setText(selDevectorsTv.getText() + device.getName() + "\n");
                        }
                    }
                });
            }
        });

        container.addView(selectBtn);
        container.addView(selDevectorsTv);

        return container;
    }

    /**
     * A multi-choice list of the hub's thermo devices; every item starts unchecked on each
     * opening. Ticks are collected in a local map, and only the OK button copies them into
     * detectorIds and calls the listener. Cancel and the neutral button close the dialog without
     * changing the previous selection.
     */
    private void showDetectorsDialog(ChangedListener listener){

        AlertDialog.Builder builder = new AlertDialog.Builder(SmarthomeAddScenarioActivity.this);

        //Title
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout titleView = new LinearLayout(SmarthomeAddScenarioActivity.this);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setLayoutParams(params);

        TextView dialogTitle = new TextView(this);
        dialogTitle.setText(R.string.sf_to_select_detectors);
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.setTextAppearance(this, R.style.TextAppearance_AppCompat_Title);
        // White title text set on a custom title view placed in the builder.
        dialogTitle.setTextColor(Color.WHITE);
        dialogTitle.setLayoutParams(params);
        ((LinearLayout.LayoutParams) dialogTitle.getLayoutParams()).setMargins(30, 30, 30, 30);

        titleView.addView(dialogTitle);

        builder.setCustomTitle(titleView);

        //Data
        List<Device> termoDevs = HomeManager.get().withDevices().getThermoDevicesByHub(hubId);
        // devNames and checkedDevices are sized and filled in termoDevs order, so the dialog's
        // `which` index is also the index into termoDevs.
        int devSize = termoDevs.size();
        String[] devNames = new String[devSize];
        boolean[] checkedDevices = new boolean[devSize];

        Arrays.fill(checkedDevices, false);

        for (int i = 0; i < termoDevs.size(); i++)
            devNames[i] = termoDevs.get(i).getName();

        // Keyed and valued by device id, so ticking a device twice still yields one entry, and
        // unticking removes it by id.
        Map<Integer, Integer> localList = new HashMap<>();

        builder.setMultiChoiceItems(devNames, checkedDevices, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                if (isChecked)
                    localList.put(termoDevs.get(which).getId(), termoDevs.get(which).getId());
                else
                    localList.remove(termoDevs.get(which).getId());
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The whole map is replaced rather than merged, so the last confirmed dialog alone
                // decides the detectors.
                detectorIds = localList;
                listener.newSelect();
            }
        });

        builder.setNegativeButton(getText(R.string.cancel), null);

        // The neutral button only dismisses, leaving detectorIds as it was.
        builder.setNeutralButton(getString(R.string.unselected), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog selectParamsDialog = builder.create();
        selectParamsDialog.show();
    }


    //Period adapter
    class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.RecyclerViewHolder> {

        /**
         * Caches the row views of smarthome_item_scenario_add_period so binding does no lookups.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {

            private Button remove;
            private TextView day;
            private TextView time;
            private TextView temp;
            private View dayItem;
            private View buttonRoot;

            RecyclerViewHolder(@NonNull View itemView) {
                super(itemView);
                buttonRoot = itemView.findViewById(R.id.buttonRoot);
                dayItem = itemView.findViewById(R.id.frameLayout2);
                day = itemView.findViewById(R.id.day);
                temp = itemView.findViewById(R.id.temp);
                time = itemView.findViewById(R.id.time);
                remove = itemView.findViewById(R.id.delBtn);
            }
        }

        /**
         * Every row inflates the same layout; viewType is not used.
         */
        @NonNull
        @Override
        public SmarthomeAddScenarioActivity.PeriodAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SmarthomeAddScenarioActivity.PeriodAdapter.RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.smarthome_item_scenario_add_period, parent, false));
        }

        @Override
        public void onBindViewHolder(SmarthomeAddScenarioActivity.PeriodAdapter.RecyclerViewHolder holder, int position) {

            if (!periodList.isEmpty() && periodTermosList.isEmpty()) {
                ScenarioBase.Period item = periodList.get(position);
                holder.temp.setVisibility(View.GONE);
                // getShortWeekdays has an empty entry at index 0 and Sunday at index 1. Dropping
                // index 0 and moving Sunday to the end gives Monday..Sunday; for English, ["",
                // "Sun", "Mon", ..., "Sat"] becomes ["Mon", ..., "Sat", "Sun"]. That order is then
                // indexed by DayOfWeek ordinal.
                List<String> days = Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays());
                List<String> date = new ArrayList<>(days);
                date.remove(0);
                date.add(date.get(0));
                date.remove(0);

                // Hours and minutes are joined as plain ints between the localized "from" and "to"
                // strings.
                holder.time.setText(getString(R.string.sf_period_from)
                        + item.getHourStart() + ":"
                        + item.getMinStart()
                        + getString(R.string.sf_period_to)
                        + item.getHourEnd() + ":"
                        + item.getMinEnd());

                // Daily periods carry no weekday, so the day badge is hidden for them.
                if (item.getDayOfWeek() != null) {
                    holder.dayItem.setVisibility(View.VISIBLE);
                    holder.day.setText(date.get(item.getDayOfWeek().ordinal()));
                }else
                    holder.dayItem.setVisibility(View.GONE);

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        periodList.remove(position);
                        notifyDataSetChanged();
                    }
                });

                // Clicking the row body does nothing.
                holder.buttonRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // The thermostat rows use the same weekday reordering as above.
            if (periodList.isEmpty() && !periodTermosList.isEmpty()) {
                ScenarioBase.PeriodTermos item = periodTermosList.get(position);
                List<String> days = Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays());
                List<String> date = new ArrayList<>(days);
                date.remove(0);
                date.add(date.get(0));
                date.remove(0);

                // Thermostat periods hold whole hours only, so ":00" is appended to both ends.
                holder.time.setText(getString(R.string.sf_period_from)
                        + item.getStartHour() + ":"
                        + "00 "
                        + getString(R.string.sf_period_to)
                        + item.getEndHour() + ":"
                        + "00");

                if (item.getDayOfWeek() != null) {
                    holder.dayItem.setVisibility(View.VISIBLE);
                    holder.day.setText(date.get(item.getDayOfWeek().ordinal()));
                }else
                    holder.dayItem.setVisibility(View.GONE);

                holder.temp.setVisibility(View.VISIBLE);
                // The line always shows the target temperature. The "other time" part is added
                // only when tempOthDays is not 9999, the value the thermo dialog stores when its
                // other-days checkbox is off.
                holder.temp.setText(getString(R.string.sf_temp_from)
                        + item.getTempLo()
                        + getString(R.string.sf_temp_celsium)
                        + (item.getTempOthDays() != 9999 ? getString(R.string.sf_temp_oth_time) + item.getTempOthDays() + getString(R.string.sf_temp_celsium) : ""));

                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        periodTermosList.remove(position);
                        notifyDataSetChanged();
                    }
                });

            }

            // A view keeps a single click listener, so this one replaces any set above and is the
            // one that runs. `position` is captured at bind time; notifyDataSetChanged rebinds
            // every row after a removal, so the captured positions are refreshed.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!periodList.isEmpty())
                        periodList.remove(position);
                    if (!periodTermosList.isEmpty())
                         periodTermosList.remove(position);

                    // After a removal the add button may need to reappear, for example when a week
                    // schedule drops from 7 periods to 6.
                    checkPeriodBtn();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {

            // Thermostat periods win when both lists hold items; with both lists empty the list
            // shows no rows.
            if (!periodTermosList.isEmpty())
                return periodTermosList.size();
            else if (!periodList.isEmpty())
                return periodList.size();
            else
                return 0;
        }
    }
    
    /**
     * Called by showDetectorsDialog after OK has replaced detectorIds, so the caller can redraw
     * from the new map.
     */
    interface ChangedListener{
        void newSelect();
    }

    //Week days
    interface OnDayClickListener {
        /**
         * Callback type meant to receive the selected weekdays.
         */
        void OnSelect(List<ScenarioBase.DayOfWeek> selectDays);
    }

    /**
     * A horizontal row of seven round toggles, Monday first. Child index i maps to
     * DayOfWeek.values()[i], and taps build `selectedDays` in tap order.
     */
    private class WeekDaysView extends LinearLayout {

        private OnDayClickListener clickListener;
        private boolean selected = false;
        private List<ScenarioBase.DayOfWeek> selectedDays = new ArrayList<>();

        public WeekDaysView(Context context) {
            super(context);
            initView();
        }

        public WeekDaysView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public WeekDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        public WeekDaysView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView();
        }

        /**
         * Stores a listener for day taps.
         */
        public void setClickListener(OnDayClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Returns the live list rather than a copy, so it reflects the taps made up to this
         * moment.
         */
        public List<ScenarioBase.DayOfWeek> getSelectedDays(){
            return selectedDays;
        }

        /**
         * `day` is a child index 0..6, the same as a DayOfWeek ordinal. A disabled toggle is
         * dimmed, gets a gray background and ignores taps, because the click handler checks
         * isEnabled.
         */
        public void setDisable(int day, boolean disable){
            this.getChildAt(day).setEnabled(!disable);
            this.getChildAt(day).setAlpha(disable ? 0.7f : 1);
            this.getChildAt(day).setBackgroundResource(R.drawable.decore_solid_circle_gray);
        }

        /**
         * Builds the seven 35dp circular frames, each with a centered short day name in the
         * Monday-first order.
         */
        private void initView() {

            this.setOrientation(HORIZONTAL);
            //Получаем массив с названиями дней
            List<String> days = Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays());
            //Убираем пустой первый элемент и переносим воскресенье в конец списка
            List<String> date = new ArrayList<>(days);
            date.remove(0);
            date.add(date.get(0));
            date.remove(0);

            for (int i = 0; i < 7; i++) {
                FrameLayout item = new FrameLayout(getContext());
                LinearLayout.LayoutParams frame = new LinearLayout.LayoutParams(UtilsUI.dpToPx(35), UtilsUI.dpToPx(35));
                frame.gravity = Gravity.CENTER;
                frame.setMargins(8,8,8,8);
                item.setLayoutParams(frame);
                item.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;

                TextView textView = new TextView(getContext());
                textView.setText(date.get(i));
                textView.setTextSize(16);
                textView.setLayoutParams(params);
                textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                item.addView(textView);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag records state: null means unselected and true means selected.
                        // Tapping the third circle (Wednesday in Monday-first order) adds
                        // DayOfWeek.values()[2], and tapping it again removes it.
                        if (v.isEnabled()) {
                            if (v.getTag() == null) {
                                v.setBackground(getResources().getDrawable(R.drawable.drawble_circle_deep));
                                v.setTag(true);
                                selectedDays.add(ScenarioBase.DayOfWeek.values()[indexOfChild(v)]);
                            } else {
                                v.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border));
                                // The day is removed by value, so its position in the list does
                                // not matter.
                                selectedDays.remove(ScenarioBase.DayOfWeek.values()[indexOfChild(v)]);
                                v.setTag(null);
                            }
                        }
                    }
                });

                this.addView(item);
            }
        }
    }

    /**
     * One Period object is edited in place by the four time watchers. For the week variant a day
     * row is inserted as the second child of the dialog root. OK validates the fields and then
     * adds either that period or one copy per selected day to periodList.
     */
    private void addPeriodDialog(boolean isWeekCron){

        View dialogView = getLayoutInflater().inflate(R.layout.scenario_add_period_dialog,null);

        Button okBtn = dialogView.findViewById(R.id.btnOk);
        Button cancelBtn = dialogView.findViewById(R.id.btnCancel);

        // Every watcher below writes into this single instance; OK adds it (or copies of it) only
        // if validation passes.
        ScenarioBase.Period period = new ScenarioBase.Period();

        WeekDaysView weekView = new WeekDaysView(SmarthomeAddScenarioActivity.this);
        if (isWeekCron) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            weekView.setLayoutParams(params);
            weekView.setGravity(Gravity.CENTER);
            ((ViewGroup) dialogView).addView(weekView,1);

            // Days that already have a period are disabled, so a week schedule ends up with at
            // most one period per weekday, which is what lets checkPeriodBtn stop at seven.
            for (ScenarioBase.Period e : periodList) {
                weekView.setDisable(e.getDayOfWeek().ordinal(), true);
            }
        }

        //Start time
        TextInputEditText hourEtS = dialogView.findViewById(R.id.hourInputSt);
        hourEtS.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // An emptied field leaves the period's previous value unchanged; OK then catches
                // the empty field by its length.
                if (cs.length() == 0)
                    return;

                // Values above 23 are replaced with "23", which fires this watcher again and
                // stores 23; typing 25 therefore stores 23.
                int hours = Integer.parseInt(cs.toString());
                if (hours > 23){
                    hourEtS.setText("23");
                    hourEtS.setSelection(hourEtS.length());
                }else
                    period.setHourStart(hours);
            }
        });

        TextInputEditText minEtS = dialogView.findViewById(R.id.minInputSt);
        minEtS.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;

                // Minutes are clamped the same way: 75 becomes "59", which the re-fired watcher
                // stores.
                int minutes = Integer.parseInt(cs.toString());
                if (minutes > 59){
                    minEtS.setText("59");
                    minEtS.setSelection(minEtS.length());
                }else
                    period.setMinStart(minutes);
            }
        });

        //End time
        TextInputEditText hourEtEn = dialogView.findViewById(R.id.hourInputEn);
        hourEtEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;

                int hours = Integer.parseInt(cs.toString());
                if (hours > 23) {
                    hourEtEn.setText("23");
                    hourEtEn.setSelection(hourEtEn.length());
                } else
                    period.setHourEnd(hours);
            }
        });

        TextInputEditText minEtEn = dialogView.findViewById(R.id.minInputEn);
        minEtEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;

                int minutes = Integer.parseInt(cs.toString());
                if (minutes > 59) {
                    minEtEn.setText("59");
                    minEtEn.setSelection(minEtEn.length());
                }
                else
                    period.setMinEnd(minutes);
            }
        });

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        // The dialog is shown before the OK handler is attached; the handler needs alertDialog in
        // order to dismiss it.
        alertDialog.show();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks use the text lengths, while the values themselves were already copied
                // into `period` by the watchers.
                if (hourEtS.length() == 0 || minEtS.length() == 0 || hourEtEn.length() == 0 || minEtEn.length() == 0)
                {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    return;
                }

                if ((isWeekCron && weekView.getSelectedDays().isEmpty()))
                {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    return;
                }

                // Each selected day gets its own copy of the period with that weekday, so picking
                // Mon and Wed adds two entries. Without week mode the period itself is added with
                // no day.
                if (isWeekCron){
                    for (ScenarioBase.DayOfWeek t : weekView.getSelectedDays()) {
                        ScenarioBase.Period p = period.copy();
                        p.setDayOfWeek(t);
                        periodList.add(p);
                    }
                }else periodList.add(period);

                periodAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
                // Runs after the list has grown, so a daily cron with one period now hides the add
                // button.
                checkPeriodBtn();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The thermostat counterpart of addPeriodDialog. It takes whole start and end hours, a target
     * temperature and an optional other-days temperature. Temperatures must be within 6..60, and
     * OK adds the period, or one copy per selected day, to periodTermosList.
     */
    private void addPeriodTermosDialog(boolean isWeekCron){

        View dialogView = getLayoutInflater().inflate(R.layout.scenario_add_period_termos_dialog,null);

        Button okBtn = dialogView.findViewById(R.id.btnOk);
        Button cancelBtn = dialogView.findViewById(R.id.btnCancel);

        ScenarioBase.PeriodTermos period = new ScenarioBase.PeriodTermos();

        WeekDaysView weekView = new WeekDaysView(SmarthomeAddScenarioActivity.this);
        if (isWeekCron) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 20, 0, 0);
            weekView.setLayoutParams(params);
            weekView.setGravity(Gravity.CENTER);
            ((ViewGroup) dialogView).addView(weekView,1);

            // Disables days already in periodTermosList, which limits the calendar thermostat to
            // one period per weekday.
            for (ScenarioBase.PeriodTermos e : periodTermosList) {
                weekView.setDisable(e.getDayOfWeek().ordinal(), true);
            }
        }

        //Start time
        TextInputEditText hourEtS = dialogView.findViewById(R.id.hourInputSt);
        hourEtS.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;

                // Hours above 23 are clamped to "23", and the re-fired watcher stores 23.
                int hours = Integer.parseInt(cs.toString());
                if (hours > 23){
                    hourEtS.setText("23");
                    hourEtS.setSelection(hourEtS.length());
                }else
                    period.setStartHour(hours);
            }
        });

        //End time
        TextInputEditText hourEtEn = dialogView.findViewById(R.id.hourInputEn);
        hourEtEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;

                int hours = Integer.parseInt(cs.toString());
                if (hours > 23) {
                    hourEtEn.setText("23");
                    hourEtEn.setSelection(hourEtEn.length());
                } else
                    period.setEndHour(hours);
            }
        });

        TextInputEditText targetTemp = dialogView.findViewById(R.id.targetTemp);
        targetTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;
                // Text that will not parse is replaced with "25". That fires this watcher again,
                // and 25 is stored.
                try {
                    int t = Integer.parseInt(cs.toString());
                    period.setTempLo(t);
                }catch (Exception e){
                    targetTemp.setText("25");
                }
            }
        });

        TextInputEditText othDaysTemp = dialogView.findViewById(R.id.othDaysTemp);
        othDaysTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {}
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (cs.length() == 0)
                    return;
                // Same parse fallback for the other-days field: invalid text becomes "25", which
                // is then stored.
                try {
                    int t = Integer.parseInt(cs.toString());
                    period.setTempOthDays(t);
                }catch (Exception e){
                    othDaysTemp.setText("25");
                }
            }
        });

        //Layout dop params
        LinearLayout othDaysPanel = dialogView.findViewById(R.id.othDaysPanel);
        CheckBox othDays = dialogView.findViewById(R.id.othDays);
        othDays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the option on copies the current target into the other-days field, and
                // that field's watcher stores it in tempOthDays. Turning it off dims and disables
                // the panel.
                if (isChecked) {
                    othDaysPanel.setAlpha(1f);
                    othDaysTemp.setText(String.valueOf(period.getTempLo()));
                    othDaysTemp.setEnabled(true);
                } else {
                    othDaysPanel.setAlpha(0.6f);
                    othDaysTemp.setEnabled(false);
                }


            }
        });

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        alertDialog.show();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The other-days field is not required here; it is checked below only when its
                // checkbox is on.
                if (hourEtS.length() == 0 || targetTemp.length() == 0 || hourEtEn.length() == 0) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    return;
                }

                if ((isWeekCron && weekView.getSelectedDays().isEmpty())) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    return;
                }

                // Targets outside 6..60 inclusive are rejected: 5 and 61 fail, 6 and 60 pass.
                if (period.getTempLo() < 6 || period.getTempLo() > 60){
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    targetTemp.setError(getString(R.string.acceptable_interval_temperature));
                    return;
                }

                // When the option is on, the other-days value must fall in the same 6..60 range.
                // When it is off, 9999 is stored, which the adapter reads as "no other-days
                // temperature".
                if (othDays.isChecked() && (period.getTempOthDays() < 6 || period.getTempOthDays() > 60)){
                   UtilsUI.CoolToast(getString(R.string.sf_chech_fields),
                            Toast.LENGTH_LONG);
                    othDaysTemp.setError(getString(R.string.acceptable_interval_temperature));
                    return;
                }else
                    if (!othDays.isChecked())
                        period.setTempOthDays(9999);

                // One copy per selected day, each with its own weekday; without week mode the
                // single period is added with no day.
                if (isWeekCron){
                    for (ScenarioBase.DayOfWeek t : weekView.getSelectedDays()) {
                        ScenarioBase.PeriodTermos p = period.copy();
                        p.setDayOfWeek(t);
                        periodTermosList.add(p);
                    }
                }else periodTermosList.add(period);

                periodAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
                // After a plain thermostat gains its one period, this hides the add button.
                checkPeriodBtn();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Creates the dialog once, with no title, not cancelable by back or outside touch, and an
     * indeterminate ProgressBar as content; later calls only show or dismiss that same dialog.
     * createScenario shows it before the upload, and both callbacks hide it.
     */
    void showWait(boolean show) {

        if (dialog == null) {
            dialog = new Dialog(this);

            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            ProgressBar bar = new ProgressBar(this);
            bar.setIndeterminate(true);

            dialog.setContentView(bar);
        }

        if (show)
            dialog.show();
        else
            dialog.dismiss();
    }
}
