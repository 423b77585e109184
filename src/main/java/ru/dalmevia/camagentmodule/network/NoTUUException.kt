package ru.dalmevia.camagentmodule.network

/**
 * The server has no technical connection point (TUU) for the device being registered.
 */
class NoTUUException(message: String? = null) : Exception(message)
