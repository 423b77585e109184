/*
 * Builds the JSON command for a weekly cron-style schedule. Periods are collected through
 * addPeriod() or setPeriods(). create() writes each period as start_h, start_m and duration keys
 * ending in its day value, alongside the name, the match flag and a fixed time_zone of 9999.
 * hashCode() adds the flag to each period's times and day ordinal.
 */
package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ScenarioWeekScheduleModel extends ScenarioBase {
    private final ScenarioType type = ScenarioType.CRON_WEEK_SCHEDULE; // стандартный для сценария тип
    private List<Period> periods = new ArrayList<>();  // периоды сценария
    private boolean toOn = true;            // по-умолчанию "Телеметрия" включения = true


    /**
     * Функция возвращает периоды сценария
     * @return  Возвращает список периодов
     */
    public List<Period> getPeriods() {
        return periods;
    }

    /**
     * Функция позваляет закрепить за сценарием периоды
     * @param periods   Новые периоды для сценария
     */
    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }


    @Override
    public boolean addPeriod(DayOfWeek day, int numOfMonth, int hourStart, int minuteStart, int durationSec) {
        Period period = new Period(day, numOfMonth, hourStart, minuteStart, durationSec);
        periods.add(period);
        return true;
    }

    @Override
    boolean addPeriod(Period period) {
        periods.add(period);
        return super.addPeriod(period);
    }

    @Override
    public JsonObject create(){
        JsonObject temp = new JsonObject();
        temp.addProperty("zone_id", getDeviceForScenario());    // ид устройства для выполнения сценария
        temp.addProperty("scenario", type.getName());   // тип сценария
        temp.addProperty("is_enabled", isEnabled);
        temp.addProperty("name", name == null ? type.getDesc() : name);
        JsonObject args = new JsonObject();

        // Two periods on the same day share keys, so the later one in the list replaces the
        // earlier. A period with a null day cannot be written.
        for(int i = 0; i < periods.size(); i++) {
            Period p = periods.get(i);
            args.addProperty("start_h-" + p.getDayOfWeek().getValue(), p.getHourStart());
            args.addProperty("start_m-" + p.getDayOfWeek().getValue(), p.getMinStart());
            args.addProperty("duration-" + p.getDayOfWeek().getValue(), p.getDuration());
        }
        args.addProperty("name", name == null ? type.getDesc() : name);
        args.addProperty("match_state", toOn ? 1 : 0);      // телеметрия включения
        args.addProperty("time_zone", 9999);

        temp.add("arguments", args);

        return temp;
    }

    @Override
    public int hashCode() {
        // Unlike create(), this also reads each period's end hour and end minute. Null periods and
        // null days are skipped.
        int result = 1 + (toOn ? 1 : 0);

        for(Period p : periods){
            if(p != null) {
                result += p.getDuration() + p.getHourEnd() + p.getHourStart() + p.getMinEnd() + p.getMinStart()
                        + (p.getDayOfWeek() == null ? 0 : p.getDayOfWeek().ordinal());
            }
        }
        return result;
    }
}
