/*
 * Keeps the last saved playback status for each media URL in a StateFlow that outlives the
 * fragment's view. The UI sends OnSave intents to record a status and reads the whole map back to
 * restore playback.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackInfo
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackStatus
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.mvi.VideoPlayerIntent

class NewsItemMediaViewModel : ViewModel() {

    /**
     * The map starts empty, and its keys are media URLs.
     */
    private val _playbackStatusMap = MutableStateFlow<Map<String, PlaybackStatus>>(emptyMap())

    val playbackStatusMap: StateFlow<Map<String, PlaybackStatus>> = _playbackStatusMap.asStateFlow()

    fun onIntent(intent: VideoPlayerIntent) {
        when (intent) {
            is VideoPlayerIntent.OnSave -> savePlaybackStatus(intent.data)
        }
    }

    private fun savePlaybackStatus(playbackInfo: PlaybackInfo) {
        _playbackStatusMap.update {
            // Adding a pair builds a new map, and an existing entry with the same URL is replaced.
            // For example, {a→s1} + (a to s2) gives {a→s2}.
            it + (playbackInfo.url to playbackInfo.status)
        }
    }

}
