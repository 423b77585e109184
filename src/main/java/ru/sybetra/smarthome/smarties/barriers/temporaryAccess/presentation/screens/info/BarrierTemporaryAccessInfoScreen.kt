/*
 * Renders the details of one temporary barrier pass: a preview card for the barrier, the remaining
 * time, the pass link with copy and share actions, and a delete action. Data flows one way. The
 * screen reads everything from BarrierTemporaryAccessState and reports user actions as
 * BarrierTemporaryAccessIntent values through onIntent, with back navigation going to onGoBack.
 * Which alert is drawn depends only on state.infoDialogState. The confirmation alert emits
 * OnConfirmDelete, and both alerts emit OnDismissDialog when closed, so changing that state is
 * left to whoever handles the intents.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.dialog.RainbowDialog
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.components.device.barrier.BarrierCardPreview
import ru.sybetra.smarthome.compose.components.device.barrier.Previews
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.CameraPreviewUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierMode
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierType
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.BarrierTemporaryKeyState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.SmartBarrierTemporaryKeyUi
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.models.TemporaryKeyDisplayStatus
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessInfoDialogState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.models.BarrierTemporaryAccessState
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.screens.main.mvi.BarrierTemporaryAccessIntent
import ru.sybetra.smarthome.smarties.barriers.temporaryAccess.utils.toHms
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

/**
 * Виджет информации о временном пропуске.
 *
 * @param state           состояние экрана.
 * @param onIntent        обработчик внешних событий (интентов).
 * @param onGoBack        обработчик навигации назад.
 */
@Composable
fun BarrierTemporaryAccessInfoScreen(
    state: BarrierTemporaryAccessState,
    onIntent: (BarrierTemporaryAccessIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    // Public entry point that passes all three arguments unchanged to the private content
    // composable.
    BarrierTemporaryAccessInfoContent(
        state = state,
        onIntent = onIntent,
        onGoBack = onGoBack,
    )
}

/**
 * Визуальное представление виджета информации о временном пропуске.
 *
 * @param state           состояние экрана.
 * @param onIntent        обработчик внешних событий (интентов).
 * @param onGoBack        обработчик навигации назад.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BarrierTemporaryAccessInfoContent(
    state: BarrierTemporaryAccessState,
    onIntent: (BarrierTemporaryAccessIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behaviour is shared by the app bar and the Scaffold modifier below, so the bar
    // receives the scroll events of the column inside the content.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val dialogState = state.infoDialogState
    // Without this nestedScroll connection the app bar would never see the column's scroll offset.
    val screenModifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)

    // The top bar and the Scaffold container use the same bgSecondary colour, so the bar and the
    // page background match.
    Scaffold(
        modifier = screenModifier,
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.temporary_access),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        BarrierTemporaryAccessInfoSection(
            values = innerPadding,
            state = state,
            onIntent = onIntent,
        )

        // The dialogs are emitted after the section inside the same content lambda, so they appear
        // on top of it. NONE draws nothing, and every enum value is handled, so adding a new one
        // forces this `when` to be updated.
        when (dialogState) {
            BarrierTemporaryAccessInfoDialogState.ERROR -> {
                // Shown when state.infoDialogState is ERROR. Either button only dismisses it and
                // does not retry the deletion.
                DeleteTemporaryAccessErrorDialog(
                    onDismiss = { onIntent(BarrierTemporaryAccessIntent.OnDismissDialog) },
                )
            }

            BarrierTemporaryAccessInfoDialogState.CONFIRM -> {
                // Only the confirm button sends OnConfirmDelete. The cancel button and an outside
                // dismissal both send OnDismissDialog.
                ConfirmDeleteTemporaryKeyDialog(
                    onConfirm = { onIntent(BarrierTemporaryAccessIntent.OnConfirmDelete) },
                    onDismiss = { onIntent(BarrierTemporaryAccessIntent.OnDismissDialog) },
                )
            }

            BarrierTemporaryAccessInfoDialogState.NONE -> {}
        }
    }
}

/**
 * Builds the scrollable body. It pads its content by the Scaffold's inner padding, so nothing is
 * hidden under the top bar.
 */
@Composable
private fun BarrierTemporaryAccessInfoSection(
    values: PaddingValues,
    state: BarrierTemporaryAccessState,
    onIntent: (BarrierTemporaryAccessIntent) -> Unit,
) {
    // The text is resolved during composition because stringResource is a composable call and
    // cannot run inside the onClick lambda where the toast is shown.
    val copyToBufferText = stringResource(R.string.copy_to_buffer)
    val clipboardManager = LocalClipboardManager.current
    val haptic = LocalHapticFeedback.current
    val images = state.smartBarrier.previews
    val keys = state.keys
    // The shown key is the first entry in keys whose isSelected is true. When several are selected
    // the earliest wins. When none is, key is null, so the link row is empty, copying puts an
    // empty string on the clipboard, and the duration card shows the expired text. The value is
    // recomputed only when keys stops being equal to the previous list, so a change in selection
    // must arrive as a new or changed list.
    val key by remember(keys) { mutableStateOf(keys.find { it.isSelected }) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                values.withDefaultContentPadding(
                    16.dp,
                    24.dp,
                    16.dp,
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size(180.dp) already gives a square box, and aspectRatio(1f) keeps the card square.
        BarrierCardPreview(
            title = state.smartBarrier.title,
            subtitle = "",
            previews = Previews(images),
            modifier = Modifier
                .size(180.dp)
                .aspectRatio(1f),
        )

        // A null key passes a null duration, which DurationText treats the same as zero remaining
        // time.
        DurationCard(key?.duration)

        RainbowHeader(
            modifier = Modifier.padding(top = 32.dp),
            text = stringResource(R.string.barrier_temp_access_link),
        )

        // The link row copies locally without sending an intent. Sharing, by contrast, is
        // delegated to the intent handler through OnShare.
        RainbowBubble {
            // maxLines = 1 keeps a long link on a single line. The click writes the full link to
            // the clipboard, plays long-press haptic feedback, and then shows the toast resolved
            // above.
            RainbowListItem(
                title = key?.link ?: "",
                titleMaxLines = 1,
                trailing = { Icon(RainbowIcons.Description, contentDescription = null) },
                onClick = {
                    clipboardManager.setText(AnnotatedString((key?.link ?: "")))
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    UtilsUI.coolToast(copyToBufferText)
                },
            )
            RainbowListItem(
                title = stringResource(R.string.share),
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.productAccent,
                ),
                onClick = { onIntent(BarrierTemporaryAccessIntent.OnShare) },
            )
        }

        RainbowBubble(
            modifier = Modifier.padding(top = 32.dp),
        ) {
            // Sends only OnDelete and opens no dialog itself. A confirmation appears only if the
            // handler switches infoDialogState to CONFIRM.
            RainbowListItem(
                title = stringResource(R.string.barrier_temp_access_disable_and_delete),
                colors = RainbowListItemDefaults.colors(
                    headlineColor = RainbowTheme.colors.red,
                ),
                onClick = { onIntent(BarrierTemporaryAccessIntent.OnDelete) },
            )
        }
    }
}

/**
 * Pill-shaped badge that shows a clock icon next to the remaining time. The 24.dp corner radius
 * combined with small vertical padding gives the rounded ends.
 */
@Composable
private fun DurationCard(
    duration: Duration?,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(24.dp)

    // The top padding is applied to the caller's modifier, so it adds spacing above the card on
    // top of whatever the caller passes.
    Card(
        modifier = modifier
            .padding(top = 32.dp),
        shape = shape,
    ) {
        // The fill colour and padding sit on the Row rather than on the Card, so the card's shape
        // clips the coloured background.
        Row(
            modifier = Modifier
                .background(color = RainbowTheme.colors.fillPrimary)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_m_filled_time),
                tint = RainbowTheme.colors.textSecondary,
                contentDescription = null,
            )

            DurationText(duration)
        }
    }
}

/**
 * Turns a remaining duration into either a formatted hours/minutes/seconds label or the expired
 * message.
 */
@Composable
private fun DurationText(duration: Duration?) {
    // A null duration falls back to Triple(0L, 0L, 0L). Destructuring works because toHms returns
    // a value with three components, taken here as hours, minutes, and seconds in that order.
    val (hours, minutes, seconds) = duration?.toHms() ?: Triple(0L, 0L, 0L)
    // Only all three parts being zero selects the expired string. For example, (0, 0, 1) still
    // goes through the formatted branch, and a null duration always ends up as expired.
    val text =
        if (hours == 0L && minutes == 0L && seconds == 0L) {
            stringResource(R.string.barrier_temporary_key_expired)
        } else {
            // The three Long values fill the resource's format arguments in hours, minutes,
            // seconds order, so the string must declare three matching placeholders.
            stringResource(
                R.string.barrier_temp_access_hours_minutes_seconds,
                hours,
                minutes,
                seconds,
            )
        }

    Text(
        text = text,
        style = RainbowTheme.typography.labelLarge,
        color = RainbowTheme.colors.textSecondary,
    )
}

/**
 * Error alert for a failed deletion. The confirm button, the dismiss button, and an outside
 * dismissal all call the same onDismiss.
 */
@Composable
private fun DeleteTemporaryAccessErrorDialog(onDismiss: () -> Unit) {
    RainbowDialog.RainbowAlertDialog(
        title = stringResource(R.string.barrier_temp_access_delete_failure_title),
        text = stringResource(R.string.barrier_temp_access_delete_failure),
        onDismissRequest = onDismiss,
        confirmButtonText = stringResource(R.string.application_sent_close),
        dismissButtonText = stringResource(R.string.close),
        confirmButtonAction = onDismiss,
    )
}

/**
 * Confirmation before deletion. It wires confirm separately from both dismissal paths, so
 * cancelling via the button or via a dismiss request behaves the same.
 */
@Composable
private fun ConfirmDeleteTemporaryKeyDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    RainbowDialog.RainbowAlertDialog(
        title = stringResource(R.string.barrier_temp_access_delete_dialog_title),
        text = stringResource(R.string.barrier_temp_access_delete_dialog_content),
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        confirmButtonAction = onConfirm,
        dismissButtonAction = onDismiss,
        onDismissRequest = onDismiss,
    )
}

/**
 * Design-time preview that builds the full state by hand and renders the public screen inside
 * SmarthomeTheme.
 */
@Preview
@Composable
private fun TemporaryAccessScreenPreview() {
    // Five camera previews are built from one list so the card receives several images.
    val previews =
        listOf("", "", "", "", "")
            .map { url ->
                CameraPreviewUi(
                    cameraNumber = "",
                    previewUrl = url,
                )
            }
            .toImmutableList()

    // The duration is the sum of 1 hour, 59 minutes, and 59 seconds.
    val testDuration =
        Duration.standardHours(1L)
            .plus(Duration.standardMinutes(59L))
            .plus(Duration.standardSeconds(59L))

    val testKeyId = 29
    // The key's endAt is startAt plus the same duration, and its link is a non-empty value that
    // fills the link row. Because isSelected is false, the section's lookup finds no key, so this
    // preview renders the empty link and the expired text.
    val testKey =
        SmartBarrierTemporaryKeyUi(
            id = testKeyId,
            title = "Tesy Barrier",
            isSelected = false,
            deviceId = 0,
            deviceTitle = "Tesy Barrier",
            link = "sdaowdwoadaoiwodawoidw",
            duration = testDuration,
        )

    val smartBarrierUi =
        SmartBarrierUi(
            id = testKeyId,
            title = "Tesy Barrier",
            type = BarrierTypeControlEnum.DEVICE,
            isState = StateOpenButton.OPENED,
            previews = previews,
        )

    // keys holds the same single key as the barrier's temporaryKeys. infoDialogState is not
    // passed, so the preview uses whatever default the state class defines.
    val state =
        BarrierTemporaryAccessState(
            isLoading = false,
            isError = false,
            smartBarrier = smartBarrierUi,
            keys = persistentListOf(testKey),
            infoDialogState = BarrierTemporaryAccessInfoDialogState.NONE,
        )

    // The theme wrapper supplies the RainbowTheme colours and typography that the screen reads.
    SmarthomeTheme {
        BarrierTemporaryAccessInfoScreen(
            state = state,
            onIntent = {},
            onGoBack = {},
        )
    }
}
