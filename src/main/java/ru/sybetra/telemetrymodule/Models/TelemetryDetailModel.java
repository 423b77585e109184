package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.TreeMap;

/**
 * Readings of one device over a period: the value of each step of the period (hour, day or month
 * number), in step order, and the field they belong to.
 */
public class TelemetryDetailModel {

    @SerializedName("zabbix_field")
    @Expose
    private ZabbixField zabbixField = new ZabbixField();

    @SerializedName("values")
    @Expose
    private TreeMap<Integer, Double> values = new TreeMap<>();

    public ZabbixField getZabbixField() { return zabbixField; }

    public Map<Integer, Double> getValues() { return values; }
}
