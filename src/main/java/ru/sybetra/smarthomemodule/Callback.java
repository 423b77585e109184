/*
 * Collects HomeManager's result interfaces as nested types, one per payload shape. All of them
 * share the same OnFail(int code, String cause) signature, so failure handling looks alike for
 * every request.
 */
package ru.sybetra.smarthomemodule;

import java.util.List;

import ru.sybetra.smarthomemodule.Models.Affect;
import ru.sybetra.smarthomemodule.Models.Hub;
import ru.sybetra.smarthomemodule.Models.Scenario.ScenarioAPI;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoMinMax;
import ru.sybetra.smarthomemodule.Models.Thermo.ThermoSingle;

/**
 * Result callbacks of HomeManager. Each reports its payload through OnSuccess, or an error code and
 * message through OnFail.
 */
public class Callback {

    public interface Result {
        void OnSuccess();
        void OnFail(int code, String cause);
    }

    /**
     * Reports only a hub id, not the hub model.
     */
    public interface HubResult {
        void OnSuccess(int hubId);
        void OnFail(int code, String cause);
    }

    /**
     * WidgetConfigViewModel.loadHubs implements this interface, posting the list on success or
     * only the cause text on failure.
     */
    public interface HubsListResult {
        void OnSuccess(List<Hub> hubs);
        void OnFail(int code, String cause);
    }

    public interface ResultAffectList {
        void OnSuccess(List<Affect> affects);
        void OnFail(int code, String cause);
    }

    public interface ResultFav {
        void OnSuccess(boolean isFav);
        void OnFail(int code, String cause);
    }

    public interface ResultTempDay {
        void OnSuccess(List<ThermoSingle> temps);
        void OnFail(int code, String cause);
    }

    public interface ResultTempPeriod {
        void OnSuccess(List<ThermoMinMax> temps);
        void OnFail(int code, String cause);
    }

    public interface ScenarioListResult {
        void OnSuccess(List<ScenarioAPI> scenarios);
        void OnFail(int code, String cause);
    }
}
