package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonObject;

/**
 * Scenario bound to one detector; create() serializes it as a CORRIDOR_LAMP scenario.
 */
public class ScenarioDetectorModel extends ScenarioBase {
    private final ScenarioType type = ScenarioType.CORRIDOR_LAMP;   // стандартный для сценария тип
    private int detectorId;     // ид датчика - переменная аргумент сценария
    private int periodActive = 10;  // период активности датчика
    private boolean toOn = true;    // по-умолчанию "Телеметрия" включения = true

    public ScenarioType getType() {
        return type;
    }

    /**
     * Функция возвращает ид детектора
     * @return Возвращает ИД детектора
     */
    public int getDetectorId() {
        return detectorId;
    }

    /**
     * Функция устанавливает ИД детектора
     * @param detectorId ИД детектора
     */
    public void setDetectorId(int detectorId) {
        this.detectorId = detectorId;
    }

    /**
     * Функция возвращает период активности
     * @return Возвращает период активности
     */
    public int getPeriodActive() {
        return periodActive;
    }

    /**
     * Функция позваляет изменить период активности детектора
     * @param periodActive Период активности
     */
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
     * Builds the request body. arguments.name falls back to the type description when name is
     * null, and match_state carries toOn as 1 or 0.
     */
    @Override
    public JsonObject create(){
        JsonObject temp = new JsonObject();
        temp.addProperty("zone_id", getDeviceForScenario());    // ид устройства для выполнения сценария
        temp.addProperty("scenario", type.getName());   // тип сценария
        temp.addProperty("is_enabled", isEnabled);
        JsonObject args = new JsonObject();
        args.addProperty("name", name == null ? type.getDesc() : name);
        args.addProperty("source_zone", detectorId);    // ид вызывающего датчика
        args.addProperty("duration", periodActive);     // время работы сценария
        args.addProperty("match_state", toOn ? 1 : 0);  // телеметрия включения
        temp.add("arguments", args);
        return temp;
    }

    @Override
    public int hashCode() {
        // Plain sum of fields, e.g. detectorId 5, periodActive 10, toOn true gives 5 + 1 + 10 + 1
        // = 17; detectorId 6 with periodActive 9 gives the same value.
        return detectorId + 1 + periodActive + (toOn ? 1 : 0);
    }
}
