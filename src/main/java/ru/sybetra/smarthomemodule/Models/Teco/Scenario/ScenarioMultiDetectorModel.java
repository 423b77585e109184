package ru.sybetra.smarthomemodule.Models.Teco.Scenario;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthomemodule.Utils;

/**
 * Corridor lamp variant with a list of detectors; addDetector limits it to two entries.
 */
public class ScenarioMultiDetectorModel extends ScenarioBase {
    private final ScenarioType type = ScenarioType.CORRIDOR_LAMP_2;   // стандартный для сценария тип
    private List<Integer> detectorsIds = new ArrayList<>();                // ид датчиков - переменные аргументы сценария
    private int periodActive = 10;  // период активности датчика
    private boolean toOn = true;    // по-умолчанию "Телеметрия" включения = true

    public ScenarioType getType() {
        return type;
    }

    /**
     * Функция возвращает ид детекторов
     * @return Возвращает ИД детекторов
     */
    public List<Integer> getDetectorsIds() {
        // Returns the live list, so callers adding to it are not held to the two-detector limit.
        return detectorsIds;
    }

    /**
     * Функция устанавливает ИД детекторов
     * @param detectorsIds ИД детекторов
     */
    public void setDetectorsIds(List<Integer> detectorsIds) {
        this.detectorsIds = detectorsIds;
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
     * Returns false and leaves the list unchanged once it holds two ids; setDetectorsIds replaces
     * the list with no size check.
     */
    public boolean addDetector(int detectorId){
        boolean result = false;

        if(detectorsIds.size() < 2){
            detectorsIds.add(detectorId);
            result = true;
        } else {
            Utils.printError(":: addDetector :: Максимальное число датчиков");
        }
        return result;
    }

    @Override
    public JsonObject create(){
        JsonObject temp = new JsonObject();
        temp.addProperty("zone_id", getDeviceForScenario());    // ид устройства для выполнения сценария
        temp.addProperty("scenario", type.getName());   // тип сценария
        temp.addProperty("is_enabled", isEnabled);
        JsonObject args = new JsonObject();
        // Keys are numbered from 1: ids [5, 7] give source_zone1 = 5 and source_zone2 = 7; an
        // empty list writes no source_zone key.
        for(int i = 0; i < detectorsIds.size(); i++){
            args.addProperty("source_zone" + (i + 1) , detectorsIds.get(i));    // ид вызывающих датчиков
        }
        args.addProperty("duration", periodActive);     // время работы сценария
        args.addProperty("match_state", toOn ? 1 : 0);  // телеметрия включения
        args.addProperty("name", name == null ? type.getDesc() : name);
        temp.add("arguments", args);
        return temp;
    }

    @Override
    public int hashCode() {
        // Sum of the fields plus every detector id, so list order does not change the result.
        int result = periodActive + 1 + (toOn ? 1 : 0);
        for(Integer id : detectorsIds){
            result += id;
        }
        return result;
    }
}
