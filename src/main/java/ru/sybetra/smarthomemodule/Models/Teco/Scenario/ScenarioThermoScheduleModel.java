/*
 * Builds the JSON command for a thermostat scenario with a per-day calendar. addPeriod() checks
 * each PeriodTermos entry and keeps up to three of them. create() flattens each entry into
 * day-suffixed keys inside the arguments object, next to hysteresis, the match flag and the
 * detector zone_mask array. The scenario name is written both at the top level and inside
 * arguments. hashCode() adds up only the flag and the period numbers.
 */
package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthomemodule.Utils;

// Скрипт установки расписания для терморегулятора по дням недели

public class ScenarioThermoScheduleModel extends ScenarioBase {
    private final ScenarioType type = ScenarioType.THERMOSTAT_WITH_CALENDAR; // стандартный для сценария тип
    private List<Integer> detectorId = new ArrayList<>();                // ид датчиков
    private float hysteresis = 1F;                   // гистерезис
    /**
     * Holds at most three periods when filled through addPeriod(). A list passed to
     * setPeriodAndParams() is stored as given, without that limit.
     */
    private List<PeriodTermos> periodAndParams = new ArrayList<>();
    private boolean toOn = true;            // по-умолчанию "Телеметрия" включения = true

    public ScenarioType getType() {
        return type;
    }

    public List<Integer> getDetectorId() {
        return detectorId;
    }

    public void setDetectorId(List<Integer> detectorId) {
        this.detectorId = detectorId;
    }

    public boolean isToOn() {
        return toOn;
    }

    public void setToOn(boolean toOn) {
        this.toOn = toOn;
    }

    public float getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(float hysteresis) {
        this.hysteresis = hysteresis;
    }


    public List<PeriodTermos> getPeriodAndParams() {
        return periodAndParams;
    }

    public void setPeriodAndParams(List<PeriodTermos> periodAndParams) {
        this.periodAndParams = periodAndParams;
    }

    @Override
    public boolean addPeriod(DayOfWeek dayOfWeek, int tempLo, int tempOthDays, int startHour, int endHour) {
        boolean result = true;
        // A period is rejected when the list already has three entries, when startHour is outside
        // 0..23, or when tempLo is below tempOthDays. For example, tempLo 18 with tempOthDays 20
        // fails. On any failure nothing is added, an error is printed and false is returned.
        if(periodAndParams.size() < 3){
            if((startHour < 0) | (startHour > 23) | (tempLo < tempOthDays)){
                Utils.printError(":: Scenario addPeriodTermos ::  неверный период");
                result = false;
            } else {
                PeriodTermos period = new PeriodTermos(dayOfWeek, tempLo, tempOthDays, startHour, endHour);
                periodAndParams.add(period);
            }
        } else {
            result = false;
            Utils.printError(":: addPeriod :: Максимальное число периодов");
        }
        return result;
    }


    @Override
    public JsonObject create() {
        JsonObject temp = new JsonObject();
        temp.addProperty("zone_id", getDeviceForScenario());    // ид устройства для выполнения сценария
        temp.addProperty("scenario", type.getName());   // тип сценария
        temp.addProperty("is_enabled", isEnabled);
        // The same name, or the type's description when no name is set, is repeated inside
        // arguments below.
        temp.addProperty("name", name == null ? type.getDesc() : name);
        JsonObject args = new JsonObject();
        args.addProperty("hysteresis", hysteresis);
        args.addProperty("name", name == null ? type.getDesc() : name);
        args.addProperty("time_zone", 9999);
        args.addProperty("match_state", toOn ? 1 : 0);
        // Keys end in the day's value, as in temp-3, so two periods on the same day overwrite each
        // other and the later one in the list wins. Every period needs a non-null day at this
        // point.
        for(PeriodTermos p : periodAndParams){
            args.addProperty("temp-" + p.getDayOfWeek().getValue(), p.getTempLo());
            args.addProperty("def-" + p.getDayOfWeek().getValue(), p.getTempOthDays());
            args.addProperty("from-" + p.getDayOfWeek().getValue(), p.getStartHour());
            args.addProperty("to-" + p.getDayOfWeek().getValue(), p.getEndHour());
        }
        JsonArray jarray = new JsonArray();
        // Detector ids go into zone_mask in list order; an empty list gives an empty array.
        for(Integer id : detectorId){
            jarray.add(id);
        }
        args.add("zone_mask", jarray);

        temp.add("arguments", args);

        return temp;
    }

    @Override
    public int hashCode() {
        // Null periods and null days are skipped. Example: toOn true and one period from 8 to 20
        // with def 17, temp 21 and day ordinal 0 gives 2 + 8 + 20 + 17 + 21 = 68.
        int result = 1 + (toOn ? 1 : 0);

        for(PeriodTermos p : periodAndParams){
            if(p != null) {
                result += p.getStartHour() + p.getEndHour() + p.getTempOthDays() +
                        p.getTempLo() + (p.getDayOfWeek() == null ? 0 : p.getDayOfWeek().ordinal());
            }
        }
        return result;
    }
}
