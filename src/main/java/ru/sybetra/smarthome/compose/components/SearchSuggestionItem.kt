/*
 * Renders rows for an address search suggestion list: a selectable address row and a grey
 * placeholder row that mimics its layout. Address shows the suggestion's shortened text as title
 * and its city or settlement as subtitle, and reports taps through onSelect. Shimmer draws two
 * grey bars, in the title and subtitle slots, over a thin divider.
 */
package ru.sybetra.smarthome.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion

object SearchSuggestionItem {

    @Composable
    fun Address(
        selected: Boolean,
        address: AddressSuggestion,
        onSelect: () -> Unit,
    ) {
        // The row never changes selection itself; the caller owns that state, and the trailing
        // select control only reflects the passed-in selected flag.
        RainbowListItem(title = address.shortened,
            subtitle = address.cityOrSettlement,
            colors = RainbowListItemDefaults.colors(RainbowTheme.colors.bgSecondary),
            onClick = { onSelect() },
            trailing = { RainbowSelect(selected) })
    }

    @Composable
    fun Shimmer() {
        // This shared chain goes after each bar's own fillMaxWidth, so the bars differ in width
        // but share height, padding, rounding and fill; clip comes before background so the grey
        // fill gets the rounded corners.
        val modifier = Modifier
            .padding(vertical = 8.dp)
            .height(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(RainbowTheme.colors.grey4)
        Column {
            // Headline and supporting bars take 20% and 40% of the available width, so a 300dp
            // content area gives 60dp and 120dp bars.
            ListItem(
                colors = ListItemDefaults.colors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
                headlineContent = {
                    Box(Modifier.fillMaxWidth(0.2f).then(modifier))
                },
                supportingContent = {
                    Box(Modifier.fillMaxWidth(0.4f).then(modifier))
                },
            )
            HorizontalDivider(
                thickness = 0.33.dp,
                color = RainbowTheme.colors.separatorSecondary,
                modifier = Modifier.padding(start = RainbowTheme.size.s16).fillMaxWidth(),
            )
        }
    }
}
