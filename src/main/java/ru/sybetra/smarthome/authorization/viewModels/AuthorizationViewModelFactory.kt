/*
 * Builds AuthorizationViewModel instances that carry the fragment's navigation argument.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments

/**
 * Keeps the argument it was given and passes that same object to every view model it creates.
 */
class AuthorizationViewModelFactory(
    private val authFragmentArg: AuthorizationFragmentArguments
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cast holds only when AuthorizationViewModel is the class
        // asked for.
        return AuthorizationViewModel(authFragmentArg) as T
    }
}
