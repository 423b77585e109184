/*
 * Builds PhoneAuthorizationViewModel instances that carry a fixed reqId and timeout.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PhoneAuthorizationViewModelFactory(
    private val reqId: String,
    private val timeout: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass: every request gets this type, cast unchecked to T.
        return PhoneAuthorizationViewModel(reqId, timeout) as T
    }
}
