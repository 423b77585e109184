package ru.sybetra.simpleplayer

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Plays a stream URL (HLS, LL-HLS, RTSP, mp4) through media3's ExoPlayer into a PlayerView.
 * Events go to the PlayerEvent listener as EVENT_* codes. All calls belong on the main thread.
 */
@OptIn(UnstableApi::class)
class SimplePlayer(private val context: Context) {

    /** Player state changes: EVENT_LOADING, EVENT_PLAYING, EVENT_ERROR, EVENT_ENDED. */
    fun interface PlayerEvent {
        fun OnEvent(what: Int)
    }

    /** Playback settings; realtime is the "no delay" mode (RTSP / LL-HLS instead of HLS). */
    class Settings {
        var realtime: Boolean = true
            private set

        fun setRtsp(enabled: Boolean) {
            realtime = enabled
        }
    }

    val settings = Settings()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var exoPlayer: ExoPlayer? = null
    private var renderView: PlayerView? = null
    private var eventListener: PlayerEvent? = null

    /** The URL given to the last play() or restartPlayer(). */
    var currentUrl: String? = null
        private set

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    showLoading(true)
                    sendEvent(EVENT_LOADING)
                }
                Player.STATE_READY -> {
                    showLoading(false)
                    sendEvent(EVENT_PLAYING)
                }
                Player.STATE_ENDED -> sendEvent(EVENT_ENDED)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            sendEvent(EVENT_ERROR)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            renderView?.setVideoSize(videoSize.width, videoSize.height)
        }
    }

    fun setEventListener(listener: PlayerEvent?) {
        eventListener = listener
    }

    private fun sendEvent(what: Int) {
        eventListener?.OnEvent(what)
    }

    /** The view the picture goes to; the player keeps drawing into it across play() calls. */
    fun setRenderView(view: PlayerView?) {
        renderView = view
        exoPlayer?.setVideoSurfaceView(view?.renderView)
    }

    private fun obtainPlayer(): ExoPlayer = exoPlayer ?: run {
        val dataSource = DefaultHttpDataSource.Factory().setUserAgent(Utils.getDeviceUserAgent())
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSource))
            .build()
            .also {
                it.addListener(listener)
                it.setVideoSurfaceView(renderView?.renderView)
                exoPlayer = it
            }
    }

    /** Starts the stream at url; a null or empty url only stops the current one. */
    fun play(url: String?) {
        currentUrl = url
        val player = obtainPlayer()
        player.stop()
        if (url.isNullOrEmpty()) return
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
        showLoading(true)
    }

    fun restartPlayer(url: String?) {
        play(url)
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun resume() {
        exoPlayer?.play()
    }

    fun stop() {
        exoPlayer?.stop()
    }

    fun isPlaying(): Boolean = exoPlayer?.isPlaying == true

    /** Length of the current media in ms (0 while unknown). */
    fun getDuration(): Long = exoPlayer?.duration?.takeIf { it > 0 } ?: 0L

    fun getPosition(): Long = exoPlayer?.currentPosition ?: 0L

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    fun setSpeed(speed: Float) {
        exoPlayer?.setPlaybackSpeed(speed)
    }

    fun showLoading(enable: Boolean) {
        val view = renderView ?: return
        mainHandler.post { view.showPlaceholder(enable) }
    }

    fun release() {
        exoPlayer?.removeListener(listener)
        exoPlayer?.release()
        exoPlayer = null
    }

    companion object {
        const val EVENT_LOADING = 1
        const val EVENT_PLAYING = 2
        const val EVENT_ERROR = 3
        const val EVENT_ENDED = 4
    }
}
