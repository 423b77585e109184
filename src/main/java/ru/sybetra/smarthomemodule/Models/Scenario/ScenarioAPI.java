/*
 * Turns one scenario record from a JSON response into a ScenarioAPI holder, whose @Expose fields
 * Gson can also serialize. parse copies the common fields (id, zone, name, flags), then maps the
 * alias string to a ScenarioType. It then switches on that type to build the matching typed model
 * from the nested params object, storing it in the untyped scenarioModel field. Callers must cast
 * scenarioModel according to scenType; it is null when the alias is not recognised.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthomemodule.Helpers.Utils;

public class ScenarioAPI {
    @Expose
    private int id;

    @Expose
    private String name;

    @Expose
    private ScenarioBase.ScenarioType scenType;

    /**
     * Holds the typed model built by parse for scenType (ScenarioDetector, ScenarioMultiDetector,
     * ScenarioWeekSchedule, ScenarioDaySchedule, ScenarioThermo or ScenarioThermoSchedule), or
     * null for UNKNOWN.
     */
    @Expose
    private Object scenarioModel;

    /**
     * Defaults to true for instances built directly; parse always overwrites it from is_enabled.
     */
    @Expose
    private boolean isEnabled = true;

    @Expose
    private int deviceId = ScenarioBase.NO_DETECTOR;

    /**
     * parse never assigns this field, so parsed instances keep the NO_DETECTOR default; detector
     * ids read by parse go into the typed model instead.
     */
    @Expose
    private int detectorId = ScenarioBase.NO_DETECTOR;

    /**
     * This flag and the next two are copied by parse from on_change, on_delete and on_save.
     */
    @Expose
    private boolean isChanging = false;

    @Expose
    private boolean isDeleting = false;

    @Expose
    private boolean isSaving = false;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ScenarioBase.ScenarioType getScenType() {
        return scenType;
    }

    public void setScenType(ScenarioBase.ScenarioType scenType) {
        this.scenType = scenType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDetectorId() {
        return detectorId;
    }

    public void setDetectorId(int detectorId) {
        this.detectorId = detectorId;
    }

    public boolean isChanging() {
        return isChanging;
    }

    public void setChanging(boolean changing) {
        isChanging = changing;
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
    }

    public boolean isSaving() {
        return isSaving;
    }

    public void setSaving(boolean saving) {
        isSaving = saving;
    }

    public Object getScenarioModel() {
        return scenarioModel;
    }

    public void setScenarioModel(Object scenarioModel) {
        this.scenarioModel = scenarioModel;
    }

    /**
     * Every key read through get(...) is required: Gson's get returns null for a missing key, and
     * the chained getAs call then throws. A partial record therefore fails with an exception, and
     * the only null return is for an explicit JSON null alias.
     */
    public static ScenarioAPI parse(JsonObject jsonScenario) {

        ScenarioAPI result = new ScenarioAPI();

        result.id = jsonScenario.get("scenario_id").getAsInt();
        result.isDeleting = jsonScenario.get("on_delete").getAsBoolean();
        result.isChanging = jsonScenario.get("on_change").getAsBoolean();
        result.isSaving = jsonScenario.get("on_save").getAsBoolean();
        result.deviceId = jsonScenario.get("zone_id").getAsInt();
        result.name = jsonScenario.get("name").getAsString();
        result.isEnabled = jsonScenario.get("is_enabled").getAsBoolean();

        // params is fetched before the alias check, so a record without params throws even when
        // its alias is null.
        JsonObject jsonParams = jsonScenario.get("params").getAsJsonObject();

        // A JSON null alias aborts the parse after the common fields were already read; the
        // half-filled object is dropped and the caller gets null.
        if(jsonScenario.get("alias").isJsonNull()){
            Utils.printError(":: ScenarioAPIModel parse :: - alias JSON NULL");
            return null;
        }

        String type = jsonScenario.get("alias").getAsString();

        // The alias is compared case-sensitively with each type's getName(); any other string
        // falls through to UNKNOWN.
        if(type.equals(ScenarioBase.ScenarioType.CORRIDOR_LAMP.getName())){
            result.scenType = ScenarioBase.ScenarioType.CORRIDOR_LAMP;
        }else if(type.equals(ScenarioBase.ScenarioType.CORRIDOR_LAMP_2.getName())){
            result.scenType = ScenarioBase.ScenarioType.CORRIDOR_LAMP_2;
        }else if(type.equals(ScenarioBase.ScenarioType.CRON_WEEK_SCHEDULE.getName())){
            result.scenType = ScenarioBase.ScenarioType.CRON_WEEK_SCHEDULE;
        }else if(type.equals(ScenarioBase.ScenarioType.CRON_DAILY.getName())){
            result.scenType = ScenarioBase.ScenarioType.CRON_DAILY;
        }else if(type.equals(ScenarioBase.ScenarioType.THERMOSTAT.getName())){
            result.scenType = ScenarioBase.ScenarioType.THERMOSTAT;
        }else if(type.equals(ScenarioBase.ScenarioType.THERMOSTAT_WITH_CALENDAR.getName())){
            result.scenType = ScenarioBase.ScenarioType.THERMOSTAT_WITH_CALENDAR;
        }else {
            result.scenType = ScenarioBase.ScenarioType.UNKNOWN;
        }

        // Serialized once for the schedule branches, which look for per-day keys by substring
        // search in this text rather than with has().
        final String jsonParamsStr = jsonParams.toString();

        switch (result.scenType){

            case CORRIDOR_LAMP:{

                final ScenarioDetector scenModel = new ScenarioDetector();

                // match_state 1 means switch on; any other integer, such as 0, becomes false.
                scenModel.setToOn(jsonParams.get("match_state").getAsInt() == 1);
                scenModel.setDetectorId(jsonParams.get("source_zone").getAsInt());
                scenModel.setPeriodActive(jsonParams.get("duration").getAsInt());

                result.scenarioModel = scenModel;
                break;
            }
            case CORRIDOR_LAMP_2:{

                final ScenarioMultiDetector scenModel = new ScenarioMultiDetector();

                // Only the source_zone1 and source_zone2 keys that are present are collected, in
                // that order, so the list holds zero, one or two ids.
                List<Integer> ids = new ArrayList<>();
                if(jsonParams.has("source_zone1")){
                    ids.add(jsonParams.get("source_zone1").getAsInt());
                }
                if(jsonParams.has("source_zone2")){
                    ids.add(jsonParams.get("source_zone2").getAsInt());
                }
                scenModel.setDetectorsIds(ids);

                scenModel.setToOn(jsonParams.get("match_state").getAsInt() == 1);
                scenModel.setPeriodActive(jsonParams.get("duration").getAsInt());

                result.scenarioModel = scenModel;
                break;
            }
            case CRON_WEEK_SCHEDULE: {

                final ScenarioWeekSchedule scenModel = new ScenarioWeekSchedule();

                // A day is included only when the text start_h-<day.getValue()> occurs in the
                // params text; start_m and duration for that day must then also exist. Each Period
                // is tagged with its day before being added.
                for(ScenarioBase.DayOfWeek day:ScenarioBase.DayOfWeek.values()){
                    if(jsonParamsStr.contains("start_h-" + day.getValue())) {


                        ScenarioBase.Period jsonPeriod = ScenarioBase.calcPeriod(
                                jsonParams.get("start_h-" + day.getValue()).getAsInt(),
                                jsonParams.get("start_m-" + day.getValue()).getAsInt(),
                                jsonParams.get("duration-" + day.getValue()).getAsInt());
                        jsonPeriod.setDayOfWeek(day);

                        scenModel.addPeriod(jsonPeriod);
                    }
                }

                result.scenarioModel = scenModel;
                break;
            }
            case CRON_DAILY:{

                final ScenarioDaySchedule scenModel = new ScenarioDaySchedule();

                scenModel.setToOn(jsonParams.get("match_state").getAsInt() == 1);

                // Indices 0 to 3 are checked. Any index whose duration-<n> key exists also needs
                // start_h-<n> and start_m-<n>, and produces its own setPeriod call, so when
                // several are present the highest index is passed last.
                for(int counter = 0; counter < 4; counter++) {
                    if(jsonParams.has("duration-" + counter)) {
                        scenModel.setPeriod(ScenarioBase.calcPeriod(
                                jsonParams.get("start_h-" + counter).getAsInt(),
                                jsonParams.get("start_m-" + counter).getAsInt(),
                                jsonParams.get("duration-" + counter).getAsInt()));
                    }
                }

                result.scenarioModel = scenModel;
                break;
            }
            case THERMOSTAT:{

                final ScenarioThermo scenModel = new ScenarioThermo();

                List<Integer> ids = new ArrayList<>();
                // zone_mask must be a JSON array of integers; each element becomes an id in array
                // order, and a non-array value throws.
                for(JsonElement element:jsonParams.get("zone_mask").getAsJsonArray()){
                    ids.add(element.getAsInt());
                }
                scenModel.setDetectorId(ids);

                // A single PeriodTermos with no day, built from def, temp, from and to in that
                // argument order.
                scenModel.setPeriodAndParams(new ScenarioBase.PeriodTermos(null,
                        jsonParams.get("def").getAsInt(),
                        jsonParams.get("temp").getAsInt(),
                        jsonParams.get("from").getAsInt(),
                        jsonParams.get("to").getAsInt()));

                scenModel.setToOn(jsonParams.get("match_state").getAsInt() == 1);

                // Read as a float, so fractional values such as 0.5 are kept.
                scenModel.setHysteresis(jsonParams.get("hysteresis").getAsFloat());

                result.scenarioModel = scenModel;
                break;
            }
            case THERMOSTAT_WITH_CALENDAR:{

                final ScenarioThermoSchedule scenModel = new ScenarioThermoSchedule();

                List<Integer> ids = new ArrayList<>();
                for(JsonElement element:jsonParams.get("zone_mask").getAsJsonArray()){
                    ids.add(element.getAsInt());
                }
                scenModel.setDetectorId(ids);

                List<ScenarioBase.PeriodTermos> periods = new ArrayList<>();

                // A day is used when from-<day.getValue()> occurs in the params text, and then its
                // def, temp and to keys are required. Days without that key are left out, so the
                // list can end up empty.
                for(int counter = 0; counter < ScenarioBase.DayOfWeek.values().length; counter++) {

                    ScenarioBase.DayOfWeek day = ScenarioBase.DayOfWeek.values()[counter];

                    if (jsonParamsStr.contains("from-" + day.getValue())) {
                        ScenarioBase.PeriodTermos period = new ScenarioBase.PeriodTermos(day,
                                jsonParams.get("def-" + day.getValue()).getAsInt(),
                                jsonParams.get("temp-" + day.getValue()).getAsInt(),
                                jsonParams.get("from-" + day.getValue()).getAsInt(),
                                jsonParams.get("to-" + day.getValue()).getAsInt());

                        period.setDayOfWeek(day);
                        periods.add(period);
                    }
                }

                scenModel.setPeriodAndParams(periods);

                scenModel.setToOn(jsonParams.get("match_state").getAsInt() == 1);

                scenModel.setHysteresis(jsonParams.get("hysteresis").getAsFloat());

                result.scenarioModel = scenModel;
                break;
            }
            // Reached only for UNKNOWN, leaving the holder without a model.
            default: result.scenarioModel = null;
        }

        return result;
    }

}
