/*
 * Gson shape of one story, with snake_case JSON keys mapped onto camelCase properties.
 */
package ru.sybetra.smarthome.stories.data.model

import com.google.gson.annotations.SerializedName

data class StoryDto(
    @SerializedName("name") val name: String,
    @SerializedName("preview_image") val previewImage: String,
    @SerializedName("pages") val pages: List<StoryPageDto>,
)
