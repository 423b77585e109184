package ru.dalmevia.camagentmodule.network

import ru.dalmevia.camagentmodule.Status

/**
 * Callback of the camera agent's callback-style calls: LOADING first, then SUCCESS with the payload
 * or ERROR with the server's message and code.
 */
interface ResponseWrapper {
    fun onResponse(status: Status, payload: List<Any?>, message: String?, errorCode: Int)
}
