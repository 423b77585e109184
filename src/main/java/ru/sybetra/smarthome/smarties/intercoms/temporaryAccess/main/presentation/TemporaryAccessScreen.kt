/*
 * Renders the temporary-access screen in Compose: a scaffold with a pinned app bar over a lazy
 * column that holds a description text and then TemporaryAccessScreenContent, which receives the
 * state and both click callbacks. The screen keeps no state of its own. Everything it shows comes
 * from TemporaryAccessScreenState, and every user action is passed back to the caller through a
 * callback. Each access row shows the time left until its end. That time is worked out from the
 * device clock during composition, so the text changes only when the row recomposes.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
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

import kotlin.math.abs
import kotlin.time.Duration

import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Minutes

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomListItem
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemporaryAccessScreen(
    state: TemporaryAccessScreenState,
    onGoBack: () -> Unit,
    onCreateTemporaryAccessClick: () -> Unit,
    onTemporaryAccessClick: (TemporaryAccess) -> Unit
) {
    // The same scroll behavior goes to both the app bar and the scaffold's nestedScroll modifier.
    // If either one is dropped, the bar stops receiving the list's scroll events.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(
            connection = topAppBarScrollBehavior.nestedScrollConnection
        ),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = topAppBarScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = paddingValues.withDefaultContentPadding(
                16.dp,
                16.dp,
                16.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The description is a separate lazy item placed above the content, so it scrolls away
            // with the list and is not pinned under the bar.
            item {
                Text(
                    text = stringResource(R.string.temporary_access_description),
                    style = RainbowTheme.typography.bodyMedium,
                    color = RainbowTheme.colors.textSecondary
                )
            }
            // All of the state-driven content sits in one lazy item, so the LazyColumn composes it
            // as a single unit rather than row by row.
            item {
                TemporaryAccessScreenContent(
                    onCreateTemporaryAccessClick = onCreateTemporaryAccessClick,
                    state = state,
                    onTemporaryAccessClick = onTemporaryAccessClick
                )
            }
        }
    }
}

/**
 * Because enabled defaults to false, a caller that leaves it out passes false on to
 * RainbowListItem. The same onClick is given to leadingContentClick, and the plus icon is only
 * decoration.
 */
@Composable
fun CreateTemporaryAccessItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    RainbowListItem(
        modifier = modifier,
        title = stringResource(R.string.create_temporary_access),
        onClick = onClick.takeIf { enabled },
        trailing = {
            Icon(
                painter = painterResource(R.drawable.ic_m_outline_plus),
                contentDescription = stringResource(R.string.temporary_access_link),
                tint = RainbowTheme.colors.productAccent
            )
        },
        colors = RainbowListItemDefaults.colors(
            headlineColor = RainbowTheme.colors.productAccent
        )
    )
}

/**
 * The title falls back to the address when intercomTitle is null, so such a row shows the address
 * twice. The modifier parameter styles only the time text, not the whole row.
 */
@Composable
fun TemporaryAccessItem(
    modifier: Modifier = Modifier,
    temporaryAccess: TemporaryAccess,
    onClick: () -> Unit
) {
    IntercomListItem(
        imageUrl = temporaryAccess.imageUrl,
        title = temporaryAccess.intercomTitle ?: temporaryAccess.intercomAddress,
        address = temporaryAccess.intercomAddress,
        onClick = onClick,
        trailingContent = {
            Row(verticalAlignment = Alignment.Top) {
                // This is recomputed on each recomposition, so a row that stays on screen without
                // recomposing keeps showing its old remaining time.
                val timeLeft = calculateTimeLeft(time = temporaryAccess.timeEnd)
                Text(
                    text = timeLeft,
                    modifier = modifier.padding(end = 8.dp),
                    style = RainbowTheme.typography.bodyLarge,
                    color = RainbowTheme.colors.textSecondary
                )
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = stringResource(R.string.temporary_access_link),
                    tint = RainbowTheme.colors.textSecondary
                )
            }
        }
    )
}

/**
 * Whole hours are shown first, then minutes. Units are truncated, never rounded. For example, at
 * 10:00 an end of 12:59 gives hoursBetween 2, shown as two hours. An end of 10:45 gives 0 hours,
 * so the code falls through to 45 minutes. Any end before now gives the short expired string. An
 * end equal to now is not after it, so it shows 0 minutes.
 */
@Composable
private fun calculateTimeLeft(time: DateTime): String {
    val now = DateTime.now()
    return if (now.isAfter(time)) {
        stringResource(R.string.time_expired_short)
    } else {
        val hours = abs(Hours.hoursBetween(now, time).hours)
        if (hours > 0) {
            stringResource(R.string.hours, hours)
        } else {
            val minutes = abs(Minutes.minutesBetween(now, time).minutes)
            stringResource(R.string.minutes, minutes)
        }
    }
}

/**
 * The preview uses a dark palette with a black primary background and one sample access.
 */
@PreviewPortraitLandscape
@Composable
fun TemporaryAccessScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(
            background = RainbowPalette.black
        )
    ) {
        // The sample ends one day after its own DateTime.now() call. calculateTimeLeft reads the
        // clock slightly later, so the row shows 23 or 24 hours depending on whether the two calls
        // fall in the same millisecond.
        TemporaryAccessScreen(
            state = TemporaryAccessScreenState(
                temporaryAccesses = listOf(
                    TemporaryAccess(
                        imageUrl = "",
                        intercomTitle = "Мой загородный дом",
                        intercomAddress = "ул. Примерная, д. 1",
                        intercomId = 1,
                        link = "",
                        timeEnd = DateTime.now().plusDays(1),
                    )
                )
            ),
            onGoBack = {},
            onCreateTemporaryAccessClick = {},
            onTemporaryAccessClick = {}
        )
    }
}
