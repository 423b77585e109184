/*
 * Plain Gson-mapped row of the billing contracts list. The JSON keys billing_id and address_string
 * land in camel-case fields, and every field is read and written through its getter and setter.
 */
package ru.sybetra.authmodule.Models.balance;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A contract in the billing list; type 1 is the user's own, 2 an added one, 3 a guest one.
 */
public class ContractBilling {

    private int id;
    private String title;
    @SerializedName("billing_id")
    private String billingId;
    @SerializedName("address_string")
    private String addressString;
    /**
     * Has no initial value, so it is null, not empty, when the reply has no services key.
     */
    private List<String> services;
    /**
     * Reads 0 when the reply has no type key, which is none of the three kinds named above.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBillingId() {
        return billingId;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public String getAddressString() {
        return addressString;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
