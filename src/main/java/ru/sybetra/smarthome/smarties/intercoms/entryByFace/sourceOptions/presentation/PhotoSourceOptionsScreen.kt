/*
 * Shows a stateless screen, titled with the entry-by-face string, that offers two photo sources,
 * with a pinned top app bar and a back action. Each of the three callbacks goes straight to one
 * tap target, so the caller decides every navigation step. PhotoSourceOptionsScreen stacks a
 * picture, a headline, a hint and a bubble of two options in a centred, scrollable column.
 * SourceOptionItem draws each option from a string and an icon resource. A preview renders the
 * screen in a dark palette.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.sourceOptions.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.annotations.PreviewPortraitLandscape
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding

@Composable
fun PhotoSourceOptionsScreen(
    onPhotoFromPhoneClick: () -> Unit,
    onPhotoFromIntercomClick: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same scroll behaviour goes to the Scaffold's nestedScroll modifier and to the app bar.
    // The bar therefore gets the scroll events from the content column. If only one side received
    // it, the bar would never learn of scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.entry_by_face),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = { innerPadding ->
            with(innerPadding.withDefaultContentPadding()) {
                // fillMaxSize comes before verticalScroll, so the column takes the whole viewport.
                // Arrangement.Center then centres the items vertically when they are shorter. When
                // they are taller, for example in landscape, they scroll instead.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The Scaffold's top inset is applied as a spacer inside the scrolled content,
                    // not as padding on the column. It therefore scrolls away with the items.
                    // calculateTopPadding is resolved on the receiver set by the with block above.
                    Spacer(Modifier.height(calculateTopPadding()))

                    Image(
                        painter = painterResource(R.drawable.pic_intercoms_panel),
                        contentDescription = null,
                        modifier = Modifier
                            .size(140.dp),
                    )

                    // The gaps are 40, 16 and 32 dp, shrinking from image to headline, headline to
                    // hint, and hint to options.
                    Spacer(modifier = Modifier.height(40.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.add_your_photo),
                        style = RainbowTheme.typography.titleLarge,
                        color = RainbowTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.add_photo_hint),
                        style = RainbowTheme.typography.bodyLarge,
                        color = RainbowTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                    // Both options share one bubble, with the phone option above the intercom
                    // option. Each option keeps its own click callback.
                    RainbowBubble {
                        SourceOptionItem(
                            titleRes = R.string.photo_from_phone,
                            iconRes = R.drawable.ic_m_outline_phone,
                            onClick = onPhotoFromPhoneClick,
                        )
                        SourceOptionItem(
                            titleRes = R.string.photo_from_intercom,
                            iconRes = R.drawable.ic_m_outline_intercom,
                            onClick = onPhotoFromIntercomClick,
                        )
                    }

                    // The matching bottom spacer lets the last option scroll clear of the
                    // Scaffold's bottom inset. Without it, the option could stay hidden under that
                    // inset.
                    Spacer(Modifier.height(calculateBottomPadding()))
                }
            }
        },
    )
}

/**
 * Draws one tappable option row with its icon at the trailing end. The title resource is used
 * twice: as the visible title and as the icon's content description. The icon tint and the row
 * border both use the productAccent colour, so the two always match.
 */
@Composable
private fun SourceOptionItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    RainbowListItem(
        title = stringResource(titleRes),
        onClick = onClick,
        trailing = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(titleRes),
                tint = RainbowTheme.colors.productAccent,
            )
        },
        colors = RainbowListItemDefaults.colors(
            dividerColor = RainbowTheme.colors.productAccent,
        ),
    )
}

/**
 * Renders the screen with no-op callbacks in the dark palette, with bgPrimary set to black.
 * PreviewPortraitLandscape is applied so the centring and scrolling can be checked in both
 * orientations.
 */
@PreviewPortraitLandscape
@Composable
private fun PhotoSourceOptionsScreenPortraitPreview() {
    SmarthomeTheme(
        darkColors = getDefaultSmarthomeDarkColorPalette(
            background = RainbowPalette.black,
        ),
    ) {
        PhotoSourceOptionsScreen(
            onPhotoFromPhoneClick = {},
            onPhotoFromIntercomClick = {},
            onGoBack = {},
        )
    }
}
