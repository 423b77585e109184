/*
 * Renders the management screen for one personal intercom as a stateless composable. It reads
 * everything from a screen state object and reports every user action as an intent through a
 * single callback, so the caller owns all state changes. The top bar and the scrollable body share
 * one pinned scroll behavior. The body shows the intercom card, a tariff-change row and a red
 * delete row. The state's dialog field picks which of two private dialogs, if any, is drawn on
 * top, and a preview runs the screen on a dark theme with sample data.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalIntercomDetailsScreen(
    state: PersonalIntercomDetailsScreenState,
    onIntent: (PersonalIntercomDetailsIntent) -> Unit,
) {
    // The pinned behavior keeps the app bar fixed; attaching its nested scroll connection to the
    // Scaffold lets the bar observe the column's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    
    val modifier = Modifier
        .nestedScroll(scrollBehavior.nestedScrollConnection)
    
    Scaffold(
        modifier = modifier,
        topBar = {
            RainbowAppBar(
                title = stringResource(id = R.string.intercom_management),
                onBackClick = { onIntent(PersonalIntercomDetailsIntent.OnGoBack) },
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding.withDefaultContentPadding(start = 16.dp, top = 32.dp, end = 16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title falls back to an empty string, while address and image pass through
            // unchanged. The empty onClick makes the card inert. The size fixes it at 180 by 180
            // dp, and aspectRatio(1f) keeps it square.
            IntercomCard(
                title = state.intercomDetails.intercomTitle ?: "",
                address = state.intercomDetails.intercomAddress,
                image = state.intercomDetails.imageUrl,
                onClick = {},
                modifier = Modifier.size(180.dp).aspectRatio(1f),
            )

            // Each action sits in its own bubble with 32 dp of top padding, so the tariff row and
            // the destructive delete row form separate groups.
            RainbowBubble(
                modifier = Modifier.padding(top = 32.dp)
            ) {
                // Only emits OnChangeTariffClick; whatever follows is decided by the intent
                // handler.
                RainbowListItem(
                    text = stringResource(id = R.string.change_tariff),
                    onClick = { onIntent(PersonalIntercomDetailsIntent.OnChangeTariffClick) },
                    trailingContent = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = null
                        )
                    },
                )
            }

            RainbowBubble(
                modifier = Modifier.padding(top = 32.dp)
            ) {
                // Tapping delete does not delete anything. Only the confirm button of the
                // confirmation dialog emits OnDelete.
                RainbowListItem(
                    text = stringResource(id = R.string.delete),
                    onClick = { onIntent(PersonalIntercomDetailsIntent.OnDeleteBtnClick) },
                    colors = RainbowListItemDefaults.colors(
                        textColor = RainbowTheme.colors.red
                    )
                )
            }

            // The dialogs keep no visibility flag of their own, so a dialog stays on screen for as
            // long as the state holds its value. It closes only when the caller supplies a state
            // with NONE.
            when (state.dialogState) {
                // Both the outside dismissal and the dialog's single button send OnDismissDialog,
                // so this dialog can only be acknowledged.
                PersonalIntercomInfoDialogState.ERROR ->
                    DeletionErrorDialog(onDismiss = { onIntent(PersonalIntercomDetailsIntent.OnDismissDialog) })

                // A dismiss request sends OnDismissDialog, while the confirm button sends
                // OnDelete. This makes OnDelete reachable only through this dialog.
                PersonalIntercomInfoDialogState.CONFIRM ->
                    DeletionConfirmDialog(
                        onDismiss = { onIntent(PersonalIntercomDetailsIntent.OnDismissDialog) },
                        onConfirm = { onIntent(PersonalIntercomDetailsIntent.OnDelete) }
                    )

                PersonalIntercomInfoDialogState.NONE -> Unit
            }
        }
    }
}

/**
 * Uses the RainbowDialog alert variant with a single close button. The dismiss request and the
 * button click both call the same onDismiss callback.
 */
@Composable
private fun DeletionErrorDialog(
    onDismiss: () -> Unit,
) = RainbowDialog.RainbowAlertDialog(
    title = stringResource(R.string.personal_intercom_deletion_error),
    text = stringResource(R.string.try_again_later),
    onDismissRequest = onDismiss,
    confirmButtonText = stringResource(R.string.close),
    confirmButtonAction = onDismiss,
)

/**
 * Uses the RainbowAlertDialog from the project's own components with delete and cancel labels.
 * Only the confirm click is wired to onConfirm, and the dismiss request goes to onDismiss.
 */
@Composable
private fun DeletionConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) = RainbowAlertDialog(
    onDismissRequest = onDismiss,
    title = stringResource(R.string.remove_intercom),
    text = stringResource(R.string.personal_intercom_deletion_hint),
    confirmButtonText = stringResource(R.string.delete),
    dismissButtonText = stringResource(R.string.cancel),
    onConfirm = onConfirm,
)

/**
 * Previewed in both portrait and landscape with sample data and a no-op intent callback, so taps
 * in the preview change nothing.
 */
@PreviewPortraitLandscape
@Composable
private fun PersonalIntercomDetailsScreenPreview() {
    SmarthomeTheme(
        colors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)
    ) {
        // The bgPrimary surface sits behind the Scaffold, which paints its own bgSecondary
        // container over it.
        Surface(color = RainbowTheme.colors.bgPrimary) {
            PersonalIntercomDetailsScreen(
                state = PersonalIntercomDetailsScreenState(
                    PersonalIntercomDetails(
                        intercomId = 1,
                        intercomTitle = "Home Intercom",
                        intercomAddress = "123 Main St, City",
                        imageUrl = "https://intercom.example/intercom.jpg",
                        camAgentDevice = ru.dalmevia.camagentmodule.models.Device(number = "IN-1", type = ru.dalmevia.camagentmodule.models.DeviceType.INTERCOM)
                    )
                ),
                onIntent = {}
            )
        }
    }
}
