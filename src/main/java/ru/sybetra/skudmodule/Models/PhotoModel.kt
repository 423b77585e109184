package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * A face photo for entry by face (/api/v4/photo/). Gson fills it; the status comes as one of the
 * serialized names of Status, and an unknown one reads as null.
 */
data class PhotoModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("status") val status: Status? = null,
    @SerializedName("created_at") val createdAt: String? = null,
) {
    enum class Status {
        @SerializedName("ready") READY,
        @SerializedName("in_process") IN_PROCESS,
        @SerializedName("awaiting_confirmation") AWAITING_CONFIRMATION,
        @SerializedName("fail") FAIL
    }

    /**
     * The creation time in milliseconds, 0 when the server gave none.
     */
    val creationDateMillis: Long
        get() = createdAt?.let { runCatching { DateTime(it).millis }.getOrNull() } ?: 0L
}
