/*
 * Turns the sensor requests into Kotlin Results the same way MetersRepository does. The API is
 * created from TelemetryManager's Retrofit on each read, a success body is narrowed where needed,
 * and an HTTP error becomes a SensorError with the server's message and code.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.sensors

import com.google.gson.JsonObject
import ru.sybetra.telemetrymodule.TelemetryManager
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel
import ru.sybetra.telemetrymodule.newtelemetry.network.SensorError
import ru.sybetra.telemetrymodule.newtelemetry.network.response.mapSuccess
import ru.sybetra.telemetrymodule.newtelemetry.network.response.toResult

/** The user's sensors; an HTTP error comes as a [SensorError] with the server's message and code. */
class SensorsRepository {

    private val api: SensorsApi
        get() = TelemetryManager.getNetwork().create(SensorsApi::class.java)

    private val toError = { code: Int, message: String?, _: String? -> SensorError(message, code) }

    suspend fun loadSensorDevices(token: String?): Result<List<SensorModel>> =
        api.getSensors(token.orEmpty()).mapSuccess { it.sensors.toList() }.toResult(transformError = toError)

    suspend fun renameSensor(token: String, sensorId: Int, name: String): Result<SensorModel> =
        api.editSensor(token, sensorId, JsonObject().apply { addProperty("title", name) })
            .toResult(transformError = toError)
}
