/*
 * Draws square meter-reading cards with three parts: a header that shows the meter type's icon and
 * label, the reading with its unit, and a bottom row that holds the title and a trailing action
 * slot. Both public cards hand their content to the private DefaultTelemetryMeterCard and differ
 * only in the action they pass in. One passes a copy button driven by DeviceState, and the other
 * passes a RainbowSelect indicator. getCardResource picks the label, icon and tint from the
 * runtime subtype of TelemetryMeterValue, so every part of the card that depends on the meter type
 * comes from that single mapping.
 */
package ru.sybetra.smarthome.compose.components.device.telemetry.meter

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.formatNumberWithSpaces

/**
 * Puts a copy button in the action slot. The card's onClick and onLongClick go straight to the
 * shared layout, while the button calls only onCopyActionClick. state decides how the button looks
 * and whether it takes taps.
 */
@Composable
fun TelemetryMeterCard(
    title: String,
    meterValue: TelemetryMeterValue,
    modifier: Modifier = Modifier,
    state: DeviceState = DeviceState.DEFAULT,
    onClick: () -> Unit = {},
    onCopyActionClick: () -> Unit = {},
    backgroundColor: Color = RainbowTheme.colors.surface,
    onLongClick: () -> Unit = {}
): Unit = DefaultTelemetryMeterCard(
    title = title,
    meterValue = meterValue,
    backgroundColor = backgroundColor,
    modifier = modifier,
    onClick = onClick,
    onLongClick = onLongClick,
    action = {
        // Copy button is shown only when there is a value to copy
        if (!meterValue.value.isNullOrEmpty()) {
            // This 56dp circle takes taps only in DeviceState.DEFAULT. In SUCCESS or any other
            // state, taps are ignored while the button stays visible.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(
                        color = if (state == DeviceState.SUCCESS) {
                            // A white fill in SUCCESS sets off the green check icon.
                            RainbowTheme.colors.white
                        } else {
                            RainbowTheme.colors.fillPrimary
                        }
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        enabled = state == DeviceState.DEFAULT,
                        onClick = onCopyActionClick
                    ),
                contentAlignment = Alignment.Center,
                content = {
                    Crossfade(
                        targetState = state,
                        content = { deviceState ->
                            when (deviceState) {
                                // The Crossfade is keyed on state. SUCCESS fades in the green
                                // check, and every other state fades in the copy icon, so going
                                // back to DEFAULT restores the copy icon with an animation.
                                DeviceState.SUCCESS -> Icon(
                                    painter = painterResource(id = R.drawable.ic_rainbow_check_20),
                                    contentDescription = null,
                                    tint = RainbowTheme.colors.green
                                )

                                else -> Icon(
                                    painter = painterResource(id = R.drawable.telemetry_ic_copy_20),
                                    contentDescription = null,
                                    tint = RainbowTheme.colors.productAccent
                                )
                            }
                        }
                    )
                }
            )
        }
    }
)

/**
 * A variant for selection lists that shows a RainbowSelect for isSelected in the action slot. It
 * passes no long-click handler, so the empty default in the shared layout applies.
 */
@Composable
fun SelectableTelemetryMeterCard(
    isSelected: Boolean,
    title: String,
    meterValue: TelemetryMeterValue,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = RainbowTheme.colors.surface
) {
    // The card does not change isSelected itself. The caller has to update it from onClick for the
    // indicator to change.
    DefaultTelemetryMeterCard(
        title = title,
        meterValue = meterValue,
        backgroundColor = backgroundColor,
        modifier = modifier,
        onClick = onClick,
        action = {
            RainbowSelect(isSelected)
        }
    )
}

/**
 * The shared layout behind both public cards. The meter block sits at the top, the title and
 * action row at the bottom, and the caller supplies the action content.
 */
@Composable
private fun DefaultTelemetryMeterCard(
    title: String,
    meterValue: TelemetryMeterValue,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    action: @Composable () -> Unit
) {
    // The resources are looked up again on every composition from the subtype of meterValue.
    val cardResource = getCardResource(meterValue)
    // Modifier order matters here. clip comes before combinedClickable so the press ripple stays
    // inside the 32dp corners. padding comes last so the 14dp margin still belongs to the
    // clickable area. aspectRatio(1f) makes the height equal the width the caller gives, and
    // SpaceBetween pins the two blocks to the top and bottom edges.
    Column(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(32.dp))
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            )
            .background(color = backgroundColor)
            .padding(14.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        content = {
            Column {
                // The icon and label share cardResource.color. The label is cut to one line with
                // an ellipsis so a long type name can't wrap under the icon.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(RainbowTheme.size.s4),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = cardResource.iconDrawableRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = RainbowTheme.size.s2)
                            .size(RainbowTheme.size.s16),
                        tint = cardResource.color
                    )
                    Text(
                        text = stringResource(id = cardResource.nameStringRes),
                        color = cardResource.color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RainbowTheme.typography.labelLarge
                    )
                }
                val value = meterValue.value
                val unit = meterValue.unit
                // A null or empty reading hides this row completely. TelemetryMeterCard uses the
                // same test for its copy button, so a card with nothing to show never offers to
                // copy.
                if (!value.isNullOrEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        val headlineSmall = RainbowTheme.typography.headlineSmall
                        val titleMedium = RainbowTheme.typography.titleMedium
                        // The number and the unit form one annotated string joined by a single
                        // space. The number is set in headlineSmall with textPrimary, and the unit
                        // in titleMedium with textSecondary. The number goes through
                        // formatNumberWithSpaces before it is shown, while the unit is appended as
                        // given. If the text is longer than its single line, basicMarquee scrolls
                        // it with no pause between passes and Int.MAX_VALUE iterations, instead of
                        // cutting it off.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = headlineSmall.toSpanStyle()
                                        .copy(color = RainbowTheme.colors.textPrimary),
                                    block = { append(formatNumberWithSpaces(value)) }
                                )
                                append(" ")
                                withStyle(
                                    style = titleMedium.toSpanStyle()
                                        .copy(color = RainbowTheme.colors.textSecondary),
                                    block = { append(unit) }
                                )
                            },
                            modifier = Modifier.basicMarquee(
                                iterations = Int.MAX_VALUE,
                                repeatDelayMillis = 0
                            ),
                            maxLines = 1
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f) gives the title all the width the action does not use, and it wraps
                // to at most two lines with an ellipsis. This keeps the action from being pushed
                // out of the row.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = RainbowTheme.size.s8),
                    color = RainbowTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = RainbowTheme.typography.labelLarge
                )
                // Padding on the top and start edges separates the action from the title. Because
                // the row aligns to the bottom, the action sits level with the title's baseline
                // area.
                Box(
                    modifier = Modifier.padding(
                        top = RainbowTheme.size.s4,
                        start = RainbowTheme.size.s4
                    )
                ) {
                    action()
                }
            }
        }
    )
}

/**
 * Hot and cold water share the same water icon and differ only in label and tint (orange versus
 * blue). Heating, hot water and unknown all use orange, and unknown shows an outlined close icon
 * instead of a meter icon. The when has no else branch, so this only compiles while it covers
 * every subtype; adding a TelemetryMeterValue subtype needs a new branch here. The function is
 * composable because it reads RainbowTheme.colors.
 */
@Composable
private fun getCardResource(meterValue: TelemetryMeterValue): TelemetryMeterCardResources =
    when (meterValue) {
        is ColdWaterMeter -> TelemetryMeterCardResources(
            R.string.cold_water_meter_short,
            R.drawable.ic_m_filled_water_meter,
            RainbowTheme.colors.blue
        )

        is ElectricityMeter -> TelemetryMeterCardResources(
            R.string.electricity,
            R.drawable.ic_m_filled_electrecity_meter,
            RainbowTheme.colors.yellow
        )

        is GasMeter -> TelemetryMeterCardResources(
            R.string.gas,
            R.drawable.ic_m_filled_gas_meter,
            RainbowTheme.colors.cyan
        )

        is HeatingMeter -> TelemetryMeterCardResources(
            R.string.heating,
            R.drawable.ic_m_filled_warm_meter,
            RainbowTheme.colors.orange
        )

        is HotWaterMeter -> TelemetryMeterCardResources(
            R.string.hot_water_meter_short,
            R.drawable.ic_m_filled_water_meter,
            RainbowTheme.colors.orange
        )

        is UnknownMeter -> TelemetryMeterCardResources(
            R.string.status_unknown,
            R.drawable.ic_m_outline_close,
            RainbowTheme.colors.orange
        )
    }

/**
 * Shows the bare layout with an empty action slot, so spacing can be checked without either
 * button.
 */
@Preview
@Composable
private fun DefaultTelemetryMeterCardPreview() {
    RainbowTheme {
        // The reading "12345" with unit "м³" is not empty, so the value row is drawn.
        DefaultTelemetryMeterCard(
            title = "Кухня",
            meterValue = ColdWaterMeter("12345", "м³"),
            backgroundColor = RainbowTheme.colors.surface,
            action = {}
        )
    }
}

/**
 * Uses the default DeviceState.DEFAULT, so the copy button appears enabled with the copy icon
 * because the reading is not empty.
 */
@Preview
@Composable
private fun TelemetryMeterCardPreview() {
    SmarthomeTheme {
        TelemetryMeterCard(
            title = "Кухня",
            meterValue = ColdWaterMeter("12345", "м³")
        )
    }
}

/**
 * Shows the selection variant with isSelected set to true.
 */
@Preview
@Composable
private fun SelectableTelemetryMeterCardPreview() {
    SmarthomeTheme {
        SelectableTelemetryMeterCard(
            isSelected = true,
            title = "Кухня",
            meterValue = ColdWaterMeter("12345", "м³")
        )
    }
}
