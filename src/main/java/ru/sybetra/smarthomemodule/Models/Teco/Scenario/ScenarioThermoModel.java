/*
 * Builds the JSON command for a thermostat scenario that uses one period. The setters fill in the
 * detector list, hysteresis, match flag and a single PeriodTermos. create() reads all of them into
 * a top-level object with zone_id, scenario and is_enabled, plus a nested arguments object, so the
 * period must be set before create() is called. hashCode() adds up the flag and the period's
 * numbers instead of the whole state.
 */
package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ScenarioThermoModel extends ScenarioBase {
    /**
     * The only period of this scenario. create() reads it without a null check, while hashCode()
     * accepts null.
     */
    private PeriodTermos periodAndParams;
    private final ScenarioType type = ScenarioType.THERMOSTAT; // стандартный для сценария тип
    /**
     * Written to zone_mask as a JSON array in list order; an empty list gives an empty array.
     */
    private List<Integer> detectorIds = new ArrayList<>();             // ид датчиков
    private float hysteresis = 1F;                // гистерезис
    private boolean toOn = true;         // по-умолчанию "Телеметрия" включения = true

    public ScenarioType getType() {
        return type;
    }

    /**
     * Returns the list the model holds, so changes made through it appear in the next create().
     */
    public List<Integer> getDetectorId() {
        return detectorIds;
    }

    public void setDetectorId(List<Integer> detectorIds) {
        this.detectorIds = detectorIds;
    }

    public float getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(float hysteresis) {
        this.hysteresis = hysteresis;
    }


    public PeriodTermos getPeriodAndParams() {
        return periodAndParams;
    }

    public void setPeriodAndParams(PeriodTermos periodAndParams) {
        this.periodAndParams = periodAndParams;
    }

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    @Override
    public JsonObject create(){
        JsonObject temp = new JsonObject();
        temp.addProperty("zone_id", getDeviceForScenario());    // ид устройства для выполнения сценария
        temp.addProperty("scenario", type.getName());   // тип сценария
        temp.addProperty("is_enabled", isEnabled);
        JsonObject args = new JsonObject();

        // temp comes from tempLo and def from tempOthDays, from and to are the period's start and
        // end hours, and time_zone is always the fixed value 9999.
        args.addProperty("temp", periodAndParams.getTempLo());
        args.addProperty("def", periodAndParams.getTempOthDays());
        args.addProperty("hysteresis", hysteresis);
        args.addProperty("time_zone", 9999);
        args.addProperty("match_state", toOn ? 1 : 0);
        args.addProperty("from", periodAndParams.getStartHour());
        args.addProperty("to", periodAndParams.getEndHour());
        args.addProperty("name", name == null ? type.getDesc() : name);
        JsonArray jarray = new JsonArray();
        for(Integer id : detectorIds){
            jarray.add(id);
        }
        args.add("zone_mask", jarray);

        temp.add("arguments", args);

        return temp;
    }

    @Override
    public int hashCode() {
        // Example: toOn true and a period from 6 to 22 with tempOthDays 18, tempLo 21 and day
        // ordinal 2 gives 2 + 6 + 22 + 18 + 21 + 2 = 71. Detectors and hysteresis do not change
        // the result.
        int result = 1 + (toOn ? 1 : 0);
        if(periodAndParams != null) {
            result += periodAndParams.getStartHour() + periodAndParams.getEndHour() + periodAndParams.getTempOthDays() +
                    periodAndParams.getTempLo() + (periodAndParams.getDayOfWeek() == null ? 0 : periodAndParams.getDayOfWeek().ordinal());
        }
        return result;
    }
}
