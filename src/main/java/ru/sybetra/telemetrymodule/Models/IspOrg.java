/*
 * Holds one provider organisation as plain Gson-mapped fields, each filled from the JSON key in
 * its @SerializedName; the getters and setters only read and write them. Keys missing from the
 * JSON leave id at 0 and the other fields null.
 */
package ru.sybetra.telemetrymodule.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The provider organisation of a contract, stored in the contract_ispOrg_* columns. */
public class IspOrg {

    /**
     * An int, so a missing or null "id" in the JSON leaves it at 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON value has (a map, list,
     * string, number or boolean); callers must check its type before use.
     */
    @SerializedName("cams_server")
    @Expose
    private Object camsServer;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public Object getCamsServer() { return camsServer; }

    public void setCamsServer(Object camsServer) { this.camsServer = camsServer; }
}
