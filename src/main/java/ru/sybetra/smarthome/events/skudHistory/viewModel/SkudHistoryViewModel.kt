/*
 * Fetches access-control history through SkudManager using the active user's token, and publishes
 * the result to observers as an Event in scudItems. Preview requests skip the LiveData and go
 * straight to the caller's callback.
 */
package ru.sybetra.smarthome.events.skudHistory.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Utils

class SkudHistoryViewModel: ViewModel() {
    var scudItems: MutableLiveData<Event<List<SkudHistory>>> = MutableLiveData()

    fun loadScudHistory() {
        Utils.printError("запрос истории")
        // If no user is active, the token passed on is null.
        SkudManager.get().withSkud().loadSkudHistory(UserManager.get()?.activeUser?.tokenAccess,
            1, object : Callback.SkudHistoryListResult {
                override fun OnSuccess(historyList: List<SkudHistory>) {
                    Utils.printError("ответ получен")
                    // postValue hands the list to observers on the main thread, so this works
                    // whichever thread runs the callback.
                    scudItems.postValue(Event.success(historyList))
                }

                override fun OnFail(code: Int, cause: String) {
                    // Only the cause text reaches observers, and the numeric code is dropped.
                    scudItems.postValue(Event.error(cause))
                }

            })
    }

    fun loadPreview(historyElement: SkudHistory, callback: Callback.SkudHistoryResult) {
        SkudManager.get().withSkud().loadSkudHistoryPreview(
            UserManager.get()?.activeUser?.tokenAccess, historyElement, callback
        )
    }

}
