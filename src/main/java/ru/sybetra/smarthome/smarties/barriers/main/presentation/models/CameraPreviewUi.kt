package ru.sybetra.smarthome.smarties.barriers.main.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ui модель превью камеры.
 */
@Parcelize
data class CameraPreviewUi(
    val cameraNumber: String,
    val previewUrl: String,
) : Parcelable
