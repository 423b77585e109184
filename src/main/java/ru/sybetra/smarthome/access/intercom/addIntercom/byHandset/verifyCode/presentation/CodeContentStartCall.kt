/*
 * Callback with no arguments that sends HandsetCallIntent.StartCallWithPriorCheck to the supplied
 * call-intent handler, so it fits any click handler that takes no parameters.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.HandsetCallIntent

private class CodeContentStartCall(
    private val onCallIntent: (HandsetCallIntent) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onCallIntent(HandsetCallIntent.StartCallWithPriorCheck)
    }
}
