/*
 * Mutable holder that pairs a list of AuthContract entries with a timeout; the list starts empty
 * and timeout stays null until set.
 */
package ru.sybetra.authmodule.Models.auth;

import java.util.ArrayList;
import java.util.List;

public class AuthContracts {

    private List<AuthContract> contracts = new ArrayList<>();

    private Integer timeout;

    public List<AuthContract> getContracts() {
        return contracts;
    }

    /**
     * Replaces the list reference itself, so passing null makes getContracts return null.
     */
    public void setContracts(List<AuthContract> contracts) {
        this.contracts = contracts;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

}
