/*
 * Renders the smarties screen: a Scaffold with a pinned top app bar whose plus action calls
 * onAddSmartiesClick, and a body picked from the state in the order loading, error, empty,
 * content. Loading shows a column of shimmer rows sized to the screen height. Content is a
 * LazyColumn with an optional public camera entry on top, a section of open services, and a store
 * section ended by a general store entry. Each service type gets its icon and title from a private
 * extension. The content list reports that it is visible once, shows a tooltip when the state asks
 * for it and its anchor is ready, and blocks scrolling while a tooltip is visible.
 */
package ru.sybetra.smarthome.smarties.main.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.compose.tooltip.LocalTooltipHost
import ru.sybetra.smarthome.compose.tooltip.PreferredPlacement
import ru.sybetra.smarthome.compose.tooltip.TooltipContainerAnchorEdge
import ru.sybetra.smarthome.compose.tooltip.TooltipEnterAnimation
import ru.sybetra.smarthome.compose.tooltip.rememberTooltipRequester
import ru.sybetra.smarthome.compose.tooltip.tooltipContainerAnchor
import ru.sybetra.smarthome.compose.tooltip.tooltipVisibleBounds
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.toInt
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesScreenState
import ru.sybetra.smarthome.smarties.main.presentation.mvi.SmartiesTooltipState
import ru.sybetra.utils.extensions.isEvenNumber

/**
 * Holds no state of its own beyond the remembered scroll behavior; every user action is passed out
 * through the callbacks, and the caller's modifier is applied to whichever body branch is shown,
 * not to the Scaffold.
 */
@Composable
fun SmartiesScreen(
    state: SmartiesScreenState,
    onActiveSmartieClick: (SmartieService) -> Unit,
    onSmartieStoreClick: (SmartieServiceType, String) -> Unit,
    onGeneralStoreClick: () -> Unit,
    onAddSmartiesClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onVisibleScreen: () -> Unit,
    onDismissTooltip: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same behavior object must reach both the app bar and the nested scroll modifier, so the
    // bar can react to content scrolling under it while staying pinned.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val nestedScrollModifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)

    // The content insets exclude the navigation bars, so innerPadding carries no bottom space for
    // them, and each branch decides its own bottom spacing.
    Scaffold(
        modifier = nestedScrollModifier,
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.smarties),
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary),
                actions = {
                    IconButton(
                        onClick = onAddSmartiesClick
                    ) {
                        // With a null content description, accessibility services do not announce
                        // this icon.
                        Icon(
                            painterResource(R.drawable.ic_m_outline_plus),
                            null
                        )
                    }
                }
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars),
    ) { innerPadding ->
        when {
            // A when picks only the first matching branch, so a state that reports loading shows
            // shimmers even if it would also count as an error or as empty.
            state.isLoading -> Shimmers(
                modifier = modifier
                    .padding(innerPadding)
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .wrapContentHeight(align = Alignment.Top, unbounded = true)
            )
            state.isError -> StatusPageContent.Error(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                title = stringResource(id = R.string.page_temporarily_unavailable),
                onButtonClick = onRefreshClick
            )
            // The empty page appears only when the state is neither loading nor in error; any
            // other state falls through to the content list.
            state.isContentEmpty -> StatusPageContent.Basic(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                title = stringResource(R.string.start_with_connecting),
                text = stringResource(R.string.connect_smarties_or_add_device),
                icon = { Image(painterResource(R.drawable.ic_smarties_empty_tab), null) }
            )
            else -> Smarties(
                values = innerPadding.withDefaultContentPadding(),
                state = state,
                onActiveSmartieClick = onActiveSmartieClick,
                onSmartieStoreClick = onSmartieStoreClick,
                onGeneralStoreClick = onGeneralStoreClick,
                onVisibleScreen = onVisibleScreen,
                onDismissTooltip = onDismissTooltip,
                modifier = modifier
            )
        }
    }
}

/**
 * Fills the screen with placeholder list rows while data loads, shaped like the real rows so the
 * layout does not jump when content arrives.
 */
@Composable
private fun Shimmers(
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current

    // Integer division gives the row count: an 800 dp tall screen gives 800 / 56 = 14 rows, while
    // a 200 dp screen gives 3, which is raised to the minimum of 5.
    val shimmersCount = maxOf(SHIMMER_MIN_COUNT, configuration.screenHeightDp / SHIMMER_HEIGHT_DP)

    ShimmerProvider {
        Column(modifier = modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // Each row is clipped by its position against the last index, so the placeholders form
            // one rounded group like the real sections.
            repeat(shimmersCount) { number ->

                val shimmerModifier = Modifier.clipWithBubbleBasedOnPosition(
                    index = number,
                    lastIndex = shimmersCount - 1
                )

                // The headline width switches between the long and short value as isEvenNumber
                // flips from row to row, so the placeholders do not all look alike.
                val headline: Dp = if (number.isEvenNumber()) SHIMMER_LONG_HEADLINE_WIDTH.dp else SHIMMER_SHORT_HEADLINE_WIDTH.dp

                ShimmerRainbowListItem(
                    headlineWidth = headline,
                    modifier = shimmerModifier
                )
            }
        }
    }
}

/**
 * Builds the loaded list from three parts of the state: active services, store links keyed by
 * service type, and a general store link. Each section header and group appears only when it has
 * something to show.
 */
@Composable
private fun Smarties(
    values: PaddingValues,
    state: SmartiesScreenState,
    onActiveSmartieClick: (SmartieService) -> Unit,
    onSmartieStoreClick: (SmartieServiceType, String) -> Unit,
    onGeneralStoreClick: () -> Unit,
    onVisibleScreen: () -> Unit,
    onDismissTooltip: () -> Unit,
    modifier: Modifier = Modifier
) {
    val activeSmarties = state.activeSmarties
    val storeLinksBySmartie = state.storeLinksBySmartie
    val generalStoreLink = state.generalStoreLink

    val clickableItemPaddingModifier = Modifier.padding(horizontal = 16.dp)

    // Keyed on Unit, this runs once each time the list enters composition, not on recomposition.
    // If the screen leaves the content branch and comes back, the callback runs again.
    LaunchedEffect(Unit) {
        onVisibleScreen()
    }

    // The requester is remembered across recompositions. Its dismissal is forwarded to the caller,
    // which is expected to update tooltipState so the effect below stops showing it.
    val tooltipRequester = rememberTooltipRequester(
        message = stringResource(R.string.smarties_screen_tooltip),
        placement = PreferredPlacement.ABOVE,
        animation = TooltipEnterAnimation.FROM_BOTTOM,
        paddingValues = PaddingValues(start = 16.dp, end = 16.dp),
        offset = 16.dp,
        onDismiss = { onDismissTooltip() }
    )

    // Read from the shared tooltip host, so a tooltip shown by any requester also disables
    // scrolling of this list.
    val isVisibleTooltip by LocalTooltipHost.current.isVisibleTooltip.collectAsStateWithLifecycle()

    // The effect restarts whenever tooltipState or anchor readiness changes. If the state asks for
    // the tooltip before the anchor is laid out, nothing is shown until the readiness key changes
    // and the effect runs again.
    LaunchedEffect(state.tooltipState, tooltipRequester.isAnchorReady) {
        if (state.tooltipState is SmartiesTooltipState.SmartiesScreen) {
            if (tooltipRequester.isAnchorReady) {
                tooltipRequester.show()
            }
        }
    }

    // The list itself is the tooltip's visible area and its anchor, with the anchor on the bottom
    // edge of the container.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .tooltipVisibleBounds(tooltipRequester)
            .tooltipContainerAnchor(tooltipRequester, TooltipContainerAnchorEdge.BOTTOM),
        contentPadding = values,
        userScrollEnabled = !isVisibleTooltip
    ) {
        // Only the first public camera entry is shown, as a standalone accent item above the
        // sections, with its own rounded shape, 32 dp of top spacing and no chevron.
        val publicCamera = activeSmarties.firstOrNull { it.type == SmartieServiceType.PublicCamera }

        publicCamera?.let { camera ->
            item(key = camera.type) {
                val content = camera.type.content()
                ClickableMenuItem(
                    titleRes = content.titleRes,
                    iconRes = content.iconRes,
                    onClick = { onActiveSmartieClick(camera) },
                    modifier = clickableItemPaddingModifier
                        .padding(top = 32.dp)
                        .clip(RoundedCornerShape(20.dp)),
                    titleColor = RainbowTheme.colors.productAccent,
                    iconColor = RainbowTheme.colors.productAccent,
                    showChevron = false
                )
            }
        }

        // Every public camera entry is removed here, so the camera never appears twice. Since
        // LazyColumn needs unique keys and the keys below come from the type alone, each other
        // type is expected to appear at most once.
        val withoutPublicCamera = activeSmarties.filter { it.type != SmartieServiceType.PublicCamera }

        if (withoutPublicCamera.isNotEmpty()) {
            item {
                RainbowListItem(
                    title = stringResource(R.string.opened_services),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // Bubble clipping uses the filtered list's last index, so the open services form one
            // rounded group that the header above does not break.
            itemsIndexed(
                items = withoutPublicCamera,
                key = { _, item -> "${ACTIVE_SMARTIE_KEY_PREFIX}_${item.type}" },
            ) { index, smartiesService ->
                val content = smartiesService.type.content()
                ClickableMenuItem(
                    titleRes = content.titleRes,
                    iconRes = content.iconRes,
                    onClick = { onActiveSmartieClick(smartiesService) },
                    modifier = clickableItemPaddingModifier
                        .clipWithBubbleBasedOnPosition(index, withoutPublicCamera.lastIndex)
                )
            }
        }

        // The general store entry is shown only for a non-empty link; its link value is not passed
        // on, since onGeneralStoreClick takes no arguments.
        val hasGeneralStoreLink = generalStoreLink.isNotEmpty()

        // One header serves both the per-service store links and the general entry, so it appears
        // if either exists.
        if (storeLinksBySmartie.isNotEmpty() || hasGeneralStoreLink) {
            item {
                RainbowListItem(
                    title = stringResource(R.string.smarties_stores),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }

        // Example: with three store links and a general link counted as one, lastIndex is 3, so
        // the item at index 2 is not drawn in the last position and the general entry closes the
        // group.
        if (storeLinksBySmartie.isNotEmpty()) {
            // The general store item continues the same bubble group when present
            val lastIndex = storeLinksBySmartie.size - 1 + hasGeneralStoreLink.toInt()
            // The key and the entry both come from the same iteration position of the map, so they
            // stay paired while the map's order is the same between calls.
            items(
                count = storeLinksBySmartie.size,
                key = { index -> "${STORE_SMARTIE_KEY_PREFIX}_${storeLinksBySmartie.keys.elementAt(index)}" },
            ) { index ->
                val storeEntry = storeLinksBySmartie.entries.elementAt(index)
                // The map key is the service type, used for both the visuals and the first click
                // argument, and the map value is the string passed as the second one.
                val content = storeEntry.key.content()

                ClickableMenuItem(
                    titleRes = content.titleRes,
                    iconRes = content.iconRes,
                    onClick = { onSmartieStoreClick(storeEntry.key, storeEntry.value) },
                    modifier = clickableItemPaddingModifier
                        .clipWithBubbleBasedOnPosition(
                            index = index,
                            lastIndex = lastIndex
                        ),
                    iconColor = RainbowTheme.colors.textSecondary
                )
            }
        }

        if (hasGeneralStoreLink) {
            // Smaller top corners make the entry read as joined to the store items above it. When
            // it stands alone, all four corners use 16 dp.
            val bubbleRadius = if (storeLinksBySmartie.isNotEmpty()) 4.dp else 16.dp
            item {
                ClickableMenuItem(
                    titleRes = R.string.view_all_smarties,
                    iconRes = R.drawable.ic_m_outline_store,
                    onClick = onGeneralStoreClick,
                    modifier = clickableItemPaddingModifier.clip(
                        RoundedCornerShape(
                            topStart = bubbleRadius,
                            topEnd = bubbleRadius,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    ),
                    titleColor = RainbowTheme.colors.productAccent,
                    iconColor = RainbowTheme.colors.productAccent,
                    showChevron = false
                )
            }
        }
    }
}

/**
 * Shared row used by every clickable entry. The title resource also serves as the content
 * description of both icons, and the defaults give primary text color with a trailing chevron.
 */
@Composable
private fun ClickableMenuItem(
    titleRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleColor: Color = RainbowTheme.colors.textPrimary,
    iconColor: Color = RainbowTheme.colors.textPrimary,
    showChevron: Boolean = true,
) {
    RainbowListItem(
        title = stringResource(titleRes),
        modifier = modifier,
        onClick = onClick,
        leading = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(titleRes),
                tint = iconColor
            )
        },
        trailing = if (showChevron) {
            {
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_chevron_right),
                    contentDescription = stringResource(titleRes),
                    tint = RainbowTheme.colors.textSecondary
                )
            }
        } else {
            // With no trailing content, accent rows such as the camera and general store entries
            // show no chevron.
            null
        },
        colors = RainbowListItemDefaults.colors(
            headlineColor = titleColor
        )
    )
}

/**
 * Pairs the drawable and string resource ids used to draw one service row.
 */
private data class SmartieListItemContent(
    val iconRes: Int,
    val titleRes: Int
)

/**
 * The when is exhaustive with no else branch, so adding a service type stops compilation until it
 * gets a row here. Flat, Hub and SberSmartHouse share the same icon and differ only in title.
 */
private fun SmartieServiceType.content(): SmartieListItemContent = when (this) {
    SmartieServiceType.PublicCamera -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_filled_map,
        titleRes = R.string.cameras_on_map
    )
    SmartieServiceType.PrivateCamera -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_cams,
        titleRes = R.string.cctv
    )
    SmartieServiceType.Intercom -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_intercom,
        titleRes = R.string.smart_intercom
    )
    SmartieServiceType.Barrier -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_barrier,
        titleRes = R.string.smart_barrier
    )
    SmartieServiceType.Elevator -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_elevator,
        titleRes = R.string.smart_elevator
    )
    SmartieServiceType.Flat -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_lightbulb,
        titleRes = R.string.smart_flat
    )
    SmartieServiceType.Telemetry -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_internet_speed,
        titleRes = R.string.telemetry
    )
    SmartieServiceType.Hub -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_lightbulb,
        titleRes = R.string.serv_smarthome
    )
    SmartieServiceType.SberSmartHouse -> SmartieListItemContent(
        iconRes = R.drawable.ic_m_outline_lightbulb,
        titleRes = R.string.sber_smart_house
    )
}

/**
 * Treated as the height of one shimmer row when working out how many rows fill the screen height.
 */
private const val SHIMMER_HEIGHT_DP = 56
/**
 * Lower bound on the shimmer count for short screens.
 */
private const val SHIMMER_MIN_COUNT = 5
/**
 * Widths in dp, converted where used, for the alternating shimmer headline lengths.
 */
private const val SHIMMER_SHORT_HEADLINE_WIDTH = 60
private const val SHIMMER_LONG_HEADLINE_WIDTH = 100

/**
 * The prefixes keep keys apart between the open services and store sections, so a type listed in
 * both gets two different keys.
 */
private const val ACTIVE_SMARTIE_KEY_PREFIX = "active"
private const val STORE_SMARTIE_KEY_PREFIX = "store"

/**
 * Renders the screen with a default-built state on a dark palette whose primary background is
 * black, with every callback doing nothing.
 */
@Preview
@Composable
private fun SmartiesScreenPreview() {
    SmarthomeTheme(
        darkTheme = true
    ) {
        SmartiesScreen(
            state = SmartiesScreenState(
                activeSmarties = emptyList(),
                storeLinksBySmartie = emptyMap(),
                generalStoreLink = "",
                isLoading = false,
                isError = false,
                tooltipState = SmartiesTooltipState.Hidden,
            ),
            onActiveSmartieClick = {},
            onSmartieStoreClick = { _, _ ->  },
            onGeneralStoreClick = {},
            onAddSmartiesClick = {},
            onRefreshClick = {},
            onVisibleScreen = {},
            onDismissTooltip = {}
        )
    }
}
