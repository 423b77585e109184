/*
 * Carries a device model's id, uuid, name and type as Gson-mapped fields, each filled from the
 * JSON key in its @SerializedName; the accessors only read and write them, and keys absent from
 * the JSON leave id at 0 and the strings null.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The model of a telemetry device, stored in the model_* columns. */
public class Model {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
