/*
 * Maps a preview to the domain, turning a missing number or URL into an empty string.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.Preview

fun PreviewDto.toDomain() = Preview(
    cameraNumber = cameraNumber.orEmpty(),
    previewUrl = previewUrl.orEmpty()
)
