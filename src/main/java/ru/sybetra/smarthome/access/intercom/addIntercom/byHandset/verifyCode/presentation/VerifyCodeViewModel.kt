/*
 * Keeps the code-entry state in a private MutableStateFlow that callers observe read-only through
 * state, and turns CodeIntent values into updates of it. Each ChangeCode stores the text. Once
 * exactly four characters are present, a coroutine in viewModelScope marks verification as
 * running, queries the repository and maps the result onto the success, PIN-error and
 * out-of-attempts flags. DismissPinError clears only the PIN-error flag.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.data.HandsetCodeVerificationRepositoryImpl
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.HandsetCodeVerificationRepository
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.domain.model.HandsetCodeVerificationResult
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeIntent
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation.mvi.CodeState

class VerifyCodeViewModel : ViewModel() {
    private val repository: HandsetCodeVerificationRepository =
        HandsetCodeVerificationRepositoryImpl()

    private val _state = MutableStateFlow(
        CodeState(
            code = "",
            isSuccess = null,
            isPinError = false,
            isBeingVerified = false,
            isOutOfAttempts = false,
        )
    )
    val state: StateFlow<CodeState> = _state.asStateFlow()

    fun onIntent(intent: CodeIntent) {
        when (intent) {
            is CodeIntent.ChangeCode -> changeCode(code = intent.newCode)
            CodeIntent.DismissPinError -> dismissPinError()
        }
    }

    private fun changeCode(code: String) {
        // While a verification is running, new input is dropped entirely, so the stored code stays
        // the one being checked.
        if (state.value.isBeingVerified) return

        _state.update { it.copy(code = code) }

        // Verification starts as soon as the full code has been entered
        if (code.length == CODE_LENGTH) verifyCode(code = code)
    }

    private fun dismissPinError() = _state.update { it.copy(isPinError = false) }

    private fun verifyCode(code: String) {
        viewModelScope.launch {
            // Resets any earlier outcome to null, so observers do not see a stale result while the
            // request is pending.
            _state.update { it.copy(isSuccess = null, isBeingVerified = true) }

            val result = repository.verifyCode(code = code)
            _state.update {
                // For example, OUT_OF_ATTEMPTS yields isSuccess false, isPinError false and
                // isOutOfAttempts true, while a result equal to none of these three constants
                // leaves all three false.
                it.copy(
                    isSuccess = result == HandsetCodeVerificationResult.SUCCESS,
                    isPinError = result == HandsetCodeVerificationResult.UNKNOWN_ERROR,
                    isBeingVerified = false,
                    isOutOfAttempts = result == HandsetCodeVerificationResult.OUT_OF_ATTEMPTS,
                )
            }
        }
    }

    companion object {
        /**
         * Verification needs an exact match on this length: entering 1234 starts it, but 123 does
         * not, and neither does a fifth character.
         */
        private const val CODE_LENGTH = 4
    }
}
