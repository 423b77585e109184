/*
 * Draws one device event as a list row: a text column with a telephone icon, the title and a "time
 * • address" line, plus a fixed-size rounded thumbnail loaded through PreviewImage. Taps go to the
 * caller's onClick, and a preview function renders one sample event.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.deviceEvents.presentation.model.EventUi

@Composable
fun EventItem(
    event: EventUi,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clickable modifier comes after the 16dp horizontal padding, so only the area inside that
    // padding reacts to taps. The surface background still spans the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RainbowTheme.colors.surface)
            .padding(horizontal = 16.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column has weight 1f, so it takes all the width left after the 96dp thumbnail and
        // the 8dp gap. Its 12dp vertical padding sets the row height.
        Column(
            modifier = Modifier.weight(1f).padding(vertical = 12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The icon is decorative and always a telephone, whatever the event's status or
                // direction. contentDescription is null, so accessibility services skip it.
                Icon(
                    painter = painterResource(R.drawable.ic_m_outline_telephone),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = RainbowTheme.colors.textPrimary,
                )
                // titleId is resolved as a string resource. Long titles are cut to one line.
                Text(
                    text = stringResource(event.titleId),
                    color = RainbowTheme.colors.textPrimary,
                    maxLines = 1,
                    style = RainbowTheme.typography.bodyLarge,
                )
            }
            // Joins time and address with a bullet, for example "01.08.2025 06:01 • Механик", and
            // keeps it to one line.
            Text(
                text = "${event.time} • ${event.address}",
                color = RainbowTheme.colors.textSecondary,
                maxLines = 1,
                style = RainbowTheme.typography.bodyMedium,
            )
        }
        // The thumbnail gets a fixed 96 by 56dp box with 16dp rounded corners. PreviewImage fills
        // this box.
        PreviewImage(
            previewURL = event.previewUrl,
            modifier = Modifier
                .size(width = 96.dp, height = 56.dp)
                .clip(RoundedCornerShape(16.dp)),
        )
    }
}

/**
 * Shows a missed outgoing call inside SmarthomeTheme for the IDE preview.
 */
@Preview
@Composable
private fun EventItemPreview() {
    SmarthomeTheme {
        EventItem(
            event = EventUi(
                id = "",
                date = "01.08.2025",
                time = "06:01",
                address = "Механик",
                previewUrl = "",
                titleId = R.string.event_item_call_title,
                url = "",
                cameraNum = "",
                archiveTime = 0L,
            ),
            onClick = {},
        )
    }
}
