/*
 * Corridor-lamp scenario for one device, triggered by a single detector. create writes the
 * detector id as source_zone and periodActive as duration, next to the shared zone, type and
 * enabled fields.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonObject;

public class ScenarioDetector extends ScenarioBase {

    private final ScenarioType type = ScenarioType.CORRIDOR_LAMP;
    private int detectorId;
    /**
     * Default active time, written as "duration" unless it is changed.
     */
    private int periodActive = 10;
    private boolean toOn = true;

    public ScenarioType getType() {
        return type;
    }

    public int getDetectorId() {
        return detectorId;
    }

    public void setDetectorId(int detectorId) {
        this.detectorId = detectorId;
    }

    public int getPeriodActive() {
        return periodActive;
    }

    public void setPeriodActive(int periodActive) {
        this.periodActive = periodActive;
    }

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    /**
     * An unset name falls back to the CORRIDOR_LAMP description. match_state is 1 when toOn is
     * true.
     */
    @Override
    public JsonObject create() {
        JsonObject scenar = new JsonObject();

        scenar.addProperty("zone_id", getDeviceForScenario());
        scenar.addProperty("scenario", type.getName());
        scenar.addProperty("is_enabled", isEnabled);

        JsonObject args = new JsonObject();
        args.addProperty("name", name == null ? type.getDesc() : name);
        args.addProperty("source_zone", detectorId);
        args.addProperty("duration", periodActive);
        args.addProperty("match_state", toOn ? 1 : 0);

        scenar.add("arguments", args);

        return scenar;
    }

    /**
     * Example: detector 5, periodActive 10 and toOn true give 1+5+10+1 = 17.
     */
    @Override
    public int hashCode() {
        return 1 + detectorId + periodActive + (toOn ? 1 : 0);
    }
}
