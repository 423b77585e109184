/*
 * Holds a playback position, zero by default, and playWhenReady, true by default.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model

data class PlaybackStatus(
    val position: Long = 0L,
    val playWhenReady: Boolean = true
)
