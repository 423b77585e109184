/*
 * Renders the empty-folder card: a Lottie animation loaded from a raw resource, two centered texts
 * and an "add devices" row, all inside a RainbowBubble. One animatable drives the drawn frame and
 * is shared by the launch effect and the tap handler. The caller passes autoPlay and is told
 * through onAutoPlayed when the single play has finished, so it can clear the flag and stop later
 * launches from replaying. The row's click is handed straight to onAddDevicesClick.
 */
package ru.sybetra.smarthome.main.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.launch

import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.icon.RainbowIcon
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * onAutoPlayed is called only after a full autoplay run; if the effect is cancelled mid-play, the
 * suspended animate call is cancelled and the callback never runs.
 */
@Composable
internal fun EmptyFolderItem(
    autoPlay: Boolean,
    onAutoPlayed: () -> Unit,
    onAddDevicesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This scope is tied to this composition, so tap-started replays are cancelled when the item
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Holds the current progress for both the effect and the tap handler, so a tap and an autoplay
    // never run as two separate animations.
    val lottieAnim = rememberLottieAnimatable()

    // The composition is null until the resource has loaded, and both the effect and
    // LottieAnimation have to handle that.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_folder_anim))

    // Plays the animation once when autoPlay is set, otherwise shows its last frame
    LaunchedEffect(composition, autoPlay) {
        // Nothing happens while the composition is loading; because it is an effect key, the
        // effect runs again once it becomes non-null.
        composition?.let { composition ->
            if (!autoPlay) {
                // Progress 1f is the final frame, so without autoplay the card shows the finished
                // animation at once.
                lottieAnim.snapTo(composition, 1f)
            } else {
                lottieAnim.animate(composition, iterations = 1)
                onAutoPlayed()
            }
        }
    }

    RainbowBubble(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(RainbowTheme.colors.surface)
                .padding(horizontal = 24.dp)
        ) {
            LottieAnimation(
                composition = composition,
                progress = { lottieAnim.progress },
                modifier = Modifier
                    .size(140.dp)
                    .clickable(
                        interactionSource = remember {
                            // The source is remembered so it lasts across recompositions; the null
                            // indication means a tap shows no ripple.
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = {
                            if (!lottieAnim.isPlaying) {
                                // The isPlaying check stops a tap from restarting a run that is
                                // still playing.
                                coroutineScope.launch {
                                    // initialProgress 0f restarts from the first frame, even after
                                    // the effect has snapped to 1f.
                                    lottieAnim.animate(composition, iterations = 1, initialProgress = 0f)
                                }
                            }
                        },
                    ),
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.folder_is_empty),
                color = RainbowTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.titleMedium,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.add_devices_for_quick_access),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.titleMedium,
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
        // The row sits below the padded column, so it spans the bubble's full width.
        RainbowListItem(
            title = stringResource(R.string.add_devices_to_folder),
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddDevicesClick,
            colors = RainbowListItemDefaults.colors(
                leadingColor = RainbowTheme.colors.productAccent,
                headlineColor = RainbowTheme.colors.productAccent,
            ),
            leading = {
                RainbowIcon(
                    painter = painterResource(R.drawable.ic_24_add),
                    tint = RainbowTheme.colors.productAccent,
                    contentDescription = null,
                )
            },
        )
    }
}

/** Preview */
@PreviewLightDark
@Composable
private fun EmptyFolderItemPreview() {
    SmarthomeTheme {
        // With autoPlay false the preview shows the static last frame, and the empty callbacks do
        // nothing.
        EmptyFolderItem(
            autoPlay = false,
            onAutoPlayed = {},
            onAddDevicesClick = {},
        )
    }
}
