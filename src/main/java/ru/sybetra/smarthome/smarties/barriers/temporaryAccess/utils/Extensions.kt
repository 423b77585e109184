/*
 * Splits a Joda Duration into whole hours, leftover minutes and leftover seconds.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.utils

import org.joda.time.Duration

fun Duration.toHms(): Triple<Long, Long, Long> {
    // Hours are not wrapped at 24: 90061 seconds gives (25, 1, 1).
    return Triple(
        standardHours,
        standardMinutes % 60,
        standardSeconds % 60,
    )
}
