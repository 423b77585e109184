/*
 * Data for one access-control entry, filled from JSON through Gson's SerializedName keys and also
 * holding role, open-type and sound settings. The constructor sets defaults, so an entry starts
 * with an unknown role, opening disabled both in and out of a talk, and sound on. Role and both
 * open types are plain ints compared against the class's code constants.
 */
package ru.sybetra.SkudModule.Models;

import com.google.gson.annotations.SerializedName;

public class SkudModel {

    /**
     * Codes stored in role; ROLE_UNKNOWN is the default until setRole is called.
     */
    public static int ROLE_UNKNOWN = -1;
    public static int ROLE_SHLAG = 1;
    public static int ROLE_DOMOFON = 2;

    /**
     * Codes shared by openType and openTypeInTalk; each starts at OPEN_DISABLE.
     */
    public final static int OPEN_DISABLE = 1;
    public final static int OPEN_DTMF = 2;
    public final static int OPEN_HTTP = 3;

    @SerializedName("id")
    private int id;

    /**
     * JSON key string_view fills address.
     */
    @SerializedName("string_view")
    private String address;

    @SerializedName("house")
    private int house;

    @SerializedName("cctv_number")
    private String cameraNumber;

    private boolean isShared;

    @SerializedName("frsi")
    private boolean isFaced = false;

    private boolean isOwner;

    private int role;

    private int openTypeInTalk;

    private int openType;

    private boolean soundEnabled;

    @SerializedName("inactivity_reason")
    private String inactivityReason;

    /**
     * Gson calls a no-arg constructor when one exists, so these defaults remain for any of these
     * fields whose key is absent from the JSON.
     */
    public SkudModel() {
        role = ROLE_UNKNOWN;
        openTypeInTalk = OPEN_DISABLE;
        openType = OPEN_DISABLE;
        soundEnabled = true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHouse() {
        return house;
    }

    public void setHouse(int house) {
        this.house = house;
    }

    public String getCameraNumber() {
        return cameraNumber;
    }

    public void setCameraNumber(String cameraNumber) {
        this.cameraNumber = cameraNumber;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public boolean isFaced() {
        return isFaced;
    }

    public void setFaced(boolean faced) {
        isFaced = faced;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public int getRole() {
        return role;
    }

    /**
     * Accepts any int; a value outside the ROLE_* codes is stored as given.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public int getOpenTypeInTalk() {
        return openTypeInTalk;
    }

    /**
     * Set separately from openType, so an entry can, for example, allow OPEN_DTMF in a talk while
     * openType stays OPEN_DISABLE.
     */
    public void setOpenTypeInTalk(int openTypeInTalk) {
        this.openTypeInTalk = openTypeInTalk;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public String getInactivityReason() {
        return inactivityReason;
    }

    public void setInactivityReason(String inactivityReason) {
        this.inactivityReason = inactivityReason;
    }
}
