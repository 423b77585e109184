package ru.sybetra.authmodule.Models.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A started call confirmation: the number the user calls, the request id to check and the time to wait (seconds).
 */
public class CallRequest {

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("phone_number")
    private String phoneForCall;
    private int timeout;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPhoneForCall() {
        return phoneForCall;
    }

    public void setPhoneForCall(String phoneForCall) {
        this.phoneForCall = phoneForCall;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


}
