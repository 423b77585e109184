/*
 * Gives implementers connect and disconnect over OkHttp. Connect opens a socket only when none is
 * held, so repeated calls keep one connection. Disconnect closes it with the normal-closure code
 * 1000, clears it and marks it disconnected, so the next connect opens a new one.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.sensors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** A websocket connection whose messages come out as a flow. */
interface WebSocketConnectionService<T> {
    val httpClient: OkHttpClient
    val baseURL: String
    val socketScope: CoroutineScope
    var socket: WebSocket?
    var isConnected: Boolean
    val messages: SharedFlow<T>
    val socketEventsListener: WebSocketListener

    fun getWebSocketRequest(): Request

    fun connect() {
        if (socket == null) socket = httpClient.newWebSocket(getWebSocketRequest(), socketEventsListener)
    }

    fun disconnect() {
        socket?.close(1000, null)
        socket = null
        isConnected = false
    }
}
