/*
 * Stores one account row through Room, keyed by login; every other column is a plain property read
 * and written through its getter and setter. equals and hashCode both use all eleven fields, so
 * two instances match only when login, both tokens, the flags, city, pin and the services list all
 * agree.
 */
package ru.sybetra.authmodule.Models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An account (contract login) with its tokens. The active one (isActive) is the user of the app.
 */
@Entity
public class UserModel {

    @PrimaryKey
    @NonNull
    private String login = "";
    private String phoneNumber;
    private boolean isUK;
    private String tokenAccess;
    private String tokenRefresh;
    private int providerId;
    /**
     * Boxed, so an unknown city can be stored as null, apart from city 0. providerId, being an
     * int, reads 0 when never set.
     */
    private Integer cityID;
    private String cityName;
    private boolean isActive;
    private String pin;
    /**
     * Starts as an empty list, so getServices returns a list on a new instance. The getter hands
     * out the live list, so edits made through it change this object and its hashCode.
     */
    private List<String> services = new ArrayList<>();

    @NonNull
    public String getLogin() {
        return login;
    }

    public void setLogin(@NonNull String login) {
        this.login = login;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isUK() {
        return isUK;
    }

    public void setUK(boolean UK) {
        isUK = UK;
    }

    public String getTokenAccess() {
        return tokenAccess;
    }

    public void setTokenAccess(String tokenAccess) {
        this.tokenAccess = tokenAccess;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public void setTokenRefresh(String tokenRefresh) {
        this.tokenRefresh = tokenRefresh;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserModel that = (UserModel) o;
        // Compares services by List equality, so the same names in another order make the objects
        // unequal.
        return isUK == that.isUK && providerId == that.providerId && isActive == that.isActive
                && login.equals(that.login) && Objects.equals(phoneNumber, that.phoneNumber)
                && Objects.equals(tokenAccess, that.tokenAccess) && Objects.equals(tokenRefresh, that.tokenRefresh)
                && Objects.equals(cityID, that.cityID) && Objects.equals(cityName, that.cityName)
                && Objects.equals(pin, that.pin) && Objects.equals(services, that.services);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so changing any of them, tokens included, after the
        // object goes into a HashSet leaves it filed under its old hash.
        return Objects.hash(login, phoneNumber, isUK, tokenAccess, tokenRefresh, providerId, cityID, cityName, isActive, pin, services);
    }
}
