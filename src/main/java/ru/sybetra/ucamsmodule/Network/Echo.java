/*
 * Wraps one API reply as a success flag, a numeric code, an explanatory cause and a raw JSON
 * payload, with constructors for growing subsets of these.
 */
package ru.sybetra.ucamsmodule.Network;

import com.google.gson.JsonElement;

/**
 * Ответ от АПИ
 */

public class Echo {
    /**Результат, истина ложь*/
    private boolean result;
    /**Код ошибки*/
    private int code;
    /**Пояснение ошибки*/
    private String cause = "";
    /**Полезная нагрузка*/
    private JsonElement payload;

    /**
     * The code stays 0, the cause stays an empty string and the payload stays null unless they are
     * set later.
     */
    public Echo(boolean result) {
        this.result = result;
    }

    public Echo(boolean result, int code) {
        this.result = result;
        this.code = code;
    }

    /**
     * Passing null here replaces the empty-string default with null.
     */
    public Echo(boolean result, int code, String cause) {
        this.result = result;
        this.code = code;
        this.cause = cause;
    }

    /**
     * Only this constructor sets the payload; the others leave it null until setPayload is called.
     */
    public Echo(boolean result, int code, String cause, JsonElement payload) {
        this.result = result;
        this.code = code;
        this.cause = cause;
        this.payload = payload;
    }

    /**
     * Reads the result field; setSuccess writes the same field.
     */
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
