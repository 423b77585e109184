package ru.sybetra.smarthome.player.custom_views.timebar

/** A stretch of the archive that holds a record, in epoch ms. */
data class RecordDataExistTimeSegment(
    val startTimeInMillisecond: Long,
    val endTimeInMillisecond: Long,
)

/** A camera event on the archive timeline, in epoch ms. */
data class EventDataExistTimeSegment(
    val startTimeInMillisecond: Long,
    val endTimeInMillisecond: Long,
)
