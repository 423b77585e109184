/*
 * Shows a paged list of barriers the user can pick to open temporary guest access, plus a "service
 * disabled" alert. The top-level screen turns a card tap into a SelectBarrier intent and shows the
 * alert while state.selectBarrierDialogState is DISABLED. Dismissing the alert sends the close
 * intent. The list section lays out two header texts, then the paged barrier cards. Below them
 * goes one footer chosen from the paging load state: an append spinner, a shimmer or a retry
 * error.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.select

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.device.barrier.BarrierListItem
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerRainbowListItem
import ru.sybetra.smarthome.helpers.paging.isAppending
import ru.sybetra.smarthome.helpers.paging.isError
import ru.sybetra.smarthome.helpers.paging.isLoading
import ru.sybetra.smarthome.ourHouse.utils.calculateLazyItemShape
import ru.sybetra.smarthome.smarties.barriers.main.presentation.components.BarriersAppendError
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.BarrierDialogState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.mvi.SmartBarrierIntent

/**
 * First barrier selection screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTemporaryAccessBarrierScreen(
    state: SmartBarrierState,
    barriers: LazyPagingItems<SmartBarrierUi>,
    onIntent: (SmartBarrierIntent) -> Unit,
    onGoBack: () -> Unit
) {
    // The same pinned behavior feeds both the Scaffold's nestedScroll and the app bar, so list
    // scrolling reaches the bar.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior()

    // Read from state on every recomposition, so the dialog's visibility depends only on the state
    // the caller passes in.
    val dialogState = state.selectBarrierDialogState

    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = behavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { paddings ->
        SmartBarriersSection(
            paddings = paddings,
            barriers = barriers,
            onCardClick = { onIntent(SmartBarrierIntent.SelectBarrier(it)) }
        )

        // The dialog stays on screen until the state changes away from DISABLED; dismissing it
        // only emits the close intent.
        if (dialogState == BarrierDialogState.DISABLED) {
            ServiceDisabledDialog(
                onDismiss = { onIntent(SmartBarrierIntent.CloseSelectedServiceDisabledDialog) }
            )
        }
    }
}

/**
 * Outside taps, the back gesture and the button all call the same onDismiss, so every way of
 * closing sends one intent.
 */
@Composable
private fun ServiceDisabledDialog(
    onDismiss: () -> Unit
) = RainbowDialog.RainbowAlertDialog(
    title = stringResource(id = R.string.service_disabled),
    text = stringResource(id = R.string.contact_your_management_company),

    onDismissRequest = onDismiss,
    confirmButtonText = stringResource(id = R.string.button_close),
    confirmButtonAction = onDismiss
)

/**
 * Header and footer rows sit in the same LazyColumn as the paged cards, so they scroll together
 * with the list.
 */
@Composable
private fun SmartBarriersSection(
    paddings: PaddingValues,
    barriers: LazyPagingItems<SmartBarrierUi>,
    onCardClick: (SmartBarrierUi) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Scaffold paddings go through withDefaultContentPadding with 16 dp top, 24 dp bottom and
    // 16 dp horizontal, so content clears the top bar.
    LazyColumn(
        modifier = modifier,
        contentPadding = paddings.withDefaultContentPadding(
            top = 16.dp,
            bottom = 24.dp,
            start = 16.dp, end = 16.dp
        ),
        // Все дети centerHorizontally
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both header texts are separate lazy items before the paged items, but card shapes below
        // use the paged index, not the lazy index.
        item {
            Text(
                modifier = Modifier.padding(bottom = 12.dp),
                text = stringResource(id = R.string.select_barrier),
                style = RainbowTheme.typography.titleLarge,
                color = RainbowTheme.colors.textSecondary
            )
        }

        item {
            Text(
                modifier = Modifier.padding(bottom = 18.dp),
                text = stringResource(id = R.string.select_barrier_to_open_for_guest),
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.textTertiary
            )
        }

        // Keys come from each barrier's id, so rows keep their identity when pages are added or
        // refreshed.
        items(
            count = barriers.itemCount,
            key = barriers.itemKey { it.id }
        ) { index ->
            val isLast = index == barriers.itemCount - 1 &&
                    barriers.loadState.append is LoadState.NotLoading &&
                    (barriers.loadState.append as LoadState.NotLoading).endOfPaginationReached

            // Reading an item through LazyPagingItems also tells Paging which position is visible,
            // which lets it load further pages.
            val item = barriers[index]

            // A null slot gets no content at all, so unloaded positions take no space.
            if (item == null) {
                // Placeholders are not shown
                return@items
            }

            // The first preview's URL is used as the card image; with no previews, or a null URL,
            // an empty string is passed.
            val image = item.previews.firstOrNull()?.previewUrl ?: ""
            // First and last flags pick the rounded corners for the card, and the 2 dp bottom
            // padding separates adjacent cards.
            val modifierWithShape = modifier
                .padding(bottom = 2.dp) // Отступы между униформными карточками
                .calculateLazyItemShape(
                    index == 0,
                    isLast
                )

            BarrierListItem(
                modifier = modifierWithShape,
                previewUrl = image,
                title = item.title,
                subtitle = "",
                onClick = { onCardClick(item) },
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null
                    )
                }
            )
        }

        // Only one footer is shown: appending wins over loading, and loading wins over error.
        if (barriers.isAppending()) {
            item {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(42.dp))
                }
            }
        } else if (barriers.isLoading()) {
            item { BarrierShimmer() }
        } else if (barriers.isError()) {
            // Retry re-runs the failed page load through Paging.
            item { BarriersAppendError(onClickRefresh = barriers::retry) }
        }
    }
}


// ====================== SHIMMER ======================
@Composable
internal fun BarrierShimmer(
    items: Boolean = true
) {
    // Three shimmer rows are drawn. The first takes the top shape only when items is true, and the
    // third (index 2) always takes the bottom shape.
    repeat(3) { index ->
        ShimmerRainbowListItem(
            headlineWidth = 200.dp,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .calculateLazyItemShape(
                    items && index == 0,
                    index == 2
                ),
            supportingWidth = 100.dp
        )
    }
}
// ====================== SHIMMER ======================

@PreviewLightDark
@ExperimentalMaterial3Api
@Composable
private fun TemporaryAccessScreenPreview() {
    SmarthomeTheme {
    }
}
