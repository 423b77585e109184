/*
 * Holds one rights entry parsed by Gson, with an access type and title that are null when absent.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.rights

import com.google.gson.annotations.SerializedName

data class TelemetryRightsModel(

    @SerializedName("access_type")val accessType: AccessType? = null,

    @SerializedName("title") val title: String? = null
){
    enum class AccessType (val accessType : Int) {
        /**
         * Gson matches these serialized names, not the Int property, when reading access_type.
         */
        @SerializedName("0")
        METERS_READING(0),
        @SerializedName("14")
        SENSORS_READING(14)
    }
}
