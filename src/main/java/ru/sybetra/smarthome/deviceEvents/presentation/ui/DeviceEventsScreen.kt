/*
 * Renders the device events screen from a DeviceEventsScreenState: a pinned app bar over either a
 * shimmer placeholder, an error or empty message, or a lazy list of filter chips followed by date
 * headers and event rows. DeviceEventsScreen never changes state itself. It reports its first
 * composition through onVisibleScreen, forwards chip and event taps to callbacks, and shows a
 * tooltip anchored to the list when the state asks for one. Event rows are clipped by
 * clipWithHeadersGroup so each run of events between two headers looks like one rounded card
 * group. The preview builds its grouped list by inserting a header whenever the event date
 * changes.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.PreferredPlacement
import ru.sybetra.smarthome.compose.tooltip.TooltipContainerAnchorEdge
import ru.sybetra.smarthome.compose.tooltip.TooltipEnterAnimation
import ru.sybetra.smarthome.compose.tooltip.rememberTooltipRequester
import ru.sybetra.smarthome.compose.tooltip.tooltipContainerAnchor
import ru.sybetra.smarthome.compose.tooltip.tooltipVisibleBounds
import ru.sybetra.smarthome.deviceEvents.presentation.components.EventItem
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventListItem
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsScreenState
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsTooltipState
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType

/**
 * The screen is stateless, so chips, list contents and tooltip change only when the caller passes
 * a new state. The branch order below matters: loading wins over error, and error wins over an
 * empty list, so the empty message appears only once loading and error are both false.
 */
@Composable
fun DeviceEventsScreen(
    state: DeviceEventsScreenState,
    onFilterChipClick: (DeviceEventsType) -> Unit,
    onEventClick: (EventUi) -> Unit,
    onVisibleScreen: () -> Unit,
    onDismissTooltip: () -> Unit
) {
    // The behavior's nestedScrollConnection is attached to the Scaffold, so the app bar can react
    // to scrolling of the list while staying pinned.
    val topScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Keyed on Unit, so onVisibleScreen runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onVisibleScreen()
    }

    // The requester is attached only to the LazyColumn below, as both its visible bounds and its
    // bottom-edge anchor. So it has no anchor while the shimmer, error or empty branch is shown.
    val tooltipRequester = rememberTooltipRequester(
        message = stringResource(R.string.device_events_tooltip),
        placement = PreferredPlacement.ABOVE,
        animation = TooltipEnterAnimation.FROM_BOTTOM,
        paddingValues = PaddingValues(horizontal = 16.dp),
        offset = 16.dp,
        onDismiss = { onDismissTooltip() },
    )
    val tooltipState = LocalTooltipHost.current
    // While this is true, user scrolling of the event list is switched off.
    val isVisibleTooltip by tooltipState.isVisibleTooltip.collectAsStateWithLifecycle()

    // Re-runs whenever the tooltip state or anchor readiness changes. A tooltip requested before
    // the list is laid out is therefore still shown once the anchor becomes ready; both conditions
    // must hold in the same run.
    LaunchedEffect(state.tooltipState, tooltipRequester.isAnchorReady) {
        if (
            state.tooltipState is DeviceEventsTooltipState.DeviceEventsScreen &&
            tooltipRequester.isAnchorReady
        ) {
            tooltipRequester.show()
        }
    }

    // Recomputed only when state.events changes. Date headers are dropped by filterIsInstance, and
    // toSet keeps first-seen order. For example, events of types CAMERAS, INTERCOM, CAMERAS give
    // chips ALL, CAMERAS, INTERCOM.
    val availableFilters: List<DeviceEventsType> = remember(state.events) {
        val presentTypes: Set<DeviceEventsType> = state.events
            .filterIsInstance<EventListItem.EventItem>()
            .map { it.event.type }
            .toSet()

        // ALL is always the first chip, even when there are no event items.
        listOf(DeviceEventsType.ALL) + presentTypes
    }

    Scaffold(
        modifier = Modifier.nestedScroll(topScrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.nav_events),
                scrollBehavior = topScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPadding ->
            when {
                // The shimmer receives the Scaffold padding directly, so it lays out below the app
                // bar like the real list.
                state.isLoading -> DeviceEventsShimmer(innerPadding)

                state.isError -> NoResultsEvent(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    text = stringResource(R.string.error_occured_try_later),
                )

                state.events.isEmpty() -> NoResultsEvent(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    text = stringResource(R.string.ev_no_events),
                )

                else -> {
                    // Only this branch carries the tooltip modifiers. contentPadding combines the
                    // Scaffold's inner padding with 16dp at the start and end.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize()
                            .tooltipVisibleBounds(tooltipRequester)
                            .tooltipContainerAnchor(tooltipRequester, TooltipContainerAnchorEdge.BOTTOM),
                        contentPadding = innerPadding.withDefaultContentPadding(start = 16.dp, end = 16.dp),
                        userScrollEnabled = !isVisibleTooltip,
                    ) {
                        // The chip row is the first list item, so it scrolls away with the events
                        // instead of staying fixed.
                        item {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // A chip counts as selected by equality with state.selectedFilter.
                                // A tap only calls onFilterChipClick, so the highlight moves only
                                // after the caller updates the state.
                                availableFilters.forEach { filter ->
                                    FilterChip(
                                        selected = state.selectedFilter == filter,
                                        onClick = { onFilterChipClick(filter) },
                                        label = {
                                            Text(
                                                text = when (filter) {
                                                    // This when is used as a value, so it must cover
                                                    // every DeviceEventsType. A new type needs a label
                                                    // here before the code compiles.
                                                    DeviceEventsType.ALL -> stringResource(R.string.serv_all)
                                                    DeviceEventsType.INTERCOM -> stringResource(R.string.serv_intercom)
                                                    DeviceEventsType.CAMERAS -> stringResource(R.string.serv_cams)
                                                    DeviceEventsType.BARRIER -> stringResource(R.string.service_barriers)
                                                },
                                                color = RainbowTheme.colors.textSecondary,
                                                maxLines = 1
                                            )
                                        },
                                        shape = CircleShape
                                    )
                                }
                            }
                        }

                        // The index lets each event inspect its neighbours in the full list. No
                        // key is given, so items are identified by position.
                        itemsIndexed(
                            items = state.events,
                        ) { index, item ->
                            when (item) {
                                is EventListItem.DateHeader -> {
                                    // This space sits above every header, so it also separates the
                                    // first header from the chip row.
                                    Spacer(Modifier.height(16.dp))
                                    RainbowHeader(text = item.date)
                                }

                                is EventListItem.EventItem -> {
                                    val event = item.event
                                    // The neighbours decide the corners. For the list header, A,
                                    // B, header, C: A gets 16dp top and 4dp bottom corners plus a
                                    // 2dp gap, B gets 4dp top and 16dp bottom corners with no gap,
                                    // and C is alone, so all its corners are 16dp.
                                    EventItem(
                                        event = event,
                                        onClick = { onEventClick(item.event) },
                                        modifier = Modifier.clipWithHeadersGroup(
                                            prevItem = state.events.getOrNull(index - 1),
                                            nextItem = state.events.getOrNull(index + 1),
                                            isHeaderSelector = { it is EventListItem.DateHeader }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * The caller passes a full-size modifier. wrapContentHeight then centres the text vertically in
 * that area, and imePadding keeps it above the keyboard.
 */
@Composable
private fun NoResultsEvent(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 16.dp)
            .imePadding()
            .wrapContentHeight(Alignment.CenterVertically),
        color = RainbowTheme.colors.textSecondary,
        style = RainbowTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
    )
}

/**
 * verticalScroll lets the placeholder grow taller than the screen. With the default count of 8 it
 * is 300 + 32 + 8 × 202 = 1948dp, plus padding. Each row passes its index and the last index,
 * count - 1, to clipWithBubbleBasedOnPosition.
 */
@Composable
internal fun DeviceEventsShimmer(
    paddingValues: PaddingValues,
    count: Int = 8
) {
    ShimmerProvider {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues.withDefaultContentPadding(start = 16.dp, top = 16.dp, end = 16.dp))
        ) {
            ShimmerRainbowListItem(
                headlineWidth = 300.dp,
                modifier = Modifier.clip(RoundedCornerShape(16.dp))
            )
            Spacer(modifier = Modifier.height(32.dp))
            repeat(count) {
                ShimmerRainbowListItem(
                    headlineWidth = 200.dp,
                    supportingWidth = 100.dp,
                    modifier = Modifier.padding(bottom = 2.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .clipWithBubbleBasedOnPosition(it, count - 1)
                )
            }
        }
    }
}

/**
 * Rounds the outer corners of the first and last items of a group delimited by headers
 * and separates inner items with [dividerSpace].
 */
private fun Modifier.clipWithHeadersGroup(
    prevItem: Any?,
    nextItem: Any?,
    isHeaderSelector: (Any) -> Boolean,
    cornerRadius: Dp = 16.dp,
    cornerRadiusInnerItems: Dp = 4.dp,
    dividerSpace: Dp = 2.dp
): Modifier {
    // A null neighbour comes from getOrNull past either end of the list, so the first and last
    // events also count as group edges.
    val isFirstItemInGroup = prevItem == null || isHeaderSelector(prevItem)
    val isLastItemInGroup = nextItem == null || isHeaderSelector(nextItem)

    // Only the edge of a group gets the large radius. The sides where two events meet get the
    // small inner radius, so a group reads as one card.
    val topCornerRadius = if (isFirstItemInGroup) cornerRadius else cornerRadiusInnerItems
    val bottomCornerRadius = if (isLastItemInGroup) cornerRadius else cornerRadiusInnerItems

    val shape = RoundedCornerShape(
        topStart = topCornerRadius,
        topEnd = topCornerRadius,
        bottomStart = bottomCornerRadius,
        bottomEnd = bottomCornerRadius
    )

    // Padding is applied before the clip, so the 2dp gap lies outside the clipped shape and shows
    // the background between rows. The last row of a group gets no gap, because the next header
    // brings its own spacer.
    return this
        .padding(bottom = if (isLastItemInGroup) 0.dp else dividerSpace)
        .clip(shape)
}

/**
 * Renders the full screen with three sample events, grouped under date headers the same way the
 * list expects.
 */
@Preview
@Composable
private fun DeviceEventsScreenPreview() {
    // Создаем тестовые данные
    val testEvents = listOf(
        EventUi(
            id = "1",
            date = "2024-01-15",
            time = "14:30",
            address = "",
            titleId = R.string.event_item_call_title,
            type = DeviceEventsType.INTERCOM,
            url = "",
            previewUrl = "",
            cameraNum = "",
            archiveTime = 0L
        ),
        EventUi(
            id = "2",
            date = "2024-01-15",
            time = "15:45",
            address = "",
            titleId = R.string.event_item_call_title,
            type = DeviceEventsType.CAMERAS,
            url = "",
            previewUrl = "",
            cameraNum = "",
            archiveTime = 0L
        ),
        EventUi(
            id = "3",
            date = "2024-01-16",
            time = "09:20",
            address = "",
            titleId = R.string.event_item_call_title,
            type = DeviceEventsType.BARRIER,
            url = "",
            previewUrl = "",
            cameraNum = "",
            archiveTime = 0L
        )
    ).sortedByDescending { it.time }

    // Группируем события по датам
    val groupedEvents = run {
        val events = testEvents
        val result = mutableListOf<EventListItem>()
        var lastDate: String? = null

        // A header is added only when the date differs from the previous event's, so events with
        // the same date must be adjacent. With the sorted test data this gives header, event,
        // event, header, event.
        events.forEach { event ->

            if (event.date != lastDate) {
                lastDate = event.date
                result.add(EventListItem.DateHeader(event.date))
            }
            result.add(EventListItem.EventItem(event))
        }
        result.toList()
    }

    // Only events is set, so the branch that renders depends on the constructor's defaults for the
    // other fields.
    val previewState = DeviceEventsScreenState(
        events = groupedEvents,
    )

    SmarthomeTheme {
        DeviceEventsScreen(
            state = previewState,
            onFilterChipClick = {},
            onEventClick = {},
            onVisibleScreen = {},
            onDismissTooltip = {},
        )
    }
}

@Preview
@Composable
private fun DeviceEventsShimmerPreview() {
    SmarthomeTheme {
        // Empty padding leaves only the shimmer's own default content padding.
        DeviceEventsShimmer(paddingValues = PaddingValues())
    }
}
