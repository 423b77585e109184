/*
 * Renders a read-only detail view of one tenant request from a TenantPleaInfoUiState: its status,
 * description, category and creation date. User actions go back up only as TenantPleaInfoIntent
 * values through onIntent. Data flows one way: state comes in and callbacks go out. The cancel row
 * sends CANCEL, and which dialog shows is decided entirely by state.dialogState, so the screen
 * keeps no state of its own beyond scroll positions. Cancellation is offered only for the statuses
 * accepted by isCancelable, and the preview calls the private content function directly with a
 * sample request.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models.TenantPleaStatusUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoDialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoUiState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.mvi.TenantPleaInfoIntent
import ru.sybetra.smarthome.ourHouse.utils.toReadableDate

/**
 * Public entry point that forwards all three parameters unchanged to TenantPleaInfoContent, so any
 * layout change belongs in the private function.
 */
@Composable
fun TenantPleaInfoScreen(
    state: TenantPleaInfoUiState,
    onGoBack: () -> Unit,
    onIntent: (TenantPleaInfoIntent) -> Unit,
) {
    TenantPleaInfoContent(
        state = state,
        onGoBack = onGoBack,
        onIntent = onIntent,
    )
}

@Composable
private fun TenantPleaInfoContent(
    state: TenantPleaInfoUiState,
    onGoBack: () -> Unit,
    onIntent: (TenantPleaInfoIntent) -> Unit,
) {
    // The pinned behaviour keeps the app bar fixed. Its nestedScrollConnection is attached to the
    // Scaffold below so the bar receives scroll events from the verticalScroll column.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val pleaInfo = state.tenantPlea
    val dialogState = state.dialogState
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.request),
                scrollBehavior = scrollBehavior,
                onBackClick = onGoBack,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    paddingValues
                        .withDefaultContentPadding(16.dp, 16.dp, 16.dp),
                ),
        ) {
            StatusSection(status = pleaInfo.status)
            DescriptionSection(description = pleaInfo.description)
            // An empty category title falls back to the placeholder string. For example, "" shows
            // the tenant_plea_placeholder text, while "Essential" is shown as is.
            val pleaCategory = if (pleaInfo.categoryTitle.isEmpty()) {
                stringResource(R.string.tenant_plea_placeholder)
            } else {
                pleaInfo.categoryTitle
            }
            // The creation date is formatted with the pattern "dd.MM.yyyy HH:mm" through
            // toReadableDate, which also receives the current Context.
            DetailsSection(
                category = pleaCategory,
                creationDate = pleaInfo.dateCreated.toReadableDate(
                    context,
                    "dd.MM.yyyy HH:mm"
                ),
            )
            // The cancel row appears only for NEW, ACCEPTED and IN_PROGRESS. Tapping it only emits
            // CANCEL; the confirmation dialog appears once state.dialogState becomes
            // CANCEL_DIALOG.
            if (isCancelable(pleaInfo.status)) {
                CancelTenantPleaSection(
                    onCancelClick = { onIntent(TenantPleaInfoIntent.CANCEL) },
                )
            }
        }
        // The dialog sits inside the Scaffold content after the scrolling Column, and at most one
        // dialog is shown because the choice is a single when over dialogState. Each dialog stays
        // on screen until the state holder changes dialogState.
        when (dialogState) {
            TenantPleaInfoDialogState.CANCEL_DIALOG -> {
                // Confirming emits CONFIRM_CANCEL. Both the close button and dismissing the dialog
                // from outside emit DISMISS_CANCEL.
                CancelTenantPleaDialog(
                    onConfirmClick = { onIntent(TenantPleaInfoIntent.CONFIRM_CANCEL) },
                    onDismissRequest = { onIntent(TenantPleaInfoIntent.DISMISS_CANCEL) },
                )
            }

            TenantPleaInfoDialogState.ERROR_DIALOG -> {
                CancelErrorDialog(
                    onDismissRequest = {
                        onIntent(TenantPleaInfoIntent.DISMISS_CANCEL_ERROR_DIALOG)
                    },
                )
            }

            // NONE renders no dialog, but the branch is still listed so the when covers every
            // dialog state.
            TenantPleaInfoDialogState.NONE -> {/* Do nothing */
            }
        }
    }
}

/**
 * Shows the status as a rounded list item whose icon comes from status.iconId and whose label
 * comes from status.resId.
 */
@Composable
private fun StatusSection(
    status: TenantPleaStatusUi,
    modifier: Modifier = Modifier,
) {
    val statusText = stringResource(R.string.status)
    val tenantPleaStatus = stringResource(status.resId)
    // The tint is matched by status id: DONE is green, ERROR is red, and every other status, such
    // as NEW, uses the secondary text colour.
    val tintIcon = when (status.id) {
        TenantPleaStatusUi.DONE.id -> RainbowTheme.colors.green
        TenantPleaStatusUi.ERROR.id -> RainbowTheme.colors.red
        else -> RainbowTheme.colors.textSecondary
    }
    RainbowListItem(
        title = statusText,
        supportingText = tenantPleaStatus,
        leadingContent = {
            Icon(
                painter = painterResource(status.iconId),
                contentDescription = null,
                tint = tintIcon
            )
        },
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
    )
}

/**
 * Places the free-text description in a single rounded list item under a section header.
 */
@Composable
private fun DescriptionSection(
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        RainbowHeader(title = stringResource(R.string.request_description))
        RainbowListItem(
            title = description,
            modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        )
    }
}

/**
 * Groups category and creation date inside one RainbowBubble so they render as a single block
 * under the details header.
 */
@Composable
private fun DetailsSection(
    category: String,
    creationDate: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        RainbowHeader(
            title = stringResource(R.string.details),
        )
        RainbowBubble {
            RainbowListItem(
                title = stringResource(R.string.request_category),
                supportingText = category,
            )
            RainbowListItem(
                title = stringResource(R.string.create_date),
                supportingText = creationDate
            )
        }
    }
}

/**
 * A clickable rounded row whose red title marks cancellation as a destructive action. It only
 * calls onCancelClick and never changes state itself.
 */
@Composable
private fun CancelTenantPleaSection(
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowListItem(
        title = stringResource(R.string.cancel_request),
        onClick = onCancelClick,
        colors = RainbowListItemDefaults.colors(titleTextColor = RainbowTheme.colors.red),
        modifier = modifier.clip(RoundedCornerShape(16.dp)),
    )

}

/**
 * The dismiss button and onDismissRequest share the same callback, so closing the dialog by button
 * or by dismissing it from outside has the same effect.
 */
@Composable
private fun CancelTenantPleaDialog(
    onConfirmClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.application_sent_close),
                onClick = onDismissRequest,
            )
        },
        confirmButton = {
            RainbowTextButton(
                text = stringResource(R.string.confirm_cancel_request),
                onClick = onConfirmClick,
            )
        },
        title = {
            Text(
                text = stringResource(R.string.cancel_plea_dialog_title),
                style = RainbowTheme.typography.titleMedium
            )
        },
        text = {
            Text(
                text = stringResource(R.string.cancel_plea_dialog_description),
                style = RainbowTheme.typography.bodySmall
            )
        },
        modifier = modifier,
    )
}

/**
 * Passing an empty confirmButton leaves Close as the only button, and that button triggers the
 * same callback as dismissing the dialog.
 */
@Composable
private fun CancelErrorDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        dismissButton = {
            RainbowTextButton(
                text = stringResource(R.string.close),
                onClick = onDismissRequest,
            )
        },
        title = {
            Text(
                text = stringResource(R.string.something_went_wrong),
                style = RainbowTheme.typography.titleMedium
            )
        },
        text = {
            Text(
                text = stringResource(R.string.request_wasnt_canceled),
                style = RainbowTheme.typography.bodySmall
            )
        },
        modifier = modifier,
    )
}

/**
 * Any status not listed returns false, for example DONE or ERROR, which hides the cancel row. A
 * newly added status is therefore not cancelable unless it is added to this list.
 */
private fun isCancelable(status: TenantPleaStatusUi) = when (status) {
    TenantPleaStatusUi.NEW, TenantPleaStatusUi.ACCEPTED, TenantPleaStatusUi.IN_PROGRESS -> true
    else -> false
}

/**
 * The preview calls the private content function with no-op callbacks and a NEW request. Because
 * NEW is cancelable, the cancel row appears in the preview.
 */
@PreviewLightDark
@Composable
private fun TenantPleaInfoScreenPreview() {
    SmarthomeTheme {
        TenantPleaInfoContent(
            onGoBack = {},
            onIntent = {},
            state = TenantPleaInfoUiState(
                dialogState = TenantPleaInfoDialogState.NONE,
                tenantPlea = TenantPleaUi(
                    id = 1,
                    categoryTitle = "Essential",
                    status = TenantPleaStatusUi.NEW,
                    description = "Test description",
                    dateCreated = "Test time",
                    categoryId = 0, companyId = 0, houseId = 0, porchId = 0, flatId = 0, mediaFiles = emptyList(),
                ),
            ),
        )
    }
}
