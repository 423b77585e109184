/*
 * Connects the intercom module's result callback to the view model's device state for one
 * stateKey.
 */
package ru.sybetra.smarthome.main.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.sybetra.skudmodule.Callback

class OpenIntercomCallback(
    private val model: MainViewModel,
    private val stateKey: String
): Callback.Result {

    override fun OnSuccess() {
        // OnSuccess is not a suspending function, so the timed success display is launched in
        // viewModelScope.
        model.viewModelScope.launch { openIntercomSuccessCoroutine(model, stateKey) }
    }

    override fun OnFail(code: Int, cause: String?) {
        model.resetDeviceState(stateKey)
    }
}
