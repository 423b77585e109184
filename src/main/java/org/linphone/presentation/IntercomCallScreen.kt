package org.linphone.presentation

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import org.linphone.presentation.components.AnswerButton
import org.linphone.presentation.components.DeclineButton
import org.linphone.presentation.components.OpenButton
import org.linphone.presentation.components.PlayerFrame
import org.linphone.presentation.components.SpeakerButton
import org.linphone.presentation.mvi.DoorStatus
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.IntercomCallScreenState
import org.linphone.presentation.mvi.PlayerStatus
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.skudmodule.R

private const val FORMAT_HH_MM_SS = "%02d:%02d:%02d"
private const val FORMAT_MM_SS = "%02d:%02d"
private const val PLAYER_FRAME_CONSTRAINT_DIMENSIONS = "4:3"

@Composable
fun IntercomCallScreen(
    state: IntercomCallScreenState,
    onIntent: (IntercomCallScreenIntent) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes
    placeholderResId: Int = R.drawable.ic_m_filled_intercom_badge
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = RainbowTheme.colors.bgSecondary
            )
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        val (
            placeholderRef,
            callInfoRef,
            videoRef,
            buttonsRef,
            micRef
        ) = createRefs()

        CallInfo(
            hasAnsweredCall = state.hasAnsweredCall,
            durationInSeconds = state.durationInSeconds,
            address = state.address,
            modifier = Modifier
                .constrainAs(callInfoRef) {
                    width = Dimension.fillToConstraints
                    if (state.isVideoPreviewEnabled) {
                        top.linkTo(videoRef.bottom, 16.dp)
                    } else {
                        top.linkTo(placeholderRef.bottom, 16.dp)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        if (state.isVideoPreviewEnabled) {
            PlayerFrame(
                modifier = Modifier
                    .constrainAs(videoRef) {
                        width = Dimension.fillToConstraints
                        height = Dimension.ratio(PLAYER_FRAME_CONSTRAINT_DIMENSIONS)
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end, 16.dp)
                    },
                streamUrl = state.streamUrl,
                isNativeAspectRatio = state.isNativeAspectRatio,
                playerStatus = state.playerStatus,
                onNewPlayerStatus = { status -> onIntent.invoke(IntercomCallScreenIntent.PlayerChangedStatusLocally(status)) },
                onSwitchAspectRatio = { onIntent.invoke(IntercomCallScreenIntent.SwitchAspectRatio) }
            )
        } else {
            DisabledVideoPlaceholder(
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .constrainAs(placeholderRef) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                placeholderResId = placeholderResId
            )
        }

        val feedback = LocalHapticFeedback.current

        CallButtons(
            hasAnsweredCall = state.hasAnsweredCall,
            isSpeakerOn = state.isSpeakerOn,
            doorStatus = state.doorStatus,
            onIntent = { intent ->
                feedback.performHapticFeedback(HapticFeedbackType.ContextClick)

                when (intent) {
                    IntercomCallScreenIntent.Answer -> Unit
                    else -> Unit
                }

                onIntent.invoke(intent)
            },
            modifier = Modifier
                .constrainAs(buttonsRef) {
                    width = Dimension.fillToConstraints
                    height = Dimension.value(96.dp)
                    top.linkTo(callInfoRef.bottom, 12.dp)
                    bottom.linkTo(parent.bottom)
                    verticalBias = if (state.isVideoPreviewEnabled) 1f else 0.5f
                    if (state.isVideoPreviewEnabled) {
                        start.linkTo(videoRef.start)
                        end.linkTo(videoRef.end)
                    } else {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                }
        )

        if (state.shouldShowMicrophoneWarning) {
            MicrophoneWarning(
                onConfirm = { onIntent.invoke(IntercomCallScreenIntent.MicrophoneWarning(true)) },
                onDismiss = { onIntent.invoke(IntercomCallScreenIntent.MicrophoneWarning(false)) },
                modifier = Modifier
                    .padding(24.dp)
                    .constrainAs(micRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
    }
}

@Composable
private fun CallInfo(
    hasAnsweredCall: Boolean,
    durationInSeconds: Long,
    address: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (hasAnsweredCall) formatSecondsAsTimer(durationInSeconds) else stringResource(R.string.call_incoming_title),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = RainbowTheme.typography.headlineMedium
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = address,
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = RainbowTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun CallButtons(
    hasAnsweredCall: Boolean,
    isSpeakerOn: Boolean,
    doorStatus: DoorStatus,
    onIntent: (IntercomCallScreenIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    val buttonSize = Modifier.size(96.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        if (hasAnsweredCall) {
            SpeakerButton(
                active = isSpeakerOn,
                onClick = { onIntent(IntercomCallScreenIntent.ToggleSpeaker) },
                modifier = buttonSize
            )
        } else {
            AnswerButton(
                onClick = { onIntent(IntercomCallScreenIntent.Answer) },
                modifier = buttonSize
            )
        }

        OpenButton(
            active = doorStatus == DoorStatus.OPEN,
            isLoading = doorStatus == DoorStatus.SENDING_REQUEST,
            onClick = { onIntent(IntercomCallScreenIntent.OpenDoor) },
            modifier = Modifier.size(128.dp, 96.dp)
        )

        DeclineButton(
            onClick = { onIntent(IntercomCallScreenIntent.Decline) },
            modifier = buttonSize
        )
    }
}

@Composable
private fun MicrophoneWarning(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Snackbar(
        modifier = modifier,
        action = {
            RainbowTextButton(
                text = stringResource(R.string.allow),
                onClick = onConfirm
            )
        },
        dismissAction = {
            IconButton(onClick = onDismiss) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_24),
                    contentDescription = stringResource(R.string.call_microphone_warning_dismiss)
                )
            }
        },
        containerColor = RainbowTheme.colors.surfaceInverse,
        contentColor = RainbowTheme.colors.whiteInverse,
        actionContentColor = RainbowTheme.colors.productAccent,
        dismissActionContentColor = RainbowTheme.colors.whiteInverse,
        content = { Text(text = stringResource(R.string.call_microphone_warning_label)) }
    )
}

@Composable
private fun DisabledVideoPlaceholder(
    modifier: Modifier,
    @DrawableRes
    placeholderResId: Int
) {
    AndroidView(
        factory = { context ->
            ImageView(context).apply {
                setImageResource(placeholderResId)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        },
        modifier = modifier
    )
}

private fun formatSecondsAsTimer(seconds: Long): String {
    return seconds.seconds.toComponents { hours, minutes, secs, _ ->
        if (hours > 0) {
            String.format(
                Locale.getDefault(),
                FORMAT_HH_MM_SS,
                hours,
                minutes,
                secs
            )
        } else {
            String.format(
                Locale.getDefault(),
                FORMAT_MM_SS,
                minutes,
                secs
            )
        }
    }
}

@Composable
@Preview(
    device = "spec:width=360dp,height=800dp"
)
private fun IntercomCallScreenPreview() {
    RainbowTheme(darkTheme = true) {
        IntercomCallScreen(
            state = IntercomCallScreenState(
                durationInSeconds = 0L,
                hasAnsweredCall = false,
                address = "555-0100",
                streamUrl = "",
                doorStatus = DoorStatus.CLOSED,
                isNativeAspectRatio = true,
                isSpeakerOn = false,
                isVideoPreviewEnabled = true,
                playerStatus = PlayerStatus.IDLE
            ),
            onIntent = {}
        )
    }
}
