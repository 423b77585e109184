/*
 * Holds every argument of the verify-code screen together with its two dirty masks. Invoking it
 * with a composer and a changed value calls restartVerifyCodeScreen again with exactly these
 * captured arguments.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.VerifyCodeIntent

class VerifyCodeScreenLambda0(private val modifier: Modifier, private val localCallCooldown: Int?, private val codeState: CodeState, private val callState: StartHandsetCallScreenState, private val onCodeIntent: (VerifyCodeIntent) -> Unit, private val onCallIntent: (StartHandsetCallIntent) -> Unit, private val vibratePhone: () -> Unit, private val onSuccess: () -> Unit, private val onCancel: () -> Unit, private val dirty: Int, private val dirty1: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The captured dirty and dirty1 values are passed through unchanged alongside the new
        // changed value. The screen function then reads all three to decide which parameters count
        // as changed.
        restartVerifyCodeScreen(
            modifier,
            localCallCooldown,
            codeState,
            callState,
            onCodeIntent,
            onCallIntent,
            vibratePhone,
            onSuccess,
            onCancel,
            dirty,
            dirty1,
            composer,
            changed
        )
    }

}
