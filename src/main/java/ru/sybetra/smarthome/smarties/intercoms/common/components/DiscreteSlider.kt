/*
 * Renders a Material 3 slider whose thumb snaps to the indices of an integer option list, with a
 * row of option labels beneath it. The caller owns the selection: it passes the current index in
 * as value and gets rounded indices back through onSelectionChanged, because the slider keeps no
 * state of its own. The range 0..lastIndex with size minus two inner steps gives exactly one stop
 * per option, so the float thumb position rounds to a valid index. The thumb and the custom track
 * share one theme color set. A preview shows the component on a dark palette.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.math.roundToInt

import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.smarties.intercoms.common.TEMP_LINK_DURATION_OPTIONS

/**
 * A discrete slider with a set of predefined options.
 *
 * The slider allows the user to select a single value from the given [optionValues] by sliding
 * a thumb along the track. The selected value is communicated through [onSelectionChanged].
 *
 * The current position of the thumb is controlled by [value], which represents an index
 * within [optionValues]. The value is transformed into integer before being passed to [onSelectionChanged].
 *
 * This component is useful when the number of possible values is small and fixed,
 * and continuous input is unnecessary.
 *
 * @param optionValues List of selectable options. Each element corresponds to a discrete value.
 * @param value Current selected value index. Must store one of indices of elements in [optionValues].
 * @param onSelectionChanged Callback invoked when user drags the thumb.
 * @param modifier optional modifier
 * @param suffix optional text appended to each option label
 */
@Composable
public fun DiscreteSlider(
  optionValues: List<Int>,
  value: Int,
  modifier: Modifier = Modifier,
  suffix: String? = null,
  onSelectionChanged: (Int) -> Unit,
) {
  // Map slider value to index of selected option
  val onValueChange = remember(onSelectionChanged) {
    { value: Float -> onSelectionChanged(value.roundToInt()) }
  }

  // Built once and passed to both the Slider and its Track so that they draw with identical
  // colors. Ticks are white over the active part of the track and grey over the inactive part.
  val colors = SliderDefaults.colors(
    thumbColor = RainbowTheme.colors.productAccent,
    activeTrackColor = RainbowTheme.colors.productAccent,
    activeTickColor = RainbowTheme.colors.white,
    inactiveTrackColor = RainbowTheme.colors.fillPrimary,
    inactiveTickColor = RainbowTheme.colors.grey,
  )

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Steps counts only the stops between the two ends. For example, 4 options give 2 steps and
    // stops at 0, 1, 2 and 3. Clamping at zero means 1 or 2 options get no inner stops. The value
    // must lie in 0..lastIndex.
    Slider(
      value = value.toFloat(),
      onValueChange = onValueChange,
      steps = (optionValues.size - 2).coerceAtLeast(0),
      valueRange = 0f..optionValues.lastIndex.toFloat(),
      colors = colors,
      track = { state ->
        SliderDefaults.Track(
          sliderState = state,
          colors = colors,
          drawStopIndicator = null,
        )
      },
    )

    // SpaceBetween puts the first label at the left edge and the last at the right edge, with the
    // others spaced evenly between them.
    Row(
      Modifier
        .padding(top = 8.dp)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Draws one label per option, in list order, so the labels read left to right like the
      // slider stops.
      for (suffixValue in optionValues) {
        // With suffix "x" and option 5, the label reads "5 x". Without a suffix, it is just "5".
        Text(
          text = suffix?.let { "$suffixValue $it" } ?: suffixValue.toString(),
          color = RainbowTheme.colors.textSecondary,
          fontSize = 14.sp,
          style = RainbowTheme.typography.labelMedium,
        )
      }
    }
  }
}

@Composable
private fun DiscreteSliderPreview() {
  val optionValues = TEMP_LINK_DURATION_OPTIONS
  var value by remember { mutableIntStateOf(0) }

  // Uses a dark palette with a black background so the preview shows the slider colors against the
  // dark theme.
  SmarthomeTheme(
    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
  ) {
    // No suffix is passed, so the labels show bare numbers, and the callback ignores changes.
    DiscreteSlider(
      optionValues = optionValues,
      value = value,
      onSelectionChanged = {},
    )
  }
}
