/*
 * Request body batching raw readings with optional metadata.
 */
package ru.sybetra.telemetrymodule.newtelemetry.models.ble.network

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ElehantRawReadingsDto(
    val meta: Meta? = null,
    val raws: List<RawData>
) {

    data class Meta(
        @SerializedName("any_key")
        val anyKey: String? = null
    )

    /**
     * Each instance built without an explicit key gets a new random UUID, and cmd defaults to
     * RAW_CMD_VALUE.
     */
    data class RawData(
        val cmd: String = RAW_CMD_VALUE,
        val data: String,
        @SerializedName("idempotency_key")
        val idempotencyKey: String = UUID.randomUUID().toString()
    )

    companion object {

        private const val RAW_CMD_VALUE = "rx"

    }
}
