/*
 * Holds phone-auth settings: a list of auth type codes, phone prefixes, a code length and a code
 * type string. AUTH_CALL and AUTH_SMS are static and not final, so their static setters change the
 * values seen by every caller in the process.
 */
package ru.sybetra.authmodule.Models.auth;

import java.util.ArrayList;
import java.util.List;

public class PhoneAuth {

    /**
     * Shared across all instances; setAuthCall and setAuthSms reassign these for every user of the
     * class.
     */
    public static int AUTH_CALL = 1;
    public static int AUTH_SMS = 2;

    /**
     * Starts as an empty list; phonePrefixes, codeLen and codeType stay null until set.
     */
    private List<Integer> authType = new ArrayList<>();
    private List<String> phonePrefixes;
    private Integer codeLen;
    private String codeType;

    public static int getAuthCall() {
        return AUTH_CALL;
    }

    public static void setAuthCall(int authCall) {
        AUTH_CALL = authCall;
    }

    public static int getAuthSms() {
        return AUTH_SMS;
    }

    public static void setAuthSms(int authSms) {
        AUTH_SMS = authSms;
    }

    public List<Integer> getAuthType() {
        return authType;
    }

    public void setAuthType(List<Integer> authType) {
        this.authType = authType;
    }

    public List<String> getPhonePrefixes() {
        return phonePrefixes;
    }

    public void setPhonePrefixes(List<String> phonePrefixes) {
        this.phonePrefixes = phonePrefixes;
    }

    public Integer getCodeLen() {
        return codeLen;
    }

    public void setCodeLen(Integer codeLen) {
        this.codeLen = codeLen;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

}
