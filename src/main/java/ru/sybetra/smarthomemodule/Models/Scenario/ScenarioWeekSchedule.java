/*
 * Holds a weekly timer scenario as a list of day periods. create() writes it as a top-level object
 * whose nested "arguments" object carries the start hour, start minute and duration for each day,
 * plus the on/off flag. Periods come in through either addPeriod overload, and hashCode sums the
 * flag and every period's fields.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ScenarioWeekSchedule extends ScenarioBase {
    private final ScenarioType type = ScenarioType.CRON_WEEK_SCHEDULE;

    private List<Period> periods = new ArrayList<>();
    public List<Period> getPeriods() {
        return periods;
    }
    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    private boolean toOn = true;
    public boolean isToOn() {
        return toOn;
    }
    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    @Override
    public boolean addPeriod(DayOfWeek dayOfWeek, int hStart, int mStart, int hEnd, int mEnd) {
        // Stores the period unchecked and always returns true.
        Period p = new Period(dayOfWeek, hStart, mStart, hEnd, mEnd);
        this.periods.add(p);
        return true;
    }

    @Override
    boolean addPeriod(Period p) {
        // Adds the period to the local list first, then returns whatever the base class's
        // addPeriod reports for the same period.
        this.periods.add(p);
        return super.addPeriod(p);
    }

    @Override
    public JsonObject create() {
        JsonObject json = new JsonObject();
        json.addProperty("zone_id", getDeviceForScenario());
        json.addProperty("scenario", type.getName());
        json.addProperty("is_enabled", isEnabled);
        json.addProperty("name", name == null ? type.getDesc() : name);

        JsonObject arguments = new JsonObject();
        // Keys end with the day value, so with two periods on one day only the later one's start
        // and duration remain.
        for (int i = 0; i < this.periods.size(); i++) {
            Period p = this.periods.get(i);
            arguments.addProperty("start_h-" + p.getDayOfWeek().getValue(),   p.getHourStart());
            arguments.addProperty("start_m-" + p.getDayOfWeek().getValue(),   p.getMinStart());
            arguments.addProperty("duration-" + p.getDayOfWeek().getValue(),  p.getDuration());
        }
        arguments.addProperty("name", name == null ? type.getDesc() : name);
        arguments.addProperty("match_state",  toOn ? 1 : 0);
        arguments.addProperty("time_zone", 9999);
        json.add("arguments", arguments);
        return json;
    }

    @Override
    public int hashCode() {
        // The hash is a sum, so the same periods in a different order give the same hash.
        int hash = 1 + (toOn ? 1 : 0);
        for (Period p : periods) {
            if (p != null)
                hash = hash + p.getDuration() + p.getHourEnd() + p.getHourStart() + p.getMinEnd() + p.getMinStart() + (p.getDayOfWeek() == null ? 0 : p.getDayOfWeek().ordinal());
        }
        return hash;
    }
}
