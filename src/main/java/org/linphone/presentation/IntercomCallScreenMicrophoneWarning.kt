/*
 * A no-argument callback that sends a MicrophoneWarning intent with toConfirm set to true through
 * the given handler.
 */
package org.linphone.presentation

import org.linphone.presentation.mvi.IntercomCallScreenIntent

class IntercomCallScreenMicrophoneWarning(
    private val onIntent: (IntercomCallScreenIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onIntent(
            IntercomCallScreenIntent.MicrophoneWarning(
                toConfirm = true
            )
        )
    }
}
