/*
 * Converts network DTOs into domain models by copying fields one to one. The payload has no viewed
 * state, so the caller supplies it.
 */
package ru.sybetra.smarthome.stories.data.mapper

import ru.sybetra.smarthome.stories.data.model.StoryDto
import ru.sybetra.smarthome.stories.data.model.StoryPageDto
import ru.sybetra.smarthome.stories.domain.model.Story
import ru.sybetra.smarthome.stories.domain.model.StoryPage

fun StoryDto.toDomain(isViewed: Boolean): Story {
    return Story(
        name = name,
        previewImage = previewImage,
        isViewed = isViewed,
        pages = pages.map { it.toDomain() },
    )
}

fun StoryPageDto.toDomain(): StoryPage {
    return StoryPage(
        title = title,
        description = description,
        image = image,
        button = button,
        typePage = type,
        buttonText = buttonText,
        pageNumber = pageNumber,
    )
}
