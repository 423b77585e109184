/*
 * Parcelable UI model of a camera preview, pairing a camera number with its preview URL.
 */
package ru.sybetra.smarthome.folders.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewUi(
    val cameraNumber: String,
    val previewUrl: String
): Parcelable
