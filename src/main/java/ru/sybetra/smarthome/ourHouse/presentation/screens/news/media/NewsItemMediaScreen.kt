/*
 * Shows a swipeable gallery of news images and videos, with one shared ExoPlayer serving every
 * video page. NewsItemMediaScreen builds the pager and a title bar showing the page count.
 * MediaContent creates the player when the lifecycle starts. On stop it saves the player's
 * position through onIntent and releases it. PlayerEffects watches page changes: it saves the
 * outgoing video's status, then loads the incoming video with its status from playbackMap, or
 * pauses playback when the new page is not a video.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import androidx.compose.foundation.shape.RoundedCornerShape
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackInfo
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackStatus
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.mvi.VideoPlayerIntent
import ru.sybetra.smarthome.ourHouse.utils.VideoDecoderImageLoader

@Composable
fun NewsItemMediaScreen(
    initialPage: Int,
    media: List<MediaItemUi>,
    playbackMap: Map<String, PlaybackStatus>,
    onIntent: (VideoPlayerIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    // pageCount is a lambda, so the pager reads media.size on demand. initialPage only applies
    // when the state is first remembered.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { media.size }
    )
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = getNavigationTitle(media, pagerState),
                onBackClick = onGoBack,
            )
        }, containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)

        MediaContent(
            playbackMap = playbackMap,
            media = media,
            pagerState = pagerState,
            onIntent = onIntent,
            modifier = modifier
        )
    }
}

@Composable
private fun MediaContent(
    playbackMap: Map<String, PlaybackStatus>,
    media: List<MediaItemUi>,
    pagerState: PagerState,
    onIntent: (VideoPlayerIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Null before the lifecycle starts and after it stops; PlayerEffects and VideoPage both
    // tolerate null.
    var player by remember { mutableStateOf<ExoPlayer?>(null) }

    PlayerEffects(
        pagerState = pagerState,
        player = player,
        media = media,
        playbackMap = playbackMap,
        onSave = { onIntent(VideoPlayerIntent.OnSave(it)) },
        onSet = { setPlaybackStatusToPlayer(it, player) }
    )

    // Keyed on Unit, so it runs on each ON_START event and not on recomposition.
    LifecycleStartEffect(Unit) {
        player = initializePlayer(context)

        onStopOrDispose {
            // Saving must come first, because the player is released and cleared right after this.
            saveCurrentPlaybackStatus(player) {
                onIntent(VideoPlayerIntent.OnSave(it))
            }
            player?.release()
            player = null
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
    ) { page ->
        val ui = media[page]
        when (ui.type) {
            MediaType.IMAGE -> ImageMediaItem(ui)
            // Only the current page binds the player; other composed video pages stay empty, so
            // just one PlayerView ever holds the shared player.
            MediaType.VIDEO -> if (page == pagerState.currentPage) {
                VideoPage(player, Modifier.fillMaxSize())
            } else {
                Box(Modifier.fillMaxSize())
            }

            // Unknown types render an empty page.
            MediaType.UNKNOWN -> {}
        }
    }
}

/**
 * Mirrors the start effect for resume and pause. It creates a player into playerState, and on
 * pause or dispose it saves the status, releases the player and sets playerState to null.
 */
private fun mediaContentResumeEffect(
    context: Context,
    playerState: MutableState<ExoPlayer?>,
    onIntent: (VideoPlayerIntent) -> Unit,
    resumeEffect: LifecycleResumePauseEffectScope
): LifecyclePauseOrDisposeEffectResult {
    playerState.value = initializePlayer(context)
    return resumeEffect.onPauseOrDispose {
        saveCurrentPlaybackStatus(playerState.value) {
            onIntent(VideoPlayerIntent.OnSave(it))
        }
        playerState.value?.release()
        playerState.value = null
    }
}

@Composable
private fun ImageMediaItem(
    ui: MediaItemUi,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Uses the application context, so the loader is not tied to this screen's context.
    val imageLoader = VideoDecoderImageLoader.get(context.applicationContext)
    // Keyed on the URL, so a different URL resets the loaded flag and shows the shimmer again.
    var isLoaded by remember(ui.url) { mutableStateOf(false) }

    val request =
        remember(ui.url) {
            // Both cache keys are the URL, so memory and disk entries are found by the same
            // string.
            ImageRequest.Builder(context)
                .memoryCacheKey(ui.url)
                .diskCacheKey(ui.url)
                .data(ui.url)
                .build()
        }

    Box(modifier = modifier) {
        // The shimmer sits under the image until onSuccess fires; if loading fails it stays
        // visible.
        if (!isLoaded) {
            ImageShimmer(
                modifier = Modifier.fillMaxSize()
            )
        }

        AsyncImage(
            model = request,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxWidth(),
            onSuccess = { isLoaded = true },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun VideoPage(
    player: ExoPlayer?,
    modifier: Modifier = Modifier,
    showController: Boolean = true,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once per view. update runs again when player changes, so the view
        // switches to a new player or detaches on null.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    setUseController(showController)
                }
            },
            update = { view ->
                view.player = player
            },
            onRelease = { view ->
                view.player = null
            }
        )
    }
}

@Composable
private fun ImageShimmer(
    modifier: Modifier = Modifier,
    padding: Dp = 1.dp,
    cornerRadius: Dp = 1.dp,
) {
    Shimmer(
        modifier = modifier.padding(padding),
        shape = RoundedCornerShape(cornerRadius)
    )
}

@Composable
private fun PlayerEffects(
    pagerState: PagerState,
    player: ExoPlayer?,
    media: List<MediaItemUi>,
    playbackMap: Map<String, PlaybackStatus>,
    onSave: (PlaybackInfo) -> Unit,
    onSet: (PlaybackInfo) -> Unit,
) {
    // Lets the long-running collector read the latest playbackMap without restarting the effect.
    val playbackData = rememberUpdatedState(playbackMap)

    LaunchedEffect(player) {
        if (player == null) return@LaunchedEffect
        // Starts equal to the current page, so the first emission skips saving and only loads that
        // page.
        var previousPage = pagerState.currentPage

        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->

                if (previousPage != page) {
                    // For example, swiping from video page 2 to image page 3 saves page 2's URL
                    // with its position and playWhenReady, then pauses, because page 3 yields no
                    // video URL.
                    videoUrlOrNull(media.getOrNull(previousPage))?.let {
                        val status = PlaybackStatus(player.currentPosition, player.playWhenReady)
                        onSave(PlaybackInfo(it, status))
                    }
                }

                videoUrlOrNull(media.getOrNull(page))?.let { videoUrl ->
                    val playerStatus = playbackData.value[videoUrl] ?: PlaybackStatus()
                    onSet(PlaybackInfo(videoUrl, playerStatus))
                } ?: run {
                    player.playWhenReady = false
                    player.pause()
                }

                previousPage = page
            }
    }
}

@Composable
private fun getNavigationTitle(list: List<MediaItemUi>, state: PagerState): String {
    val mediaRange =
        if (list.size > 1) {
            // Zero-based page 0 of 5 items is passed as 1 and 5. A single item gives an empty
            // title.
            stringResource(R.string.media_range, state.currentPage + 1, list.size)
        } else ""

    return mediaRange
}

private fun setPlaybackStatusToPlayer(playbackInfo: PlaybackInfo, player: ExoPlayer?) {
    player?.apply {
        // The URI of the item currently loaded, or null if none is set.
        val currentUrl = currentMediaItem?.localConfiguration?.uri?.toString()

        // Reloads only when the URL differs, so returning to the same video skips prepare. The
        // seek and play flag are still applied.
        if (currentUrl != playbackInfo.url) {
            setMediaItem(MediaItem.fromUri(playbackInfo.url))
            prepare()
        }

        seekTo(playbackInfo.status.position)
        playWhenReady = playbackInfo.status.playWhenReady
    }
}

private fun saveCurrentPlaybackStatus(player: ExoPlayer?, onSave: (PlaybackInfo) -> Unit) {
    player?.apply {
        // An empty string means no item is loaded, and then nothing is saved.
        val currentUrl = currentMediaItem?.localConfiguration?.uri?.toString() ?: ""

        if (currentUrl.isNotEmpty()) {
            onSave(PlaybackInfo(currentUrl, PlaybackStatus(currentPosition, playWhenReady)))
        }
    }
}

private fun initializePlayer(context: Context): ExoPlayer =
    ExoPlayer.Builder(context).build().apply {
        // Every created player starts at full volume.
        volume = 1f
    }

/**
 * Returns null for a null item, a non-video item, or a null or blank URL.
 */
private fun videoUrlOrNull(item: MediaItemUi?): String? =
    item
        ?.takeIf { it.type == MediaType.VIDEO && !it.url.isNullOrBlank() }
        ?.url
