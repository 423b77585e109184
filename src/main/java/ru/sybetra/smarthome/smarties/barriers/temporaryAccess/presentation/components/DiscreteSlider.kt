/*
 * Draws a stepped slider whose positions are the indices of a list of integer options, with a row
 * of labels beneath showing each value and an optional suffix. The component keeps no state of its
 * own. The thumb position comes from selectedIndex, and a drag reports a rounded index through
 * onSelectionChanged. The caller must store that index and pass it back, or neither the thumb nor
 * the highlighted label moves.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Expects selectedIndex to be a valid index into optionValues, because both the thumb position and
 * the label highlight are derived from it.
 */
@Composable
fun DiscreteSlider(
    optionValues: List<Int>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    suffix: String? = null,
    onSelectionChanged: (index: Int) -> Unit,
) {
    // One color set is shared by the slider and its custom track, so both draw with the same theme
    // colors.
    val colors = SliderDefaults.colors(
        thumbColor = RainbowTheme.colors.productAccent,
        activeTrackColor = RainbowTheme.colors.productAccent,
        inactiveTrackColor = RainbowTheme.colors.fillPrimary,
        activeTickColor = RainbowTheme.colors.white,
        inactiveTickColor = RainbowTheme.colors.grey
    )
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(RainbowTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The slider works in index space, not option values. For five options the range is 0f..4f
        // with three steps, so a value near 2.4 is reported as index 2. The caller then maps that
        // index to the option value itself.
        Slider(
            value = selectedIndex.toFloat(),
            onValueChange = { onSelectionChanged(it.roundToInt()) },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .padding(bottom = 8.dp),
            // Steps are the intermediate ticks between the two ends, one per inner option
            steps = (optionValues.size - 2).coerceAtLeast(0),
            track = { sliderState ->
                SliderDefaults.Track(
                    colors = colors,
                    sliderState = sliderState,
                    drawStopIndicator = null,
                )
            },
            valueRange = 0f..optionValues.lastIndex.toFloat(),
            colors = colors,
        )
        // Horizontal padding matches the slider's 16 dp, so the SpaceBetween labels span the same
        // width as the slider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // There is one label per option, in list order, so each label's position follows its
            // slider index.
            optionValues.forEachIndexed { index, optionSeconds ->
                Text(
                    text = if (suffix != null) {
                        "$optionSeconds $suffix"
                    } else {
                        "$optionSeconds"
                    },
                    color = if (index == selectedIndex) {
                        RainbowTheme.colors.productAccent
                    } else {
                        RainbowTheme.colors.textSecondary
                    },
                    fontSize = 14.sp,
                    style = RainbowTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * The preview has five options with the middle one selected. Its empty callback leaves
 * selectedIndex at 2, so dragging there does not move the thumb.
 */
@Composable
private fun DiscreteSliderPreview() {
    SmarthomeTheme {
        DiscreteSlider(
            optionValues = listOf(10, 20, 30, 40, 50),
            selectedIndex = 2,
            suffix = "сек.",
            onSelectionChanged = { },
        )
    }
}
