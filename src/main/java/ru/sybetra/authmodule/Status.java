package ru.sybetra.authmodule;

/**
 * Stage of a request reported through {@link ResponseWrapper}.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
