/*
 * Renders the smart barrier screen: a scaffold with a pinned top app bar, a paging grid of barrier
 * cards, and an optional service-disabled alert. Input arrives as a SmartBarrierState plus
 * LazyPagingItems. Every user action leaves as a SmartBarrierIntent through onIntent, except back
 * navigation, which goes to onGoBack. SmartBarrierScreen forwards to SmartBarrierContent, which
 * builds the scaffold and the dialog, while SmartBarriersSection turns each paged barrier into a
 * card whose device state is looked up by id in state.barrierStates.
 */
package ru.sybetra.smarthome.smarties.barriers.main.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.barrier.ActionableBarrierCard
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.smarties.barriers.main.presentation.components.BarriersPagingGrid
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.BarrierDialogState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.CameraPreviewUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.mvi.SmartBarrierIntent
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

/**
 * Public entry point that forwards its arguments unchanged to SmartBarrierContent; named arguments
 * keep the differing parameter order of the two functions from mattering.
 */
@Composable
fun SmartBarrierScreen(
    state: SmartBarrierState,
    barriers: LazyPagingItems<SmartBarrierUi>,
    onIntent: (SmartBarrierIntent) -> Unit,
    onGoBack: () -> Unit
) {
    SmartBarrierContent(state = state, barriers = barriers, onGoBack = onGoBack, onIntent = onIntent)
}

@Composable
internal fun SmartBarrierContent(
    state: SmartBarrierState,
    barriers: LazyPagingItems<SmartBarrierUi>,
    onGoBack: () -> Unit,
    onIntent: (SmartBarrierIntent) -> Unit
) {
    // The same behavior instance is given to the app bar and to the scaffold's nestedScroll
    // modifier, so that scroll events from the grid reach the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val dialogState = state.dialogState
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.smart_barrier),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
    ) { scaffoldPadding ->

        SmartBarriersSection(
            values = scaffoldPadding,
            state = state,
            items = barriers,
            onTemporaryAccessClick = { onIntent(SmartBarrierIntent.OpenTemporaryAccess) },
            onOpenBtnClick = { barrier -> onIntent(SmartBarrierIntent.OpenBarrier(barrier)) },
            onCardClick = { barrier, cameraNumber -> onIntent(SmartBarrierIntent.CardClick(barrier, cameraNumber)) }
        )

        // The alert appears only while dialogState equals DISABLED. Both the confirm button and
        // dismissal send CloseServiceDisabledDialog, so the alert closes only once the state
        // holder changes dialogState; until then every recomposition shows it again.
        if (dialogState == BarrierDialogState.DISABLED) {
            RainbowDialog.RainbowAlertDialog(
                title = stringResource(R.string.service_disabled),
                text = stringResource(R.string.contact_your_management_company),
                confirmButtonAction = { onIntent(SmartBarrierIntent.CloseServiceDisabledDialog) },
                confirmButtonText = stringResource(R.string.button_close),
                onDismissRequest = { onIntent(SmartBarrierIntent.CloseServiceDisabledDialog) }
            )
        }
    }
}

/**
 * Retry and refresh act directly on the paging items rather than going through intents. Card
 * button and camera taps are passed upward with the barrier they belong to.
 */
@Composable
private fun SmartBarriersSection(
    values: PaddingValues,
    state: SmartBarrierState,
    items: LazyPagingItems<SmartBarrierUi>,
    onTemporaryAccessClick: () -> Unit,
    onOpenBtnClick: (etbarrier: SmartBarrierUi) -> Unit,
    onCardClick: (etbarrier: SmartBarrierUi, cameraNumber: String) -> Unit
) {
    // Each card is square because aspectRatio(1f) sets its height from the cell width. It is
    // disabled when isState is StateOpenButton.DISABLED, and it falls back to DeviceState.DEFAULT
    // when barrier.id has no entry in barrierStates. Every preview is copied into a
    // CameraPreviewUi built from its camera number and its URL.
    BarriersPagingGrid(
        innerPadding = values,
        barriers = items,
        onClickRetry = { items.retry() },
        onClickRefresh = { items.refresh() },
        onTemporaryAccessClick = onTemporaryAccessClick,
        itemContent = { barrier ->
            ActionableBarrierCard(
                title = barrier.title,
                subtitle = "",
                state = if (barrier.isState == StateOpenButton.DISABLED) DeviceState.INACTIVE
                    else state.barrierStates[barrier.id] ?: DeviceState.DEFAULT,
                previews = Previews(barrier.previews.map { CameraPreviewUi(it.cameraNumber, it.previewUrl) }),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                onOpenClick = {
                    onOpenBtnClick(barrier)
                },
                onCardClick = { cameraNumber ->
                    onCardClick(barrier, cameraNumber)
                }
            )
        }
    )
}
