/*
 * The media viewer's content for NewsItemMediaFragment: opens NewsItemMediaScreen on the tapped
 * item of the news item's media. Written from its caller.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.news.media

import androidx.compose.runtime.Composable
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.model.PlaybackStatus
import ru.sybetra.smarthome.ourHouse.presentation.screens.news.media.mvi.VideoPlayerIntent

@Composable
internal fun NewsItemMediaContent(
    args: NewsItemMediaFragmentArgs,
    playbackStatusMap: Map<String, PlaybackStatus>,
    onIntent: (VideoPlayerIntent) -> Unit,
    onBackClick: () -> Unit,
) {
    NewsItemMediaScreen(
        initialPage = args.index,
        media = args.media.toList(),
        playbackMap = playbackStatusMap,
        onIntent = onIntent,
        onGoBack = onBackClick,
    )
}
