/*
 * Declares two sensor requests whose outcome is a NetworkResult rather than a thrown HTTP error,
 * which needs the NetworkResultCallAdapterFactory registered in the Retrofit that creates this
 * interface.
 */
package ru.sybetra.telemetrymodule.newtelemetry.network.sensors

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel
import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorsResponse
import ru.sybetra.telemetrymodule.newtelemetry.network.response.NetworkResult

/** The sensors of the user (leak sensors with valves) on the telemetry module's server. */
internal interface SensorsApi {

    @GET("/api/tlm/sensors/")
    suspend fun getSensors(@Header("Authorization") token: String): NetworkResult<SensorsResponse>

    /**
     * The payload is sent as given, so only the properties put into it, such as {"title":
     * "Kitchen"} from renameSensor, are in the body.
     */
    @PATCH("/api/tlm/sensors/{sensor_id}/")
    suspend fun editSensor(
        @Header("Authorization") token: String,
        @Path("sensor_id") sensorId: Int,
        @Body payload: JsonObject,
    ): NetworkResult<SensorModel>
}
