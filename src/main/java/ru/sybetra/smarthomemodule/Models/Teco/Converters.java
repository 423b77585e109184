/*
 * Converts model objects and lists to and from JSON strings with Gson, so each can be stored as a
 * single text value. Most methods come in pairs, one writing with toJson and one reading with
 * fromJson. Each call creates its own default Gson, which also covers unannotated fields such as
 * Affect's stamps. Scenario types are stored through their getName value. Scenario models are
 * restored by reading the model's own type field and choosing the model class from it.
 */
package ru.sybetra.smarthomemodule.Models.Teco;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioBase;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDayScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioMultiDetectorModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioThermoScheduleModel;
import ru.sybetra.smarthomemodule.Models.Teco.Scenario.ScenarioWeekScheduleModel;

public class Converters {

    public static List<String> fromString(String value) {
        // The TypeToken keeps the generic element type, so Gson builds an ArrayList of String
        // rather than a raw list; a null string gives null.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(List<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    public static List<Affect> contactsFromString(String value) {
        // Gson builds real Affect objects by setting fields directly, so the stamps and priority
        // flag come straight from the JSON and no setter runs.
        Type listType = new TypeToken<ArrayList<Affect>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String contactFromArrayList(List<Affect> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    public static List<Device> deviceFromString(String value) {
        Type listType = new TypeToken<ArrayList<Device>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String deviceFromArrayList(List<Device> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    public static String scenarioTypeToString(ScenarioBase.ScenarioType scenarioType) {
        // This stores getName rather than the constant name, so scenarioTypeFromString must
        // receive that same form to map back through getType.
        return scenarioType.getName();
    }

    public static ScenarioBase.ScenarioType scenarioTypeFromString(String value) {
        return ScenarioBase.ScenarioType.getType(value);
    }

    public static String scenarioModelToString(Object model) {
        // Serializes the fields of the runtime class; scenarioModelFromString can read the result
        // back only if it contains a type field equal to a constant name.
        return new Gson().toJson(model);
    }

    // picks the model class by the "type" field of the JSON
    public static Object scenarioModelFromString(String model) {
        // The JSON is parsed once into a map just to read type, so JSON without a type key throws
        // a NullPointerException here. The comparisons below use name(), not getName().
        String type = new Gson().fromJson(model, LinkedHashMap.class).get("type").toString();

        // For example, a model whose type is THERMOSTAT falls through to that branch and is parsed
        // a second time as ScenarioThermoModel.
        if (type.equals(ScenarioBase.ScenarioType.CORRIDOR_LAMP.name()))
            return new Gson().fromJson(model, ScenarioDetectorModel.class);

        else if (type.equals(ScenarioBase.ScenarioType.CORRIDOR_LAMP_2.name()))
            return new Gson().fromJson(model, ScenarioMultiDetectorModel.class);

         else if (type.equals(ScenarioBase.ScenarioType.CRON_WEEK_SCHEDULE.name()))
            return new Gson().fromJson(model, ScenarioWeekScheduleModel.class);

        else if (type.equals(ScenarioBase.ScenarioType.CRON_DAILY.name()))
            return new Gson().fromJson(model, ScenarioDayScheduleModel.class);
        
        else if (type.equals(ScenarioBase.ScenarioType.THERMOSTAT.name()))
            return new Gson().fromJson(model, ScenarioThermoModel.class);
         
        else if (type.equals(ScenarioBase.ScenarioType.THERMOSTAT_WITH_CALENDAR.name()))
            return new Gson().fromJson(model, ScenarioThermoScheduleModel.class);

        // Any type outside the six handled constants returns null, so callers must check the
        // result.
        return null;
    }

    public static String sectionFromArrayList(List<Section> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    public static List<Section> sectionFromString(String value) {
        Type listType = new TypeToken<ArrayList<Section>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static Contract contractFromString(String value) {
        // A TypeToken of a non-generic class behaves the same as passing Contract.class.
        Type listType = new TypeToken<Contract>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String contractFromJson(Contract list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;    }

    public static AddressModel addressFromString(String value) {
        Type listType = new TypeToken<AddressModel>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String addressFromJson(AddressModel list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
