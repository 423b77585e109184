package ru.sybetra.ucamsmodule.Models

import com.google.gson.annotations.SerializedName

/**
 * A camera group (a city for public cameras). layout groups the cities shown together on the map.
 */
data class GroupModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("layout")
    val layout: String = "",
    val cameras: List<String> = emptyList(),
)
