/*
 * Holds one reading parsed from JSON by Gson, with field initializers that supply values when keys
 * are missing. A nested comparator orders readings by their ZabbixField default flag.
 * TelemetryDeviceModel uses it reversed to put default readings first.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class TelemetryReadOutModel {

    @SerializedName("id")
    @Expose
    private int id = 0;

    /**
     * Starts as a fresh ZabbixField so the comparator can call isDefault on a reading built
     * without one. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("zabbix_field")
    @Expose
    private ZabbixField zabbixField = new ZabbixField();

    @SerializedName("value")
    @Expose
    private double value = 0.0d;

    @SerializedName("date_created")
    @Expose
    private String dateCreated = "н/д";

    @SerializedName("process_id")
    @Expose
    private String processId = "";

    @SerializedName("meter")
    @Expose
    private int meter = 0;

    /**
     * Gson uses a no-argument constructor when one exists, so the initializers above hold for
     * parsed readings whose JSON omits a key.
     */
    public TelemetryReadOutModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ZabbixField getZabbixField() {
        return zabbixField;
    }

    public void setZabbixField(ZabbixField zabbixField) {
        this.zabbixField = zabbixField;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    static class SortByZabbixDefault implements Comparator<TelemetryReadOutModel> {

        @Override
        public int compare(TelemetryReadOutModel o1, TelemetryReadOutModel o2) {
            // Boolean.compare puts false before true, so on its own this sorts non-default
            // readings first.
            return Boolean.compare(o1.getZabbixField().isDefault(), o2.getZabbixField().isDefault());
        }
    }
}
