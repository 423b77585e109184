/*
 * Turns one JSON object into the matching AvailableFolderDeviceDto subclass by reading its type
 * field and, for telemetry, its subtype field. The whole object, not a nested part, is handed back
 * to Gson for the chosen class. Unknown or missing values end in a JsonParseException, never a
 * null.
 */
package ru.sybetra.smarthome.folders.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import ru.sybetra.smarthome.folders.data.model.AvailableFolderDeviceDto

class AvailableFolderDeviceDeserializer : JsonDeserializer<AvailableFolderDeviceDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AvailableFolderDeviceDto {
        val jsonObject = json.asJsonObject
        // A missing type is an error, so an object with only an id fails here before any class is
        // chosen.
        val type = jsonObject["type"]?.takeUnless { it.isJsonNull }?.asString
            ?: throw JsonParseException("Missing type field")

        // Read up front but only consulted when type is telemetry, and may be null.
        val subtype = jsonObject["subtype"]?.takeUnless { it.isJsonNull }?.asString

        return when (type) {
            "camera" -> {
                // The adapter is registered for the exact base type, so asking for the concrete
                // class does not call back into this method.
                context.deserialize(jsonObject, AvailableFolderDeviceDto.Camera::class.java)
            }

            "intercom" -> {
                context.deserialize(jsonObject, AvailableFolderDeviceDto.Intercom::class.java)
            }

            "barrier" -> {
                context.deserialize(jsonObject, AvailableFolderDeviceDto.Barrier::class.java)
            }

            "city_camera" -> {
                context.deserialize(jsonObject, AvailableFolderDeviceDto.CityCamera::class.java)
            }

            "telemetry" -> {
                when (subtype) {
                    "meter" -> {
                        // The safe cast turns a null or wrongly typed result into a parse error
                        // instead of a cast failure.
                        context.deserialize(jsonObject, AvailableFolderDeviceDto.Meter::class.java) as? AvailableFolderDeviceDto.Meter
                            ?: throw JsonParseException("Error convert to Meter")
                    }

                    "sensor" -> {
                        context.deserialize(jsonObject, AvailableFolderDeviceDto.Sensor::class.java) as? AvailableFolderDeviceDto.Sensor
                            ?: throw JsonParseException("Error convert to Sensor")
                    }

                    else -> {
                        throw JsonParseException("Unknown telemetry subtype: $subtype")
                    }
                }
            }

            else -> throw JsonParseException("Unknown device type: $type")
        }
    }
}
