/*
 * Renders the screen where the user picks an intercom from a paged list, each row showing whether
 * the free-hands mode is on for that intercom. ChooseBleIntercomScreen reads the LazyPagingItems
 * state to choose among an error page, a shimmer placeholder and the intercom rows. Each row is
 * drawn by IntercomItem. The screen owns no state: selection, refresh and back navigation are
 * passed out through callbacks.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.chooseBleIntercom.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import kotlin.Pair

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomListItem
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.helpers.paging.isInitialLoadError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.models.Intercom

/**
 * Each paged element pairs an Intercom with its free-hands flag. The first value identifies and
 * describes the row, and the second only picks the status text.
 */
@Composable
fun ChooseBleIntercomScreen(
    intercoms: LazyPagingItems<Pair<Intercom, Boolean>>,
    onIntercomSelected: (Intercom) -> Unit,
    onRefresh: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behaviour object feeds both the Scaffold's nestedScroll connection and the app bar,
    // so list scrolling reaches the pinned bar. Without the connection, the bar would not react to
    // scrolling.
    val scrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.free_hands),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehaviour,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        val isFullscreenLoading = intercoms.isInitialLoadError()
        // When the first page fails to load, the error page is shown instead of the list and its
        // retry calls onRefresh. The early return means the LazyColumn is never composed in that
        // state.
        if (isFullscreenLoading) {
            StatusPageContent.ConnectionError(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                onRetry = onRefresh,
            )
            return@Scaffold
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = innerPadding
                .withDefaultContentPadding(16.dp, 16.dp, 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Two 16dp spacers come before the content, so the first row or shimmer starts 32dp
            // below the top content padding.
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item { Spacer(modifier = Modifier.height(16.dp)) }

            // While loading, a single shimmer item stands in for all rows, and no intercom rows
            // are emitted.
            if (intercoms.isLoading()) {
                item { Shimmers() }
            } else {
                // Rows are keyed by the intercom's uniqueId so Compose keeps each row's identity
                // when pages reload or shift. A slot whose element is still null renders nothing.
                items(
                    count = intercoms.itemCount,
                    key = intercoms.itemKey { it.first.uniqueId },
                ) { index ->
                    val intercom = intercoms[index] ?: return@items
                    // The position decides the bubble clipping. With three items, index 0 is first
                    // and index 2 equals maxIndex 2, the last.
                    IntercomItem(
                        modifier = Modifier
                            .clipWithBubbleBasedOnPosition(
                                index = index,
                                lastIndex = intercoms.itemCount - 1,
                            ),
                        intercom = intercom.first,
                        isFreeHandsEnabled = intercom.second,
                        onClick = {
                            onIntercomSelected(intercom.first)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws one intercom row. A missing title becomes an empty string, and the description shows the
 * free-hands status followed by a chevron.
 */
@Composable
fun IntercomItem(
    modifier: Modifier = Modifier,
    intercom: Intercom,
    isFreeHandsEnabled: Boolean,
    onClick: () -> Unit,
) {
    IntercomListItem(
        imageUrl = intercom.previewUrl,
        title = intercom.title.orEmpty(),
        subtitle = intercom.address,
        onClick = onClick,
        modifier = modifier,
        trailingContent = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The flag only chooses between the short enabled and disabled strings, and both
                // use the same style and colour.
                Text(
                    text = if (isFreeHandsEnabled) {
                        stringResource(R.string.free_hands_enabled_briefly)
                    } else {
                        stringResource(R.string.free_hands_disabled_briefly)
                    },
                    style = RainbowTheme.typography.bodyLarge,
                    color = RainbowTheme.colors.textSecondary,
                    modifier = Modifier.padding(end = 8.dp),
                )

                // The chevron has a null contentDescription, so accessibility services skip it and
                // read only the text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
    )
}

@Composable
@PreviewPortraitLandscape
private fun IntercomKeysMainScreenPortraitPreview() {
    SmarthomeTheme {
    }
}

/**
 * Shown as the single list item in place of the rows while the paging data is loading.
 */
@Suppress("MagicNumber")
@Composable
internal fun Shimmers() {
    ShimmerProvider {
    }
}
