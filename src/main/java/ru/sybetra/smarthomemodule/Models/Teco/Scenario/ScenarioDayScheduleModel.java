/*
 * Daily-schedule scenario model that keeps one period and an on/off action, and writes them into
 * the JSON request that creates the scenario.
 */
package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonObject;

public class ScenarioDayScheduleModel extends ScenarioBase{

    /**
     * модель рег. сценария - "дневное расписание"
     */

    private final ScenarioType type = ScenarioType.CRON_DAILY;

    /**
     * Must be set through setPeriod before create(), which dereferences it.
     */
    private Period period;

    private boolean toOn = true;

    public ScenarioDayScheduleModel() {
        super();
    }

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    public Period getPeriod() {
        return period;
    }

    @Override
    public boolean setPeriod(Period period) {
        this.period = period;
        return true;
    }

    @Override
    public JsonObject create() {
        final JsonObject json = new JsonObject();

        json.addProperty("zone_id", getDeviceForScenario());
        json.addProperty("scenario", type.getName());
        json.addProperty("is_enabled", isEnabled);

        final JsonObject params = new JsonObject();

        params.addProperty("name", name == null ? type.getDesc() : name);

        // 1 - подаем сигнал на прибор
        // 0 - отключаем работу
        params.addProperty("match_state", toOn ? 1 : 0);

        // The single period always goes under index 1, with its duration from Period.getDuration;
        // for example, 22:00–06:00 gives duration-1 = 28800.
        params.addProperty("start_h-" + 1, period.getHourStart());
        params.addProperty("start_m-" + 1, period.getMinStart());
        params.addProperty("duration-" + 1, period.getDuration());

        params.addProperty("time_zone", 9999);

        json.add("arguments", params);

        return json;
    }

    @Override
    public int hashCode() {
        // Plain sum of toOn and the period's values, so different schedules can share a code. With
        // toOn true and a dayless 08:00–09:30 period: 1+1+5400+9+8+30+0 = 5449. A null day and
        // Monday both add 0.
        int code = 1;

            code += toOn ? 1 : 0;
            code += period != null ? period.getDuration() : 0;
            code += period != null ? period.getHourEnd() : 0;
            code += period != null ? period.getHourStart() : 0;
            code += period != null ? period.getMinEnd() : 0;
            code += period != null ? period.getMinStart() : 0;
            code += period != null ? (period.getDayOfWeek() == null ? 0 : period.getDayOfWeek().ordinal()) : 0;

        return code;
    }
}
