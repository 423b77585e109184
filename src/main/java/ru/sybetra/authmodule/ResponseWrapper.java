package ru.sybetra.authmodule;

/**
 * Reports the stages of a request: LOADING first, then SUCCESS with the parsed result or ERROR
 * with the server's cause and code.
 */
public interface ResponseWrapper {
    void onResponse(Status status, Object result, String error, int code);
}
