/*
 * Renders the screen that starts a call to an intercom handset, driven entirely by a
 * StartHandsetCallScreenState, with user actions sent out as HandsetCallIntent values through
 * onIntent. StartHandsetCallScreen shows either a full error page or the normal content. For the
 * normal content, getScreenContentFromState first reduces the state to a ScreenContent holding the
 * texts, the button action and call availability. PortraitContent or LandscapeContent then lays
 * that content out according to the current orientation. The warning sheet and the last-attempt
 * alert are composed alongside the content whenever their flags are set. localCallCooldown arrives
 * separately from the state and, only in the call-available case, replaces the button with a
 * countdown line.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.getReadableHandsetCallAwaitDuration
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.getReadableLocalCallCooldown
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.HandsetAccessDeniedBottomSheet
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.LastHandsetCallAttemptAlert
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.HandsetCallIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withColor

/**
 * Holds the values chosen for one state so that both layouts render identical texts and actions;
 * isCallAvailable is true only in the default branch of getScreenContentFromState.
 */
private data class ScreenContent(
    val title: String,
    val subtitle: AnnotatedString,
    val buttonText: String,
    val onButtonClick: () -> Unit,
    val isCallAvailable: Boolean,
)

@Composable
fun StartHandsetCallScreen(
    modifier: Modifier = Modifier,
    localCallCooldown: Int?,
    state: StartHandsetCallScreenState,
    onIntent: (HandsetCallIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    /**
     * One scroll behavior is shared by the app bar and the scaffold's nestedScroll, which lets the
     * bar react to scrolling of the content below it.
     */
    val behavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                onBackClick = onGoBack,
                scrollBehavior = behavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { paddingValues ->
        if (state.isError) {
            // The error state takes precedence over everything else: no warnings, alert or call
            // content are composed while state.isError is true.
            StatusPageContent.Error(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                title = stringResource(R.string.title_something_wrong),
                text = stringResource(R.string.description_something_wrong_try_refresh),
                buttonText = stringResource(R.string.go_back),
                onButtonClick = onGoBack,
            )
            // Exits only the Scaffold content lambda, so the top bar and back navigation stay
            // available on the error page.
            return@Scaffold
        }

        // The overlays are composed in addition to the main content, not instead of it; if both
        // flags are true, both are shown at once.
        if (state.isTimeWarningShown) {
            HandsetAccessDeniedBottomSheet(
                onDismissRequest = {
                    onIntent(HandsetCallIntent.DismissTimeWarning)
                },
            )
        }

        if (state.isLastAttemptWarningShown) {
            // Confirming here sends StartCall, whereas the main button sends
            // StartCallWithPriorCheck, so the alert's call skips the prior-check intent.
            LastHandsetCallAttemptAlert(
                isLoading = state.isLoading,
                onDismissRequest = { onIntent(HandsetCallIntent.DismissLastAttemptWarning) },
                onClickCall = { onIntent(HandsetCallIntent.StartCall) },
            )
        }

        // Recomputed on every recomposition from the current state; the main button's start action
        // always sends StartCallWithPriorCheck.
        val screenContent = getScreenContentFromState(
            state = state,
            onGoBack = onGoBack,
            onStartCall = { onIntent(HandsetCallIntent.StartCallWithPriorCheck) },
        )

        // Reading LocalConfiguration makes this screen recompose on rotation, which switches
        // between the two layouts.
        val isLandscapeOrientation = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isLandscapeOrientation) {
            LandscapeContent(
                paddingValues = paddingValues,
                screenContent = screenContent,
                state = state,
                localCallCooldown = localCallCooldown,
            )
        } else {
            PortraitContent(
                paddingValues = paddingValues,
                screenContent = screenContent,
                state = state,
                localCallCooldown = localCallCooldown,
            )
        }
    }
}

@Composable
private fun PortraitContent(
    paddingValues: PaddingValues,
    screenContent: ScreenContent,
    state: StartHandsetCallScreenState,
    localCallCooldown: Int?,
) {
    // Uses the larger of the top and bottom insets as a spacer at both ends, so the centred column
    // stays symmetric; for example, a top inset of 64dp and a bottom inset of 0dp give 64dp
    // spacers above and below.
    val margin = maxOf(paddingValues.calculateTopPadding(), paddingValues.calculateBottomPadding())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(margin))

        Image(
            painter = painterResource(R.drawable.intercom_handset),
            contentDescription = null,
            modifier = Modifier.size(360.dp),
        )

        Spacer(Modifier.height(40.dp))

        Text(
            text = screenContent.title,
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.headlineSmall,
        )

        Spacer(Modifier.height(12.dp))

        Text(
            text = screenContent.subtitle,
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge,
        )

        Spacer(Modifier.height(40.dp))

        // The fixed 40dp height keeps the layout from shifting when the countdown text and the
        // button replace each other.
        Box(
            modifier = Modifier.height(40.dp),
        ) {
            // The countdown appears only when calling is possible and a cooldown is known; in the
            // restricted and pause states the go-back button is shown even if localCallCooldown is
            // non-null.
            if (screenContent.isCallAvailable && localCallCooldown != null) {
                Text(
                    text = stringResource(
                        R.string.local_call_available_in,
                        getReadableLocalCallCooldown(
                            secondsLeft = localCallCooldown,
                            locale = Locale.current.platformLocale,
                        ),
                    ),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium,
                )
            } else {
                // The spinner is suppressed while the last-attempt alert is open, because that
                // alert shows the loading state itself through its own isLoading.
                RainbowFilledButton(
                    text = screenContent.buttonText,
                    onClick = screenContent.onButtonClick,
                    isLoading = state.isLoading && !state.isLastAttemptWarningShown,
                )
            }
        }

        Spacer(Modifier.height(margin))
    }
}

@Composable
private fun LandscapeContent(
    paddingValues: PaddingValues,
    screenContent: ScreenContent,
    state: StartHandsetCallScreenState,
    localCallCooldown: Int?,
) {
    // Unlike the portrait layout, this applies the scaffold padding directly instead of converting
    // it into symmetric spacers.
    Row(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight and fill set to false, the image takes at most half of the leftover row
        // width and at most 256dp, so on narrow rows it can shrink below that size.
        Image(
            painter = painterResource(R.drawable.intercom_handset),
            contentDescription = null,
            modifier = Modifier
                .weight(1f, fill = false)
                .size(256.dp),
        )

        Spacer(Modifier.width(40.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 14dp spacers at the top and bottom frame the text column vertically; the
            // column's contents are top-aligned within it.
            Spacer(Modifier.height(14.dp))

            Text(
                text = screenContent.title,
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.headlineSmall,
            )

            Spacer(Modifier.height(12.dp))

            Text(
                text = screenContent.subtitle,
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.bodyLarge,
            )

            Spacer(Modifier.height(40.dp))

            Box(
                modifier = Modifier.height(40.dp),
            ) {
                // Same choice between countdown and button as in the portrait layout, with the
                // same 40dp box to avoid layout shifts.
                if (screenContent.isCallAvailable && localCallCooldown != null) {
                    Text(
                        text = stringResource(
                            R.string.local_call_available_in,
                            getReadableLocalCallCooldown(
                                secondsLeft = localCallCooldown,
                                locale = Locale.current.platformLocale,
                            ),
                        ),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodyMedium,
                    )
                } else {
                    RainbowFilledButton(
                        text = screenContent.buttonText,
                        onClick = screenContent.onButtonClick,
                        isLoading = state.isLoading && !state.isLastAttemptWarningShown,
                    )
                }
            }

            Spacer(Modifier.height(14.dp))
        }
    }
}

@Composable
private fun getScreenContentFromState(
    state: StartHandsetCallScreenState,
    onGoBack: () -> Unit,
    onStartCall: () -> Unit,
): ScreenContent {
    // Branch order decides precedence: a restricted address wins over a pending attempt timer, and
    // the call offer is reached only when neither applies.
    return when {
        state.isAccessRestricted -> {
            ScreenContent(
                title = stringResource(R.string.call_temporarily_unavailable_at_this_address),
                subtitle = AnnotatedString(stringResource(R.string.try_later_or_use_other_access_methods)),
                buttonText = stringResource(R.string.go_back),
                onButtonClick = onGoBack,
                isCallAvailable = false,
            )
        }

        // The non-null check lets secondsUntilNextAttempt be passed on as an Int to the subtitle
        // builder.
        state.secondsUntilNextAttempt != null -> {
            ScreenContent(
                title = stringResource(R.string.pause_for_now),
                subtitle = buildUntilNextCallText(secondsUntilNextAttempt = state.secondsUntilNextAttempt),
                buttonText = stringResource(R.string.go_back),
                onButtonClick = onGoBack,
                isCallAvailable = false,
            )
        }

        else -> {
            // This is the only branch wired to onStartCall; the other two branches reuse onGoBack
            // as the button action.
            ScreenContent(
                title = stringResource(R.string.we_will_call_handset_and_dictate_code),
                subtitle = buildAddressText(fullAddress = state.fullAddress),
                buttonText = stringResource(R.string.prof_call),
                onButtonClick = onStartCall,
                isCallAvailable = true,
            )
        }
    }
}

@Composable
private fun buildAddressText(fullAddress: String): AnnotatedString {
    // The address is inserted into the localized sentence before decoration, so the accent colour
    // is applied by TextDecorator to the already formatted text.
    return TextDecorator
        .withColor(RainbowTheme.colors.productAccent)
        .decorate(
            text = stringResource(
                R.string.handset_call_will_be_made_to_address,
                fullAddress,
            ),
        )
}

@Composable
private fun buildUntilNextCallText(secondsUntilNextAttempt: Int): AnnotatedString {
    // The Context is needed here because getReadableHandsetCallAwaitDuration takes a Context,
    // while the cooldown formatter in the layouts takes a platform locale instead.
    val decorator = TextDecorator.withColor(RainbowTheme.colors.productAccent)
    val context = LocalContext.current

    return decorator.decorate(
        text = stringResource(
            R.string.handset_call_limit_reached_come_back_in,
            getReadableHandsetCallAwaitDuration(
                context = context,
                seconds = secondsUntilNextAttempt,
            ),
        ),
    )
}

@PreviewLightDark
@Composable
private fun StartHandsetCallScreenPreview() {
    // Previews the default state with no cooldown and no-op callbacks, in both light and dark
    // themes.
    SmarthomeTheme {
        StartHandsetCallScreen(
            localCallCooldown = null,
            state = StartHandsetCallScreenState(),
            onIntent = {},
            onGoBack = {},
        )
    }
}
