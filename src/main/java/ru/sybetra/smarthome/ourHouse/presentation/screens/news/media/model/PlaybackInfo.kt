/*
 * Pairs a media URL, empty by default, with its playback status.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model

data class PlaybackInfo(
    val url: String = "",
    val status: PlaybackStatus
)
