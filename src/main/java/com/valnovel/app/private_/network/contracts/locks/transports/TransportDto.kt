package com.valnovel.app.private_.network.contracts.locks.transports

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * One way to reach a lock (Bluetooth, Wi-Fi Direct, internet, ...), named by type, with the
 * fields its kind uses.
 */
class TransportDto {
    var type: String = ""
    var name: String? = null
    var macAddress: String? = null
    var host: String? = null
    var password: String? = null
    var url: String? = null
    var accessTokenV3: String? = null
    var signatureKeyV3Token: String? = null
    var rssiActiveDst: Int? = null

    /** Reads a transport object; one that is not an object (a bare name) becomes a transport of that type. */
    class Deserializer : JsonDeserializer<TransportDto> {
        private val gson = Gson()

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TransportDto = when {
            json.isJsonObject -> gson.fromJson(json, TransportDto::class.java)
            json.isJsonPrimitive -> TransportDto().apply { type = json.asString }
            else -> throw JsonParseException("transport: $json")
        }
    }
}
