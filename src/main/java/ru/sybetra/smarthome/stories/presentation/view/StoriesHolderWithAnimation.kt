/*
 * Shows a full-screen story viewer that opens from a shared-element start position, can be dragged
 * vertically to dismiss, and closes with a staged fade. The view model's flows feed the pager and
 * the placeholders, and touch gestures are passed back to the view model, which updates offsetYY.
 * That value drives both the animated vertical offset and how dark the background is. Opening runs
 * on every resume and unpauses the story timer after a delay. Every close goes through
 * closeWithAnimation, while checkOnUpCheck records when the finger lifts so the LaunchedEffect can
 * decide whether to close.
 */
package ru.sybetra.smarthome.stories.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.stories.domain.model.StoryPage
import ru.sybetra.smarthome.stories.presentation.component.ErrorPlaceholder
import ru.sybetra.smarthome.stories.presentation.component.LoadingPlaceholder
import ru.sybetra.smarthome.stories.presentation.component.setSizeBorders
import ru.sybetra.smarthome.stories.presentation.component.motionAndTouch.detectMotionAndTouchEvents
import ru.sybetra.smarthome.stories.presentation.component.sharedelements.FadeMode
import ru.sybetra.smarthome.stories.presentation.component.sharedelements.MaterialContainerTransformSpec
import ru.sybetra.smarthome.stories.presentation.component.sharedelements.SharedElementsRoot
import ru.sybetra.smarthome.stories.presentation.component.sharedelements.SharedMaterialContainer
import ru.sybetra.smarthome.stories.presentation.model.DraggableState
import ru.sybetra.smarthome.stories.presentation.model.StoriesLoadingState
import ru.sybetra.smarthome.stories.presentation.viewModel.StoryBaseViewModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Delay after the open animation starts before the story timer resumes; it also equals the total
 * close sequence of 250 plus 125 ms.
 */
private const val ANIMATION_DURATION_MILLIS = 375
private const val TRANSITION_DURATION_MILLIS = 300
private const val TRANSITION_DURATION_MILLIS_TO_ALPHA = 125
/**
 * Divided by display density in the composable, so on a density of 3 it becomes 200, and that
 * number is compared with the absolute drag offset.
 */
const val CLOSING_DISTANCE = 600
const val VERTICAL_PADDING = 12

@Composable
fun StoriesHolderWithAnimation(
    viewModel: StoryBaseViewModel, closeStories: () -> Unit,
    btnAction: (StoryPage) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // Used as the divisor for the background fade, so dragging one full screen height makes the
    // backdrop fully transparent.
    val heightPixels = LocalResources.current.displayMetrics.heightPixels
    val closingDistance =
        (CLOSING_DISTANCE / LocalResources.current.displayMetrics.density).roundToInt()

    val listStories = viewModel.listStory.collectAsState()
    val progress = viewModel.progress
    val currentStories = viewModel.currentStories.collectAsState()
    val positionPageInStories = viewModel.positionPageInStories.collectAsState()
    val storiesOver = viewModel.storiesOver.collectAsState()
    val stateLoadingStories = viewModel.stateLoading.collectAsState()
    val offsetY = viewModel.offsetYY
    val scrollState = viewModel.scrollState.collectAsState()

    val screenIsOpen = remember { mutableStateOf(false) }
    val onUpTouch = remember { mutableStateOf(false) }

    // While the finger is down the spring is very stiff, so the content tracks the drag almost
    // instantly. After the finger lifts, the softer spring animates toward whatever offset the
    // view model then sets.
    val offsetAnimation = animateFloatAsState(
        targetValue = offsetY.floatValue,
        animationSpec = if (onUpTouch.value) spring(
            dampingRatio = 1f, stiffness = 300f
        ) else spring(
            dampingRatio = 1f, stiffness = 10_000f
        ), label = ""
    )
    // Starts at 0.2 and rises to 1 on open, but the pager clamps it to at least 0.4, so the
    // visible alpha ranges from 0.4 to 1.
    val stateAlpha = remember { mutableFloatStateOf(0.2f) }
    val alpha = animateFloatAsState(
        stateAlpha.floatValue,
        tween(TRANSITION_DURATION_MILLIS_TO_ALPHA), label = ""
    )
    val stateAnim = remember { mutableFloatStateOf(0f) }
    val bgAlpha = animateFloatAsState(
        stateAnim.floatValue,
        tween(TRANSITION_DURATION_MILLIS), label = ""
    )

    // Example: with heightPixels 2000, an offset of 500 and bgAlpha 1, the alpha is (1 - 0.25) * 1
    // = 0.75. Any offset beyond the screen height clamps the alpha to 0. tween(0) makes the colour
    // follow the offset without lag.
    val bgColor = animateColorAsState(
        targetValue = Color.Black.copy(
            (1f - min(abs(offsetAnimation.value) / heightPixels, 1f)) * bgAlpha.value
        ), tween(0), label = ""
    )



    // On each resume this marks the screen open and raises both animation targets, then unpauses
    // the timer after 375 ms. Pausing or leaving composition pauses the timer again.
    LifecycleResumeEffect(Unit) {
        screenIsOpen.value = true
        val openJob = scope.launch {
            stateAnim.floatValue = 1f
            stateAlpha.floatValue = 1f
            delay(ANIMATION_DURATION_MILLIS.toLong())
            if (screenIsOpen.value) viewModel.pauseTimer(false)
        }
        onPauseOrDispose {
            openJob.cancel()
            viewModel.pauseTimer(true)
        }
    }

    // Restarts whenever the finished flag, the drag magnitude or the finger-up flag changes. A
    // drag past the distance closes the viewer only once the finger has lifted, while a finished
    // story set closes it at once.
    LaunchedEffect(storiesOver.value, abs(offsetY.floatValue), onUpTouch.value) {
        if (storiesOver.value || (abs(offsetY.floatValue) > closingDistance && onUpTouch.value)) {
            closeWithAnimation(viewModel, scope, closeStories, stateAnim, screenIsOpen, stateAlpha)
        }
    }

    SharedElementsRoot {
        // Back presses go through the same staged close rather than calling closeStories directly,
        // so the timer is paused and the fade still plays.
        BackHandler {
            closeWithAnimation(viewModel, scope, closeStories, stateAnim, screenIsOpen, stateAlpha)
        }
        // False shows the "list" container and true shows the "details" container. Both use key 1,
        // which lets SharedElementsRoot transform one into the other when screenIsOpen flips.
        Crossfade(
            targetState = screenIsOpen.value,
            animationSpec = tween(TRANSITION_DURATION_MILLIS),
            label = ""
        ) {
            if (!it) {
                StartPlace(viewModel.leftPosition, viewModel.topPosition)
            } else {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(bgColor.value)
                        .offset { IntOffset(x = 0, y = offsetAnimation.value.roundToInt()) }
                        .pointerInput(Unit) {
                            // Press and release pause and resume the timer, and a long press hands
                            // the x position and the box width to checkTapTouch. The first move
                            // after a vertical scroll clears onUpTouch, which switches back to the
                            // stiff drag spring.
                            detectMotionAndTouchEvents(
                                onLongPress = { offset -> viewModel.checkTapTouch(offset.x, size.width) },
                                onPress = { viewModel.pauseTimer(true) },
                                onRelease = { viewModel.pauseTimer(false) },
                                onFingerDownAfterVerticalScroll = { firstDown, onMove ->
                                    onUpTouch.value = false
                                    viewModel.isVerticalScroll(firstDown.position, onMove)
                                },
                                onDraggable = { onMove -> viewModel.analyzeDraggable(onMove) },
                                onUp = {
                                    checkOnUpCheck(offsetY, closingDistance, viewModel, onUpTouch)
                                },
                            )
                        }
                        .padding(top = VERTICAL_PADDING.dp)
                        .windowInsetsPadding(WindowInsets.safeDrawing)
                ) {
                    SharedMaterialContainer(
                        key = 1,
                        screenKey = "details",
                        transitionSpec = FADE_OUT_TRANSITION_SPEC_IN,
                        elevation = 10.dp,
                    ) {
                        // Only the loading placeholder gets a close callback; the error
                        // placeholder is shown with an empty text and no way to close from inside
                        // it.
                        when (stateLoadingStories.value) {
                            StoriesLoadingState.LOADING -> LoadingPlaceholder(
                                modifier = Modifier
                                    .setSizeBorders()
                                    .clip(RoundedCornerShape(12.dp)),
                                onClick = {
                                    closeWithAnimation(
                                        viewModel,
                                        scope,
                                        closeStories,
                                        stateAnim,
                                        screenIsOpen,
                                        stateAlpha
                                    )
                                }
                            )

                            StoriesLoadingState.ERROR -> ErrorPlaceholder(
                                modifier = Modifier
                                    .setSizeBorders()
                                    .clip(RoundedCornerShape(12.dp)), textTitle = ""
                            )

                            // The pager receives State objects and reads them itself, so only the
                            // pager recomposes when the list, page position or current story
                            // changes.
                            StoriesLoadingState.SUCCESS -> StoryListPager(
                                allStory = listStories,
                                progress = progress,
                                currentStories = currentStories,
                                positionPageInStories = positionPageInStories,
                                isScroll = { viewModel.scrollableState(it) },
                                storiesViewingState = viewModel.scrollStateDto,
                                setCurrentStories = { index -> viewModel.setCurrentStories(index) },
                                stateCurrentStories = { viewModel.loadedSelectedImage(it) },
                                closeStories = {
                                    closeWithAnimation(
                                        viewModel,
                                        scope,
                                        closeStories,
                                        stateAnim,
                                        screenIsOpen,
                                        stateAlpha
                                    )
                                },
                                btnAction = { btnAction(it) },
                                userScrollEnabled = scrollState.value == DraggableState.HORIZONTAL,
                                modifier = Modifier
                                    .setSizeBorders()
                                    .alpha(alpha = max(alpha.value, 0.4f))
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The order of steps matters here. The timer is paused and the drag state reset before anything
 * animates, so no page advances during the close. Inside the coroutine the backdrop target drops
 * to 0 and screenIsOpen flips, which crossfades back to StartPlace. After 250 ms the content alpha
 * target falls to 0.2, and after another 125 ms closeStories runs, about 375 ms in total.
 */
private fun closeWithAnimation(
    viewModel: StoryBaseViewModel,
    scope: CoroutineScope,
    closeStories: () -> Unit,
    stateAnim: MutableFloatState,
    screenIsOpen: MutableState<Boolean>,
    stateAlpha: MutableFloatState
) {
    viewModel.pauseTimer(true)
    viewModel.viwHolderScrollToPosition()
    viewModel.resetDraggable()
    scope.launch {
        stateAnim.floatValue = 0f
        screenIsOpen.value = false
        // 300 - 50 = 250 ms, which starts the alpha fade shortly before the crossfade finishes.
        delay(TRANSITION_DURATION_MILLIS - 50L)
        stateAlpha.floatValue = 0.2f
        delay(TRANSITION_DURATION_MILLIS_TO_ALPHA.toLong())
        closeStories()
    }
}

/**
 * Transition used by the details container, fading its content in over 300 ms.
 */
internal val FADE_OUT_TRANSITION_SPEC_IN =
    MaterialContainerTransformSpec(
        durationMillis = TRANSITION_DURATION_MILLIS, fadeMode = FadeMode.In
    )

private val FADE_OUT_TRANSITION_SPEC_OUT =
    MaterialContainerTransformSpec(
        durationMillis = TRANSITION_DURATION_MILLIS, fadeMode = FadeMode.Out
    )

/**
 * Measures the shared container with the incoming constraints, takes the full available size and
 * places the container at the view model's left and top coordinates. That gives the transition a
 * start and end point matching the source card.
 */
@Composable
private fun StartPlace(positionLeft: Int, positionTop: Int) {
    Layout(
        content = {
            SharedMaterialContainer(
                key = 1,
                screenKey = "list",
                shape = RoundedCornerShape(26),
                color = Color.Transparent,
                transitionSpec = FADE_OUT_TRANSITION_SPEC_OUT,
            ) {}
        },
        measurePolicy = { measurables, constraints ->
            val placeables = measurables
                .map { measurable -> measurable.measure(constraints) }
            layout(constraints.maxWidth, constraints.maxHeight) {
                placeables.forEach { placeable ->
                    placeable.placeRelative(positionLeft, positionTop)
                    placeable.height
                }
            }
        })
}

/**
 * Both branches set onUpTouch, which switches to the soft spring and lets the LaunchedEffect
 * re-evaluate. When the drag is within the closing distance, the view model's drag state is also
 * reset instead of closing.
 */
internal fun checkOnUpCheck(
    offsetY: MutableFloatState,
    closingDistance: Int,
    viewModel: StoryBaseViewModel,
    onUpTouch: MutableState<Boolean>
) {
    if (abs(offsetY.floatValue) > closingDistance) {
        onUpTouch.value = true
    } else {
        onUpTouch.value = true
        viewModel.resetDraggable()
    }
}
