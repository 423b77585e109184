package ru.dalmevia.camagentmodule.network

/**
 * The request could not reach the server (no connection).
 */
class NoInternetException(cause: Throwable? = null) : Exception("No internet connection", cause)
