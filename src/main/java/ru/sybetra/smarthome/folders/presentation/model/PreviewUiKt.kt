/*
 * Maps a domain Preview to and from PreviewUi by copying the camera number and preview URL
 * unchanged.
 */
@file:JvmName("PreviewUiKt")

package ru.sybetra.smarthome.folders.presentation.model

import ru.sybetra.smarthome.folders.domain.model.Preview

fun Preview.toUi(): PreviewUi = PreviewUi(
    cameraNumber, previewUrl
)

fun PreviewUi.toDomain(): Preview = Preview(
    cameraNumber, previewUrl
)
