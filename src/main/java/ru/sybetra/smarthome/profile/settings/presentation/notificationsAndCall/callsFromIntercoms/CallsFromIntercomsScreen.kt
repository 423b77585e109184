/*
 * Renders the intercom-calls settings screen from a CallsFromIntercomsScreenState and reports
 * every user action through caller-supplied lambdas. It keeps no state of its own apart from
 * scroll state, so the caller must update the state for any change to show.
 * CallsFromIntercomsScreen builds a Scaffold with a pinned app bar and draws the
 * delete-confirmation dialog when the state asks for it. It then shows either the shimmer
 * placeholder layout while loading or the real list. That list holds the calls toggle and, when
 * allowed, an exceptions section with an add row and one row per excluded flat.
 */
package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.Models.FlatModel
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.RainbowSwitch
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomListItem
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.profile.settings.presentation.component.AppSettingsItem
import ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.model.CallsFromIntercomsScreenState

/**
 * Bubble position of the add-exceptions row, which always comes first in its group; the
 * excluded-flat rows therefore start at position index + 1.
 */
private const val DEFAULT_ITEM_POSITIONS = 0
/**
 * Placeholder widths in dp: the medium width is used for shimmer headlines and the header, the
 * short one for shimmer supporting text.
 */
private const val SHIMMER_HEADLINE_WIDTH_MEDIUM = 160
private const val SHIMMER_HEADLINE_WIDTH_SHORT = 120

@Composable
fun CallsFromIntercomsScreen(
    state: CallsFromIntercomsScreenState,
    onCheckedChangeCall: (Boolean) -> Unit,
    skudMenuClick: (String) -> Unit,
    onNavigateToAddExceptions: () -> Unit,
    onGoBack: () -> Unit,
    onDismissDialogForDelete: () -> Unit,
    onConfirmButtonAction: () -> Unit,
) {
    // The same behavior object goes to the app bar and, through nestedScroll on the Scaffold
    // modifier, receives the content's scroll events, so the pinned bar can react when the list
    // scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val modifier = Modifier
        .nestedScroll(scrollBehavior.nestedScrollConnection)

    // Excluding the navigation-bar insets means innerPadding carries the top bar and the remaining
    // default insets but not the navigation-bar height.
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.intercom_calls),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        contentWindowInsets =
            ScaffoldDefaults.contentWindowInsets
                .exclude(WindowInsets.navigationBars),
        modifier = modifier
    ) { innerPadding ->
        if (state.isDeleteDialogVisible) {
            // The dialog is drawn in addition to the content, not instead of it. Both dismissal
            // and the cancel button call onDismissDialogForDelete, so it closes only once the
            // caller clears showDialogForDelete.
            RainbowDialog.RainbowAlertDialog(
                onDismissRequest = onDismissDialogForDelete,
                title = stringResource(R.string.dialog_delete_exception_title),
                text = stringResource(R.string.dialog_delete_exceptions_text),
                confirmButtonAction = onConfirmButtonAction,
                confirmButtonText = stringResource(R.string.delete),
                dismissButtonText = stringResource(R.string.cancel),
                dismissButtonAction = onDismissDialogForDelete
            )
        }
        // While loading, the placeholder layout fully replaces the list, so no toggle or exception
        // rows can be tapped.
        if (state.isLoading) {
            CallsFromIntercomsScreenShimmers(innerPadding = innerPadding)
        } else {
            CallsFromIntercomsScreenContent(
                state = state,
                innerPadding = innerPadding,
                onCheckedChangeCall = onCheckedChangeCall,
                onNavigateToAddExceptions = onNavigateToAddExceptions,
                skudMenuClick = skudMenuClick
            )
        }
    }
}

@Composable
private fun CallsFromIntercomsScreenContent(
    state: CallsFromIntercomsScreenState,
    innerPadding: PaddingValues,
    onCheckedChangeCall: (Boolean) -> Unit,
    skudMenuClick: (String) -> Unit,
    onNavigateToAddExceptions: () -> Unit,
) {
    // Vertical insets come from innerPadding combined with 16dp top, 32dp bottom and 16dp
    // horizontal padding, the same values the shimmer layout uses.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize(),
        contentPadding =
            innerPadding
                .withDefaultContentPadding(
                    top = 16.dp,
                    bottom = 32.dp,
                    horizontal = 16.dp
                )
    ) {
        // The row's own onClick does nothing, so only the switch changes the setting. The switch
        // shows state.isCallsEnabled, so it flips only after the caller updates the state.
        item {
            RainbowBubble(
                content = {
                    AppSettingsItem(
                        title = stringResource(R.string.receive_intercom_calls),
                        onSettingClick = { },
                        trailing = {
                            RainbowSwitch(
                                checked = state.isCallsEnabled,
                                onCheckedChange = onCheckedChangeCall
                            )
                        }
                    )
                }
            )

        }
        // The section needs both a non-empty flats list and calls enabled. Turning the switch off
        // hides the exception rows even when excludedFlats still has entries, and an empty flats
        // list hides them as well.
        if (state.flats.isNotEmpty() && state.isCallsEnabled) {
            item {
                Spacer(modifier = Modifier.height(32.dp))
                RainbowHeader(
                    text = stringResource(R.string.call_from_intercom_screen_header)
                )
                // The bubble shape is taken from position and listSize. With two excluded flats,
                // this row passes position 0 and the flat rows pass 1 and 2, all with listSize 2.
                RainbowListItem(
                    headlineContent = stringResource(R.string.add_exceptions),
                    modifier = Modifier
                        .clipWithBubbleBasedOnPosition(
                            position = DEFAULT_ITEM_POSITIONS,
                            listSize = state.excludedFlats.size
                        ),
                    titleMaxLines = 1,
                    onClick = onNavigateToAddExceptions,
                    trailingContent = {
                        RainbowIcon(
                            iconId = R.drawable.ic_add_24,
                            contentDescription = "",
                            tint = RainbowTheme.colors.productAccent
                        )
                    },
                    colors = RainbowListItemDefaults.colors(
                        containerColor = RainbowTheme.colors.surface,
                        headlineColor = RainbowTheme.colors.productAccent,
                        trailingColor = RainbowTheme.colors.productAccent
                    )
                )
            }
            // The subtitle joins addr and house with a comma. With addr "120" and house 4, it
            // reads "120, 4".
            itemsIndexed(state.excludedFlats) { index, listItem ->
                IntercomListItem(
                    imageUrl = listItem.imageUrl,
                    title = listItem.skudName,
                    subtitle = listItem.addr.plus(", ").plus(listItem.house),
                    onClick = { },
                    modifier = Modifier
                        .clipWithBubbleBasedOnPosition(
                            position = index + 1,
                            listSize = state.excludedFlats.size
                        ),
                    trailingContent = {
                        val onClick = remember(skudMenuClick, listItem) {
                            {
                                // Because remember is keyed on skudMenuClick and listItem, the
                                // click lambda is rebuilt only when either changes. It reports the
                                // flat's id, so the caller decides which menu to open.
                                skudMenuClick(listItem.id)
                            }
                        }
                        IconButton(
                            onClick = onClick
                        ) {
                            RainbowIcon(
                                iconId = R.drawable.ic_more_vert_24,
                                contentDescription = "",
                                tint = RainbowTheme.colors.productAccent
                            )
                        }
                    }
                )
            }
            // This fixed 100dp gap ends the exceptions section. It is added only when the section
            // is shown, so a screen with just the toggle keeps only the contentPadding bottom.
            item {
                Spacer(modifier = Modifier.height(100.dp))
            }
        }
    }
}

@Composable
internal fun CallsFromIntercomsScreenShimmers(innerPadding: PaddingValues) {
    // Instead of a lazy list, a scrollable Column holds the fixed number of placeholders. It gets
    // the same padding as the real list, so the placeholders line up with the content that
    // replaces them.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    innerPadding
                        .withDefaultContentPadding(
                            top = 16.dp,
                            bottom = 32.dp,
                            horizontal = 16.dp
                        )
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerProvider {
            repeat(3) { ShimmerListItem() }
            // Padding of 16dp on every side gives this empty spacer a height of 32dp, the same
            // size as the gap above the header in the real list.
            Spacer(modifier = Modifier.padding(16.dp))
            Shimmer(width = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp, values = PaddingValues(16.dp))
            repeat(3) { ShimmerListItem() }
        }
    }
}

/**
 * Supplies a single shimmer row with a medium headline and a short supporting line, and is used
 * six times in the placeholder layout.
 */
@Composable
internal fun ShimmerListItem(modifier: Modifier = Modifier) {
    ShimmerRainbowListItem(
        headlineWidth = SHIMMER_HEADLINE_WIDTH_MEDIUM.dp,
        modifier = modifier,
        supportingWidth = SHIMMER_HEADLINE_WIDTH_SHORT.dp
    )
}

@Preview
@Composable
private fun CallsFromIntercomsScreenPreview() {
    // The same list is passed as both flats and excludedFlats, so the exceptions section has rows
    // to draw whenever the state leaves calls enabled.
    val flatList = listOf(
        FlatModel(
            id = "72444000",
            skudName = "Домофон 1",
            skud = 1,
            house = 4,
            addr = "120",
            flat = "Проспект Октября",
            imageUrl = "",
            login = "1"
        ),
        FlatModel(
            id = "72444000",
            skudName = "Домофон 2",
            skud = 2,
            house = 14,
            addr = "12",
            flat = "Проспект Октября",
            imageUrl = "",
            login = "2"
        )
    )
    SmarthomeTheme {
        CallsFromIntercomsScreen(
            state = CallsFromIntercomsScreenState(flats = flatList, excludedFlats = flatList),
            onCheckedChangeCall = { },
            onNavigateToAddExceptions = { },
            skudMenuClick = { },
            onGoBack = { },
            onConfirmButtonAction = { },
            onDismissDialogForDelete = { }
        )
    }
}

@Preview
@Composable
private fun CallsFromIntercomsScreenShimmerPreview() {
    SmarthomeTheme {
        // Empty PaddingValues are passed because no Scaffold surrounds the placeholders here, so
        // only the default content padding applies.
        CallsFromIntercomsScreenShimmers(innerPadding = PaddingValues())
    }
}
