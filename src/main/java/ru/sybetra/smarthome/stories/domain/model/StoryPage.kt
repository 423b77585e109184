/*
 * Domain story page that mirrors StoryPageDto field for field, with type renamed to typePage.
 */
package ru.sybetra.smarthome.stories.domain.model

import androidx.compose.runtime.Stable

@Stable
data class StoryPage(
    val title: String,
    val description: String,
    val image: String,
    val button: String,
    val typePage: Int,
    val buttonText: String,
    val pageNumber: Int,
)
