/*
 * Renders the screen for tuning the BLE opening distance: a scrollable column with a heading, a
 * hint, a card comparing the saved and the live signal strength, and a footer slot. Both RSSI
 * values are shifted up by 127 before display. The live value is then colored red, orange or green
 * by where the shifted number falls among the bound constants at the bottom. While no live reading
 * exists, a pulsing placeholder takes its place. The footer state passed in decides whether a save
 * button, a spinner, a success mark or error text appears, and only the save button calls
 * onClickSave.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.abs

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Holds no state of its own, so the caller must recompose it with a new currentRssi and footer to
 * refresh the reading and show save progress.
 */
@Composable
fun BleDistanceSettingsContent(
    modifier: Modifier = Modifier,
    savedRssi: Int,
    currentRssi: Int?,
    footer: BleDistanceSettingsFooter,
    onClickSave: () -> Unit,
) {
    // Vertical scrolling lets the content, including the keyboard padding added by the last
    // spacer, stay reachable on short screens.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ble_opening_distance),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.headlineSmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ble_opening_distance_hint),
            textAlign = TextAlign.Center,
            color = RainbowTheme.colors.textSecondary,
            style = RainbowTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(32.dp))
        Card(
            shape = RoundedCornerShape(16.dp)
        ) {
            // The saved value is always drawn in the primary text color and is never checked
            // against the thresholds, unlike the new value below.
            RainbowListItem(
                headline = stringResource(R.string.saved_value),
                trailingContent = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Shown on the same shifted scale as the live value so the two numbers can
                        // be compared directly.
                        Text(
                            text = savedRssi.getPositiveAdjustedRssi().toString(),
                            color = RainbowTheme.colors.textPrimary,
                            style = RainbowTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_m_outline_chart),
                            contentDescription = null,
                            tint = RainbowTheme.colors.textPrimary
                        )
                    }
                },
                isFirstItem = true
            )
            RainbowListItem(
                headline = stringResource(R.string.new_value),
                trailingContent = {
                    if (currentRssi == null) {
                        // A null reading means no measurement has arrived yet. The placeholder
                        // keeps pulsing until the caller passes a value.
                        NoCurrentRssiShimmer(modifier = Modifier.padding(start = 16.dp))
                    } else {

                        // Adding 127 maps a signed reading to a non-negative number, for example
                        // -80 becomes 47.
                        val adjustedRssi = currentRssi.getPositiveAdjustedRssi()

                        // Converted to Long because the bound constants are Long. Shifted values
                        // 45..54 give orange and 55..253 give green. Everything else gives red,
                        // for example -90 → 37, and also any raw value above 126, which lands
                        // above 253.
                        val colorIndicator = when (adjustedRssi.toLong()) {
                            in MEDIUM_RSSI_LOWER_BOUND until MEDIUM_RSSI_UPPER_BOUND -> {
                                RainbowTheme.colors.orange
                            }

                            in MEDIUM_RSSI_UPPER_BOUND..RSSI_UPPER_BOUND -> {
                                RainbowTheme.colors.green
                            }

                            else -> {
                                RainbowTheme.colors.red
                            }
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The number and the chart icon share one color, so the whole trailing
                            // indicator signals the strength band.
                            Text(
                                text = adjustedRssi.toString(),
                                color = colorIndicator,
                                style = RainbowTheme.typography.bodyLarge
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(
                                painter = painterResource(R.drawable.ic_m_outline_chart),
                                contentDescription = null,
                                tint = colorIndicator
                            )
                        }
                    }
                },
                isFirstItem = false
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // A fixed 40 dp slot keeps the column height the same while the footer switches between
        // button, spinner, success and error.
        Box(
            modifier = Modifier.height(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Each footer variant maps to exactly one widget. The save callback is reachable only
            // in the SaveButton state, so the user cannot trigger it during Loading.
            when (footer) {
                is BleDistanceSettingsFooter.SaveButton -> RainbowFilledButton(
                    text = stringResource(R.string.save_button),
                    onClick = onClickSave
                )

                is BleDistanceSettingsFooter.Loading ->
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(24.dp),
                        color = RainbowTheme.colors.productAccent,
                        strokeWidth = 3.dp,
                        trackColor = Color.Transparent
                    )

                is BleDistanceSettingsFooter.Success -> Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_m_filled_check),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = RainbowTheme.colors.green
                    )
                    Text(
                        text = stringResource(R.string.saved),
                        color = RainbowTheme.colors.green,
                        style = RainbowTheme.typography.labelMedium
                    )
                }

                is BleDistanceSettingsFooter.Error -> Text(
                    text = footer.text,
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.labelMedium
                )
            }
        }
        // The 40 dp bottom gap grows by the on-screen keyboard height through imePadding, so the
        // footer can be scrolled above the keyboard.
        Spacer(
            modifier = Modifier
                .height(40.dp)
                .imePadding()
        )
    }
}

/**
 * Сдвигает знаковый RSSI в положительный диапазон прибавлением 127
 **/
private fun Int.getPositiveAdjustedRssi(): Int = this + abs(-127L).toInt()

/**
 * Animates alpha from 1 to 0.5 over 1000 ms with linear easing, then reverses, so one full fade
 * out and back in takes 2 seconds and repeats indefinitely.
 */
@Composable
private fun NoCurrentRssiShimmer(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition("Shimmer fading out, then in")

    val shimmerAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        "Shimmer alpha"
    )

    // A 36 by 8 dp rounded grey bar whose only moving part is the animated alpha applied to its
    // background color.
    Box(
        modifier = modifier
            .height(8.dp)
            .width(36.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(RainbowTheme.colors.grey4.copy(alpha = shimmerAlpha))
    )
}

/**
 * Uses a null live reading so the shimmer is visible. The saved value of 1 is displayed as 128.
 */
@Preview
@Composable
fun BleDistanceSettingsContentPreview() {
    SmarthomeTheme {
        BleDistanceSettingsContent(
            savedRssi = 1,
            currentRssi = null,
            footer = BleDistanceSettingsFooter.SaveButton,
            onClickSave = {}
        )
    }
}

/**
 * Bottom of the shifted scale, which a raw reading of -127 maps to.
 */
private const val RSSI_LOWER_BOUND = 0L
/**
 * Top of the green band. Shifted values above it fall through to red.
 */
private const val RSSI_UPPER_BOUND = 253L
/**
 * Start of the orange band (inclusive). Shifted values below it are red.
 */
private const val MEDIUM_RSSI_LOWER_BOUND = 45L
/**
 * End of the orange band (exclusive) and start of the green band (inclusive), so exactly 55 is
 * green.
 */
private const val MEDIUM_RSSI_UPPER_BOUND = 55L
