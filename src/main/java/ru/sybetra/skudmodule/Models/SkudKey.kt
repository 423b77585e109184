package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class SkudKey(
    @SerializedName("id")
    val id: Int,
    @SerializedName("external_id")
    val externalID: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("create_date")
    val createdAt: Int, // Timestamp в секундах
    @SerializedName("devices")
    val devices: List<String>
) {
    /**
     * Formats in the given locale's month names and the device's default time zone, e.g. "14
     * November 2023".
     */
    fun getCreationDateString(locale: Locale): String {
        // 1000.toLong() makes the product Long, so no Int overflow: 1700000000 s becomes
        // 1700000000000 ms.
        val date = Date(createdAt*1000.toLong()) // Date работает с мс, а timestamp приходит в сек (создаем из сек)
        val formatter = SimpleDateFormat("dd MMMM yyyy", locale)
        return formatter.format(date)
    }
}
