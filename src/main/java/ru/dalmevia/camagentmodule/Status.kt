package ru.dalmevia.camagentmodule

/**
 * Stage of a callback request reported through [ru.dalmevia.camagentmodule.network.ResponseWrapper].
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
