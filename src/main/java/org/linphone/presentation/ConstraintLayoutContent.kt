/*
 * Builds the children of the intercom call screen's ConstraintLayout and hands their constraints
 * back to the layout. Each pass records that constraints come from content, resets the scope and
 * takes five references. It then composes call info, then the video player or a placeholder icon,
 * then the call buttons and an optional microphone warning, each constrained against those
 * references. Constraint and callback lambdas are kept in the composer's remembered slots and
 * rebuilt only when dirty flags or references change. After composition, a side effect wraps the
 * scope's container in a RawConstraintSet that either seeds start and end or goes onto channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package org.linphone.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import org.linphone.presentation.components.PlayerFrame
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.IntercomCallScreenState
import org.linphone.presentation.mvi.PlayerStatus

/**
 * Content of the intercom call screen's ConstraintLayout: app icon or video player,
 * call info, call buttons and the optional microphone warning.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val dirty: Int,
    private val outerComposer: Composer,
    private val state: IntercomCallScreenState,
    private val placeholderResId: Int,
    private val onIntent: (IntercomCallScreenIntent) -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * Composes the content; changed holds the caller's change flags, while dirty and outerComposer
     * come from the enclosing composition and decide when the cached lambdas are rebuilt.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // When the low two bits of changed equal 2 and the composer may skip, nothing is
        // recomposed and the group is closed as it stands.
        if ((changed and 3) == 2 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // Tracing wraps the body only while a trace is running; traceEventEnd at the bottom
            // closes it under the same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
                )
            }
            contentTracker.value = Unit
            // Only an Unknown source is set to Content; a source that is already set is left as it
            // is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Resetting first means every pass builds its constraints from a fresh start, and the
            // five references are taken in the same order each time, so each child keeps the same
            // reference across passes.
            scope.reset()
            composer.startReplaceGroup(431604929)
            val references = scope.createRefs()
            val appIcon = references.component1()
            val callInfo = references.component2()
            val playerFrame = references.component3()
            val callButtons = references.component4()
            val microphoneWarning = references.component5()
            val callInfoModifier = Modifier
            composer.startReplaceGroup(-1648643863)
            // The callInfo lambda captures state and the playerFrame and appIcon references, so it
            // is rebuilt when dirty masked with 14 equals 4 or either reference changed; otherwise
            // the remembered one is reused. Empty means nothing has been stored yet.
            val callInfoChanged = ((dirty and 14) == 4) or outerComposer.changed(playerFrame) or outerComposer.changed(appIcon)
            var callInfoConstraints = composer.rememberedValue()
            if (callInfoChanged || callInfoConstraints == Composer.Companion.Empty) {
                callInfoConstraints = { constrainAs: ConstrainScope ->
                    constrainAs.centerHorizontallyTo(constrainAs.parent)
                    if (state.isVideoPreviewEnabled) {
                        // With video, call info sits 24dp above the player frame's top edge;
                        // without it, 32dp below the app icon. The branch is chosen when the
                        // lambda runs, from the state it captured.
                        constrainAs.bottom.linkTo(playerFrame.top, 24.dp)
                    } else {
                        constrainAs.top.linkTo(appIcon.bottom, 32.dp)
                    }
                }
                composer.updateRememberedValue(callInfoConstraints)
            }
            composer.endReplaceGroup()
            CallInfo(
                state.hasAnsweredCall,
                state.durationInSeconds,
                state.address,
                with(scope) { callInfoModifier.constrainAs(callInfo, callInfoConstraints as ConstrainScope.() -> Unit) },
                composer,
                0,
                0,
            )
            // Only one of the player frame and the placeholder icon is composed, and the callInfo
            // constraint above links to whichever one is present.
            if (state.isVideoPreviewEnabled) {
                composer.startReplaceGroup(432146653)
                // The frame keeps 12dp on each side and fills the width between them. With a 4:3
                // ratio, a 384dp-wide parent gives a frame 360dp wide and 270dp tall, centred
                // vertically.
                val margin = 12.0f
                val modifier = with(scope) {
                    Modifier.constrainAs(playerFrame) {
                        centerVerticallyTo(parent)
                        linkTo(
                            parent.start,
                            parent.end,
                            margin.dp,
                            margin.dp,
                        )
                        width = Dimension.Companion.fillToConstraints
                        height = Dimension.Companion.ratio("4:3")
                    }
                }
                val streamUrl = state.streamUrl
                val isNativeAspectRatio = state.isNativeAspectRatio
                val playerStatus = state.playerStatus
                composer.startReplaceGroup(-1648603429)
                // Both player callbacks capture only onIntent, so they are rebuilt when dirty
                // masked with 112 equals 32 or when nothing is stored yet.
                val statusHandlerChanged = (dirty and 112) == 32
                var onStatusChanged = composer.rememberedValue()
                if (statusHandlerChanged || onStatusChanged == Composer.Companion.Empty) {
                    // A status reported by the player is passed on as a PlayerChangedStatusLocally
                    // intent.
                    onStatusChanged = { newStatus: PlayerStatus ->
                        onIntent(IntercomCallScreenIntent.PlayerChangedStatusLocally(newStatus))
                    }
                    composer.updateRememberedValue(onStatusChanged)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1648605670)
                val aspectRatioHandlerChanged = (dirty and 112) == 32
                var onSwitchAspectRatio = composer.rememberedValue()
                if (aspectRatioHandlerChanged || onSwitchAspectRatio == Composer.Companion.Empty) {
                    onSwitchAspectRatio = { onIntent(IntercomCallScreenIntent.SwitchAspectRatio) }
                    composer.updateRememberedValue(onSwitchAspectRatio)
                }
                composer.endReplaceGroup()
                PlayerFrame(
                    modifier,
                    streamUrl,
                    isNativeAspectRatio,
                    playerStatus,
                    onStatusChanged as (PlayerStatus) -> Unit,
                    onSwitchAspectRatio as () -> Unit,
                    composer,
                    0,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(433004950)
                // The placeholder is a 100dp circle centred horizontally, 104dp below the parent's
                // top, and it uses appIcon, which the non-video callInfo constraint links to. Its
                // change flags are dirty shifted right by six and masked with 112; for example,
                // dirty bit 10 (1024) becomes 16.
                DisabledVideoPlaceholder(
                    with(scope) {
                        Modifier.size(100.dp)
                            .clip(CircleShape)
                            .constrainAs(appIcon) {
                                centerHorizontallyTo(parent)
                                top.linkTo(parent.top, 104.dp)
                            }
                    },
                    placeholderResId,
                    composer,
                    (dirty shr 6) and 112,
                )
                composer.endReplaceGroup()
            }
            sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
            // The haptic feedback comes from the composition local and is handed to the button
            // handler together with onIntent.
            val feedback: HapticFeedback = composer.consume(LocalHapticFeedback)
            sourceInformationMarkerEnd(composer)
            val buttonsModifier = Modifier
            composer.startReplaceGroup(-1648582895)
            // The button constraints capture state, playerFrame and callInfo, so they use the same
            // dirty test as callInfo plus a check on both references.
            val buttonsStateChanged = (dirty and 14) == 4
            val buttonsChanged = (buttonsStateChanged or outerComposer.changed(playerFrame) or outerComposer.changed(callInfo))
            var buttonsConstraints = composer.rememberedValue()
            if (buttonsChanged || buttonsConstraints == Composer.Companion.Empty) {
                buttonsConstraints = CallButtonsConstraint(
                    state,
                    playerFrame,
                    callInfo,
                )
                composer.updateRememberedValue(buttonsConstraints)
            }
            composer.endReplaceGroup()
            // Unlike the other callbacks, the button handler is not remembered; a new
            // CallButtonsIntentHandler is built on each pass.
            CallButtons(
                state.hasAnsweredCall,
                state.isSpeakerOn,
                state.doorStatus,
                CallButtonsIntentHandler(feedback, onIntent),
                with(scope) { buttonsModifier.constrainAs(callButtons, buttonsConstraints as ConstrainScope.() -> Unit) },
                composer,
                0,
                0,
            )
            // This group is opened whether or not the warning is shown and closed after the check,
            // so the slot layout is the same in both cases.
            composer.startReplaceGroup(-1648555563)
            if (state.shouldShowMicrophoneWarning) {
                val warningModifier = with(scope) {
                    // The constraint needs no captured values and is passed as a reference to
                    // MicrophoneWarningConstraint.
                    Modifier.padding(24.dp).constrainAs(microphoneWarning, ::MicrophoneWarningConstraint)
                }
                composer.startReplaceGroup(-1648545008)
                // Both warning callbacks depend only on onIntent and use the same check, dirty
                // masked with 112 equal to 32, as the player callbacks.
                val acknowledgeHandlerChanged = (dirty and 112) == 32
                var onAcknowledge = composer.rememberedValue()
                if (acknowledgeHandlerChanged || onAcknowledge == Composer.Companion.Empty) {
                    onAcknowledge = MicrophoneWarningAcknowledge(onIntent)
                    composer.updateRememberedValue(onAcknowledge)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1648541327)
                val hideHandlerChanged = (dirty and 112) == 32
                var onHideWarning = composer.rememberedValue()
                if (hideHandlerChanged || onHideWarning == Composer.Companion.Empty) {
                    // Hiding sends a MicrophoneWarning intent with false; acknowledging goes
                    // through MicrophoneWarningAcknowledge.
                    onHideWarning = { onIntent(IntercomCallScreenIntent.MicrophoneWarning(false)) }
                    composer.updateRememberedValue(onHideWarning)
                }
                composer.endReplaceGroup()
                MicrophoneWarning(onAcknowledge as () -> Unit, onHideWarning as () -> Unit, warningModifier, composer, 0, 0)
            }
            composer.endReplaceGroup()
            // Closes the replace group opened right after scope.reset().
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The effect reads scope, channel, start and end, but it is rebuilt only when the
            // scope or channel instance changes.
            val effectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var effect = composer.rememberedValue()

            if (effectChanged || effect == Composer.Companion.Empty) {
                // The first constraint set seeds start and end; later ones are sent through the channel.
                effect = fun(): Unit {
                    val rawConstraintSet =
                        RawConstraintSet(
                            scope.containerObject.clone(),
                        )
                    if (start.value == null || end.value == null) {
                        start.value = rawConstraintSet
                        // end takes start's value, so both states hold the same instance after
                        // seeding.
                        end.value = start.value
                    } else {
                        // trySend does not suspend, so it can be called from the plain function
                        // that SideEffect runs.
                        channel.trySend(rawConstraintSet)
                    }
                }
                composer.updateRememberedValue(effect)
            }
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the effect after each successful composition, so the constraint set
            // is taken once every child above has registered its constraints.
            SideEffect(effect as () -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
