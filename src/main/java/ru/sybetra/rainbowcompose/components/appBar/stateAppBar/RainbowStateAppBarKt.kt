/*
 * Draws a Material 3 top app bar whose title slot switches between the given title and a status
 * message when the observed StateAppBar changes. A single updateTransition over state.value drives
 * six animated values: two offsets, two alphas and two blur radii. Custom layout and graphicsLayer
 * modifiers apply them to two stacked Texts and to the refresh button. A separate step flag, taken
 * from the scroll behavior's overlapped fraction, picks the container colour. The outer Column
 * paints that colour, so the bottom slot shares it.
 */
package ru.sybetra.rainbowcompose.components.appBar.stateAppBar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.R
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Used by the offset, alpha and title blur tweens; the message blur uses LinearOutSlowInEasing
 * instead.
 */
private val easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

/**
 * navigationComposable replaces the default back button. actionsComposable is shown only while the
 * refresh button is hidden and state is not WaitInternetConnection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "ModifierClickableUsage")
@Composable
fun RainbowStateAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    state: State<StateAppBar>,
    backBtnClick: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors().copy(
        containerColor = RainbowTheme.colors.transparent
    ),
    navigationComposable: (@Composable () -> Unit)? = null,
    refreshRequest: () -> Unit = { },
    actionsComposable: (@Composable () -> Unit)? = null,
    bottomComposable: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Keyed on the State holder, so a new holder rebuilds the derived flag. The flag itself
    // follows every change of state.value and hides the refresh button while waiting for a
    // connection.
    val isAvailableRefreshBtn: Boolean by remember(state) {
        derivedStateOf { state.value != StateAppBar.WaitInternetConnection }
    }

    // Captured so the target lambdas can turn 28.dp into pixels; at density 2.0 that is 56 px.
    val density = LocalDensity.current

    // Targets are recomputed per state. In transitionSpec, transition.currentState is the state
    // being left. Leaving a state where isError() holds uses snap(), so every value jumps at once,
    // while entering one tweens.
    val transition = updateTransition(state.value, label = "animationTransition")
    val offsetTitle: IntOffset by transition.animateIntOffset(
        transitionSpec = { if (transition.currentState.isError()) snap() else tween(DURATION_MILLIS_ANIM, easing = easing) },
        label = "IntOffsetAnimation",
    ) { state ->
        if (state.isError()) {
            // In error the title moves 28dp down and away while the message takes its place.
            IntOffset(x = 0, y = with(density) { 28.dp.roundToPx() })
        } else {
            IntOffset(x = 0, y = 0)
        }
    }
    val offsetMessage: IntOffset by transition.animateIntOffset(
        transitionSpec = { if (transition.currentState.isError()) snap() else tween(DURATION_MILLIS_ANIM, easing = easing) },
        label = "IntOffsetAnimation",
    ) { state ->
        if (state.isError()) {
            IntOffset(x = 0, y = 0)
        } else {
            // Outside error the message rests 28dp above its slot, so entering error slides it
            // down to 0 in step with the title.
            IntOffset(x = 0, y = with(density) { -28.dp.roundToPx() })
        }
    }
    val titleAlpha: Float by transition.animateFloat(
        transitionSpec = { if (transition.currentState.isError()) snap() else tween(DURATION_MILLIS_ALPHA, easing = easing) },
        label = "titleAlpha",
    ) { state ->
        if (state.isError()) {
            FINISH_TITLE_ALPHA
        } else {
            START_TITLE_ALPHA
        }
    }
    // With the 200 ms delay, the message starts appearing 200 ms into the change and is opaque at
    // 600 ms. The title has faded out by 400 ms, and the offsets also end at 600 ms.
    val messageAlpha: Float by transition.animateFloat(
        transitionSpec = {
            if (transition.currentState.isError()) {
                snap()
            } else {
                tween(DURATION_MILLIS_ALPHA, DELAY_MILLIS_ALPHA, easing)
            }
        },
        label = "messageAlpha",
    ) { state ->
        if (state.isError()) {
            FINISH_MESSAGE_ALPHA
        } else {
            START_MESSAGE_ALPHA
        }
    }
    // Title and message blur cross over: entering error takes the title from 0 to 80 and the
    // message from 80 to 0.
    val titleBlur: Float by transition.animateFloat(
        transitionSpec = { if (transition.currentState.isError()) snap() else tween(DURATION_MILLIS_ANIM, easing = easing) },
        label = "titleBlur",
    ) { state ->
        if (state.isError()) {
            FINISH_TITLE_BLUR
        } else {
            START_TITLE_BLUR
        }
    }
    val messageBlur: Float by transition.animateFloat(
        transitionSpec = { if (transition.currentState.isError()) snap() else tween(DURATION_MILLIS_ANIM, easing = LinearOutSlowInEasing) },
        label = "messageBlur",
    ) { state ->
        if (state.isError()) {
            FINISH_MESSAGE_BLUR
        } else {
            START_MESSAGE_BLUR
        }
    }

    // Reduces the overlapped fraction to a 0/1 step with a 0.01 threshold, so tiny overlaps don't
    // tint the bar. A null scrollBehavior keeps it at 0.
    val overlapValue by remember(scrollBehavior) {
        derivedStateOf {
            val overlappedFraction = scrollBehavior?.state?.overlappedFraction ?: 0f
            if (overlappedFraction > 0.01f) 1f else 0f
        }
    }

    // FastOutLinearInEasing maps 0 to 0 and 1 to 1, so the target is either colors.containerColor
    // or surfaceHigh. The spring supplies the gradual change between them.
    val containerColor by animateColorAsState(
        targetValue = lerp(
            start = colors.containerColor,
            stop = RainbowTheme.colors.surfaceHigh,
            fraction = FastOutLinearInEasing.transform(overlapValue),
        ),
        animationSpec = spring(stiffness = 400f),
    )

    val modColumn = Modifier.background(containerColor)
    // The bar is transparent both scrolled and unscrolled, so only the Column's animated
    // background shows. Content colours are all set to textPrimary.
    val barColors = colors.copy(
        containerColor = RainbowTheme.colors.transparent,
        scrolledContainerColor = RainbowTheme.colors.transparent,
        navigationIconContentColor = RainbowTheme.colors.textPrimary,
        titleContentColor = RainbowTheme.colors.textPrimary,
        actionIconContentColor = RainbowTheme.colors.textPrimary,
    )
    Column(modColumn) {
        TopAppBar(
            title = {
                Box(contentAlignment = Alignment.CenterStart) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .layout { measurable, constraints ->
                                val offset = offsetTitle
                                val placeable = measurable.measure(constraints)
                                // Layout size grows by the offset, so in error the title reserves
                                // 28dp of extra height and is placed inside it.
                                layout(placeable.width + offset.x, placeable.height + offset.y) {
                                    placeable.placeRelative(offset)
                                }
                            }
                            .graphicsLayer {
                                alpha = titleAlpha
                                // A render effect is attached only when the radius is positive; at
                                // 0 none is set.
                                renderEffect = titleBlur.takeIf { it > 0 }?.let {
                                    BlurEffect(
                                        radiusX = it,
                                        radiusY = it,
                                    )
                                }
                                // Left unclipped so the blurred and shifted content can draw
                                // outside the layer bounds.
                                clip = false
                            },
                        maxLines = 2,
                        style = RainbowTheme.typography.titleLarge,
                    )

                    Text(
                        text = when (state.value) {
                            // The message text follows state.value directly, not the transition,
                            // so it changes at once. For non-error states it repeats the title,
                            // which messageAlpha keeps invisible.
                            StateAppBar.WaitInternetConnection -> stringResource(R.string.rds_no_internet)
                            is StateAppBar.Error -> stringResource(R.string.rds_server_error)
                            else -> title
                        },
                        modifier = Modifier
                            .layout { measurable, constraints ->
                                val offset = offsetMessage
                                val placeable = measurable.measure(constraints)
                                // Height stays as measured, so the −28dp offset draws the message
                                // above its slot without changing the Box size.
                                layout(placeable.width + offset.x, placeable.height) {
                                    placeable.placeRelative(offset)
                                }
                            }
                            .graphicsLayer {
                                alpha = messageAlpha
                                renderEffect = messageBlur.takeIf { it > 0 }?.let {
                                    BlurEffect(
                                        radiusX = it,
                                        radiusY = it,
                                    )
                                }
                                clip = false
                            },
                        maxLines = 2,
                        style = RainbowTheme.typography.titleLarge,
                    )
                }
            },
            modifier = modifier,
            navigationIcon = {
                if (navigationComposable == null) {
                    // Without custom navigation content, a back icon appears only if backBtnClick
                    // is given; otherwise the slot stays empty.
                    if (backBtnClick != null) {
                        IconButton(onClick = backBtnClick) {
                            Icon(
                                imageVector = RainbowIcons.MOutlineBack,
                                contentDescription = null,
                            )
                        }
                    }
                } else navigationComposable()
            },
            actions = {
                if (messageAlpha > 0 && isAvailableRefreshBtn) {
                    // Shown whenever the message is visible at all, mid-fade included, and shares
                    // its alpha, blur and offset so the two move together. Since messageAlpha
                    // snaps to 0 when error is left, the button disappears at once.
                    RainbowTextButton(
                        text = stringResource(id = R.string.rds_update),
                        onClick = refreshRequest,
                        modifier = Modifier
                            .graphicsLayer {
                                alpha = messageAlpha
                                renderEffect = messageBlur.takeIf { it > 0 }?.let {
                                    BlurEffect(
                                        radiusX = it,
                                        radiusY = it,
                                    )
                                }
                                clip = false
                            }
                            .layout { measurable, constraints ->
                                val offset = offsetMessage
                                val placeable = measurable.measure(constraints)
                                layout(placeable.width + offset.x, placeable.height) {
                                    placeable.placeRelative(offset)
                                }
                            },
                    )
                } else {
                    // While waiting for a connection, neither the refresh button nor the custom
                    // actions are shown.
                    if (state.value != StateAppBar.WaitInternetConnection) actionsComposable?.invoke()
                }
            },
            colors = barColors,
            scrollBehavior = scrollBehavior,
        )
        // Called with the Column as receiver, so added rows sit below the bar on the same animated
        // background.
        bottomComposable?.invoke(this)
    }
}

@Preview
@Composable
private fun RainbowStateAppBarPreview() {
    RainbowTheme {
        val state = remember { mutableStateOf<StateAppBar>(StateAppBar.Idle) }
        RainbowStateAppBar(
            modifier = Modifier.clickable {
                // Tapping toggles between Idle and a fresh Error, showing both directions:
                // animated in, snapped out.
                state.value = if (state.value.isError()) {
                    StateAppBar.Idle
                } else {
                    StateAppBar.Error()
                }
            },
            state = state,
        )
    }
}

/**
 * Timings are in milliseconds. The alpha tweens run 400 ms, after a 200 ms delay for the message,
 * while the offset and blur tweens run 600 ms.
 */
private const val DELAY_MILLIS_ALPHA: Int = 200
private const val DURATION_MILLIS_ALPHA: Int = 400
private const val DURATION_MILLIS_ANIM: Int = 600
/**
 * START values are the targets outside error and FINISH values the targets in error. Blur values
 * are pixel radii passed to BlurEffect.
 */
private const val START_MESSAGE_BLUR: Float = 80f
private const val START_TITLE_BLUR: Float = 0f
private const val FINISH_MESSAGE_BLUR: Float = 0f
private const val FINISH_TITLE_BLUR: Float = 80f
private const val START_MESSAGE_ALPHA: Float = 0f
private const val START_TITLE_ALPHA: Float = 1f
private const val FINISH_MESSAGE_ALPHA: Float = 1f
private const val FINISH_TITLE_ALPHA: Float = 0f
