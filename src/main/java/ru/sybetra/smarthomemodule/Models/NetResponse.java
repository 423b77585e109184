package ru.sybetra.smarthomemodule.Models;

/**
 * Result of Utils.sendGet: the HTTP code and the body text. Both keep their defaults (0 and null)
 * when the request failed before an answer arrived.
 */
public class NetResponse {
    private int code;
    private String response;

    public int getCode() {return code;}
    public void setCode(int code) {this.code = code;}

    public String getResponse() {return response;}
    public void setResponse(String response) {this.response = response;}
}
