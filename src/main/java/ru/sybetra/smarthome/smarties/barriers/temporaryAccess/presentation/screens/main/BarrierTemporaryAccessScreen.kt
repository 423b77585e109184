/*
 * Renders the barrier's temporary-access screen from a BarrierTemporaryAccessState and reports
 * user actions only as BarrierTemporaryAccessIntent values through onIntent, except back
 * navigation, which goes to onGoBack. The Scaffold hosts an app bar and a content area that
 * chooses between an error page and the list section. The list shows the barrier card, then a
 * bubble with either loading shimmers or a create row followed by one row per key. Each key row
 * shows its link and a short remaining-time label built from the key's Joda Duration.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import org.joda.time.Duration

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.device.barrier.BarrierCardPreview
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.mvi.BarrierTemporaryAccessIntent

/**
 * Stateless entry point. Every click inside the content is turned into an intent here, so the
 * lower composables only take plain callbacks and never see the intent type.
 */
@Composable
internal fun BarrierTemporaryAccessScreen(
    state: BarrierTemporaryAccessState,
    onIntent: (BarrierTemporaryAccessIntent) -> Unit,
    onGoBack: () -> Unit
) {
    // A pinned scroll behavior keeps the app bar in place while content scrolls. It is shared
    // between the Scaffold's nestedScroll modifier and the app bar, so both must use this same
    // instance to stay in sync.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The app bar and the Scaffold use the same bgSecondary color, so the bar does not stand out
    // from the page.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.temporary_access),
                onBackClick = onGoBack,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { values ->
        TemporaryAccessContent(
            values = values,
            state = state,
            onCreateTemporaryAccessClick = { onIntent(BarrierTemporaryAccessIntent.OnAdd) },
            onTemporaryAccessClick = { onIntent(BarrierTemporaryAccessIntent.OnSelectTemporaryKey(it)) },
            onClickRefresh = { onIntent(BarrierTemporaryAccessIntent.OnRefresh) }
        )
    }
}

/**
 * Picks the page body. The Scaffold's inner padding is forwarded so that neither branch draws
 * under the app bar.
 */
@Composable
private fun TemporaryAccessContent(
    values: PaddingValues,
    state: BarrierTemporaryAccessState,
    onCreateTemporaryAccessClick: () -> Unit,
    onTemporaryAccessClick: (SmartBarrierTemporaryKeyUi) -> Unit,
    onClickRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The error flag is checked first, so an error page replaces the list even when loading is
    // also set or keys are present. Its action button sends OnRefresh.
    when {
        state.isError -> StatusPageContent.Error(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            title = stringResource(R.string.title_something_wrong),
            text = stringResource(R.string.description_something_wrong_try_refresh),
            onButtonClick = onClickRefresh
        )

        else -> BarrierTemporaryAccessSection(
            values = values,
            state = state,
            onCreateTemporaryAccessClick = onCreateTemporaryAccessClick,
            onTemporaryAccessClick = onTemporaryAccessClick,
            modifier = modifier
        )
    }
}

/**
 * Builds the scrolling list. The Scaffold padding is merged with the default content padding,
 * giving 16dp top, 24dp bottom and 16dp on the sides.
 */
@Composable
private fun BarrierTemporaryAccessSection(
    values: PaddingValues,
    state: BarrierTemporaryAccessState,
    onCreateTemporaryAccessClick: () -> Unit,
    onTemporaryAccessClick: (SmartBarrierTemporaryKeyUi) -> Unit,
    modifier: Modifier = Modifier
) {
    // The barrier is read directly from the state, so smartBarrier must already be filled in while
    // loading; only the key list waits on isLoading.
    val barrier = state.smartBarrier

    // Items are centered horizontally, which centers the 180dp barrier card.
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = values.withDefaultContentPadding(
            top = 16.dp,
            bottom = 24.dp,
            start = 16.dp, end = 16.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            BarrierCardPreview(
                title = barrier.title,
                subtitle = "",
                previews = Previews(barrier.previews),
                modifier = Modifier
                    .size(180.dp)
                    .aspectRatio(1f)
            )
        }
        // The header and the bubble share one lazy item, so all key rows are composed together
        // rather than lazily one by one.
        item {
            RainbowHeader(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(R.string.barrier_temp_accesses),
            )
            RainbowBubble {
                // While loading, the create row is hidden as well as the keys, so it cannot be
                // pressed before the list arrives.
                if (state.isLoading) {
                    TemporaryKeyShimmers()
                } else {
                    // The create row always comes first, so it is still shown when state.keys is
                    // empty.
                    CreateTemporaryAccessItem(onClick = onCreateTemporaryAccessClick)
                    // Keys are shown in the order they appear in state.keys, with no sorting or
                    // filtering. Each row's click passes its own key object back up the chain.
                    state.keys.forEach { temporaryAccess ->
                        TemporaryAccessItem(
                            temporaryAccess = temporaryAccess,
                            onClick = { onTemporaryAccessClick(temporaryAccess) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Loading placeholder. It always draws ten shimmer rows, whatever the number of keys that will
 * load.
 */
@Composable
private fun TemporaryKeyShimmers(modifier: Modifier = Modifier) {
    ShimmerProvider {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 2dp bottom padding separates the placeholder rows.
            repeat(10) {
                ShimmerRainbowListItem(
                    headlineWidth = 100.dp,
                    modifier = Modifier.padding(bottom = 2.dp),
                    supportingWidth = 200.dp,
                    trailingContent = {}
                )
            }
        }
    }
}

@Composable
private fun CreateTemporaryAccessItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    RainbowListItem(
        modifier = modifier,
        title = stringResource(R.string.barrier_temp_accesses_create),
        onClick = onClick,
        leading = {},
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.productAccent
        )
    )
}

/**
 * A key row: the link as a single-line title and, on the trailing side, the remaining-time text
 * followed by a chevron icon.
 */
@Composable
private fun TemporaryAccessItem(
    temporaryAccess: SmartBarrierTemporaryKeyUi,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    RainbowListItem(
        modifier = modifier,
        title = temporaryAccess.link,
        titleMaxLines = 1,
        onClick = onClick,
        trailing = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The time text gets 8dp of end padding to separate it from the chevron.
                Text(
                    modifier = modifier.padding(end = 8.dp),
                    text = getKeyExpirationTimeText(temporaryAccess.duration),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyLarge
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_m_outline_chevron_right),
                    contentDescription = stringResource(R.string.barrier_temp_access_link),
                    tint = RainbowTheme.colors.textSecondary,
                )
            }
        },
    )
}

// Remaining time: "expired", minutes under an hour, otherwise whole hours
@Composable
private fun getKeyExpirationTimeText(
    duration: Duration
): String {
    // Joda's standardMinutes and standardHours truncate toward zero. So 30 seconds gives 0 minutes
    // and reads as expired, 59m59s gives 59 minutes, and 150 minutes gives 2 hours. A negative
    // duration also counts as expired.
    return when {
        duration.standardMinutes <= 0L -> stringResource(R.string.barrier_temporary_key_expired_short)
        // This branch only sees 1 to 59 whole minutes, so any duration of an hour or more is shown
        // in whole hours.
        duration.standardMinutes < 60L -> stringResource(
            R.string.barrier_temp_access_minute_briefly,
            duration.standardMinutes
        )

        else -> stringResource(
            R.string.barrier_temp_access_hour_briefly,
            duration.standardHours
        )
    }
}

/**
 * Design-time preview that renders the full screen from the view model's sample state, with no-op
 * callbacks.
 */
@Preview
@Composable
private fun TemporaryAccessScreenPreview() {
    SmarthomeTheme {
        BarrierTemporaryAccessScreen(
            BarrierTemporaryAccessViewModel.sampleTemporaryAccessState,
            onIntent = {},
            onGoBack = {}
        )
    }
}
