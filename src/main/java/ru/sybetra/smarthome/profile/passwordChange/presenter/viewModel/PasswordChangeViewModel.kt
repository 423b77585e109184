/*
 * Starts a password change through the shared UserManager and reports progress to observers as
 * Event values: a loading event is posted first, then success or error from the callback.
 */
package ru.sybetra.smarthome.profile.passwordChange.presenter.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event

class PasswordChangeViewModel : ViewModel() {

    private val _changePasswordResponse = MutableLiveData<Event<Unit>>()
    val changePasswordResponse : LiveData<Event<Unit>> = _changePasswordResponse

    fun changePassword(oldPassword : String, newPassword : String) {
        _changePasswordResponse.postValue(Event.loading())
        UserManager.get()?.changePassword(oldPassword, newPassword, object : Callback.CallbackU {
            override fun OnSuccess() {
                _changePasswordResponse.postValue(
                    Event.success()
                )
            }

            // Only the cause text, which may be null, is passed on to observers; the failure code
            // is not.
            override fun OnFail(code: Int, cause: String?) {
                _changePasswordResponse.postValue(
                    Event.error(cause)
                )
            }
        })
    }
}
