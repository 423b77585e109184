/*
 * UI model of a temporary barrier key, with remaining time as a Duration and a selection flag for
 * the screen.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * Parcelable, so the whole key, duration included, can pass through a Bundle.
 */
@Parcelize
data class SmartBarrierTemporaryKeyUi(
    val id: Int,
    val title: String,
    val isSelected: Boolean,
    val deviceId: Int,
    val deviceTitle: String,
    val duration: Duration,
    val link: String
) : Parcelable
