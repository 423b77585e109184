/*
 * Serializable record of a temporary key: its skudId, its end time as a string, and a link.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TemporaryKey(
    @SerializedName("skud_id")
    val skudId: Int,

    @SerializedName("time_end")
    val timeEnd: String,

    @SerializedName("link")
    val link: String
) : Serializable
