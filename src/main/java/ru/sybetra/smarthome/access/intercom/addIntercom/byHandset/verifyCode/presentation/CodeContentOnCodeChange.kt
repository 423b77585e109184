/*
 * Adapts a code-string callback to the intent handler by wrapping each new input value in
 * CodeIntent.ChangeCode and passing it to the supplied handler.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeIntent

private class CodeContentOnCodeChange(
    private val onCodeIntent: (CodeIntent) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(code: String) {
        onCodeIntent(CodeIntent.ChangeCode(newCode = code))
    }
}
