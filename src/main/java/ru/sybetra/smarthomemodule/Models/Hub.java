/*
 * Plain data holder for one hub: the six annotated fields come from matching JSON keys, while the
 * remaining nine describe its contract, object and address and are stored only through setters;
 * every getter returns the stored value unchanged.
 */
package ru.sybetra.smarthomemodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A security hub of one contract. Gson fills the flat fields from the server's hub object;
 * HomeManager.parseHub fills the contract and address fields from "contract" and "c_obj" and the
 * last-online time from "last_online".
 */
public class Hub {
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The JSON key "guard" maps to onGuard, which is read through isOnGuard.
     */
    @SerializedName("guard")
    @Expose
    private boolean onGuard;
    @SerializedName("gsm_level")
    @Expose
    private int gsmLevel;
    @SerializedName("firmware")
    @Expose
    private String firmware;
    @SerializedName("is_virtual")
    @Expose
    private boolean isVirtual;
    /**
     * isOnline is the server's current flag, separate from lastOnline, which holds a time and
     * starts at 0.
     */
    @SerializedName("is_online")
    @Expose
    private boolean isOnline;

    /**
     * Unannotated fields keep their defaults (0, false or null) until the matching setter runs, so
     * check for null before using the text fields.
     */
    private long lastOnline;
    private int contractId;
    /**
     * The MC flag is read through isMC and set through setMC; nothing in this class derives it
     * from other fields.
     */
    private boolean isMC;
    private String title;
    private int objectId;
    /**
     * Address parts are separate strings: address, cityAlias, porch and flat; none is combined or
     * checked here.
     */
    private String address;
    private String cityAlias;
    private String porch;
    private String flat;

    public int getId() {return id;}
    public void setId(int id) {this.id = id;}

    public boolean isOnGuard() {return onGuard;}
    public void setOnGuard(boolean onGuard) {this.onGuard = onGuard;}

    public int getGsmLevel() {return gsmLevel;}
    public void setGsmLevel(int gsmLevel) {this.gsmLevel = gsmLevel;}

    public String getFirmware() {return firmware;}
    public void setFirmware(String firmware) {this.firmware = firmware;}

    public boolean isVirtual() {return isVirtual;}
    public void setVirtual(boolean virtual) {isVirtual = virtual;}

    public boolean isOnline() {return isOnline;}
    public void setOnline(boolean online) {isOnline = online;}

    public long getLastOnline() {return lastOnline;}
    public void setLastOnline(long lastOnline) {this.lastOnline = lastOnline;}

    public int getContractId() {return contractId;}
    public void setContractId(int contractId) {this.contractId = contractId;}

    public boolean isMC() {return isMC;}
    public void setMC(boolean MC) {isMC = MC;}

    public String getTitle() {return title;}
    public void setTitle(String title) {this.title = title;}

    public int getObjectId() {return objectId;}
    public void setObjectId(int objectId) {this.objectId = objectId;}

    public String getAddress() {return address;}
    public void setAddress(String address) {this.address = address;}

    public String getCityAlias() {return cityAlias;}
    public void setCityAlias(String cityAlias) {this.cityAlias = cityAlias;}

    public String getPorch() {return porch;}
    public void setPorch(String porch) {this.porch = porch;}

    public String getFlat() {return flat;}
    public void setFlat(String flat) {this.flat = flat;}
}
