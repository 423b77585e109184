/*
 * One address object of a contract, stored as a Room entity. It holds the owning account's login,
 * the user's scope on the object, house and flat details, and feature flags such as security,
 * alarm and photo upload. Fields with underscores, such as city_alias and is_active, carry no
 * SerializedName, so Gson reads JSON keys equal to the field names.
 */
package ru.sybetra.authmodule.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An object (address) of the contract: house, porch, flat and the user's scope on it.
 */
@Entity
public class ContractObject {

    /**
     * A primitive int key, so an object built without one has id 0.
     */
    @PrimaryKey
    private int id;
    /**
     * Holds the account login; getLogin and setLogin read and write this same field.
     */
    private String owner;
    /**
     * Free text, checked only as a substring in isOwnerObject.
     */
    private String scope;
    private int contract;
    private String address;
    private int houseId;
    private String city_alias;
    private String porch;
    private String floor;
    private String flat;
    private String room;
    private boolean is_active;
    private boolean security;
    private boolean isPhotoUploadEnabled;
    private boolean alarm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCity_alias() {
        return city_alias;
    }

    public void setCity_alias(String city_alias) {
        this.city_alias = city_alias;
    }

    public String getPorch() {
        return porch;
    }

    public void setPorch(String porch) {
        this.porch = porch;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isSecurity() {
        return security;
    }

    public void setSecurity(boolean security) {
        this.security = security;
    }

    public boolean isPhotoUploadEnabled() {
        return isPhotoUploadEnabled;
    }

    public void setPhotoUploadEnabled(boolean isPhotoUploadEnabled) {
        this.isPhotoUploadEnabled = isPhotoUploadEnabled;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    /**
     * The login of the account the object belongs to (stored as owner).
     */
    public String getLogin() {
        return owner;
    }

    /**
     * Overwrites owner, so a later call to setOwner replaces the login, and the reverse.
     */
    public void setLogin(String login) {
        this.owner = login;
    }

    /**
     * The user owns the object (scope holds "owner"); other objects are shared with them.
     */
    public boolean isOwnerObject() {
        // A substring match. Scope "owner" or "owner,admin" gives true; "guest" or null gives
        // false. Any scope that contains "owner" inside a longer word also counts.
        return scope != null && scope.contains("owner");
    }
}
