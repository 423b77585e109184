/*
 * Reads a wrapper object whose type field picks a FolderDeviceDto subclass and whose content
 * member holds that device's own fields. Only content is passed on to Gson, and for telemetry the
 * subtype is looked up inside content too. An unrecognised type gives null, while telemetry
 * without a known subtype throws.
 */
package ru.sybetra.smarthome.folders.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import ru.sybetra.smarthome.folders.data.model.FolderDeviceDto

class FolderDeviceDeserializer : JsonDeserializer<FolderDeviceDto> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FolderDeviceDto? {
        // Null input yields a null device rather than an exception.
        if (json == null) return null
        val jsonObject = json.asJsonObject
        val type = jsonObject.get("type").asString
        val content = jsonObject.get("content")

        // Each branch goes through the nullable context, so a missing context also yields null.
        return when (type) {
            "camera" -> context?.deserialize(content, FolderDeviceDto.Camera::class.java)
            "city_camera" -> context?.deserialize(content, FolderDeviceDto.CityCamera::class.java)
            "intercom" -> context?.deserialize(content, FolderDeviceDto.Intercom::class.java)
            "barrier" -> context?.deserialize(content, FolderDeviceDto.Barrier::class.java)
            "telemetry" -> {
                // Here the subtype sits inside content, unlike the available-devices format where
                // it is at the top level.
                when (val subtype = content.asJsonObject["subtype"]?.asString) {
                    null -> throw JsonParseException("Missing subtype for telemetry")
                    "meter" -> context?.deserialize(content, FolderDeviceDto.Meter::class.java)
                    "sensor" -> context?.deserialize(content, FolderDeviceDto.Sensor::class.java)
                    else -> throw JsonParseException("Unknown telemetry subtype: $subtype")
                }
            }

            "all_city_cameras" -> context?.deserialize(
                content,
                FolderDeviceDto.AllCityCameras::class.java
            )

            else -> null
        }
    }
}
