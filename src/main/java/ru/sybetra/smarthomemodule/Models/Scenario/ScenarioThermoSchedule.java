/*
 * Holds a thermostat schedule scenario and turns it into a request body in create(): a top-level
 * object plus a nested "arguments" object. Callers set the detector list, the on/off flag and the
 * hysteresis, and add up to three periods through addPeriod, which checks its input before storing
 * it. hashCode sums the flag and the period fields.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthomemodule.Helpers.Utils;

public class ScenarioThermoSchedule extends ScenarioBase {
    private final ScenarioType type = ScenarioType.THERMOSTAT_WITH_CALENDAR;
    public ScenarioType getType() {return type;}

    private List<Integer> detectorId = new ArrayList<>();
    public List<Integer> getDetectorId() {
        return detectorId;
    }
    public void setDetectorId(List<Integer> detectorId) {
        this.detectorId = detectorId;
    }

    private boolean toOn = true;
    public boolean isToOn() {return toOn;}
    public void setToOn(boolean toOn) {this.toOn = toOn;}

    private float hysteresis = 1.f;
    public float getHysteresis() {
        return hysteresis;
    }
    public void setHysteresis(float hysteresis) {
        this.hysteresis = hysteresis;
    }

    private List<PeriodTermos> periodAndParams = new ArrayList<>();
    public List<PeriodTermos> getPeriodAndParams() {
        return periodAndParams;
    }
    public void setPeriodAndParams(List<PeriodTermos> periodAndParams) {
        this.periodAndParams = periodAndParams;
    }

    @Override
    public boolean addPeriod(DayOfWeek dayOfWeek, int tempHi, int tempLo, int startH, int endH) {
        // At most three periods are kept; a fourth call logs an error and returns false without
        // changing the list.
        if (this.periodAndParams.size() >= 3) {Utils.printError(":: addPeriod :: Максимальное число периодов"); return false;}

        // The checks are startH in 0..23 and tempHi not below tempLo; startH 24, or tempHi 18 with
        // tempLo 20, logs an error and returns false.
        boolean error = false;
        error |= startH < 0;
        error |= startH > 23;
        error |= tempHi < tempLo;

        if (error) {Utils.printError(":: Scenario addPeriodTermos ::  неверный период"); return false;}
        PeriodTermos p = new PeriodTermos(dayOfWeek, tempHi, tempLo, startH, endH);
        this.periodAndParams.add(p);
        return true;
    }

    @Override
    public JsonObject create() {
        JsonObject json = new JsonObject();

        json.addProperty("zone_id", getDeviceForScenario());
        json.addProperty("scenario", type.getName());
        json.addProperty("is_enabled", isEnabled);
        json.addProperty("name", name == null ? type.getDesc() : name);

        JsonObject arguments = new JsonObject();
        arguments.addProperty("hysteresis", hysteresis);
        arguments.addProperty("name", name == null ? type.getDesc() : name);
        arguments.addProperty("time_zone", 9999);
        arguments.addProperty("match_state", toOn ? 1 : 0);

        // Keys end with the period's day value, so a second period on the same day replaces the
        // first one's four keys, because Gson's JsonObject.addProperty overwrites an existing
        // member.
        for (PeriodTermos p : this.periodAndParams) {
            arguments.addProperty("temp-" + p.getDayOfWeek().getValue(), p.getTempLo());
            arguments.addProperty("def-" + p.getDayOfWeek().getValue(),  p.getTempOthDays());

            arguments.addProperty("from-" + p.getDayOfWeek().getValue(), p.getStartHour());
            arguments.addProperty("to-" + p.getDayOfWeek().getValue(),   p.getEndHour());
        }

        JsonArray mask = new JsonArray();
        // Each detector id becomes one element of zone_mask, in list order.
        for (int n : detectorId) {
            mask.add(n);
        }
        arguments.add("zone_mask", mask);
        json.add("arguments", arguments);
        return json;
    }

    @Override
    public int hashCode() {
        // The hash is a sum, so period order does not change it, and hysteresis, detectorId and
        // name do not enter it. Example: toOn true and one period with start 8, end 18,
        // getTempOthDays 20, getTempLo 18 and day ordinal 2 gives 2+8+18+20+18+2 = 68.
        int hash = 1 + (toOn ? 1 : 0);
        for (PeriodTermos p : periodAndParams) {
            if (p != null)
                hash = hash + p.getStartHour() + p.getEndHour() + p.getTempOthDays() + p.getTempLo() + (p.getDayOfWeek() == null ? 0 : p.getDayOfWeek().ordinal());
        }
        return hash;
    }
}
