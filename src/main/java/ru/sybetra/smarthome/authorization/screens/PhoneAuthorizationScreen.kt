/*
 * Renders the call-to-authorize screen: a top bar with back navigation, an optional error dialog,
 * and a centered column with an icon, a headline, a description containing the phone number, and a
 * timed call button. Every user action leaves as a PhoneAuthorizationIntent through the single
 * onIntent callback, and the content composable receives only a narrowed onCallClick lambda. Apart
 * from scroll state, nothing is held locally, so the caller owns state, timerSeconds and
 * phoneNumber and must pass new values to change what is shown.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.annotationText.ClickableTextSegment
import ru.sybetra.rainbowcompose.components.annotationText.RainbowAnnotationText
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.PhoneAuthorizationIntent
import ru.sybetra.smarthome.authorization.components.ButtonWithTimer
import ru.sybetra.smarthome.authorization.model.PhoneAuthorizationScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog

/**
 * Emits NavigateBack from the app bar, CloseErrorAlert from the dialog and OnCallClick from the
 * button; it never changes state itself.
 */
@Composable
fun PhoneAuthorizationScreen(
    state: PhoneAuthorizationScreenState,
    timerSeconds: Int,
    phoneNumber: String,
    onIntent: (PhoneAuthorizationIntent) -> Unit,
) {
    // One behavior instance is shared by the Scaffold's nestedScroll modifier and the app bar, so
    // the bar receives the column's scroll events; separate instances would leave the bar unaware
    // of scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                onBackClick = { onIntent(PhoneAuthorizationIntent.NavigateBack) },
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        if (state.showErrorAlert) {
            // The dialog stays visible while state.showErrorAlert is true; closing it only emits
            // CloseErrorAlert, so the caller must clear the flag for it to disappear.
            RainbowAlertDialog(
                onDismissRequest = { onIntent(PhoneAuthorizationIntent.CloseErrorAlert) },
                confirmButtonText = stringResource(R.string.btn_close),
                title = stringResource(R.string.failed_to_log_in),
                text = stringResource(R.string.error_occured_try_again_2),
            )
        }
        // innerPadding is forwarded so the content is laid out below the top bar rather than under
        // it.
        PhoneAuthorizationContent(
            state = state,
            values = innerPadding,
            timerSeconds = timerSeconds,
            phoneNumber = phoneNumber,
            onCallClick = {
                onIntent(PhoneAuthorizationIntent.OnCallClick)
            },
        )
    }
}

@Composable
private fun PhoneAuthorizationContent(
    state: PhoneAuthorizationScreenState,
    values: PaddingValues,
    timerSeconds: Int,
    phoneNumber: String,
    onCallClick: () -> Unit,
) {
    // Both paddings are applied before verticalScroll, so the scrollable area is inset from the
    // bar and the sides. Arrangement.Center centers the items vertically when they fit; taller
    // content scrolls instead.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .padding(
                horizontal = 24.dp,
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            modifier = Modifier
                .size(32.dp),
            painter = painterResource(id = R.drawable.ic_m_outline_phone_mobile),
            contentDescription = null,
            tint = RainbowTheme.colors.textPrimary,
        )

        Spacer(
            modifier = Modifier
                .height(16.dp),
        )

        // maxLines = 2 limits the headline to two lines, so longer translations get cut off.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.call_to_authorizations),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = RainbowTheme.typography.headlineSmall,
        )

        CallAuthorizationDescription(phoneNumber = phoneNumber)

        Spacer(
            modifier = Modifier
                .height(16.dp),
        )

        // isLoading comes from state, while timerSeconds is a separate parameter, letting the
        // countdown update without a new state object.
        ButtonWithTimer(
            remainingTime = timerSeconds,
            isLoading = state.isLoading,
            onClick = onCallClick,
        )
    }
}

@Composable
private fun CallAuthorizationDescription(
    phoneNumber: String,
) {
    // phoneNumber is used twice, as the format argument of the string resource and as the segment
    // text, so the segment matches the substring inserted into the sentence.
    RainbowAnnotationText(
        fullText = stringResource(
            id = R.string.call_to_authorizations_description,
            phoneNumber,
        ),
        clickableTextSegment = *arrayOf(
            ClickableTextSegment(phoneNumber) {},
        ),
        color = RainbowTheme.colors.textSecondary,
        style = RainbowTheme.typography.bodyLarge,
        align = TextAlign.Center,
    )
}

@Preview
@Composable
private fun PhoneAuthorizationScreenPreview() {
    SmarthomeTheme {
        // The preview uses the default state, a sample number and a 60-second timer, and ignores
        // every intent.
        PhoneAuthorizationScreen(
            state = PhoneAuthorizationScreenState(),
            phoneNumber = "+7 (000) 000 00-00",
            timerSeconds = 60,
            onIntent = {},
        )
    }
}
