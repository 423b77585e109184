/*
 * Thermostat scenario for one device. It combines a list of sensor ids, a hysteresis and one
 * PeriodTermos holding the temperatures and the hour window. create flattens these into the
 * THERMOSTAT Gson payload, with the sensor ids as a JSON array. setPeriodAndParams has to be
 * called before create.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ScenarioThermo extends ScenarioBase {

    private final ScenarioType type = ScenarioType.THERMOSTAT;
    /**
     * Written by create as the zone_mask array, in list order. The setter stores the caller's list
     * itself.
     */
    private List<Integer> detectorIds = new ArrayList<>();
    private float hysteresis = 1;
    /**
     * create reads this without a null check, so it must be set first.
     */
    private PeriodTermos periodAndParams;
    private boolean toOn = true;

    public ScenarioType getType() {
        return type;
    }

    public List<Integer> getDetectorId() {
        return detectorIds;
    }

    public void setDetectorId(List<Integer> detectorId) {
        this.detectorIds = detectorId;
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

    /**
     * temp comes from tempLo and def from tempOthDays, which is 9999 if the PeriodTermos was built
     * with the no-arg constructor and never changed. from and to are whole hours, and an unset
     * name falls back to the type description.
     */
    @Override
    public JsonObject create() {
        JsonObject scenar = new JsonObject();

        scenar.addProperty("zone_id", getDeviceForScenario());
        scenar.addProperty("scenario", type.getName());
        scenar.addProperty("is_enabled", isEnabled);

        JsonObject args = new JsonObject();
        args.addProperty("temp", periodAndParams.getTempLo());
        args.addProperty("def", periodAndParams.getTempOthDays());
        args.addProperty("hysteresis", hysteresis);
        args.addProperty("time_zone", 9999);
        args.addProperty("match_state", toOn ? 1 : 0);
        args.addProperty("from", periodAndParams.getStartHour());
        args.addProperty("to", periodAndParams.getEndHour());
        args.addProperty("name", name == null ? type.getDesc() : name);
        JsonArray zoneMask = new JsonArray();
        for (int detectorId : detectorIds) {
            zoneMask.add(detectorId);
        }
        args.add("zone_mask", zoneMask);

        scenar.add("arguments", args);

        return scenar;
    }

    /**
     * Only toOn and periodAndParams count; hysteresis and the detector ids do not. Example: toOn
     * true, hours 6–22, tempOthDays 9999, tempLo 20 and no day give 1+1+6+22+9999+20 = 10049.
     */
    @Override
    public int hashCode() {
        int hashCode = 1 + (toOn ? 1 : 0);
        if(periodAndParams != null){
            hashCode = hashCode + periodAndParams.getStartHour()+periodAndParams.getEndHour()+periodAndParams.getTempOthDays()+periodAndParams.getTempLo()+ (periodAndParams.getDayOfWeek() == null ? 0 : periodAndParams.getDayOfWeek().ordinal());
        }
        return hashCode;
    }
}
