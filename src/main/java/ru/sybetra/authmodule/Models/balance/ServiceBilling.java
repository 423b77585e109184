/*
 * Plain Gson-mapped service row of a billing contract, with status_code mapped onto statusCode.
 */
package ru.sybetra.authmodule.Models.balance;

import com.google.gson.annotations.SerializedName;

/**
 * A paid service of a billing contract; expires is in seconds since the epoch and statusCode 0 means the service is on.
 */
public class ServiceBilling {

    private String title;
    private String name;
    /**
     * A reply without status_code leaves 0 here, which reads the same as a service that is on.
     */
    @SerializedName("status_code")
    private int statusCode;
    private String status;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so 90 seconds
     * becomes 90000 ms.
     */
    private long expires;
    /**
     * Held as a float, so amounts such as 0.1 are not stored exactly.
     */
    private float cost;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }


}
