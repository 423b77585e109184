/*
 * Maps one device kind from JSON through Gson: each field is filled from the key in its
 * @SerializedName, and the getters and setters only read and write it. Missing keys leave the ints
 * at 0 and the strings null.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The kind of a telemetry device (its resource), stored in the type_* columns. */
public class Type {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("verbose_name")
    @Expose
    private String verboseName;
    @SerializedName("long_name")
    @Expose
    private String longName;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Only stored here; nothing in this class sorts by it.
     */
    @SerializedName("order")
    @Expose
    private int order;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getVerboseName() { return verboseName; }

    public void setVerboseName(String verboseName) { this.verboseName = verboseName; }

    public String getLongName() { return longName; }

    public void setLongName(String longName) { this.longName = longName; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }
}
