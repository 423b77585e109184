/*
 * Describes one invoice as Gson reads it from JSON, binding snake_case keys to fields; dates stay
 * raw strings for the mapper to parse.
 */
package ru.sybetra.smarthome.invoicesPayment.data.model

import com.google.gson.annotations.SerializedName

data class InvoiceDto(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("amount")
        val amount: Float?,
        @SerializedName("status")
        val status: StatusDTO,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("block_date")
        val blockedAt: String?,
        @SerializedName("payed_at")
        val paidAt: String?
) {
    /**
     * Constants bind to the lowercase JSON values named in their annotations.
     */
    enum class StatusDTO {
        @SerializedName("in_progress")
        IN_PROGRESS,
        @SerializedName("executed")
        EXECUTED,
        @SerializedName("failed")
        FAILED
    }
}
