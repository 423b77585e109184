/*
 * Maps one JSON object onto fields through Gson, with each @SerializedName naming the snake_case
 * key a field is read from and written to. The class holds no logic beyond its getters and
 * setters. TelemetryDeviceModel nests it under "c_obj". Keys absent from the JSON leave the int
 * fields at 0 and the other fields at null.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CObj {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("string_view")
    @Expose
    private String stringView;
    @SerializedName("city_alias")
    @Expose
    private String cityAlias;
    @SerializedName("porch")
    @Expose
    private String porch;
    /**
     * Typed Object, so Gson picks the runtime class from the JSON value: a number becomes a
     * Double, a string a String, a nested object a map, and null stays null. Callers must check
     * the type before casting.
     */
    @SerializedName("floor")
    @Expose
    private Object floor;
    @SerializedName("flat")
    @Expose
    private String flat;
    /**
     * As with floor, the runtime class of room follows the JSON value, not a declared type.
     */
    @SerializedName("room")
    @Expose
    private Object room;
    /**
     * The Boolean wrappers here stay null when their key is missing, so unboxing isActive,
     * security or alarm in a condition would throw NullPointerException.
     */
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;
    @SerializedName("security")
    @Expose
    private Boolean security;
    @SerializedName("alarm")
    @Expose
    private Boolean alarm;
    @SerializedName("contract")
    @Expose
    private int contract;
    @SerializedName("house")
    @Expose
    private int house;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStringView() {
        return stringView;
    }

    public void setStringView(String stringView) {
        this.stringView = stringView;
    }

    public String getCityAlias() {
        return cityAlias;
    }

    public void setCityAlias(String cityAlias) {
        this.cityAlias = cityAlias;
    }

    public String getPorch() {
        return porch;
    }

    public void setPorch(String porch) {
        this.porch = porch;
    }

    public Object getFloor() {
        return floor;
    }

    public void setFloor(Object floor) {
        this.floor = floor;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public Object getRoom() {
        return room;
    }

    public void setRoom(Object room) {
        this.room = room;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getSecurity() {
        return security;
    }

    public void setSecurity(Boolean security) {
        this.security = security;
    }

    public Boolean getAlarm() {
        return alarm;
    }

    public void setAlarm(Boolean alarm) {
        this.alarm = alarm;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }
}
