/*
 * Draws a column of plain placeholder cards. ShimmerCardsColumn repeats ShimmerCard SHIMMERS_COUNT
 * times with 16dp gaps, and each card is an empty 64dp rounded block in the primary background
 * colour.
 */
package ru.sybetra.smarthome.events.passages.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun ShimmerCardsColumn(
    innerPadding: PaddingValues
) {
    // innerPadding is applied before the extra 16dp, so the horizontal insets add up: with 4dp
    // inner padding, content starts 20dp from the edge. The background comes first, so it also
    // fills the padded area.
    Column(
        modifier = Modifier
            .background(RainbowTheme.colors.bgSecondary)
            .padding(innerPadding)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Twelve 64dp cards with eleven 16dp gaps need 944dp of height.
        repeat(SHIMMERS_COUNT) { ShimmerCard() }
    }
}

@Composable
fun ShimmerCard() {
    // The background is drawn outside the Surface shape, so the rounded corners show bgSecondary
    // and match the column behind them.
    Surface(
        modifier = Modifier
            .background(RainbowTheme.colors.bgSecondary)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
    ) {
        Row(
            modifier = Modifier
                .clip(RainbowTheme.shapes.large)
                .background(RainbowTheme.colors.bgPrimary)
                .height(64.dp)
        ) { }
    }
}

@Preview
@Composable
fun ShimmerCardsPreview() {
    SmarthomeTheme {
        ShimmerCardsColumn(innerPadding = PaddingValues(4.dp))
    }
}

private const val SHIMMERS_COUNT = 12
