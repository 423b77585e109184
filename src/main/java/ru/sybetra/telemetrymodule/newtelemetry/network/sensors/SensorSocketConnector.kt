/*
 * Keeps a WebSocket to a per-device sensor endpoint and republishes its traffic as
 * Event<SensorState?> values on a shared flow. The OkHttp listener callbacks set isConnected and
 * emit loading on open, a parsed state on each message and an error on failure.
 * getWebSocketRequest builds the request that carries the device id and token. switchSensor writes
 * commands through socket and sends nothing while socket is null.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.sensors

import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import ru.sybetra.telemetrymodule.Helpers.Event
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorRequestData
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorState
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SwitchSensorRequest

class SensorSocketConnector(
    private val deviceID: Int,
    private val token: String,
    private val gson: Gson = Gson(),
    override val httpClient: OkHttpClient = defaultHttpClient,
    override val baseURL: String = BASE_URL,
    override val socketScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : WebSocketConnectionService<Event<SensorState?>> {
    companion object {
        private const val BASE_URL = "wss://sensors.example/ws/mobile"
        private const val SOCKET_ORIGIN = "http://sensors.example"
        private const val TAG = "SENSOR_SOCKET"

        // A new client is built on every access
        private val defaultHttpClient: OkHttpClient
            get() = OkHttpClient().newBuilder()
                .pingInterval(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
    }
    override var socket: WebSocket? = null
    override var isConnected: Boolean = false

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and values emitted with no collectors are dropped.
     */
    private val _messages: MutableSharedFlow<Event<SensorState?>> = MutableSharedFlow()
    override val messages = _messages.asSharedFlow()

    override val socketEventsListener: WebSocketListener =
        object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isConnected = true
                // Started on the listener's thread, so "loading" and the first state keep their order.
                socketScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    _messages.emit(Event.loading())
                    Log.d(TAG, "onOpen: ${response.message}")
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // fromJson throws on malformed JSON, so no event is emitted for such a frame.
                val message = gson.fromJson(text, SensorState::class.java)
                // Starting undispatched keeps emissions in the order frames arrive, up to the
                // first suspension.
                socketScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    _messages.emit(Event.success(message))
                    Log.d(TAG, "onMessage: ${message.title}, state=${message.state}")
                }
            }

            // Only the flag changes here; collectors get no event for a normal close.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                Log.d(TAG, "onClosing: $code $reason")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Log.d(TAG, "onClosed: $code, $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                // This launch is dispatched, unlike the ones in onOpen and onMessage, so the error
                // can reach collectors after this callback returns.
                socketScope.launch {
                    _messages.emit(Event.error(t.message))
                    Log.d(TAG, "onFailure: ${t.stackTraceToString()}")
                }
            }
        }

    private fun getRequestURL(): String {
        Log.d(TAG, "Request URL $baseURL/$deviceID/")
        // The token goes in the JWT query parameter, while the log line above prints the URL
        // without it.
        return ru.sybetra.smarthome.network.ServerSetting.rebase("$baseURL/$deviceID/?JWT=$token")
    }

    override fun getWebSocketRequest(): Request {
        return Request.Builder()
            .url(getRequestURL())
            .header("Origin", SOCKET_ORIGIN)
            .build()
    }

    /**
     * The action is 1 for on and 0 for off, and time is passed as date. Gson's default settings
     * leave out null fields, so a null time omits date from the JSON.
     */
    fun switchSensor(isSwitchOn: Boolean, time: Long?) {
        val needToSend = gson.toJson(
            SwitchSensorRequest(
                data = SensorRequestData (
                    id = deviceID,
                    action = if (isSwitchOn) 1 else 0,
                    date = time
                )
            )
        )
        Log.d(TAG, "Send message to socket: $needToSend")
        // The Boolean result of send is ignored, so a message that is not enqueued fails silently.
        socket?.send(needToSend)
    }
}
