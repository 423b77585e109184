/*
 * Stand-in for media3's RTSP extension (androidx.media3:media3-exoplayer-rtsp is not on Maven
 * Central): the factory the intercom call screen uses for rtsp:// camera streams. There is no RTSP
 * transport here: the source it makes fails to load, so the player reports a stream error. It is a
 * MediaSource.Factory, as media3's DefaultMediaSourceFactory loads it by name for rtsp items.
 */
package androidx.media3.exoplayer.rtsp

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.MediaSource

@UnstableApi
class RtspMediaSource private constructor() {
    class Factory : MediaSource.Factory by ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory()) {
        fun setDebugLoggingEnabled(enabled: Boolean) = this
        fun setForceUseRtpTcp(forceUseRtpTcp: Boolean) = this
        override fun createMediaSource(mediaItem: MediaItem): MediaSource =
            ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory()).createMediaSource(mediaItem)
    }
}
