/*
 * Draws the details screen for one temporary intercom access: an intercom card, a badge with the
 * remaining time, the access link with copy and share actions, and a disable-and-delete action.
 * The screen holds no state of its own. Everything shown comes from TempAccessDetailsScreenState,
 * and every user action goes out through a callback, so the caller decides when dialogs appear and
 * when deletion happens. The bottom of the content picks at most one dialog from
 * state.dialogState. The preview renders the screen with sample data.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.details.presentation

import org.joda.time.DateTime
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.domain.TemporaryAccess
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.smarthome.R as RES
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.components.device.intercom.IntercomCard
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.helpers.UtilsUI

/**
 * onDeleteBtnClick only reports the tap. The confirmation dialog appears only after the caller
 * supplies a state whose dialogState is CONFIRM, and onDelete fires only from that dialog's
 * confirm button.
 */
@Composable
fun TempAccessDetailsScreen(
    state: TempAccessDetailsScreenState,
    onGoBack: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteBtnClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onDelete: () -> Unit
) {
    // One scroll behavior object is shared. Its nestedScrollConnection goes on the Scaffold and
    // the same object goes to the app bar, so the bar reacts to scrolling of the column below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // This is resolved during composition because the copy click lambda runs outside composition,
    // where stringResource cannot be called.
    val stringsCopiedTitle = stringResource(id = RES.string.copy_to_buffer)
    // The clipboard and haptic handles are read from composition locals here so the click lambda
    // can use them later.
    val clipboardManager = LocalClipboardManager.current
    val hapticFeedback = LocalHapticFeedback.current

    // The Scaffold and app bar both use bgSecondary, so the bar has the same color as the content
    // behind it.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(id = RES.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    paddings.withDefaultContentPadding(
                        top = 32.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null intercomTitle is shown as an empty string. The empty onClick leaves the card
            // without any action. The card is fixed at a 180dp square.
            IntercomCard(
                title = state.temporaryAccess.intercomTitle ?: "",
                address = state.temporaryAccess.intercomAddress,
                imageUrl = state.temporaryAccess.imageUrl,
                onClick = {},
                modifier = Modifier
                    .size(180.dp)
                    .aspectRatio(1f)
            )
            // This rounded badge holds the clock icon and the remaining-time text.
            Card(
                shape = RoundedCornerShape(24.dp),
                modifier = Modifier.padding(top = 32.dp),
            ) {
                Row(
                    modifier = Modifier
                        .background(RainbowTheme.colors.fillPrimary)
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        painter = painterResource(RES.drawable.ic_m_filled_time),
                        contentDescription = stringResource(RES.string.temporary_access_duration),
                        tint = RainbowTheme.colors.textSecondary
                    )
                    // The hours, minutes and seconds are passed to the format resource unchanged,
                    // and hours are not wrapped at 24. With the preview's TimeValue(72, 10, 46),
                    // the arguments are 72, 10 and 46 in that order.
                    Text(
                        text = stringResource(
                            RES.string.hours_minutes_seconds,
                            state.timerValue.hours,
                            state.timerValue.minutes,
                            state.timerValue.seconds
                        ),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.labelLarge
                    )
                }
            }

            // This header labels the bubble below, which holds the link and share rows.
            RainbowHeader(
                text = stringResource(RES.string.temporary_access_link),
                modifier = Modifier.padding(top = 32.dp)
            )
            RainbowBubble {
                // The row shows the link on one line, but a tap copies the full link as an
                // AnnotatedString. The tap then gives long-press haptic feedback and shows the
                // toast text resolved earlier.
                RainbowListItem(
                    title = state.temporaryAccess.link,
                    titleMaxLines = 1,
                    onClick = {
                        clipboardManager.setText(AnnotatedString(state.temporaryAccess.link))
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        UtilsUI.coolToast(stringsCopiedTitle)
                    },
                    trailing = {
                        RainbowIcon(painter = painterResource(RES.drawable.ic_m_outline_copy), contentDescription = null)
                    }
                )
                // Sharing is left entirely to the caller; this row only forwards the tap and is
                // styled in the accent color.
                RainbowListItem(
                    title = stringResource(RES.string.share),
                    colors = RainbowListItemDefaults.colors(
                        headlineColor = RainbowTheme.colors.productAccent
                    ),
                    onClick = onShareClick
                )
            }
            // The delete action sits in its own bubble, 32dp below the link group, apart from the
            // link and share rows.
            RainbowBubble(
                modifier = Modifier.padding(top = 32.dp)
            ) {
                // The red text marks the destructive action, but tapping it only calls
                // onDeleteBtnClick and deletes nothing here.
                RainbowListItem(
                    title = stringResource(RES.string.disable_and_delete),
                    colors = RainbowListItemDefaults.colors(
                        headlineColor = RainbowTheme.colors.red
                    ),
                    onClick = onDeleteBtnClick,
                )
            }
            // The when covers every TemporaryAccessInfoDialogState value. NONE composes nothing,
            // so no dialog shows until the caller changes dialogState.
            when (state.dialogState) {
                TemporaryAccessInfoDialogState.NONE ->
                    Unit

                TemporaryAccessInfoDialogState.CONFIRM ->
                    TempAccessDeletionConfirmDialog(onDismissDialog, onDelete)

                TemporaryAccessInfoDialogState.ERROR ->
                    TempAccessDetetionErrorDialog(onDismissDialog)
            }
        }
    }
}

/**
 * Closing from outside, the dismiss button and the confirm button all call the same onDismiss.
 * Every way out of the error dialog only closes it.
 */
@Composable
private fun TempAccessDetetionErrorDialog(
    onDismiss: () -> Unit
) {
    // The two button labels come from different resources, but both buttons lead to onDismiss.
    RainbowDialog.RainbowAlertDialog(
        title = stringResource(RES.string.barrier_temp_access_delete_failure_title),
        text = stringResource(RES.string.barrier_temp_access_delete_failure),
        onDismissRequest = onDismiss,
        dismissButtonText = stringResource(RES.string.close),
        confirmButtonText = stringResource(RES.string.application_sent_close),
        confirmButtonAction = onDismiss
    )
}

/**
 * Only the confirm button, labelled with the delete string, calls onConfirm. Cancel and outside
 * dismissal call onDismiss.
 */
@Composable
private fun TempAccessDeletionConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    RainbowAlertDialog(
        title = stringResource(id = RES.string.temp_access_delete_dialog_title),
        text = stringResource(id = RES.string.temp_access_delete_dialog_content),
        onDismissRequest = onDismiss,
        onConfirm = onConfirm,
        confirmButtonText = stringResource(RES.string.delete),
        dismissButtonText = stringResource(RES.string.cancel)
    )
}

/**
 * Renders the screen in portrait and landscape on a dark palette with a black background. The
 * callbacks do nothing, and dialogState and imageUrl take their constructor defaults.
 */
@PreviewPortraitLandscape
@Composable
private fun TempAccessDetailsScreenPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)
    ) {
        // The sample TimeValue of 72 hours shows that the badge accepts hour counts above one day.
        TempAccessDetailsScreen(
            state = TempAccessDetailsScreenState(
                temporaryAccess = TemporaryAccess(
                    intercomId = 12345,
                    link = "https://link.example/temp/link",
                    intercomTitle = "Ramberg 1000",
                    intercomAddress = "улица Примерная, 1",
                    imageUrl = null,
                    timeEnd = DateTime.now()
                ),
                timerValue = TimerDisplayValue(
                    hours = 72,
                    minutes = 10,
                    seconds = 46
                )
            ),
            onGoBack = {},
            onShareClick = {},
            onDeleteBtnClick = {},
            onDismissDialog = {},
            onDelete = {}
        )
    }
}
