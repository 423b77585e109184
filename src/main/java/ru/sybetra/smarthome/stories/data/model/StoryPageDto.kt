/*
 * Gson shape of one story page, with snake_case JSON keys mapped onto camelCase properties.
 */
package ru.sybetra.smarthome.stories.data.model

import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Stable
data class StoryPageDto(
    @SerializedName("text") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("image") val image: String,
    @SerializedName("button") val button: String,
    @SerializedName("type_page") val type: Int,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("page_number") val pageNumber: Int,
)
