/*
 * Draws a fixed-height rounded promo banner whose background and right-hand picture are looping
 * Lottie animations loaded from URLs in the state. If a URL load fails, a bundled raw animation
 * takes its place. A remembered flag makes onLoaded fire once both animations have resolved, and
 * the flag resets when either URL changes. Visibility only toggles opacity and clickability, so a
 * hidden banner still takes its space.
 */
package ru.sybetra.smarthome.services.partners.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.main.presentation.mvi.PartnersPromotionsState

@Composable
fun PartnersBanner(
    partnersPromotionsState: PartnersPromotionsState,
    onClick: () -> Unit,
    onLoaded: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Setting alpha to 0 keeps the 84dp slot in the layout. Disabling clickable at the same time
    // stops the invisible banner from reacting to taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                enabled = partnersPromotionsState.isVisible,
                onClick = onClick
            )
            .alpha(
                if (partnersPromotionsState.isVisible) 1f
                else 0f
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The bundled animation is used only when loading from the URL fails
        val backgroundSpec = LottieCompositionSpec.Url(partnersPromotionsState.backgroundUrlJson)
        // Wrapping the call in key drops the previous remembered result when the URL changes, so a
        // new URL starts a fresh load instead of showing the old composition.
        val backgroundResult = key(backgroundSpec) {
            rememberLottieComposition(backgroundSpec)
        }
        // The fallback is remembered up front, so it is usually already parsed when the URL load
        // fails.
        val defaultBackgroundResult = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.default_background_promotion_banner)
        )
        // While the URL is still loading, the result is neither success nor failure. The value is
        // then null, and nothing is drawn rather than the fallback.
        val backgroundLottieComposition = when {
            backgroundResult.isSuccess -> backgroundResult.value
            backgroundResult.isFailure -> defaultBackgroundResult.value
            else -> null
        }

        // Int.MAX_VALUE iterations keeps the animation looping for as long as the banner is shown.
        val backgroundProgress by animateLottieCompositionAsState(
            backgroundLottieComposition,
            iterations = Int.MAX_VALUE
        )
        val imageSpec = LottieCompositionSpec.Url(partnersPromotionsState.imageUrlJson)
        val imageResult = key(imageSpec) {
            rememberLottieComposition(imageSpec)
        }
        val defaultImageResult = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.default_image_promotion_banner)
        )
        val imageLottieComposition = when {
            imageResult.isSuccess -> imageResult.value
            imageResult.isFailure -> defaultImageResult.value
            else -> null
        }
        val imageProgress by animateLottieCompositionAsState(
            imageLottieComposition,
            iterations = Int.MAX_VALUE
        )
        // The flag is keyed on both URLs, so changing either one resets it to false and lets
        // onLoaded fire again for the new content.
        var loaded by remember(
            partnersPromotionsState.backgroundUrlJson,
            partnersPromotionsState.imageUrlJson
        ) { mutableStateOf(false) }

        // This effect reruns whenever either composition changes. For example, if the background
        // is ready but the image is pending, nothing happens; once the image resolves or falls
        // back, onLoaded is called exactly once.
        LaunchedEffect(backgroundLottieComposition, imageLottieComposition) {
            if (backgroundLottieComposition != null
                && imageLottieComposition != null
                && !loaded
            ) {
                loaded = true
                onLoaded()
            }
        }
        // The background is emitted first in the Box, so the Row below is drawn over it.
        LottieAnimation(
            composition = backgroundLottieComposition,
            modifier = Modifier.fillMaxSize(),
            progress = { backgroundProgress },
            contentScale = ContentScale.Crop
        )

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the only weighted child, the text takes all the width left after the 162dp image.
            // An empty title is replaced by the localized default string.
            Text(
                text = partnersPromotionsState.title.ifEmpty {
                    stringResource(R.string.discounts_gifts_cashbacks)
                },
                modifier = Modifier.weight(0.6f).padding(start = 16.dp),
                color = RainbowTheme.colors.white,
                overflow = TextOverflow.Ellipsis,
                style = RainbowTheme.typography.titleMedium,
            )
            // When imageLottieComposition is null during loading, this slot still reserves 162dp
            // but shows nothing.
            LottieAnimation(
                composition = imageLottieComposition,
                modifier = Modifier.width(162.dp).fillMaxHeight(),
                progress = { imageProgress },
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * The preview body is an empty theme block, so it renders no banner.
 */
@Preview
@Composable
private fun PartnersBannerPreview() {
    SmarthomeTheme {
    }
}
