/*
 * Shows a modal bottom sheet telling the user that handset access is denied, with an hour range
 * filled into the explanation text. HandsetAccessDeniedBottomSheet owns the sheet state and a
 * coroutine scope, and hands a wrapped dismiss callback to HandsetAccessDeniedContent, which draws
 * the icon, title, rationale and close button. Tapping close hides the sheet with an animation
 * before the caller's callback runs. The preview renders the content alone, without the sheet.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.getTimeOfDayLocalizedText
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withColor

/**
 * The hour defaults 9 and 23 are passed on to the content unchanged. A swipe or a tap outside the
 * sheet goes straight to onDismissRequest through ModalBottomSheet, while the close button goes
 * through the animated hide below.
 */
@Composable
fun HandsetAccessDeniedBottomSheet(
    modifier: Modifier = Modifier,
    callsDisabledFromHour: Int = 9,
    callsDisabledUntilHour: Int = 23,
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-open state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A scope tied to this composition, needed because hide() is a suspending call and the click
    // handler is not.
    val scope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = RainbowTheme.colors.bgSecondary
    ) {
        // invokeOnCompletion fires whether hide() finishes or is cancelled, so the caller is still
        // notified if the scope is cancelled mid-animation.
        HandsetAccessDeniedContent(
            modifier = modifier,
            callsDisabledFromHour = callsDisabledFromHour,
            callsDisabledUntilHour = callsDisabledUntilHour,
            onDismissRequest = {
                // Hide the sheet with animation first, then notify the caller
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { onDismissRequest() }
            }
        )
    }
}

@Composable
internal fun HandsetAccessDeniedContent(
    modifier: Modifier = Modifier,
    callsDisabledFromHour: Int,
    callsDisabledUntilHour: Int,
    onDismissRequest: () -> Unit
) {
    // remember keeps one Color instance across recompositions instead of building it again on each
    // pass.
    val moonIconBackgroundColor = remember { Color(255, 204, 0) }

    // The caller's modifier is applied first, then full width, 16.dp side padding and vertical
    // scrolling. Scrolling keeps the button reachable when the text does not fit the sheet height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // A 56.dp circle holding a centered 24.dp icon. A null contentDescription marks the icon
        // as decorative, so accessibility services skip it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(color = moonIconBackgroundColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_m_filled_moon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = RainbowTheme.colors.white
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.handset_access_denied_title),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The rationale string takes two format arguments: the localized texts for the start and
        // end hours, built with the current platform locale. The resulting string then goes
        // through TextDecorator with the productAccent color, while textSecondary is the base
        // color for the rest of the text.
        Text(
            text = TextDecorator
                .withColor(RainbowTheme.colors.productAccent)
                .decorate(
                    stringResource(
                        id = R.string.handset_access_denied_rationale,
                        getTimeOfDayLocalizedText(
                            callsDisabledFromHour,
                            Locale.current.platformLocale
                        ),
                        getTimeOfDayLocalizedText(
                            callsDisabledUntilHour,
                            Locale.current.platformLocale
                        )
                    )
                ),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The close button calls the wrapped dismiss it was given, so in the sheet a tap runs the
        // animated hide before the caller is told.
        RainbowFilledButton(
            text = stringResource(R.string.button_close),
            onClick = onDismissRequest
        )

        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Renders the content in both light and dark modes inside SmarthomeTheme, without the modal sheet
 * around it.
 */
@PreviewLightDark
@Composable
private fun HandsetAccessDeniedContentPreview() {
    SmarthomeTheme {
        HandsetAccessDeniedContent(
            callsDisabledFromHour = 9,
            callsDisabledUntilHour = 23,
            onDismissRequest = {}
        )
    }
}
