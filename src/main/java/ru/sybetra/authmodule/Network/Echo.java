/*
 * Result envelope for network calls: a success flag, an integer code, a cause string and an
 * optional JSON payload. Each larger constructor sets one more field. Fields a constructor leaves
 * unset keep their defaults: code is 0, cause is empty and payload is null.
 */
package ru.sybetra.authmodule.Network;

import com.google.gson.JsonElement;

public class Echo {

    private boolean result;
    private int code;
    /**
     * Empty by default, so getCause returns a non-null string unless a constructor or setCause
     * passes null.
     */
    private String cause = "";
    private JsonElement payload;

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

    public Echo(boolean result, int code, String cause, JsonElement payload) {
        this.result = result;
        this.code = code;
        this.cause = cause;
        this.payload = payload;
    }

    public boolean isSuccess() {
        return result;
    }

    public void setSuccess(boolean result) {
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

    public JsonElement getPayload() {
        return payload;
    }

    public void setPayload(JsonElement payload) {
        this.payload = payload;
    }
}
