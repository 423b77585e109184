/*
 * Plain data holder for one hub zone: annotated fields take their values from matching JSON keys,
 * plain getters and setters store values as given, and the three type-based methods at the end
 * pass the type code to DeviceTypeList, so the icon, relay flag and display name all follow from
 * that one number.
 */
package ru.sybetra.smarthomemodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.sybetra.smarthomemodule.DeviceTypeList;

/**
 * A zone of a hub: a detector, relay, thermometer or the hub itself (type 8). Gson fills it from the
 * server's zone object; HomeManager.parseDevice sets the temperature thresholds.
 */
public class Device {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("hub")
    @Expose
    private int hub;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("section")
    @Expose
    private int section;
    @SerializedName("number")
    @Expose
    private int number;
    /**
     * This type code drives isRelay, getIcon and getDeviceReadableName, so changing it through
     * setType changes all three at once.
     */
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("battery_level")
    @Expose
    private int batteryLevel;
    @SerializedName("signal_level")
    @Expose
    private int signalLevel;
    /**
     * Held as a String with no numeric parsing in this class, unlike the float thresholds below.
     */
    @SerializedName("temperature")
    @Expose
    private String temperature;
    @SerializedName("camera")
    @Expose
    private String camera;
    @SerializedName("read_only")
    @Expose
    private boolean readOnly;
    @SerializedName("state")
    @Expose
    private int state;
    @SerializedName("is_fav")
    @Expose
    private boolean isFav;

    /**
     * The thresholds have no JSON-name annotation and stay 0.0 until a setter stores them.
     */
    private float tempMax;
    private float tempMin;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}

    public int getHub() {return hub;}
    public void setHub(int hub) {this.hub = hub;}

    public String getName() {return name;}
    public void setName(String name) {this.name = name;}

    public int getSection() {return section;}
    public void setSection(int section) {this.section = section;}

    public int getNumber() {return number;}
    public void setNumber(int number) {this.number = number;}

    public int getType() {return type;}
    public void setType(int type) {this.type = type;}

    public int getBatteryLevel() {return batteryLevel;}
    public void setBatteryLevel(int batteryLevel) {this.batteryLevel = batteryLevel;}

    public int getSignalLevel() {return signalLevel;}
    public void setSignalLevel(int signalLevel) {this.signalLevel = signalLevel;}

    public String getTemperature() {return temperature;}
    public void setTemperature(String temperature) {this.temperature = temperature;}

    public String getCamera() {return camera;}
    public void setCamera(String camera) {this.camera = camera;}

    public boolean isReadOnly() {return readOnly;}
    public void setReadOnly(boolean readOnly) {this.readOnly = readOnly;}

    public int getState() {return state;}
    public void setState(int state) {this.state = state;}

    public boolean isFav() {return isFav;}
    public void setFav(boolean fav) {isFav = fav;}

    public float getTempMax() {return tempMax;}
    public void setTempMax(float tempMax) {this.tempMax = tempMax;}

    public float getTempMin() {return tempMin;}
    public void setTempMin(float tempMin) {this.tempMin = tempMin;}

    /**
     * True only for codes 13 and 23; 3588 is not a relay here.
     */
    public boolean isRelay() {
        return DeviceTypeList.isRelay(type);
    }

    /**
     * Example: type 3588 yields the relay picture even though isRelay is false for it, and an
     * unlisted code such as 7 yields the generic picture.
     */
    public int getIcon() {
        return DeviceTypeList.getDeviceTypePic(type);
    }

    /**
     * Unlisted codes, 3588 included, yield the generic detector name.
     */
    public String getDeviceReadableName() {
        return DeviceTypeList.getDeviceTypeName(type);
    }
}
