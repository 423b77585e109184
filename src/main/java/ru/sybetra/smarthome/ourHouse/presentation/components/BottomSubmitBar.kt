/*
 * Draws a full-width bottom bar whose background fades from transparent into the theme's secondary
 * background colour and centres one of four submit views chosen by a SubmitButtonState.
 * BottomSubmitBar takes a blur effect from a composition local and passes it, with a recording
 * state it creates, to two modifiers chained before the gradient background. rememberColorStops
 * builds the gradient stops. Only the DEFAULT state shows a clickable button wired to onClick; the
 * loading, success and error views take no input.
 */
package ru.sybetra.smarthome.ourHouse.presentation.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.recordLayer
import ru.sybetra.smarthome.compose.renderEffect.renderLayerWithEffect
import ru.sybetra.smarthome.compose.renderEffect.rememberGraphicsLayerRecordingState
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.ourHouse.presentation.models.SubmitButtonState

@Composable
fun BottomSubmitBar(submitButtonState: SubmitButtonState, onClick: () -> Unit) {
    // Whatever effect the nearest provider of this composition local supplies is used here, so
    // callers must set it up, as the preview does.
    val progressiveBlurEffect = LocalProgressiveBlurRenderEffect.current
    // The same recording state goes to both the effect modifier and the recording modifier below,
    // linking them.
    val graphicsLayerRecordingState = rememberGraphicsLayerRecordingState()

    // Destructuring reads the first three elements of the returned array, so it must hold at least
    // three stops. Each pair is an offset from 0 to 1 with its colour.
    val (firstStop, secondStop, thirdStop) = rememberColorStops()

    // With stops at 0, 0.5 and 1, the top edge is fully transparent, opacity rises to full at half
    // height, and the lower half is solid.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .renderLayerWithEffect(graphicsLayerRecordingState, progressiveBlurEffect)
            .recordLayer(graphicsLayerRecordingState)
            .background(
                Brush.verticalGradient(
                    firstStop,
                    secondStop,
                    thirdStop,
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 20dp vertical padding around the centred content sets the bar's height above the
        // content's own size.
        SubmitButton(
            state = submitButtonState,
            onSubmit = onClick,
            modifier = Modifier.padding(vertical = 20.dp),
        )
    }
}

@Composable
private fun SubmitButton(state: SubmitButtonState, onSubmit: () -> Unit, modifier: Modifier = Modifier) {
    // Each state maps to exactly one view; only DEFAULT receives onSubmit, so taps in any other
    // state cannot trigger a submit.
    when (state) {
        SubmitButtonState.DEFAULT -> DefaultButton(onClick = onSubmit, modifier = modifier)
        SubmitButtonState.LOADING -> LoadingButton(modifier = modifier)
        SubmitButtonState.SUCCESS -> SuccessButton(modifier = modifier)
        SubmitButtonState.ERROR -> ErrorButton(modifier = modifier)
    }
}

@Composable
private fun DefaultButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    RainbowFilledButton(
        text = stringResource(R.string.send_request),
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
private fun LoadingButton(modifier: Modifier = Modifier) {
    RainbowCircularProgressIndicator(modifier = modifier,)
}

@Composable
private fun SuccessButton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the icon unannounced; the text below it carries the
        // meaning.
        Icon(
            painter = painterResource(R.drawable.ic_m_filled_check),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = RainbowTheme.colors.green,
        )
        Text(
            text = stringResource(R.string.request_sent),
            color = RainbowTheme.colors.green,
            style = RainbowTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun ErrorButton(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.request_send_error),
        modifier = modifier,
        color = RainbowTheme.colors.textPrimary,
        style = RainbowTheme.typography.labelMedium,
    )
}

/**
 * The result is remembered per colour, so the array is rebuilt only when the theme's secondary
 * background changes.
 */
@Composable
private fun rememberColorStops(
    color: Color = RainbowTheme.colors.bgSecondary,
): Array<Pair<Float, Color>> = remember(color) {
    // Both branches produce the same stops, so the result is identical on every API level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            0f to color.copy(alpha = 0.0f),
            0.5f to color.copy(alpha = 1.0f),
            1.0f to color.copy(alpha = 1.0f),
        )
    } else {
        arrayOf(
            0f to color.copy(alpha = 0.0f),
            0.5f to color.copy(alpha = 1.0f),
            1.0f to color.copy(alpha = 1.0f),
        )
    }
}

@Preview
@Composable
private fun SubmitButtonPreview() {
    val state = SubmitButtonState.DEFAULT
    // Reads the current value of the local and provides it again, together with EffectCaches, so
    // BottomSubmitBar finds both in the preview.
    val progressiveBlurEffect = LocalProgressiveBlurRenderEffect.current

    CompositionLocalProvider(
        LocalEffectCaches provides EffectCaches,
        LocalProgressiveBlurRenderEffect provides progressiveBlurEffect,
    ) {
        SmarthomeTheme {
            BottomSubmitBar(submitButtonState = state, onClick = {})
        }
    }
}
