/*
 * Builds a Media3 MediaSource from a stream URL. URLs starting with "http", which includes
 * "https", go through an HTTP data source. Every other URL is treated as RTSP.
 */
package org.linphone.presentation

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import ru.sybetra.simpleplayer.Utils

private const val DEFAULT_PROTOCOL = "http"
private const val LLHLS = ".ll."
private const val LLHLS_MAX_OFFSET_MS = 2500L
private const val LLHLS_TARGET_OFFSET_MS = 900L
private const val LLHLS_PLAYBACK_SPEED = 1f

@OptIn(UnstableApi::class)
fun buildMediaSource(url: String): MediaSource {
    return if (url.startsWith(DEFAULT_PROTOCOL)) {
        buildDefaultMediaSource(url)
    } else {
        buildRealtimeMediaSource(url)
    }
}

@OptIn(UnstableApi::class)
private fun buildDefaultMediaSource(url: String): MediaSource {
    // Every HTTP request carries the device user agent from Utils.
    val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        .setUserAgent(Utils.getDeviceUserAgent())

    val mediaItemBuilder = MediaItem.Builder()
        .setUri(url)

    if (url.contains(LLHLS)) {
        mediaItemBuilder.setLiveConfiguration(
            MediaItem.LiveConfiguration.Builder()
                .setMaxOffsetMs(LLHLS_MAX_OFFSET_MS)
                .setTargetOffsetMs(LLHLS_TARGET_OFFSET_MS)
                .setMaxPlaybackSpeed(LLHLS_PLAYBACK_SPEED)
                .setMinPlaybackSpeed(LLHLS_PLAYBACK_SPEED)
                .build()
        )
    }

    return DefaultMediaSourceFactory(httpDataSourceFactory).createMediaSource(mediaItemBuilder.build())
}

@OptIn(UnstableApi::class)
private fun buildRealtimeMediaSource(url: String): MediaSource {
    val mediaItem = MediaItem.Builder()
        .setUri(url)
        .build()

    // Forces RTP to be interleaved over the RTSP TCP connection instead of sent over UDP.
    return RtspMediaSource.Factory()
        .setDebugLoggingEnabled(false)
        .setForceUseRtpTcp(true)
        .createMediaSource(mediaItem)
}
