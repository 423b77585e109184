/*
 * Converts a domain temporary key into its UI model, turning the end-date string into the time
 * left from the moment of conversion.
 */
@file:JvmName("SmartBarrierTemporaryKeyUiKt")

package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models.SmartBarrierTemporaryKey

/**
 * The trailing Z expects a numeric offset without a colon, such as +0300.
 */
private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * Every converted key starts unselected.
 */
fun SmartBarrierTemporaryKey.toUi(): SmartBarrierTemporaryKeyUi =
    SmartBarrierTemporaryKeyUi(
        id = id,
        title = title,
        isSelected = false,
        deviceId = deviceId,
        deviceTitle = deviceTitle,
        duration = getDuration(endDate),
        link = link
    )

// Time remaining from now until the given end date.
private fun getDuration(endDate: String): Duration {
    // Throws IllegalArgumentException if endDate does not match DATE_PATTERN.
    val end = DateTimeFormat.forPattern(DATE_PATTERN).parseDateTime(endDate)
    val now = DateTime.now()
    // An end already past gives a negative duration.
    return Duration(now, end)
}
