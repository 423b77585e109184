/*
 * Corridor-lamp scenario triggered by up to two detectors. Ids collected through addDetector are
 * written as numbered source_zone keys, along with the active duration and target state, under the
 * CORRIDOR_LAMP_2 type.
 */
package ru.sybetra.smarthomemodule.Models.Scenario;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.smarthomemodule.Helpers.Utils;

public class ScenarioMultiDetector extends ScenarioBase {

    private final ScenarioType type = ScenarioType.CORRIDOR_LAMP_2;
    /**
     * Holds at most two ids when it is filled through addDetector.
     */
    private List<Integer> detectorsIds = new ArrayList<>();
    private int periodActive = 10;
    private boolean toOn = true;

    public ScenarioType getType() {
        return type;
    }

    public List<Integer> getDetectorsIds() {
        return detectorsIds;
    }

    /**
     * Keeps the caller's list object itself, without the two-id cap that addDetector applies.
     * Later addDetector calls then append to that same list.
     */
    public void setDetectorsIds(List<Integer> detectorsIds) {
        this.detectorsIds = detectorsIds;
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
     * Appends while fewer than two ids are held. A third call prints an error, returns false and
     * leaves the list unchanged. Duplicate ids are accepted.
     */
    public boolean addDetector(int idDetector) {
        if (detectorsIds.size() < 2) {
            detectorsIds.add(idDetector);
        } else {
            Utils.printError(":: addDetector :: Максимальное число датчиков");
            return false;
        }
        return true;
    }

    @Override
    public JsonObject create() {
        JsonObject scenar = new JsonObject();

        scenar.addProperty("zone_id", getDeviceForScenario());
        scenar.addProperty("scenario", type.getName());
        scenar.addProperty("is_enabled", isEnabled);

        JsonObject args = new JsonObject();
        // Keys are numbered from 1, so ids [3, 4] become source_zone1 = 3 and source_zone2 = 4. An
        // empty list writes no source key.
        for(int i = 0; i < detectorsIds.size(); i++){
            args.addProperty("source_zone" + (i + 1), detectorsIds.get(i));
        }

        args.addProperty("duration", periodActive);
        args.addProperty("match_state", toOn ? 1 : 0);
        args.addProperty("name", name == null ? type.getDesc() : name);

        scenar.add("arguments", args);

        return scenar;
    }

    /**
     * Example: periodActive 10, toOn true and ids [3, 4] give 10+1+1+3+4 = 19. A null id would
     * throw while being unboxed.
     */
    @Override
    public int hashCode() {
        int hashCode = periodActive + 1 + (toOn ? 1 : 0);
        for (Integer id : detectorsIds) {
            hashCode += id;
        }
        return hashCode;
    }
}
