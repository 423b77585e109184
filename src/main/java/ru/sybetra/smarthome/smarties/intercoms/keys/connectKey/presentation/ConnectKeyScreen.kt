/*
 * Shows the steps of attaching a key to an intercom, and draws everything from
 * ConnectKeyScreenState. Its screenStep picks the picture, the headline, the hint or countdown
 * line, and the control at the bottom. Its timerValue only feeds the countdown. The composable
 * keeps no state of its own: it reports taps through onNextClick and onGoBack, and the caller must
 * change the step and the timer. The preview at the end draws the first step in a dark theme.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.connectKey.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withBold

@Composable
fun ConnectKeyScreen(
    state: ConnectKeyScreenState,
    onNextClick: () -> Unit,
    onGoBack: () -> Unit
) {
    // The same scroll behavior object goes to the Scaffold's nestedScroll modifier and to the app
    // bar, so the app bar receives scroll events from the content; the pinned variant keeps the
    // bar from collapsing.
    val appBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(appBarScrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = "",
                onBackClick = onGoBack,
                scrollBehavior = appBarScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary
                )
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { contentPadding ->
        val defaultPadding = contentPadding.withDefaultContentPadding(16.dp, 16.dp, 16.dp, 16.dp)
        // The centered column and the bottom control box are siblings in this full-size Box. They
        // overlap rather than stack, so the bottom control can be drawn over the lower part of the
        // column on short screens.
        Box(
            modifier = Modifier
                .padding(defaultPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This spacer and the one at the end of the column have equal weight. They share
                // the leftover height evenly, so the picture and texts sit vertically centered.
                Spacer(modifier = Modifier.weight(1f))
                // Only COME_TO_INTERCOM shows the key picture. TAP_KEY_TO_INTERCOM, SUCCESS and
                // ERROR all reuse the panel picture.
                Image(
                    painter = if (state.screenStep == ScreenStep.COME_TO_INTERCOM) {
                        painterResource(R.drawable.pic_intercoms_key)
                    } else {
                        painterResource(R.drawable.pic_intercoms_attach_key_to_panel)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(140.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The headline follows the same split as the picture: the intercom prompt for the
                // first step and the tap-the-key prompt for every later step.
                Text(
                    text = if (state.screenStep == ScreenStep.COME_TO_INTERCOM) {
                        stringResource(R.string.step_to_intercom)
                    } else {
                        stringResource(R.string.tap_key_to_intercom)
                    },
                    color = RainbowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = RainbowTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The first step shows a static hint. Every later step, including SUCCESS and
                // ERROR, keeps showing the countdown sentence.
                if (state.screenStep == ScreenStep.COME_TO_INTERCOM) {
                    Text(
                        text = stringResource(R.string.add_key_hint),
                        color = RainbowTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = RainbowTheme.typography.bodyLarge
                    )
                } else {
                    // timerValue is passed twice: once to choose the plural form and once as the
                    // number put into it. For example, 5 selects the form for five and inserts
                    // "5". That phrase then becomes the single format argument of
                    // key_connection_time.
                    val formatArgs = arrayOf(
                        pluralStringResource(
                            R.plurals.intercom_key_adding_seconds_left,
                            state.timerValue,
                            state.timerValue
                        )
                    )
                    // Decoration runs after substitution, so it applies to the whole finished
                    // sentence, including the inserted seconds phrase.
                    Text(
                        text = TextDecorator.withBold().decorate(
                            stringResource(R.string.key_connection_time, *formatArgs)
                        ),
                        color = RainbowTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = RainbowTheme.typography.bodyLarge
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            // The 16dp bottom padding is added on top of the default content padding. This lifts
            // the control further above the bottom edge than the column content.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only COME_TO_INTERCOM offers a button, so onNextClick can be triggered from that
                // step alone.
                when (state.screenStep) {
                    ScreenStep.COME_TO_INTERCOM -> {
                        RainbowFilledButton(
                            text = stringResource(R.string.next),
                            onClick = onNextClick
                        )
                    }
                    // While waiting for the tap, only a spinner is shown with no cancel control.
                    // The app bar's back button is the only way out.
                    ScreenStep.TAP_KEY_TO_INTERCOM -> {
                        RainbowCircularProgressIndicator()
                    }
                    // Success is shown as a green check icon stacked above a green label.
                    ScreenStep.SUCCESS -> {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(
                                painter = painterResource(R.drawable.ic_m_filled_check),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = RainbowTheme.colors.green
                            )
                            Text(
                                text = stringResource(R.string.key_added),
                                color = RainbowTheme.colors.green,
                                style = RainbowTheme.typography.labelMedium
                            )
                        }
                    }
                    // The error step shows text only, with no retry button. Leaving or retrying
                    // depends on back navigation and the caller's state.
                    ScreenStep.ERROR -> {
                        Text(
                            text = stringResource(R.string.failed_to_add_key),
                            color = RainbowTheme.colors.textPrimary,
                            style = RainbowTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview fixes the step to COME_TO_INTERCOM, so its timerValue of 5 never appears on screen.
 */
@PreviewPortraitLandscape
@Composable
private fun ConnectKeyScreenPortraitPreview() {
    // bgSecondary is overridden to black, so the Scaffold and app bar, which both use bgSecondary,
    // render black in the preview.
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black)
    ) {
        ConnectKeyScreen(
            state = ConnectKeyScreenState(
                timerValue = 5,
                screenStep = ScreenStep.COME_TO_INTERCOM
            ),
            onGoBack = {},
            onNextClick = {}
        )
    }
}
