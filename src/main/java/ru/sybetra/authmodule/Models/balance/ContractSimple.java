/*
 * Plain Gson-mapped billing state of one contract, with customer_id mapped onto customerId, plus a
 * nested balance object and a services list.
 */
package ru.sybetra.authmodule.Models.balance;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Billing state of one contract: its customer, balance and services.
 */
public class ContractSimple {

    private String title;
    @SerializedName("customer_id")
    private String customerId;
    private Balance balance;
    /**
     * Each entry is a ServiceBilling. Like balance, the list is null when the reply leaves the key
     * out, so callers check it before iterating.
     */
    private List<ServiceBilling> services;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public List<ServiceBilling> getServices() {
        return services;
    }

    public void setServices(List<ServiceBilling> services) {
        this.services = services;
    }


}
