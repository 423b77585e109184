/*
 * Daily on/off schedule for one device. It holds a single Period and a target state. create turns
 * them into the CRON_DAILY Gson payload, which carries the start time plus a duration in seconds
 * instead of an end time.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonObject;

public class ScenarioDaySchedule extends ScenarioBase {

    private final ScenarioType type = ScenarioType.CRON_DAILY;
    private Period period;

    private boolean toOn = true;

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    /**
     * Stores the reference as given, and create needs it to be non-null.
     */
    public boolean setPeriod(Period period) {
        this.period = period;
        return true;
    }

    public Period getPeriod() {
        return period;
    }

    /**
     * setPeriod must be called first, or period.getHourStart throws. An unset name falls back to
     * the type description, and match_state is 1 when toOn is true.
     */
    @Override
    public JsonObject create() {
        JsonObject scenar = new JsonObject();

        scenar.addProperty("zone_id", getDeviceForScenario());
        scenar.addProperty("scenario", type.getName());
        scenar.addProperty("is_enabled", isEnabled);

        JsonObject args = new JsonObject();
        args.addProperty("name", name == null ? type.getDesc() : name);
        args.addProperty("match_state", toOn ? 1 : 0);
        args.addProperty("start_h-1", period.getHourStart());
        args.addProperty("start_m-1", period.getMinStart());
        args.addProperty("duration-1", period.getDuration());
        args.addProperty("time_zone", 9999);

        scenar.add("arguments", args);

        return scenar;
    }

    /**
     * Adds up the fields, so different periods can give the same value. Example: toOn true,
     * 08:00–09:30, no day gives 1+1+5400+9+8+30+0 = 5449.
     */
    @Override
    public int hashCode() {
        int hashCode = 1 + (toOn ? 1 : 0);
        if (period != null) {
            hashCode = hashCode + period.getDuration() + period.getHourEnd()
                    + period.getHourStart() + period.getMinEnd()
                    + period.getMinStart() + (period.getDayOfWeek() == null ? 0 : period.getDayOfWeek().ordinal());
        }
        return hashCode;
    }
}
