/*
 * Wraps an intent callback so that each intent first fires a long-press haptic pulse and is then
 * forwarded unchanged.
 */
package org.linphone.presentation

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import org.linphone.presentation.mvi.IntercomCallScreenIntent

class IntercomCallScreenHapticIntent(
    private val hapticFeedback: HapticFeedback,
    private val onIntent: (IntercomCallScreenIntent) -> Unit
) : (IntercomCallScreenIntent) -> Unit {
    override fun invoke(intent: IntercomCallScreenIntent) {
        // The feedback comes before forwarding, so it fires even if the callback throws.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        onIntent(intent)
    }
}
