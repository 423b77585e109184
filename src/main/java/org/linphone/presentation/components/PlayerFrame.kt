/*
 * Plays one muted video stream with ExoPlayer inside a rounded frame and overlays a cover or
 * control chosen by the caller's playerStatus. The player is created when the lifecycle starts or
 * resumes and released when it stops or pauses; a separate effect feeds it the stream URL whenever
 * the URL or the player instance changes. PlayerEventEffect listens to that player and reports
 * status changes upward and video size changes into local state. The size drives a scale
 * correction applied to a stretched PlayerSurface, so the video can be shown either cropped to the
 * frame or in its own aspect ratio.
 */
package org.linphone.presentation.components

import android.content.Context
import android.os.Build

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import org.linphone.presentation.buildMediaSource
import org.linphone.presentation.mvi.PlayerStatus

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Helpers.Utils
import ru.sybetra.skudmodule.R

/**
 * The shimmer pulses the cover's alpha between these two values, reversing every 800 ms.
 */
private const val SHIMMER_DURATION_MILLIS = 800
private const val SHIMMER_INITIAL_ALPHA = 1f
private const val SHIMMER_TARGET_ALPHA = 0.25f

/**
 * The frame is treated as 4:3, and every scale factor below is measured against this ratio.
 */
private const val PLAYER_FRAME_ASPECT_RATIO = (4f / 3f)
private const val PLAYER_RESIZE_DURATION_MILLIS = 100

/**
 * Videos whose ratio is within about 5% of the frame's get no aspect-ratio toggle, since switching
 * would barely change the picture.
 */
private val NEGLIGIBLE_SCALE_FACTOR_RANGE = 0.95f..1.05f

private const val PLAYER_VOLUME_OFF = 0f

/**
 * Media frame with single video stream.
 * Shows a placeholder cover while the stream is loading or unavailable.
 */
@Composable
fun PlayerFrame(
    modifier: Modifier = Modifier,
    streamUrl: String?,
    isNativeAspectRatio: Boolean,
    playerStatus: PlayerStatus,
    onNewPlayerStatus: (PlayerStatus) -> Unit,
    onSwitchAspectRatio: () -> Unit
) {
    val context = LocalContext.current
    // This stays null until the lifecycle effect below creates a player, and it is reset to null
    // after release.
    var player by remember { mutableStateOf<ExoPlayer?>(null) }
    // It starts at 0x0, which the aspect-ratio calculation turns into a ratio of 1.
    var playerVideoSize by remember { mutableStateOf(VideoSize(0, 0)) }

    PlayerEventEffect(
        player = player,
        onVideoSizeChanged = { playerVideoSize = it },
        onNewPlayerStatus = onNewPlayerStatus
    )

    // Keying on the player as well as the URL means a player recreated after a stop or pause gets
    // the source again; a null URL leaves the player unprepared.
    LaunchedEffect(key1 = streamUrl, key2 = player) {
        if (streamUrl != null) {
            player?.setMediaSource(buildMediaSource(streamUrl))
            player?.playWhenReady = true
            player?.prepare()
        }
    }

    // On API 24 and later the player lives from start to stop, so it keeps playing while the
    // activity is visible but paused, as in multi-window mode; older versions tie it to resume and
    // pause.
    if (Build.VERSION.SDK_INT > 23) {
        LifecycleStartEffect(Unit) {
            player = initializePlayer(context)
            // Setting the state to null after release stops the other effects and the surface from
            // using a released player.
            onStopOrDispose {
                player?.release()
                player = null
            }
        }
    } else {
        LifecycleResumeEffect(Unit) {
            player = initializePlayer(context)
            onPauseOrDispose {
                player?.release()
                player = null
            }
        }
    }

    val frameShape = RoundedCornerShape(18.dp)
    Box(
        modifier = modifier
            .clip(frameShape)
            .border(0.33.dp, RainbowTheme.colors.separatorSecondary, frameShape),
        contentAlignment = Alignment.Center
    ) {
        // Clamping the height to at least 1 avoids dividing by zero, and a non-positive result
        // falls back to 1f. For example, 1920x1080 gives about 1.78, and the initial 0x0 gives 0,
        // which becomes 1f.
        val videoAspectRatio = remember(playerVideoSize) {
            (playerVideoSize.width.toFloat() / playerVideoSize.height.coerceAtLeast(1))
                .takeIf { it > 0 } ?: 1f
        }
        // For a 16:9 video this gives 1.333 / 1.778 = 0.75, and a 4:3 video gives 1.0.
        val scaleFactor = remember(videoAspectRatio) {
            PLAYER_FRAME_ASPECT_RATIO / videoAspectRatio
        }
        val needScaling = remember(scaleFactor) {
            scaleFactor !in NEGLIGIBLE_SCALE_FACTOR_RANGE
        }
        // A target of 1f fills and crops the frame, and scaleFactor shows the native ratio; the
        // transition animates over 100 ms.
        val animatedScaleFactor by animateFloatAsState(
            targetValue = if (isNativeAspectRatio) scaleFactor else 1f,
            animationSpec = tween(PLAYER_RESIZE_DURATION_MILLIS, easing = LinearEasing)
        )
        PlayerSurface(
            player = player,
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    // PlayerView stretches the video to fill the frame, so the two axes are
                    // corrected separately. With scaleFactor 0.75 in native mode, scaleY is 0.75
                    // and scaleX is 1, which letterboxes the video. In fill mode, scaleY is 1 and
                    // scaleX is 1.333, which restores the video's proportions and lets the Box
                    // clip crop the sides.
                    scaleY = animatedScaleFactor
                    scaleX = animatedScaleFactor / scaleFactor
                }
        )

        // The covers sit above the surface, so the video only shows through while the status is
        // PLAYING.
        when (playerStatus) {
            PlayerStatus.IDLE -> ShimmerPlayerCover(Modifier.matchParentSize())
            PlayerStatus.STREAM_ERROR,
            PlayerStatus.NO_STREAM -> ErrorPlayerCover(Modifier.matchParentSize())

            PlayerStatus.PLAYING -> {
                if (needScaling) {
                    NativeAspectRatioButton(
                        isNativeAspectRatio = isNativeAspectRatio,
                        onClick = onSwitchAspectRatio,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(48.dp)
                            .padding(4.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun PlayerSurface(player: Player?, modifier: Modifier = Modifier) {
    // The view is built once in the factory, and the update block rebinds whichever player is
    // current on each recomposition, including null after release.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                clipToOutline = true
                useController = false
                // Fill mode stretches the video to the view's bounds, and the graphicsLayer in
                // PlayerFrame corrects the distortion.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        },
        update = { view ->
            view.player = player
        },
        modifier = modifier
    )
}

@Composable
private fun ShimmerPlayerCover(modifier: Modifier = Modifier) {
    val shimmerAlpha by rememberInfiniteTransition().animateFloat(
        initialValue = SHIMMER_INITIAL_ALPHA,
        targetValue = SHIMMER_TARGET_ALPHA,
        animationSpec = infiniteRepeatable(
            animation = tween(SHIMMER_DURATION_MILLIS, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The alpha layer applies only to the grey6 background after it, so that grey fades in and out
    // over the bgSecondary background.
    Box(
        modifier = modifier
            .background(RainbowTheme.colors.bgSecondary)
            .graphicsLayer { alpha = shimmerAlpha }
            .background(RainbowTheme.colors.grey6)
    )
}

@Composable
private fun ErrorPlayerCover(modifier: Modifier = Modifier) {
    // This cover is shown for both STREAM_ERROR and NO_STREAM.
    Box(
        modifier = modifier.background(RainbowTheme.colors.grey6),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_filled_videocam_off),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = RainbowTheme.colors.fillPrimary
        )
    }
}

@Composable
private fun NativeAspectRatioButton(
    isNativeAspectRatio: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A translucent black circle keeps the white icon readable over any video frame.
    FilledIconButton(
        onClick,
        modifier,
        shape = CircleShape,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = Color.Black.copy(alpha = 0.4f),
            contentColor = Color.White
        )
    ) {
        Icon(
            painterResource(
                id = if (isNativeAspectRatio) {
                    R.drawable.ic_m_outline_scale
                } else {
                    R.drawable.ic_m_outline_dismount
                }
            ),
            null,
            Modifier.size(24.dp)
        )
    }
}

@Composable
private fun PlayerEventEffect(
    player: Player?,
    onVideoSizeChanged: (VideoSize) -> Unit,
    onNewPlayerStatus: (PlayerStatus) -> Unit
) {
    // The effect runs again for each new player instance, attaching a fresh listener. Nothing
    // happens while the player is null.
    LaunchedEffect(player) {
        player?.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                onVideoSizeChanged(videoSize)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // The first rendered frame also counts as PLAYING, whatever state was reported
                // before it.
                onNewPlayerStatus(PlayerStatus.PLAYING)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Idle and buffering both show the shimmer, ready means playing, and ended is
                // treated as the stream no longer being available.
                when (playbackState) {
                    Player.STATE_IDLE,
                    Player.STATE_BUFFERING -> onNewPlayerStatus(PlayerStatus.IDLE)

                    Player.STATE_READY -> onNewPlayerStatus(PlayerStatus.PLAYING)
                    Player.STATE_ENDED -> {
                        Utils.printInfo("IntercomCallScreen :: Stream has ended")
                        onNewPlayerStatus(PlayerStatus.NO_STREAM)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Any playback error switches the frame to the error cover.
                Utils.printError("IntercomCallScreen :: Player error!", error)
                onNewPlayerStatus(PlayerStatus.STREAM_ERROR)
            }
        })
    }
}

/**
 * The volume is set to 0 at construction, so the stream always plays silently.
 */
private fun initializePlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context)
    .build()
    .apply {
        volume = PLAYER_VOLUME_OFF
    }
