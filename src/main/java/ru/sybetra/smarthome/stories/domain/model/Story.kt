/*
 * Domain story, holding its pages and a viewed flag that the DTO lacks.
 */
package ru.sybetra.smarthome.stories.domain.model

import androidx.compose.runtime.Stable

@Stable
data class Story(
    val name: String,
    val previewImage: String,
    val isViewed: Boolean,
    val pages: List<StoryPage>,
)
