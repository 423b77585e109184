/*
 * A plain holder for one office in a provider's city contact, filled by Gson from JSON. It carries
 * a title, an address, a phone and opening hours, all as strings.
 */
package ru.sybetra.authmodule.Models;

import com.google.gson.annotations.SerializedName;

/**
 * An office of the provider in one city.
 */
public class Office {

    private String title;
    private String address;
    private String tel;
    /**
     * Read from the JSON key "working_hours".
     */
    @SerializedName("working_hours")
    private String workingHours;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }


}
