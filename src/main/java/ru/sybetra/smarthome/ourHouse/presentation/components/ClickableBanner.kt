/*
 * A tappable banner with one text and a chevron: the emergency dispatcher banner on top of the
 * tenant plea list. Written from its caller (OurHouseTenantPleasScreen).
 */
package ru.sybetra.smarthome.ourHouse.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * The caller's modifier comes first, so anything it adds applies outside the banner's own width,
 * insets and card shape.
 */
@Composable
fun ClickableBanner(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Order matters. The 16 dp side and 32 dp bottom paddings precede clip, so they stay outside
    // the card. clip comes before background and clickable, so both the surface and the tap ripple
    // keep the 16 dp corners. The last padding sits inside, keeping the content 16 dp from the
    // card edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(RainbowTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all the width the icon leaves, which keeps the chevron at the
        // end. With no line limit, a long text wraps.
        Text(
            text = text,
            modifier = Modifier.weight(1f).padding(end = 8.dp),
            style = RainbowTheme.typography.bodyLarge,
            color = RainbowTheme.colors.textPrimary,
        )
        // Has no content description; the whole row's click carries the action.
        Icon(
            painter = painterResource(R.drawable.ic_m_outline_chevron_right),
            contentDescription = null,
            tint = RainbowTheme.colors.textSecondary,
        )
    }
}
