/*
 * Builds a vertically scrolling Compose section for the our-house service. It stacks a centered
 * banner (logo, title and secondary text), a bubble block and a filled button. The button is the
 * only action, and it passes taps straight to the caller's onClick. The section keeps no state
 * except the remembered scroll position, and it reads its colors and type styles from
 * RainbowTheme.
 */
package ru.sybetra.smarthome.ourHouse.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
fun AboutOurHouseServiceSection(
    paddingValues: PaddingValues,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after verticalScroll, so it sits inside the scrollable area and scrolls away
    // with the content. The caller's paddingValues are combined with 16, 80 and 16 dp through
    // withDefaultContentPadding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                paddingValues.withDefaultContentPadding(
                    16.dp,
                    80.dp,
                    16.dp,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children appear top to bottom in this order, and the 32 dp spacers keep the gaps between
        // banner, bubble and button equal.
        OurHouseBanner()
        Spacer(modifier = Modifier.height(32.dp))
        OurHouseServices()
        Spacer(modifier = Modifier.height(32.dp))
        FindOutMoreButton(onClick)
    }
}

@Composable
private fun OurHouseBanner(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size comes before padding, so the 140 dp box includes the padding, and the logo itself
        // draws in 140 − 2 × 24 = 92 dp. Accessibility services skip the image because its
        // contentDescription is null.
        Image(
            painter = painterResource(R.drawable.our_house_logo),
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .padding(24.dp)
        )

        // The 4 dp bottom padding separates the title from the secondary text.
        Text(
            text = stringResource(R.string.our_house_not_connected),
            modifier = Modifier.padding(bottom = 4.dp),
            color = RainbowTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.titleLarge
        )

        Text(
            text = stringResource(R.string.our_house_interact),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge
        )
    }
}

@Composable
private fun OurHouseServices(modifier: Modifier = Modifier) {
    RainbowBubble(
        modifier = modifier,
    ) {
    }
}

@Composable
private fun FindOutMoreButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Tapping the button runs the lambda passed down from AboutOurHouseServiceSection, and the
    // button does no other work.
    RainbowFilledButton(
        text = stringResource(R.string.find_out_more),
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
private fun OurHouseServiceItem(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @DrawableRes drawableResId: Int
) {
    // Resolves the title and subtitle from string resource ids during composition. The drawable
    // shows as a leading icon tinted in the product accent color and is hidden from accessibility.
    RainbowListItem(
        title = stringResource(titleRes),
        subtitle = stringResource(subtitleRes),
        leading = {
            Icon(
                painter = painterResource(drawableResId),
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent,
            )
        },
    )
}

@Composable
@Preview
private fun AboutOurHouseServiceSectionPreview() {
    SmarthomeTheme {
        // Zero padding and an empty click lambda let the section render on its own.
        AboutOurHouseServiceSection(paddingValues = PaddingValues(0.dp), onClick = {})
    }
}
