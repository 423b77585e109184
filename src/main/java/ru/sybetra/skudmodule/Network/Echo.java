/*
 * Holds the outcome of a request as a success flag, a numeric code, a text cause and an optional
 * Gson JSON payload, each readable and replaceable through a getter and setter pair.
 */
package ru.sybetra.skudmodule.Network;

import com.google.gson.JsonElement;

public class Echo {

	private boolean result;
	/**
	 * Left at 0 by the one-argument constructor.
	 */
	private int code;
	/**
	 * Starts as an empty string, so the constructors that take no cause never leave it null.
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

	public void setSuccess(boolean success) {
		this.result = success;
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
