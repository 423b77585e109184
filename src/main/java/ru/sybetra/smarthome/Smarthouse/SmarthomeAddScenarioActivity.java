/*
 * Builds one scenario for a relay on a hub and sends it to the hub through SmarthomeManager.
 * Picking a type in typeIL calls getFieldsByType, which resets every creation field and fills
 * container with input views. Their listeners write straight into the activity's fields: toOn,
 * duration, customName, toActivate, hyster and detectorIds. Schedule and thermostat types also
 * collect periods through two dialogs into periodList or periodTermosList; PeriodAdapter lists
 * them and checkPeriodBtn uses their sizes to show or hide the add button. createScenario checks
 * those fields for the chosen type, fills the matching scenario model and posts the resulting JSON
 * with the active user's token, closing the screen on success.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDayScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioMultiDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioWeekScheduleModel;
import ru.sybetra.smarthomemodule.SmarthomeManager;

public class SmarthomeAddScenarioActivity extends AppCompatActivity {

    /**
     * Null until a type is picked from typeIL. createBtn and addBtn stay hidden until then, so the
     * click handlers that switch on it only run once it is set.
     */
    private ScenarioBase.ScenarioType currentType;
    private Button addBtn;
    private Button createBtn;
    private LinearLayout container;
    /**
     * Read from the "hub" extra. Every device query and the final addScenario call use it.
     */
    private int hubId;
    /**
     * Id of the relay the scenario controls, filled from the "dev" extra or by picking in devIL. A
     * value of -1 means none was chosen, and createScenario rejects that before building anything.
     */
    private int devForScenario = -1;

    /**
     * Periods for CRON_DAILY and CRON_WEEK_SCHEDULE. A type fills only this list or
     * periodTermosList, and PeriodAdapter shows whichever one has entries.
     */
    private List<ScenarioBase.Period> periodList = new ArrayList<>();
    /**
     * Periods for THERMOSTAT and THERMOSTAT_WITH_CALENDAR, holding whole hours plus temperatures.
     */
    private List<ScenarioBase.PeriodTermos> periodTermosList = new ArrayList<>();

    /**
     * Reads periodList and periodTermosList directly, so every change to either list is followed
     * by notifyDataSetChanged.
     */
    private PeriodAdapter periodAdapter;
    private RecyclerView periodRV;

    private AutoCompleteTextView devIL;
    private AutoCompleteTextView typeIL;

    // for create

    private boolean toOn;
    private int defThermo;
    /**
     * Hysteresis passed to the thermostat models; 1 is also the first value offered by getHyster.
     */
    private int hyster = 1;
    /**
     * Value typed in the getDuration field. An empty or unparsable entry is stored as -1, and
     * createScenario multiplies the value by 60 before sending it.
     */
    private int duration;
    /**
     * Stays null unless the user edits the name field, because that field's initial text is set
     * before its watcher is attached.
     */
    private String customName;
    private boolean toActivate;
    /**
     * Chosen detectors. For corridor types the key is the dropdown number (1 or 2) and the value
     * is the device id; for thermostat types the key and the value are both the device id. Only
     * the values are sent.
     */
    private Map<Integer, Integer> detectorIds = new HashMap<>();

    /**
     * Opens the screen for a hub with no preset device. The launch uses the application context,
     * so FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept it.
     */
    public static void add(int hubId) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAddScenarioActivity.class);
        intent.putExtra("hub", hubId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    /**
     * Same as add, but also passes a device id that onCreate takes as the preset target relay.
     */
    public static void addToDevice(int hubId, int devId) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAddScenarioActivity.class);
        intent.putExtra("hub", hubId);
        intent.putExtra("dev", devId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    /**
     * Restores the creation fields to the values the freshly built views show; for example, the
     * checked activate box and the first radio button match toActivate and toOn being true. It is
     * called from onCreate and on every type change, so values entered for a previous type are
     * dropped.
     */
    private void resetDefaults() {
        toActivate = true;
        toOn = true;
        defThermo = 125;
        hyster = 1;
        duration = 2;
        detectorIds.clear();
        periodList.clear();
        periodTermosList.clear();
        customName = null;
        toActivate = true;
    }

    // overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries its own Toolbar view, so the action bar is hidden.
        getSupportActionBar().hide();
        // Status and navigation bar colors can only be set from API 21.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#294166"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }

        setContentView(R.layout.activity_smarthome_add_scenario);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.sh_add_scen_title));
        toolbar.addLeftActionButton(toolbar.new ButtonModel(R.drawable.btn_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        // Locks the screen to the orientation it opened in. Rotating the device therefore does not
        // recreate the activity, which would rebuild it through onCreate with default fields and
        // empty period lists.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before any view is built, so the initial field values match what the views display.
        resetDefaults();

        // Both extras fall back to -1 when missing. That is the value the preset check and
        // createScenario treat as no device.
        hubId = getIntent().getIntExtra("hub", -1);
        devForScenario = getIntent().getIntExtra("dev", -1);

        addBtn = findViewById(R.id.addPeriod);
        // Hidden until a type that collects periods is chosen.
        addBtn.setVisibility(View.GONE);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by type. Week schedule opens the period dialog with day picking, and the
                // calendar thermostat opens the thermostat dialog with day picking. The plain
                // thermostat opens the thermostat dialog without days, and any other type opens
                // the plain period dialog; of those, only CRON_DAILY shows the button.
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

        container = findViewById(R.id.container);

        devIL = (AutoCompleteTextView) findViewById(R.id.dev);
        // Only relays of this hub are offered as the scenario target.
        final List<Device> relays = SmarthomeManager.get().withDevices().getAllRelays(hubId);
        // The names array is built parallel to relays, so an index in availableDevs is the same
        // index in relays.
        String[] availableDevs = new String[relays.size()];
        for (int i = 0; i < relays.size(); i++)
            availableDevs[i] = relays.get(i).getName();
        devIL.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, availableDevs));
        // A device passed by addToDevice is already the target in devForScenario. This loop only
        // moves the dropdown's list selection to the row whose id matches.
        if (devForScenario > 0)
            for (Device device : relays) {
                if (device.getId() == devForScenario)
                    devIL.setListSelection(relays.indexOf(device));
            }

        devIL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                devIL.setHint(R.string.device);
                // pos indexes the possibly filtered dropdown, so the picked name is looked up in
                // relays.
                int index = Arrays.asList(availableDevs).indexOf(adapterView.getItemAtPosition(pos));
                // A name that is not found (index -1) leaves the previous choice in place.
                if (index >= 0) devForScenario = relays.get(index).getId();
            }
        });


        typeIL = (AutoCompleteTextView) findViewById(R.id.type);
        // The adapter lists getDescArray in order, and the click handler turns the clicked
        // position into values()[pos]. Both must therefore list the types in the same order.
        typeIL.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ScenarioBase.ScenarioType.getDescArray()));

        typeIL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                typeIL.setHint(R.string.sf_scenario);
                currentType = ScenarioBase.ScenarioType.values()[pos];
                // Rebuilds the form for the new type, which also resets every creation field
                // through resetDefaults.
                getFieldsByType();

                periodList.clear();
                // Refreshes the list so no rows from the previous type stay on screen.
                periodAdapter.notifyDataSetChanged();
            }
        });


        periodRV = findViewById(R.id.periodsRv);
        periodRV.setLayoutManager(new LinearLayoutManager(this));
        periodAdapter = new PeriodAdapter();
        periodRV.setAdapter(periodAdapter);

        createBtn = findViewById(R.id.addScenario);
        // Shown by getFieldsByType once a type is chosen.
        createBtn.setVisibility(View.GONE);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Create
                createScenario();
            }
        });
    }

    /**
     * Builds the form for currentType. Every type first gets the activate checkbox and the name
     * field, then the on/off choice. Corridor types add detector dropdowns and a duration field,
     * and thermostat types add the detector picker. Calling resetDefaults first keeps the fields
     * in step with the freshly built views.
     */
    private void getFieldsByType() {
        resetDefaults();
        createBtn.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.GONE);
        // Views from the previous type are removed, so the user can no longer edit values that
        // belong to it.
        container.removeAllViews();
        container.addView(getActivate());
        container.addView(getCustomName(currentType.getDesc()));

        switch (currentType) {
            // Schedule and thermostat types show addBtn; checkPeriodBtn hides it later when that
            // type's period limit is reached.
            case CRON_DAILY:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(false));
                break;
            case CRON_WEEK_SCHEDULE:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(false));
                break;
            case CORRIDOR_LAMP:
                container.addView(getStateView(false));
                // One detector dropdown for CORRIDOR_LAMP and two for CORRIDOR_LAMP_2, matching
                // the counts createScenario checks.
                container.addView(getSourseZone(1));
                container.addView(getDuration());
                break;
            case CORRIDOR_LAMP_2:
                container.addView(getStateView(false));
                container.addView(getSourseZone(2));
                container.addView(getDuration());
                break;
            case THERMOSTAT:
                addBtn.setVisibility(View.VISIBLE);
                // Passing true labels the radio buttons for heating and cooling instead of on and
                // off.
                container.addView(getStateView(true));
                // Thermostat detectors come from a multi-choice dialog, not from the per-zone
                // dropdowns the corridor types use.
                container.addView(selectTermoDetectors());
                break;
            case THERMOSTAT_WITH_CALENDAR:
                addBtn.setVisibility(View.VISIBLE);
                container.addView(getStateView(true));
                container.addView(selectTermoDetectors());
                break;
        }
    }

    /**
     * Shows addBtn only while more periods may be added: none for corridor types, one for
     * CRON_DAILY and THERMOSTAT, and up to seven for the two week types. The dialogs disable
     * weekdays already in the list, so each day appears at most once, and a size of 7 means every
     * day is taken.
     */
    private void checkPeriodBtn() {
        switch (currentType) {
            case CORRIDOR_LAMP_2:
                addBtn.setVisibility(View.GONE);
                break;
            case CORRIDOR_LAMP:
                addBtn.setVisibility(View.GONE);
                break;
            case CRON_DAILY:
                if (periodList.size() > 0) addBtn.setVisibility(View.GONE);
                else addBtn.setVisibility(View.VISIBLE);
                break;
            case CRON_WEEK_SCHEDULE:
                if (periodList.size() == 7) addBtn.setVisibility(View.GONE);
                else addBtn.setVisibility(View.VISIBLE);
                break;
            case THERMOSTAT:
                if (periodTermosList.size() > 0) addBtn.setVisibility(View.GONE);
                else addBtn.setVisibility(View.VISIBLE);
                break;
            case THERMOSTAT_WITH_CALENDAR:
                if (periodTermosList.size() == 7) addBtn.setVisibility(View.GONE);
                else addBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Validates the fields for currentType, builds the matching model and turns it into JSON with
     * create(). Each failed check shows a toast and returns, or leaves base null, so only a fully
     * built model reaches the network call.
     */
    private void createScenario() {
        JsonObject base = null;

        // Checked first because every scenario type needs a target relay.
        if (devForScenario < 0) {
            UtilsUI.CoolToast(getString(R.string.sf_not_sel_device), Toast.LENGTH_LONG);
            return;
        }

        switch (currentType) {
            case CORRIDOR_LAMP:
                // Needs one detector and a non-negative duration. An empty or decimal duration is
                // stored as -1 and fails here, while 0 passes.
                if (detectorIds.isEmpty() || duration < 0) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                } else {
                    ScenarioDetectorModel model = new ScenarioDetectorModel();
                    model.setName(customName);
                    model.setDeviceForScenario(devForScenario);
                    // With one dropdown the map holds at most one entry, under key 1, so the first
                    // value is the chosen detector.
                    model.setDetectorId(detectorIds.values().toArray(new Integer[detectorIds.size()])[0]);
                    // The entered duration is multiplied by 60; for example, the default of 2 is
                    // sent as 120.
                    model.setPeriodActive(duration * 60);
                    model.setToOn(toOn);
                    model.setEnabled(toActivate);
                    base = model.create();
                }
                break;
            case CORRIDOR_LAMP_2:
                // Both dropdowns need a pick, which puts keys 1 and 2 in the map.
                if (detectorIds.size() < 2 || duration < 0) {
                    UtilsUI.CoolToast("Выберите два датчика", Toast.LENGTH_LONG);
                    return;
                } else {

                    Collection<Integer> col = detectorIds.values();
                    // Copying the values into a set drops duplicates, so a smaller set means the
                    // same detector was picked in both dropdowns.
                    Collection<Integer> set = new HashSet<>(detectorIds.values());

                    if (col.size() != set.size()) {
                        // No return follows this toast, but base stays null, so nothing is sent.
                        UtilsUI.CoolToast("Выберите " + col.size() + " разных датчика", Toast.LENGTH_LONG);
                    } else {
                        List<Integer> list = Arrays.asList((Integer[]) detectorIds.values().toArray(new Integer[detectorIds.size()]));

                        ScenarioMultiDetectorModel model = new ScenarioMultiDetectorModel();
                        model.setName(customName);
                        model.setDeviceForScenario(devForScenario);
                        model.setDetectorsIds(list);
                        model.setPeriodActive(duration * 60);
                        model.setToOn(toOn);
                        model.setEnabled(toActivate);
                        base = model.create();
                    }
                }
                break;
            case CRON_WEEK_SCHEDULE:
                // The week schedule sends the whole list, with one period per selected weekday.
                if (periodList.isEmpty()) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                } else {
                    ScenarioWeekScheduleModel model = new ScenarioWeekScheduleModel();
                    model.setName(customName);
                    model.setDeviceForScenario(devForScenario);
                    model.setToOn(toOn);
                    model.setPeriods(periodList);
                    model.setEnabled(toActivate);
                    base = model.create();
                }

                break;
            case CRON_DAILY:
                if (periodList.isEmpty()) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                } else {
                    ScenarioDayScheduleModel model = new ScenarioDayScheduleModel();
                    model.setName(customName);
                    model.setDeviceForScenario(devForScenario);
                    model.setToOn(toOn);
                    // Only the first period is sent; checkPeriodBtn hides the add button once this
                    // type has one period.
                    model.setPeriod(periodList.get(0));

                    model.setEnabled(toActivate);
                    base = model.create();
                }
                break;
            case THERMOSTAT:
                // Thermostat types need at least one period and at least one detector chosen in
                // the multi-choice dialog.
                if (periodTermosList.isEmpty() || detectorIds.size() == 0) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                } else {
                    // As with CRON_DAILY, only the first period is used, and addBtn is hidden once
                    // one exists.
                    ScenarioBase.PeriodTermos period = periodTermosList.get(0);
                    ScenarioThermoModel model = new ScenarioThermoModel();
                    model.setName(customName);
                    model.setDeviceForScenario(devForScenario);
                    model.setPeriodAndParams(period);
                    model.setToOn(toOn);
                    model.setHysteresis(hyster);
                    // Every selected detector id is sent as a list.
                    model.setDetectorId(Arrays.asList((Integer[]) detectorIds.values().toArray(new Integer[detectorIds.size()])));

                    model.setEnabled(toActivate);
                    base = model.create();
                }
                break;
            case THERMOSTAT_WITH_CALENDAR:
                if (periodTermosList.isEmpty() || detectorIds.size() == 0) {
                    UtilsUI.CoolToast(getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                } else {
                    ScenarioThermoScheduleModel model = new ScenarioThermoScheduleModel();
                    model.setName(customName);
                    model.setDeviceForScenario(devForScenario);
                    // The calendar thermostat sends every period, one per ticked weekday.
                    model.setPeriodAndParams(periodTermosList);
                    model.setToOn(toOn);
                    model.setHysteresis(hyster);
                    model.setDetectorId(Arrays.asList((Integer[]) detectorIds.values().toArray(new Integer[detectorIds.size()])));
                    model.setEnabled(toActivate);
                    base = model.create();
                }
                break;
        }

        // The wait indicator stays up until one of the two callbacks removes it.
        if (base != null) {
            UtilsUI.showWait(SmarthomeAddScenarioActivity.this, true);
            SmarthomeManager.get()
                    .withScenario()
                    .addScenario(UserManager.get().getActiveUser().getTokenSH(), hubId, base, new Interfaces.Callback() {
                        @Override
                        public void onSuccess() {
                            // Each callback posts its UI work to the main looper. Toasts, the wait
                            // indicator and finish therefore run on the UI thread whichever thread
                            // the callback arrives on.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    UtilsUI.showWait(SmarthomeAddScenarioActivity.this, false);
                                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_scenar_added), Toast.LENGTH_SHORT);
                                    // The screen closes only on success; after an error the form
                                    // stays filled, so the user can send it again.
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String couse) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    UtilsUI.showWait(SmarthomeAddScenarioActivity.this, false);
                                    // The cause text from the callback is appended directly after
                                    // the error message.
                                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_scear_not_added) + couse, Toast.LENGTH_LONG);
                                }
                            });
                        }
                    });
        }
    }

    // fields

    private View getStateView(boolean isThermo) {
        // Builds the on/off choice from two radio buttons, with labels from sf_to_warm and
        // sf_to_cold for thermostat types and sf_to_on and sf_to_off otherwise. The first button
        // starts checked, matching toOn being true after resetDefaults.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 30, 0, 15);

        LinearLayout lll = new LinearLayout(SmarthomeAddScenarioActivity.this);
        lll.setOrientation(LinearLayout.VERTICAL);

        TextView txt = new TextView(SmarthomeAddScenarioActivity.this);
        txt.setText("Режим работы");
        lll.addView(txt);

        RadioGroup rGroup = new RadioGroup(SmarthomeAddScenarioActivity.this);
        RadioButton btnOn = new RadioButton(SmarthomeAddScenarioActivity.this);

        if (isThermo)
            btnOn.setText(R.string.sf_to_warm);
        else
            btnOn.setText(R.string.sf_to_on);

        btnOn.setChecked(true);
        rGroup.setLayoutParams(lp);

        RadioButton btnOff = new RadioButton(SmarthomeAddScenarioActivity.this);
        if (isThermo)
            btnOff.setText(R.string.sf_to_cold);
        else
            btnOff.setText(R.string.sf_to_off);

        rGroup.addView(btnOn);
        rGroup.addView(btnOff);
        // RadioGroup gives a child an id when it is added, so checking by id only works after both
        // addView calls.
        rGroup.check(btnOn.getId());

        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Compares the checked id with the first button's id, so choosing the second
                // button sets toOn to false.
                if (btnOn.getId() == i) toOn = true;
                else toOn = false;

                defThermo = 9999;
            }
        });

        lll.addView(rGroup);


        return lll;
    }

    /**
     * Builds zoneCount detector dropdowns for the corridor scenarios and clears detectorIds, so
     * picks from an earlier form don't count. Dropdown i stores its pick under key i + 1: with
     * zoneCount 2, the map ends with keys 1 and 2. Picking again in the same dropdown overwrites
     * that key rather than adding an entry.
     */
    private View getSourseZone(int zoneCount) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 30, 0, 20);

        LinearLayout ll = new LinearLayout(SmarthomeAddScenarioActivity.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        detectorIds.clear();

        for (int i = 0; i < zoneCount; i++) {

            TextInputLayout drop0Layout2 = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.LoginEditStyleDrop2));
            drop0Layout2.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            drop0Layout2.setBoxCornerRadii(10f, 10f, 10f, 10f);

            if (zoneCount == 0)
                drop0Layout2.setHelperText(getString(R.string.select_device_title));
            else
                drop0Layout2.setHelperText(getString(R.string.select_device_title) + " " + (i + 1));

            // The layout and its dropdown field are not focusable, so a detector can only be
            // chosen from the list.
            drop0Layout2.setFocusable(false);

            final MaterialAutoCompleteTextView drop0minutes2 = new MaterialAutoCompleteTextView(drop0Layout2.getContext());
            drop0minutes2.setFocusable(false);
            drop0Layout2.addView(drop0minutes2);

            // The detector list is fetched for each dropdown, so every dropdown offers all
            // detectors of the hub.
            final List<Device> devList = SmarthomeManager.get().withDevices().getDetectorDevices(hubId);
            String[] availableDetectDevs = new String[devList.size()];
            for (int j = 0; j < devList.size(); j++)
                availableDetectDevs[j] = devList.get(j).getName();
            drop0minutes2.setAdapter(new ArrayAdapter<String>(SmarthomeAddScenarioActivity.this, android.R.layout.simple_list_item_1, availableDetectDevs));

            final int finalCount = i;

            drop0minutes2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // position is used directly as an index into devList, which the adapter shows
                    // in the same order.
                    detectorIds.put(finalCount + 1, devList.get(position).getId());
                }
            });

            ll.addView(drop0Layout2);
        }

        return ll;
    }

    /**
     * Builds the duration field, prefilled from duration. Its watcher keeps duration in step with
     * every edit and stores -1 for text that is not a whole number.
     */
    private View getDuration() {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 30, 0, 20);

        TextInputLayout drop0Layout3 = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense));
        drop0Layout3.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        drop0Layout3.setBoxCornerRadii(10f, 10f, 10f, 10f);
        drop0Layout3.setHelperText(getString(R.string.sf_duration));

        final TextInputEditText editInputSt2 = new TextInputEditText(drop0Layout3.getContext());
        editInputSt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The prefill is set before the watcher is attached, so it does not trigger a parse.
        editInputSt2.setText(String.valueOf(duration));
        editInputSt2.setTransformationMethod(null);
        drop0Layout3.addView(editInputSt2);
        drop0Layout3.setLayoutParams(lp2);

        editInputSt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    // Empty text is stored as -1, so createScenario rejects it.
                    duration = -1;
                } else {
                    // the field accepts a decimal point, which is not a valid whole number
                    try {
                        duration = Integer.parseInt(charSequence.toString());
                    } catch (NumberFormatException e) {
                        duration = -1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return drop0Layout3;
    }

    /**
     * Builds the name field. The parameter shadows the field of the same name and holds the type
     * description used as the initial text.
     */
    private View getCustomName(String currentType) {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 30, 0, 20);

        TextInputLayout drop0Layout3 = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense));
        drop0Layout3.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        drop0Layout3.setBoxCornerRadii(10f, 10f, 10f, 10f);
        drop0Layout3.setHelperText(getString(R.string.sf_scen_mane));

        final TextInputEditText editInputSt3 = new TextInputEditText(drop0Layout3.getContext());
        // Set before the watcher is added, so customName stays null and model.setName receives
        // null unless the user edits the text.
        editInputSt3.setText(currentType);
        editInputSt3.setLines(1);
        editInputSt3.setTransformationMethod(null);
        drop0Layout3.addView(editInputSt3);
        drop0Layout3.setLayoutParams(lp2);

        editInputSt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the text returns customName to null, the same as never editing it.
                if (charSequence.length() == 0) {
                    customName = null;
                } else {
                    customName = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return drop0Layout3;
    }

    /**
     * Builds the activate checkbox, checked to match toActivate being true; toggling it writes
     * straight into toActivate.
     */
    private View getActivate() {
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(0, 30, 0, 20);

        MaterialCheckBox checkBox = new MaterialCheckBox(SmarthomeAddScenarioActivity.this);
        checkBox.setChecked(true);
        checkBox.setText(R.string.sf_activate_scenario);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toActivate = isChecked;
            }
        });
        checkBox.setLayoutParams(lp2);

        return checkBox;
    }

    /**
     * Builds a dropdown of the values 1 to 6 that writes the pick into hyster. The position
     * indexes serviceMetka directly, so the entry "3" at position 2 sets hyster to 3.
     */
    private View getHyster() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 30, 0, 20);

        TextInputLayout drop0Layout = new TextInputLayout(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu));
        drop0Layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        drop0Layout.setBoxCornerRadii(10f, 10f, 10f, 10f);
        drop0Layout.setHelperText("Допустимое отклонение, C\u00b0");

        final MaterialAutoCompleteTextView drop0minutes = new MaterialAutoCompleteTextView(drop0Layout.getContext());
        // An input type of 0 stops the keyboard from editing the text, which leaves the list as
        // the only way to change the value.
        drop0minutes.setInputType(0);
        drop0minutes.setText(String.valueOf(hyster));

        drop0Layout.addView(drop0minutes);
        drop0Layout.setLayoutParams(lp);

        final String[] serviceMetka = new String[]{"1", "2", "3", "4", "5", "6"};
        drop0minutes.setAdapter(new ArrayAdapter<String>(drop0Layout.getContext(), android.R.layout.simple_list_item_1, serviceMetka));
        drop0minutes.setListSelection(0);

        drop0minutes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                hyster = Integer.parseInt(serviceMetka[position]);
            }
        });

        return drop0Layout;
    }

    /**
     * Builds a button that opens showDetectorsDialog and a text view listing the chosen detectors.
     * After each confirmed selection, the listener clears the text and appends one device name per
     * line for every entry in detectorIds, looked up by id.
     */
    private View selectTermoDetectors() {
        LinearLayout ll = new LinearLayout(SmarthomeAddScenarioActivity.this);
        ll.setOrientation(LinearLayout.VERTICAL);

        final TextView selDevectorsTv = new TextView(SmarthomeAddScenarioActivity.this);
        selDevectorsTv.setTextSize(15);
        selDevectorsTv.setTypeface(null, Typeface.BOLD);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.END;

        MaterialButton detectors = new MaterialButton(new ContextThemeWrapper(SmarthomeAddScenarioActivity.this, R.style.SH_ActionButton_outline));
        detectors.setText(R.string.sf_to_select_detectors);
        detectors.setIconResource(R.drawable.sf_devpic_termo);
        detectors.setIconSize(UtilsUI.dpToPx(18));
        detectors.setLayoutParams(llp);
        detectors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Выбор датчика
                showDetectorsDialog(new ChangedListener() {
                    @Override
                    public void newSelect() {
                        selDevectorsTv.setText(null);
                        for (Map.Entry<Integer, Integer> entry : detectorIds.entrySet()) {
                            // The names are looked up when this runs, after the dialog has already
                            // swapped in the new detectorIds.
                            selDevectorsTv.setText(selDevectorsTv.getText() + "" + SmarthomeManager.get().withDevices().getDeviceById(entry.getValue()).getName() + "\n");
                        }
                    }
                });
            }
        });

        ll.addView(detectors);
        ll.addView(selDevectorsTv);

        return ll;
    }

    /**
     * Shows a multi-choice list of the hub's thermo devices. Choices collect in localList, which
     * starts empty with nothing checked, so OK replaces detectorIds with exactly the devices
     * ticked while this dialog was open. Cancel and the neutral button leave detectorIds as it
     * was.
     */
    private void showDetectorsDialog(ChangedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SmarthomeAddScenarioActivity.this);

        LinearLayout.LayoutParams fBlockP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fBlockP.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout ll = new LinearLayout(SmarthomeAddScenarioActivity.this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        ll.setLayoutParams(fBlockP);

        TextView qtx = new TextView(SmarthomeAddScenarioActivity.this);
        qtx.setText(R.string.sf_to_select_detectors);
        qtx.setGravity(Gravity.CENTER);
        qtx.setTextAppearance(SmarthomeAddScenarioActivity.this, R.style.TextAppearance_AppCompat_Title);
        qtx.setTextColor(Color.WHITE);
        qtx.setLayoutParams(fBlockP);
        ((LinearLayout.LayoutParams) qtx.getLayoutParams()).setMargins(30, 30, 30, 30);
        ll.addView(qtx);

        builder.setCustomTitle(ll);

        final List<Device> termoDevs = SmarthomeManager.get().withDevices().getTermorDevices(hubId);
        CharSequence[] devs = new CharSequence[termoDevs.size()];
        boolean[] checkedElements = new boolean[devs.length];
        Arrays.fill(checkedElements, false);
        for (int i = 0; i < termoDevs.size(); i++) {
            devs[i] = termoDevs.get(i).getName();
        }

        final Map<Integer, Integer> localList = new HashMap<>();

        builder.setMultiChoiceItems(devs, checkedElements, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    // Key and value are both the device id, so unticking can remove the entry by
                    // id.
                    localList.put(termoDevs.get(which).getId(), termoDevs.get(which).getId());
                } else {
                    localList.remove(termoDevs.get(which).getId());
                }
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The map is swapped rather than merged, which drops any earlier selection.
                detectorIds = localList;
                listener.newSelect();
            }
        });

        builder.setNegativeButton(getText(R.string.cancel), null);

        builder.setNeutralButton(getString(R.string.cams_unselect), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    // Періоди

    private void addPeriodDialog(boolean daySelectVisible) {
        // Opens the time-period dialog, whose fields fill a single Period through text watchers.
        // In day mode, OK adds one copy of the period per selected weekday; otherwise it adds the
        // period itself with no day. For example, 8:00 to 9:30 with Monday and Friday ticked adds
        // two periods.
        final View view = getLayoutInflater().inflate(R.layout.scenario_add_period_dialog, null);

        final Button btnOk = view.findViewById(R.id.btnOk);
        final Button btnCancel = view.findViewById(R.id.btnCancel);

        final ScenarioBase.Period period = new ScenarioBase.Period();

        final WeekDaysView daysViewOne = new WeekDaysView(SmarthomeAddScenarioActivity.this);
        if (daySelectVisible) {
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lllp.setMargins(0, 20, 0, 0);
            daysViewOne.setLayoutParams(lllp);
            daysViewOne.setGravity(Gravity.CENTER);
            ((ViewGroup) view).addView(daysViewOne, 1); // second child of the dialog root

            // Days already in periodList are disabled, so the same weekday can't be added twice.
            // The DayOfWeek ordinal is used as the index of the day circle.
            for (ScenarioBase.Period p : periodList)
                daysViewOne.setDisable(p.getDayOfWeek().ordinal(), true);
        }

        final TextInputEditText hourInputSt = view.findViewById(R.id.hourInputSt);
        hourInputSt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field leaves the last stored value in period; OK checks the field
                // lengths instead.
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                // Values above 23 are replaced by "23", which fires the watcher again and stores
                // 23; for example, typing 25 ends as 23.
                if (val > 23) {
                    hourInputSt.setText("23");
                    hourInputSt.setSelection(hourInputSt.length());
                } else
                    period.setHourStart(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TextInputEditText minInputSt = view.findViewById(R.id.minInputSt);
        minInputSt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                // Same clamp for minutes: typing 75 ends as 59.
                if (val > 59) {
                    minInputSt.setText("59");
                    minInputSt.setSelection(minInputSt.length());
                } else
                    period.setMinStart(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TextInputEditText hourInputEn = view.findViewById(R.id.hourInputEn);
        hourInputEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                if (val > 23) {
                    hourInputEn.setText("23");
                    hourInputEn.setSelection(hourInputEn.length());
                } else
                    period.setHourEnd(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TextInputEditText minInputEn = view.findViewById(R.id.minInputEn);
        minInputEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                if (val > 59) {
                    minInputEn.setText("59");
                    minInputEn.setSelection(minInputEn.length());
                } else
                    period.setMinEnd(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final Dialog dialog = new AlertDialog.Builder(SmarthomeAddScenarioActivity.this)
                .setView(view)
                .setCancelable(true)
                .create();

        dialog.show();

        // The buttons belong to the inflated view, so they can be wired after show.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four fields must hold text; their values were already stored by the
                // watchers.
                if (hourInputSt.length() == 0 || minInputSt.length() == 0 || hourInputEn.length() == 0 || minInputEn.length() == 0) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }

                // In day mode, at least one weekday must be ticked.
                if ((daySelectVisible & daysViewOne.getSelectedDays().isEmpty())) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }


                if (daySelectVisible)
                    for (ScenarioBase.DayOfWeek day : daysViewOne.getSelectedDays()) {
                        // Each day gets its own copy, so setting its day does not change the other
                        // entries.
                        ScenarioBase.Period p2 = period.copy();
                        p2.setDayOfWeek(day);
                        periodList.add(p2);
                    }

                else
                    periodList.add(period);

                periodAdapter.notifyDataSetChanged();

                dialog.dismiss();

                // Runs after the list grows, so addBtn hides once the type's limit is reached.
                checkPeriodBtn();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as addPeriodDialog, but for thermostat periods holding whole hours, a target
     * temperature and an optional temperature for other days. OK requires the target to be within
     * 6 to 60. It stores 9999 as the other-days temperature when that box is unticked, and
     * PeriodAdapter treats 9999 as not set.
     */
    private void addPeriodTermosDialog(boolean daySelectVisible) {
        final View view = getLayoutInflater().inflate(R.layout.scenario_add_period_termos_dialog, null);

        final Button btnOk = view.findViewById(R.id.btnOk);
        final Button btnCancel = view.findViewById(R.id.btnCancel);

        final ScenarioBase.PeriodTermos period = new ScenarioBase.PeriodTermos();

        final WeekDaysView daysViewOne = new WeekDaysView(SmarthomeAddScenarioActivity.this);
        if (daySelectVisible) {
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lllp.setMargins(0, 20, 0, 0);
            daysViewOne.setLayoutParams(lllp);
            daysViewOne.setGravity(Gravity.CENTER);
            ((ViewGroup) view).addView(daysViewOne, 1); // second child of the dialog root

            // Weekdays already in periodTermosList are disabled, matching each day circle by
            // ordinal.
            for (ScenarioBase.PeriodTermos p : periodTermosList)
                daysViewOne.setDisable(p.getDayOfWeek().ordinal(), true);

        }

        final TextInputEditText hourInputSt = view.findViewById(R.id.hourInputSt);
        hourInputSt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                // Hours are clamped as in addPeriodDialog: 30 becomes 23.
                if (val > 23) {
                    hourInputSt.setText("23");
                    hourInputSt.setSelection(hourInputSt.length());
                } else
                    period.setStartHour(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TextInputEditText hourInputEn = view.findViewById(R.id.hourInputEn);
        hourInputEn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                int val = Integer.parseInt(charSequence.toString());
                if (val > 23) {
                    hourInputEn.setText("23");
                    hourInputEn.setSelection(hourInputEn.length());
                } else
                    period.setEndHour(val);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final TextInputEditText targetTemp = view.findViewById(R.id.targetTemp);
        targetTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                // Text that does not parse as an int is replaced by "25", which fires the watcher
                // again and stores 25.
                try {
                    int val = Integer.parseInt(charSequence.toString());
                    period.setTempLo(val);

                } catch (Exception e) {
                    targetTemp.setText("25");
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        final TextInputEditText othDaysTemp = view.findViewById(R.id.othDaysTemp);
        othDaysTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) return;
                // Same reset to 25 for the other-days field.
                try {
                    int val = Integer.parseInt(charSequence.toString());
                    period.setTempOthDays(val);

                } catch (Exception e) {
                    othDaysTemp.setText("25");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final LinearLayout othPanel = view.findViewById(R.id.othDaysPanel);
        final CheckBox othDaysCh = view.findViewById(R.id.othDays);
        othDaysCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking copies the current target into the other-days field as a starting value,
                // and its watcher stores it in period.
                if (b) {
                    othPanel.setAlpha(1f);
                    othDaysTemp.setText(String.valueOf(period.getTempLo()));
                    othDaysTemp.setEnabled(true);
                } else {
                    othPanel.setAlpha(0.6f);
                    othDaysTemp.setEnabled(false);
                }
            }
        });

        final Dialog dialog = new AlertDialog.Builder(SmarthomeAddScenarioActivity.this)
                .setView(view)
                .setCancelable(true)
                .create();

        dialog.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the hours and the target are required here; the other-days value is checked
                // further down, and only when its box is ticked.
                if (hourInputSt.length() == 0 || targetTemp.length() == 0 || hourInputEn.length() == 0) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }

                if ((daySelectVisible & daysViewOne.getSelectedDays().isEmpty())) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    return;
                }

                // Checks the stored value rather than the text; for example, 5 or 61 fails and
                // shows an error under the field.
                if (period.getTempLo() < 6 || period.getTempLo() > 60) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    targetTemp.setError("Допустимый интервал от 6°С до 60°С");
                    return;
                }

                // The other-days temperature is checked only while its box is ticked.
                if (othDaysCh.isChecked() && (period.getTempOthDays() < 6 || period.getTempOthDays() > 60)) {
                    UtilsUI.CoolToast(SmarthomeAddScenarioActivity.this.getString(R.string.sf_chech_fields), Toast.LENGTH_LONG);
                    othDaysTemp.setError("Допустимый интервал от 6\u00b0C до 60\u00b0C");
                    return;
                }

                if (!othDaysCh.isChecked()) {
                    // 9999 marks the other-days temperature as unused, and PeriodAdapter leaves
                    // that part out of the row.
                    period.setTempOthDays(9999);
                }

                if (daySelectVisible)
                    for (ScenarioBase.DayOfWeek day : daysViewOne.getSelectedDays()) {
                        // As in addPeriodDialog, one copy is added per ticked day.
                        ScenarioBase.PeriodTermos p2 = period.copy();
                        p2.setDayOfWeek(day);
                        periodTermosList.add(p2);
                    }
                else
                    periodTermosList.add(period);


                periodAdapter.notifyDataSetChanged();

                dialog.dismiss();

                checkPeriodBtn();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //======================================
    //============ HOLDERS =================
    //======================================

    class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.RecyclerViewHolder> {

        /**
         * Rows come from periodTermosList when it has entries, otherwise from periodList; the
         * activity fills only one of the two for a type.
         */
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.smarthome_item_scenario_add_period, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

            // Plain periods are drawn only while the thermostat list is empty.
            if (!periodList.isEmpty() && periodTermosList.isEmpty()) {

                ScenarioBase.Period period = periodList.get(position);
                holder.temp.setVisibility(View.GONE);
                // getShortWeekdays leaves index 0 empty and puts Sunday at index 1. Removing index
                // 0, then moving Sunday to the end, gives Monday through Sunday, and the DayOfWeek
                // ordinal indexes that list.
                List<String> days = new ArrayList<>(Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays()));
                days.remove(0);
                days.add(days.get(0));
                days.remove(0);

                // Numbers are joined without padding, so 7 hours and 5 minutes show as 7:5.
                holder.time.setText(
                        getString(R.string.sf_period_from)
                                + period.getHourStart() + ":" + period.getMinStart()
                                + getString(R.string.sf_period_to)
                                + period.getHourEnd() + ":" + period.getMinEnd()
                );
                if (period.getDayOfWeek() != null) {
                    holder.dayItem.setVisibility(View.VISIBLE);
                    holder.day.setText(days.get(period.getDayOfWeek().ordinal()));

                } else {
                    holder.dayItem.setVisibility(View.GONE);
                }


                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        periodList.remove(position);
                        notifyDataSetChanged();
                    }
                });

                holder.buttonRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            if (periodList.isEmpty() && !periodTermosList.isEmpty()) {

                ScenarioBase.PeriodTermos period = periodTermosList.get(position);
                List<String> days = new ArrayList<>(Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays()));
                days.remove(0);
                days.add(days.get(0));
                days.remove(0);

                // Thermostat periods hold only hours, so ":00" is appended.
                holder.time.setText(
                        getString(R.string.sf_period_from)
                                + period.getStartHour() + ":00 "
                                + getString(R.string.sf_period_to)
                                + period.getEndHour() + ":00"
                );
                if (period.getDayOfWeek() != null) {
                    holder.dayItem.setVisibility(View.VISIBLE);
                    holder.day.setText(days.get(period.getDayOfWeek().ordinal()));

                } else {
                    holder.dayItem.setVisibility(View.GONE);
                }

                holder.temp.setVisibility(View.VISIBLE);
                // The other-days part is added only when the value is not the 9999 marker.
                holder.temp.setText(
                        getString(R.string.sf_temp_from)
                                + period.getTempLo() + getString(R.string.sf_temp_celsium)

                                + ((period.getTempOthDays() != 9999) ? getString(R.string.sf_temp_oth_time) + period.getTempOthDays() + getString(R.string.sf_temp_celsium) : "")
                );


                holder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        periodTermosList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            // This handler is set last, so it is the one each row keeps after binding. It deletes
            // from whichever list has entries, then lets checkPeriodBtn show addBtn again.
            // notifyDataSetChanged rebinds every row, so each captured position matches the list
            // after a removal.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!periodList.isEmpty()) periodList.remove(position);
                    if (!periodTermosList.isEmpty()) periodTermosList.remove(position);
                    checkPeriodBtn();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The thermostat list is counted first when it has entries.
            if (!periodTermosList.isEmpty()) return periodTermosList.size();
            else if (!periodList.isEmpty()) return periodList.size();
            else return 0;
        }

        /**
         * Holds the row views, looked up once per inflated row.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {

            private View buttonRoot;
            private View dayItem;

            private TextView day;
            private TextView temp;
            private TextView time;
            private Button remove;

            RecyclerViewHolder(View itemView) {
                super(itemView);
                buttonRoot = itemView.findViewById(R.id.buttonRoot);
                dayItem = itemView.findViewById(R.id.frameLayout2);
                day = itemView.findViewById(R.id.day);
                temp = itemView.findViewById(R.id.temp);
                time = itemView.findViewById(R.id.time);
                remove = itemView.findViewById(R.id.delBtn);
            }
        }

    }

    /**
     * A row of seven tappable day circles, Monday to Sunday in the device locale. A circle's tag
     * marks it as selected (true) or not (null), and selectedDays holds the matching DayOfWeek
     * values, taken from values() at the circle's child index.
     */
    private class WeekDaysView extends LinearLayout {

        private OnDayClickListener clickListener;
        private boolean selected = false;
        private List<ScenarioBase.DayOfWeek> selectedDays = new ArrayList<>();

        public WeekDaysView(Context context) {
            super(context);
            initView();
        }

        public WeekDaysView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView();
        }

        public WeekDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView();
        }

        public WeekDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView();
        }

        public void setClickListener(OnDayClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Returns the live list rather than a copy, so callers see every later tap.
         */
        public List<ScenarioBase.DayOfWeek> getSelectedDays() {
            return selectedDays;
        }

        /**
         * daysPos is the child index, with 0 for Monday. A disabled circle ignores taps because
         * the click handler checks isEnabled.
         */
        public void setDisable(int daysPos, boolean disable) {
            getChildAt(daysPos).setEnabled(!disable);
            getChildAt(daysPos).setAlpha(disable ? 0.7f : 1f);
            getChildAt(daysPos).setBackgroundResource(R.drawable.decore_solid_circle_gray);

        }

        private void initView() {
            setOrientation(HORIZONTAL);

            // Same reordering as in PeriodAdapter, so Monday comes first.
            List<String> days = Arrays.asList(DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays());
            final List<String> newDays = new ArrayList<>(days);
            newDays.remove(0);
            newDays.add(newDays.get(0));
            newDays.remove(0);

            for (int i = 0; i < 7; i++) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LayoutParams(UtilsUI.dpToPx(35), UtilsUI.dpToPx(35));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(8, 8, 8, 8);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border));

                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER;

                TextView textView = new TextView(getContext());
                textView.setText(newDays.get(i));
                textView.setTextSize(16);
                textView.setLayoutParams(textParams);
                textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                frameLayout.addView(textView);

                frameLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.isEnabled()) {
                            if (view.getTag() == null) {
                                view.setBackground(getResources().getDrawable(R.drawable.drawble_circle_deep));
                                view.setTag(true);
                                // indexOfChild gives 0 to 6 in the order the circles were added,
                                // which is the index into DayOfWeek.values().
                                selectedDays.add(ScenarioBase.DayOfWeek.values()[indexOfChild(view)]);
                            } else {
                                view.setBackground(getResources().getDrawable(R.drawable.drawable_circle_border));
                                selectedDays.remove(ScenarioBase.DayOfWeek.values()[indexOfChild(view)]);
                                view.setTag(null);
                            }
                        }
                    }
                });
                addView(frameLayout);
            }
        }
    }


    //......................................................................
    //........... Interfaces ............
    //......................................................................

    interface OnDayClickListener {
        void OnSelect(List<ScenarioBase.DayOfWeek> selectedDays);
    }

    /**
     * Lets showDetectorsDialog tell selectTermoDetectors that detectorIds has been replaced.
     */
    interface ChangedListener {
        void newSelect();
    }
}
