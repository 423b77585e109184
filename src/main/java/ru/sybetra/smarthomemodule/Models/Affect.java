/*
 * Plain data holder for one zone event: annotated fields take their values from matching JSON
 * keys, and every field has a paired getter and setter with no checks or conversion, so any value,
 * including negative ids or null text, is stored as given.
 */
package ru.sybetra.smarthomemodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event (alarm, switch, failure) of a hub zone. Gson fills it from the server's event object;
 * HomeManager.parseAffect sets the two times in milliseconds from "date_created" and "last_update".
 */
public class Affect {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("hub")
    @Expose
    private int hubId;
    @SerializedName("e_class")
    @Expose
    private int eClass;
    @SerializedName("e_reason")
    @Expose
    private int reason;
    @SerializedName("detector")
    @Expose
    private int detector;
    /**
     * Stays false when the key is missing from the event object, since a primitive boolean starts
     * false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    @SerializedName("msg")
    @Expose
    private String message;
    /**
     * The JSON key "zone" lands here, so the event's zone number is read through getDeviceId, not
     * through a getter named after the key.
     */
    @SerializedName("zone")
    @Expose
    private int deviceId;

    /**
     * The two times have no JSON-name annotation and hold 0 until a setter stores a millisecond
     * value.
     */
    private long dateCreated;
    private long lastUpdate;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}

    public int getHubId() {return hubId;}
    public void setHubId(int hubId) {this.hubId = hubId;}

    public int getEClass() {return eClass;}
    public void setEClass(int eClass) {this.eClass = eClass;}

    public int getReason() {return reason;}
    public void setReason(int reason) {this.reason = reason;}

    public int getDetector() {return detector;}
    public void setDetector(int detector) {this.detector = detector;}

    public boolean isActive() {return isActive;}
    public void setActive(boolean active) {isActive = active;}

    public String getMessage() {return message;}
    public void setMessage(String message) {this.message = message;}

    public int getDeviceId() {return deviceId;}
    public void setDeviceId(int deviceId) {this.deviceId = deviceId;}

    public long getDateCreated() {return dateCreated;}
    public void setDateCreated(long dateCreated) {this.dateCreated = dateCreated;}

    public long getLastUpdate() {return lastUpdate;}
    public void setLastUpdate(long lastUpdate) {this.lastUpdate = lastUpdate;}
}
