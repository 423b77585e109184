/*
 * Holds the outcome of an operation: a success flag, an integer code, a cause text and an optional
 * JSON payload. Each longer constructor sets one more of these in that order, and setters can
 * change any of them later.
 */
package ru.sybetra.authmodule.Models;

import com.google.gson.JsonObject;

public class Echo {
    private boolean result;
    private int code;
    /**
     * Starts empty rather than null, but the three- and four-argument constructors and setCause
     * store whatever they are given, null included.
     */
    private String cause = "";
    private JsonObject payload;

    public Echo(boolean result) {
        this.result = result;
    }

    public Echo(boolean result, int code) {
        this.result = result;
        this.code = code;
    }

    public Echo(boolean result, int code, String cause) {
        this.result = result;
        this.code = code;
        this.cause = cause;
    }

    public Echo(boolean result, int code, String cause, JsonObject payload) {
        this.result = result;
        this.code = code;
        this.cause = cause;
        this.payload = payload;
    }

    public boolean isSuccess(){
        return result;
    }

    public void setSuccess(boolean result){
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public JsonObject getPayload() {
        return payload;
    }

    public void setPayload(JsonObject payload) {
        this.payload = payload;
    }
}
