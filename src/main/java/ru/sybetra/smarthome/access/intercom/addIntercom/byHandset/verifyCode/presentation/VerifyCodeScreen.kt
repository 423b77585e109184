/*
 * Builds the handset code-verification screen: a pinned app bar, a centred code input, and below
 * it a line that is either a remote-call countdown, a local cooldown or a repeat-call button. The
 * screen keeps no state of its own. Everything it shows comes from codeState and callState, and
 * every user action goes out through onCodeIntent, onCallIntent or the navigation callbacks. Error
 * and warning flags in those states add dialogs or a bottom sheet on top of the content. The
 * keyboard height is tracked by a bottom spacer, so the layout moves up when the keyboard opens.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.getReadableHandsetCallAwaitDuration
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.getReadableLocalCallCooldown
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.CodeInput
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.HandsetAccessDeniedBottomSheet
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.LastHandsetCallAttemptAlert
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.HandsetCallIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withColor

/**
 * Stateless entry point: the caller owns both state objects and must feed intents back into them,
 * otherwise dialogs never close and the code field never changes.
 */
@Composable
fun VerifyCodeScreen(
    modifier: Modifier = Modifier,
    localCallCooldown: Int?,
    codeState: CodeState,
    callState: StartHandsetCallScreenState,
    onCallIntent: (HandsetCallIntent) -> Unit,
    onCodeIntent: (CodeIntent) -> Unit,
    vibratePhone: () -> Unit,
    onSuccess: () -> Unit,
    onGoBack: () -> Unit,
) {
    // This runs in an effect keyed on the combined flag, so onGoBack fires once when either flag
    // becomes true, not on every recomposition.
    val shouldGoBack = callState.isAccessRestricted || callState.isError
    LaunchedEffect(shouldGoBack) { if (shouldGoBack) onGoBack() }
    // The scroll behaviour is shared by the Scaffold's nestedScroll connection and the app bar, so
    // scrolling the content reaches the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                scrollBehavior = scrollBehavior,
                onBackClick = onGoBack,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->

        if (codeState.isPinError) {
            // Stays on screen while isPinError is true and is cleared only through the
            // DismissPinError intent, not locally.
            RainbowAlertDialog(
                text = stringResource(R.string.error_occured_try_again_2),
                onDismissRequest = { onCodeIntent(CodeIntent.DismissPinError) },
                confirmButtonText = stringResource(R.string.button_close),
            )
        }
        if (codeState.isOutOfAttempts) {
            // Unlike the PIN error dialog, dismissing this one leaves the screen through onGoBack
            // and does not reset isOutOfAttempts.
            RainbowAlertDialog(
                text = stringResource(R.string.too_many_attempts_call_again),
                onDismissRequest = onGoBack,
                confirmButtonText = stringResource(R.string.go_back),
            )
        }
        if (callState.isTimeWarningShown) {
            HandsetAccessDeniedBottomSheet(
                onDismissRequest = { onCallIntent(HandsetCallIntent.DismissTimeWarning) },
            )
        }
        // Its call button sends the same StartCall intent as the repeat button below, and its
        // spinner follows the same isLoading flag.
        if (callState.isLastAttemptWarningShown) {
            LastHandsetCallAttemptAlert(
                isLoading = callState.isLoading,
                onDismissRequest = { onCallIntent(HandsetCallIntent.DismissLastAttemptWarning) },
                onClickCall = { onCallIntent(HandsetCallIntent.StartCall) },
            )
        }
        CodeContent(
            paddingValues = paddingValues,
            localCallCooldown = localCallCooldown,
            callState = callState,
            codeState = codeState,
            onCallIntent = onCallIntent,
            onCodeIntent = onCodeIntent,
            vibratePhone = vibratePhone,
            onSuccess = onSuccess,
        )
    }
}

@Composable
private fun CodeContent(
    paddingValues: PaddingValues,
    localCallCooldown: Int?,
    callState: StartHandsetCallScreenState,
    codeState: CodeState,
    onCallIntent: (HandsetCallIntent) -> Unit,
    onCodeIntent: (CodeIntent) -> Unit,
    vibratePhone: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Order matters here: the Scaffold padding is applied and then consumed, so safeDrawingPadding
    // adds only the insets the Scaffold has not already covered. verticalScroll comes last, so the
    // content can scroll when the keyboard leaves too little room.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = paddingValues)
            .consumeWindowInsets(paddingValues)
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        // At most one of remoteCallCooldown, cooldown and callAgainButton is composed in a pass;
        // the unused references simply stay unconstrained.
        val (
            title, subtitle, code, remoteCallCooldown, cooldown, callAgainButton, bottomSpace,
        ) = createRefs()

        Text(
            text = stringResource(R.string.accept_call_and_input_code),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .constrainAs(title) {
                    // The title is anchored by its bottom to the subtitle, which is anchored to
                    // the code input. The texts therefore stack upward from the input, which is
                    // the only element placed against the parent's top.
                    bottom.linkTo(subtitle.top, margin = 16.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.matchParent
                },
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.titleLarge,
            color = RainbowTheme.colors.textPrimary,
        )
        Text(
            text = TextDecorator.withColor(color = RainbowTheme.colors.productAccent).decorate(
                stringResource(
                    R.string.call_will_arrive_at_address,
                    callState.fullAddress,
                ),
            ),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .constrainAs(subtitle) {
                    bottom.linkTo(code.top, margin = 72.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.matchParent
                },
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
            color = RainbowTheme.colors.textSecondary,
        )
        CodeInput(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .constrainAs(code) {
                    // The input is centred between the parent top and the top of the keyboard
                    // spacer. When the keyboard opens with, say, 300dp of height, that span
                    // shrinks by 300dp and the input's centre moves up by 150dp.
                    linkTo(top = parent.top, bottom = bottomSpace.top)
                    centerHorizontallyTo(parent)
                },
            code = codeState.code,
            isCodeCorrect = codeState.isSuccess,
            vibrate = vibratePhone,
            onChangeCode = { onCodeIntent(CodeIntent.ChangeCode(it)) },
            onSuccessfulStateShown = onSuccess,
        )
        // The remote wait takes priority over the local cooldown. If secondsUntilNextAttempt is 30
        // and localCallCooldown is 10, only the remote countdown is shown. The repeat button
        // appears only when both values are null.
        val timeout = callState.secondsUntilNextAttempt
        if (timeout != null) {
            // The remote duration formatter needs an Android Context, while the local one below
            // takes only the platform locale.
            val context = LocalContext.current
            Text(
                text = stringResource(
                    R.string.new_remote_call_available_in,
                    getReadableHandsetCallAwaitDuration(context = context, seconds = timeout),
                ),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .constrainAs(remoteCallCooldown) {
                        top.linkTo(code.bottom, margin = 24.dp)
                        centerHorizontallyTo(parent)
                        width = Dimension.matchParent
                    },
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyMedium,
                color = RainbowTheme.colors.textSecondary,
            )
        } else {
            if (localCallCooldown != null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .constrainAs(cooldown) {
                            top.linkTo(code.bottom, margin = 24.dp)
                            centerHorizontallyTo(parent)
                            width = Dimension.matchParent
                        },
                    textAlign = TextAlign.Center,
                    style = RainbowTheme.typography.bodyMedium,
                    color = RainbowTheme.colors.textSecondary,
                    text = stringResource(
                        R.string.local_call_available_in,
                        getReadableLocalCallCooldown(
                            secondsLeft = localCallCooldown,
                            locale = Locale.current.platformLocale,
                        ),
                    ),
                )
            } else {
                RainbowOutlinedButton(
                    text = stringResource(R.string.repeat_call),
                    onClick = { onCallIntent(HandsetCallIntent.StartCall) },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .constrainAs(callAgainButton) {
                            // The button is confined between the input's bottom and the spacer's
                            // top, and verticalBias 0 pins it to the top of that region. Its 24dp
                            // vertical padding supplies the gap under the input.
                            linkTo(
                                start = code.start,
                                top = code.bottom,
                                end = code.end,
                                bottom = bottomSpace.top,
                                verticalBias = 0f,
                            )
                            width = Dimension.matchParent
                        },
                    isLoading = callState.isLoading && !callState.isLastAttemptWarningShown,
                    enabled = !codeState.isBeingVerified,
                )
            }
        }
        // The height equals the current IME inset: zero with the keyboard closed, the keyboard
        // height when open. The code input's centring depends on this spacer's top.
        Spacer(
            modifier = Modifier
                .windowInsetsBottomHeight(WindowInsets.ime)
                .constrainAs(bottomSpace) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
        )
    }
}

@Composable
private fun VerifyCodeScreenPreview() = SmarthomeTheme {}
