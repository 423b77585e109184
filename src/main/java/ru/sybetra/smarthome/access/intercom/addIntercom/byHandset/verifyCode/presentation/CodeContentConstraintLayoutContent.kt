/*
 * Builds the content of a constraint layout for the handset code check. It shows a title, a line
 * with the address the call will arrive at, and a code input. Below the input it shows one of
 * three things: a remote cooldown text, a local cooldown text or a repeat-call button. A spacer at
 * the bottom grows with the on-screen keyboard. Each invoke resets the shared layout scope,
 * creates seven references, attaches a remembered constraint block to each child and emits it.
 * After composition, a side effect snapshots the scope's constraints into the start and end states
 * or into the channel.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import android.content.Context
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSizeKt
import androidx.compose.foundation.layout.WindowInsets_androidKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import ru.sybetra.rainbowcompose.components.button.RainbowOutlinedButtonKt
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.common.FormatUtilsKt
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.CodeInputKt
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.VerifyCodeIntent
import ru.sybetra.smarthome.compose.text.ColorTextDecoratorKt
import ru.sybetra.smarthome.compose.text.TextDecorator

/**
 * The tracker, composition source, scope, channel, start and end states are shared with whatever
 * owns this content. The dirty value carries change bits, and the code below reads them to decide
 * when the two intent handlers are rebuilt. A null localCallCooldown means no local cooldown text
 * is shown.
 */
class CodeContentConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>,
                                         private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet>,
                                         private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>,
                                         private val callState: StartHandsetCallScreenState, private val codeState: CodeState, private val vibratePhone: () -> Unit,
                                         private val dirty: Int, private val onSuccess: () -> Unit, private val localCallCooldown: Int?,
                                         private val onCodeIntent: (VerifyCodeIntent) -> Unit, private val onCallIntent: (StartHandsetCallIntent) -> Unit) : (Composer, Int) -> Unit {

    /**
     * Runs once for each composition of the content. The changed value carries the caller's change
     * bits for this lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposerKt.sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The whole body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping. In that case the previously emitted children stay as they were.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are emitted only while a trace is being recorded, and the matching end
            // call below uses the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // This state is written on every pass that is not skipped, so anything that reads the
            // tracker is tied to this content recomposing.
            contentTracker.value = Unit
            // Only the first pass that finds the source unset marks it as coming from content.
            // Later passes leave the value as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is cleared before references are created, so this pass starts from an
            // empty set of constraints and references.
            scope.reset()
            val constraintLayoutScope = scope
            composer.startReplaceGroup(1747463177)
            // The seven references are 1 title, 2 address, 3 code input, 4 remote cooldown text, 5
            // local cooldown text, 6 repeat-call button and 7 keyboard spacer. Only one of 4, 5
            // and 6 is used in any pass.
            val tmpRefs = constraintLayoutScope.createRefs()
            val component1: ConstrainedLayoutReference = tmpRefs.component1()
            val component2: ConstrainedLayoutReference = tmpRefs.component2()
            val component3: ConstrainedLayoutReference = tmpRefs.component3()
            val component4: ConstrainedLayoutReference = tmpRefs.component4()
            val component5: ConstrainedLayoutReference = tmpRefs.component5()
            val component6: ConstrainedLayoutReference = tmpRefs.component6()
            val component7: ConstrainedLayoutReference = tmpRefs.component7()
            // Used as the horizontal padding in dp for the title, the address, the code input and
            // both cooldown texts.
            val horizontalPadding = 24f

            // Title
            val titleBaseModifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null)
            // The title's block is remembered and rebuilt only when the address reference it links
            // to changes. The title hangs directly above the address and has no link to the
            // parent's top.
            composer.startReplaceGroup(-1883290601)
            val titleConstraintsChanged = composer.changed(component2)
            var titleConstraints = composer.rememberedValue()
            if (titleConstraintsChanged || titleConstraints === Composer.Companion.Empty) {
                val constraints: ConstrainScope.() -> Unit = {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(component2.top)
                }
                titleConstraints = constraints
                composer.updateRememberedValue(titleConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val titleConstrainBlock = titleConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // Binds the title to reference 1 with the remembered block, so its position comes only
            // from the constraint solver.
            val titleModifier = constraintLayoutScope.constrainAs(titleBaseModifier, component1, titleConstrainBlock)
            val title = StringResources_androidKt.stringResource(R.string.accept_call_and_input_code, composer, 0)
            val titleAlign = TextAlign.Companion.getCenter_e0LSkKk()
            val titleStyle: TextStyle = RainbowTheme.getTypography(composer, RainbowTheme.`$stable`).getTitleLarge()
            // The title uses the primary text colour, centred alignment and the theme's large
            // title style. Everything else is left at its default.
            TextKt.Text__4IGK_g(
                title, titleModifier,
                RainbowTheme.getColors(composer, RainbowTheme.`$stable`).getTextPrimary_0d7_KjU(), 0L, null,
                null, null, 0L, null, TextAlign.box_impl(titleAlign), 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65016
            )

            // Address the call will arrive at
            val addressBaseModifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null)
            // This follows the same remembering pattern as the title. The address sits directly
            // above the code input, so its block is keyed on reference 3.
            composer.startReplaceGroup(-1883274440)
            val addressConstraintsChanged = composer.changed(component3)
            var addressConstraints = composer.rememberedValue()
            if (addressConstraintsChanged || addressConstraints === Composer.Companion.Empty) {
                val constraints: ConstrainScope.() -> Unit = {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(component3.top)
                }
                addressConstraints = constraints
                composer.updateRememberedValue(addressConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val addressConstrainBlock = addressConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val addressModifier = constraintLayoutScope.constrainAs(addressBaseModifier, component2, addressConstrainBlock)
            // The full address is inserted as the string's format argument. The result then passes
            // through a decorator built with the product accent colour, which turns it into an
            // AnnotatedString. The Text below draws that string with the secondary colour as its
            // base.
            val address: AnnotatedString = ColorTextDecoratorKt.`withColor_bw27NRU$default`(
                TextDecorator.Companion,
                RainbowTheme.getColors(composer, RainbowTheme.`$stable`).getProductAccent_0d7_KjU(), null, 2, null
            ).decorate(
                StringResources_androidKt.stringResource(
                    R.string.call_will_arrive_at_address,
                    arrayOf<Any?>(callState.fullAddress), composer, 64
                )
            )
            val addressAlign = TextAlign.Companion.getCenter_e0LSkKk()
            val addressStyle: TextStyle = RainbowTheme.getTypography(composer, RainbowTheme.`$stable`).getBodyLarge()
            TextKt.Text_IbK3jfQ(
                address, addressModifier,
                RainbowTheme.getColors(composer, RainbowTheme.`$stable`).getTextSecondary_0d7_KjU(), 0L,
                null, null, null, 0L, null, TextAlign.box_impl(addressAlign), 0L, 0, false, 0, 0, null, null,
                addressStyle, composer, 0, 0, 130552
            )

            // Code input
            val codeInputBaseModifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null)
            // The code input anchors the whole column. Its top is linked to the parent's top and
            // its bottom to the top of the keyboard spacer, so it is centred vertically in the
            // space above the keyboard. The title and address stack upward from it.
            composer.startReplaceGroup(-1883249846)
            val codeInputConstraintsChanged = composer.changed(component7)
            var codeInputConstraints = composer.rememberedValue()
            if (codeInputConstraintsChanged || codeInputConstraints === Composer.Companion.Empty) {
                val constraints: ConstrainScope.() -> Unit = {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(component7.top)
                }
                codeInputConstraints = constraints
                composer.updateRememberedValue(codeInputConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val codeInputConstrainBlock = codeInputConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val codeInputModifier = constraintLayoutScope.constrainAs(codeInputBaseModifier, component3, codeInputConstrainBlock)
            // The code and its correctness flag are read from the state on every pass and passed
            // straight to the input.
            val code = codeState.code
            val correct = codeState.isCorrect
            composer.startReplaceGroup(-1883241189)
            // Recreate the handler only when onCodeIntent changed
            val codeIntentChanged = (dirty and 0x70000) == 131072
            var codeIntentHandler = composer.rememberedValue()
            if (codeIntentChanged || codeIntentHandler === Composer.Companion.Empty) {
                // The input reports raw text, and this handler wraps it in an EnterCode intent, so
                // the input itself never deals with VerifyCodeIntent.
                val handler: (String) -> Unit = { enteredCode -> onCodeIntent(VerifyCodeIntent.EnterCode(enteredCode)) }
                codeIntentHandler = handler
                composer.updateRememberedValue(codeIntentHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onCodeChange = codeIntentHandler as (String) -> Unit
            composer.endReplaceGroup()
            // Bits of dirty are moved to the positions CodeInput expects. Source bits 19 to 21
            // shift down six places to 13 to 15, and source bits 22 to 24 shift down three places
            // to 19 to 21. For example, a dirty value with only bit 20 set yields only bit 14,
            // because the copy shifted by three lands on bit 17, which the second mask drops.
            CodeInputKt.CodeInput(
                codeInputModifier, 0, code, correct, vibratePhone, onCodeChange, onSuccess, composer,
                ((dirty shr 6) and 0xe000) or ((dirty shr 3) and 0x380000), 2
            )

            // Exactly one of three children goes below the code input. The remote cooldown is
            // shown whenever its seconds are set. The local cooldown is shown only when there is
            // no remote one, and the button only when neither is set. For example, 30 remote
            // seconds with a local cooldown of 10 show only the remote text, while both null show
            // the button.
            if (callState.secondsUntilNextAttempt != null) {
                // Remote call cooldown
                composer.startReplaceGroup(1749335762)
                val remoteCooldownBaseModifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null)
                composer.startReplaceGroup(-1883227824)
                // This block is keyed on reference 3 because the text hangs directly under the
                // code input. It has no bottom link, so it sits just below the input.
                val remoteCooldownConstraintsChanged = composer.changed(component3)
                var remoteCooldownConstraints = composer.rememberedValue()
                if (remoteCooldownConstraintsChanged || remoteCooldownConstraints === Composer.Companion.Empty) {
                    val constraints: ConstrainScope.() -> Unit = {
                        centerHorizontallyTo(parent)
                        top.linkTo(component3.bottom)
                    }
                    remoteCooldownConstraints = constraints
                    composer.updateRememberedValue(remoteCooldownConstraints)
                }
                @Suppress("UNCHECKED_CAST")
                val remoteCooldownConstrainBlock = remoteCooldownConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                val remoteCooldownModifier = constraintLayoutScope.constrainAs(remoteCooldownBaseModifier, component4, remoteCooldownConstrainBlock)
                // The Android context is read from the composition and handed to the duration
                // formatter along with the remaining seconds.
                val localContext: CompositionLocal<Context> = AndroidCompositionLocals_androidKt.getLocalContext()
                ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                val context: Context = composer.consume(localContext)
                ComposerKt.sourceInformationMarkerEnd(composer)
                val remoteCooldownText = StringResources_androidKt.stringResource(
                    R.string.new_remote_call_available_in,
                    arrayOf<Any?>(FormatUtilsKt.getReadableHandsetCallAwaitDuration(context, callState.secondsUntilNextAttempt!!)),
                    composer, 64
                )
                val remoteCooldownAlign = TextAlign.Companion.getCenter_e0LSkKk()
                val remoteCooldownStyle: TextStyle = RainbowTheme.getTypography(composer, RainbowTheme.`$stable`).getBodyMedium()
                TextKt.Text__4IGK_g(
                    remoteCooldownText, remoteCooldownModifier,
                    RainbowTheme.getColors(composer, RainbowTheme.`$stable`).getTextSecondary_0d7_KjU(), 0L,
                    null, null, null, 0L, null, TextAlign.box_impl(remoteCooldownAlign), 0L, 0, false, 0, 0, null,
                    remoteCooldownStyle, composer, 0, 0, 65016
                )
                composer.endReplaceGroup()
            } else if (localCallCooldown != null) {
                // Local call cooldown
                composer.startReplaceGroup(1750241706)
                val localCooldownBaseModifier = PaddingKt.`padding_VpY3zN4$default`(Modifier.Companion, Dp.constructor_impl(horizontalPadding), 0.0f, 2, null)
                composer.startReplaceGroup(-1883198640)
                // The placement matches the remote text but uses reference 5. The branches exclude
                // each other, so 4 and 5 never appear together.
                val localCooldownConstraintsChanged = composer.changed(component3)
                var localCooldownConstraints = composer.rememberedValue()
                if (localCooldownConstraintsChanged || localCooldownConstraints === Composer.Companion.Empty) {
                    val constraints: ConstrainScope.() -> Unit = {
                        centerHorizontallyTo(parent)
                        top.linkTo(component3.bottom)
                    }
                    localCooldownConstraints = constraints
                    composer.updateRememberedValue(localCooldownConstraints)
                }
                @Suppress("UNCHECKED_CAST")
                val localCooldownConstrainBlock = localCooldownConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                val localCooldownModifier = constraintLayoutScope.constrainAs(localCooldownBaseModifier, component5, localCooldownConstrainBlock)
                // Unlike the remote text, this one is formatted from the current platform locale
                // rather than from a context.
                val localCooldownText = StringResources_androidKt.stringResource(
                    R.string.local_call_available_in,
                    arrayOf<Any?>(FormatUtilsKt.getReadableLocalCallCooldown(localCallCooldown, Locale.current.platformLocale)),
                    composer, 64
                )
                val localCooldownAlign = TextAlign.Companion.getCenter_e0LSkKk()
                val localCooldownStyle: TextStyle = RainbowTheme.getTypography(composer, RainbowTheme.`$stable`).getBodyMedium()
                TextKt.Text__4IGK_g(
                    localCooldownText, localCooldownModifier,
                    RainbowTheme.getColors(composer, RainbowTheme.`$stable`).getTextSecondary_0d7_KjU(),
                    0L, null, null, null, 0L, null, TextAlign.box_impl(localCooldownAlign), 0L, 0, false, 0, 0,
                    null, localCooldownStyle, composer, 0, 0, 65016
                )
                composer.endReplaceGroup()
            } else {
                // Repeat call button
                composer.startReplaceGroup(1751132615)
                // The button gets 16 dp of horizontal padding and 24 dp of vertical padding. The
                // other children use only 24 dp horizontally.
                val repeatCallBaseModifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(16f), Dp.constructor_impl(horizontalPadding))
                composer.startReplaceGroup(-1883168776)
                // The button's block links to both the code input and the keyboard spacer, so it
                // is remembered against both references and rebuilt if either one changes. It is
                // centred between the two.
                val repeatCallConstraintsChanged = composer.changed(component7) or composer.changed(component3)
                var repeatCallConstraints = composer.rememberedValue()
                if (repeatCallConstraintsChanged || repeatCallConstraints === Composer.Companion.Empty) {
                    val constraints: ConstrainScope.() -> Unit = {
                        centerHorizontallyTo(parent)
                        top.linkTo(component3.bottom)
                        bottom.linkTo(component7.top)
                    }
                    repeatCallConstraints = constraints
                    composer.updateRememberedValue(repeatCallConstraints)
                }
                @Suppress("UNCHECKED_CAST")
                val repeatCallConstrainBlock = repeatCallConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                val repeatCallModifier = constraintLayoutScope.constrainAs(repeatCallBaseModifier, component6, repeatCallConstrainBlock)
                // The loading indicator shows only while a call is loading and no last-attempt
                // warning is up. For example, isLoading true with the warning shown gives loading
                // false. Separately, the button is disabled while the code is being verified.
                val loading = callState.isLoading && !callState.isLastAttemptWarningShown
                val enabled = !codeState.isBeingVerified
                val repeatCallText = StringResources_androidKt.stringResource(R.string.repeat_call, composer, 0)
                composer.startReplaceGroup(-1883153391)
                // Recreate the click handler only when onCallIntent changed
                val callIntentChanged = (dirty and 0xe000) == 16384
                var callIntentHandler = composer.rememberedValue()
                if (callIntentChanged || callIntentHandler === Composer.Companion.Empty) {
                    // Every click sends the same StartCall intent. Whether a call actually starts
                    // is left to whoever handles onCallIntent.
                    val handler: () -> Unit = { onCallIntent(StartHandsetCallIntent.StartCall) }
                    callIntentHandler = handler
                    composer.updateRememberedValue(callIntentHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onRepeatCallClick = callIntentHandler as () -> Unit
                composer.endReplaceGroup()
                RainbowOutlinedButtonKt.RainbowOutlinedButton_RFMEUTM_2(
                    repeatCallText, onRepeatCallClick, repeatCallModifier, null, loading, enabled, 0L,
                    composer, 0, 72
                )
                composer.endReplaceGroup()
            }

            // Spacer following the keyboard
            val imeSpacerConstraints: ConstrainScope.() -> Unit = {
                bottom.linkTo(parent.bottom)
            }
            // The spacer's height follows the bottom IME inset, so it is zero while the keyboard
            // is hidden and grows as the keyboard opens. Because it is pinned to the parent's
            // bottom, it pushes up the code input's bottom anchor. Unlike the other blocks, this
            // one is built anew on each pass.
            SpacerKt.Spacer(
                constraintLayoutScope.constrainAs(
                    WindowInsetsSizeKt.windowInsetsBottomHeight(
                        Modifier.Companion,
                        WindowInsets_androidKt.getIme(WindowInsets.Companion, composer, 8)
                    ),
                    component7,
                    imeSpacerConstraints
                ),
                composer,
                0
            )
            // Closes the group opened before the references were created. The references and all
            // children above live inside it.
            composer.endReplaceGroup()

            ComposerKt.sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The snapshot effect is remembered against the identity of the scope and channel
            // instances. The start and end states are captured as state objects, not as values.
            val layoutChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            val layoutScope = scope
            val startState = start
            val endState = end
            val constraintChannel = channel
            var applyConstraints = composer.rememberedValue()
            // Each run clones the scope's container object. This keeps the set handed on from
            // changing when the next pass resets and refills the scope.
            if (layoutChanged || applyConstraints === Composer.Companion.Empty) {
                // The first set seeds both states; later sets are sent to the channel
                val effect: () -> Unit = {
                    val raw = RawConstraintSet(layoutScope.containerObject.clone())
                    if (startState.value != null && endState.value != null) {
                        // trySend does not suspend, so the effect never blocks composition, even
                        // when nothing is receiving from the channel.
                        constraintChannel.trySend(raw)
                    } else {
                        // On the first snapshot, start is set and end is made the same object.
                        // Both therefore hold one identical set until later sets go through the
                        // channel.
                        startState.value = raw
                        endState.value = startState.value
                    }
                }
                applyConstraints = effect
                composer.updateRememberedValue(applyConstraints)
            }
            @Suppress("UNCHECKED_CAST")
            val sideEffect = applyConstraints as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(composer)
            // SideEffect runs the snapshot after each successful composition of this content, once
            // the children above have added their constraints to the scope.
            EffectsKt.SideEffect(sideEffect, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

}
