/*
 * Lists the intents a video player can send; OnSave carries the PlaybackInfo to be saved.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.mvi

import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackInfo

sealed interface VideoPlayerIntent {
    data class OnSave(val data: PlaybackInfo) : VideoPlayerIntent
}
