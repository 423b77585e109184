/*
 * Carries the outcome of a network call: a success flag, a numeric code, a cause text and an
 * optional JSON payload, all of which can be changed after construction.
 */
package ru.sybetra.smarthomemodule.Network;

import com.google.gson.JsonElement;

public class Echo {
    private boolean result;
    private int code;
    private String cause;
    private JsonElement payload;

    /**
     * The two shorter constructors set cause to an empty string. code stays 0 when it is not
     * given, and payload stays null unless the four-argument form is used.
     */
    public Echo(boolean result) {
        this.cause = "";
        this.result = result;
    }

    public Echo(boolean result, int code) {
        this.cause = "";
        this.result = result;
        this.code = code;
    }

    public Echo(boolean result, int code, String cause) {
        this.result = result;
        this.code = code;
        this.cause = cause;
    }

    public Echo(boolean result, int code, String cause, JsonElement payload) {
        this.result = result;
        this.code = code;
        this.cause = cause;
        this.payload = payload;
    }

    public boolean isSuccess() {return result;}
    public void setSuccess(boolean result) {this.result = result;}

    public int getCode() {return code;}
    public void setCode(int code) {this.code = code;}

    public String getCause() {return cause;}
    public void setCause(String cause) {this.cause = cause;}

    public JsonElement getPayload() {return payload;}
    public void setPayload(JsonElement payload) {this.payload = payload;}
}
