/*
 * Holds the settings of one reading field as Gson-mapped values, each filled from the JSON key in
 * its @SerializedName; the accessors only read and write them. Unit, model and graphicField are
 * plain ints rather than nested objects, the two dates stay as the text sent, and fields missing
 * from the JSON keep 0, null or false.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The field (tariff, total, temperature...) that one reading of a device belongs to. */
public class ZabbixField {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("unit_string")
    @Expose
    private String unitString;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Kept as the raw text from the JSON, like lastUpdate below; no date parsing happens in this
     * class.
     */
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    @SerializedName("unit")
    @Expose
    private int unit;
    @SerializedName("order")
    @Expose
    private int order;
    /**
     * An int, not a Model object, so only the number sent under "model" is kept.
     */
    @SerializedName("model")
    @Expose
    private int model;
    @SerializedName("graphic_field")
    @Expose
    private int graphicField;
    /** The field shown first among a device's readings. */
    @SerializedName("default")
    @Expose
    private boolean isDefault;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getUnitString() { return unitString; }

    public void setUnitString(String unitString) { this.unitString = unitString; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getDateCreated() { return dateCreated; }

    public void setDateCreated(String dateCreated) { this.dateCreated = dateCreated; }

    public String getLastUpdate() { return lastUpdate; }

    public void setLastUpdate(String lastUpdate) { this.lastUpdate = lastUpdate; }

    public int getUnit() { return unit; }

    public void setUnit(int unit) { this.unit = unit; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public int getModel() { return model; }

    public void setModel(int model) { this.model = model; }

    public int getGraphicField() { return graphicField; }

    public void setGraphicField(int graphicField) { this.graphicField = graphicField; }

    /**
     * There is no setter, so this flag changes only when Gson fills the object from JSON; a
     * missing "default" key leaves it false.
     */
    public boolean isDefault() { return isDefault; }
}
