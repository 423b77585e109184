/*
 * Keeps one parameterless composable lambda in an object field. The lambda calls VerifyCodeScreen
 * with only inline literal arguments, so it reads no outside state.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.startCall.presentation.mvi.StartHandsetCallScreenState
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeState

// Sample content of the code verification screen with empty input and no-op callbacks
object `ComposableSingletons$VerifyCodeScreenKt` {
    /**
     * Arguments are positional, so their order must track VerifyCodeScreen's parameter list. The
     * five trailing empty lambdas ignore every callback.
     */
    internal val lambda_1: @Composable () -> Unit = {
        VerifyCodeScreen(
            Modifier,
            1,
            CodeState("", null, false, false, false),
            StartHandsetCallScreenState(
                "Примерск, ул. Тестовая 10, 5",
                false, false, false, null, false, false,
            ),
            {},
            {},
            {},
            {},
            {},
        )
    }
}
