/*
 * Loads SkudHistory records and turns them into the device-events list, and tracks whether a
 * one-time screen tooltip is shown, all inside one state flow. At creation, loadSkudHistory calls
 * the callback-based SkudManager API through a suspending wrapper. It then maps the records, sorts
 * them newest first, filters them by the selected type and publishes the result. UI intents either
 * dismiss the tooltip or, when the screen becomes visible, check a persisted boolean flag to
 * decide whether to show it.
 */
package ru.sybetra.smarthome.deviceEvents.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsIntent
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsScreenState
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsTooltipState
import ru.sybetra.smarthome.deviceEvents.presentation.mvi.DeviceEventsType
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mapper.filterByType
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mapper.toEventListItems
import ru.sybetra.smarthome.deviceEvents.presentation.ui.deviceEventInfo.mapper.toEventUiList
import ru.sybetra.smarthome.helpers.Utils

class DeviceEventsViewModel : ViewModel() {
    /**
     * Every change goes through update with copy, so fields a step does not touch, such as the
     * filter or tooltip state, carry over unchanged.
     */
    private val _state = MutableStateFlow(
        DeviceEventsScreenState()
    )
    val state: StateFlow<DeviceEventsScreenState> = _state.asStateFlow()

    init {
        loadSkudHistory()
    }

    /**
     * Reads false until the tooltip has been dismissed once, because the key defaults to false
     * when absent.
     */
    private fun getShowedDeviceEventsScreenTooltip(): Boolean {
        return BaseApp.sharedPreferences.getBoolean(
            "showed_device_events_screen_tooltip",
            false
        )
    }

    private fun setShowedDeviceEventsScreenTooltip(value: Boolean) {
        val editor = BaseApp.sharedPreferences.edit()
        editor.putBoolean("showed_device_events_screen_tooltip", value) // Сохраняем значение как boolean
        editor.apply()
    }

    fun onIntent(intent: DeviceEventsIntent) {
        when (intent) {
            DeviceEventsIntent.DismissCurrentTooltip -> {
                dismissCurrentTooltip()
            }

            DeviceEventsIntent.VisibleScreen -> {
                shouldShowTooltip()
            }
        }
    }

    /**
     * Sets isLoading before launching, so the UI shows loading at once. The filter used is the one
     * selected when this runs, so setTypeFilterChip changes the list only after another call here.
     */
    fun loadSkudHistory() {
        // Reset state to loading
        _state.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            val result = loadSkudHistoryRemotely()

            if (result.isSuccess) {
                val loadedItems = result.getOrThrow().toEventUiList()
                    .sortedByDescending { it.archiveTime }
                    .filterByType(_state.value.selectedFilter)

                val list = loadedItems.toEventListItems()
                _state.update { it.copy(isLoading = false, isError = false, events = list) }
            }

            // On failure only the flags change, so any previously loaded events stay in state.
            if (result.exceptionOrNull() != null) {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun setTypeFilterChip(type: DeviceEventsType) {
        _state.update { it.copy(selectedFilter = type) }
    }

    /**
     * Whichever callback fires resumes the coroutine once with a Result, so callers check
     * isSuccess rather than catch. The failure code and cause are not passed on. The token is null
     * when there is no active user, and it is still sent.
     */
    private suspend fun loadSkudHistoryRemotely(): Result<List<SkudHistory>> =
        suspendCancellableCoroutine { continuation ->
            Utils.printError("запрос истории")

            SkudManager.get().withSkud().loadSkudHistory(
                UserManager.get()?.getActiveUser()?.getTokenAccess(),
                1,
                object : Callback.SkudHistoryListResult {
                    override fun OnSuccess(historyList: List<SkudHistory>) {
                        Utils.printError("ответ получен")
                        continuation.resume(Result.success(historyList))
                    }

                    override fun OnFail(code: Int, cause: String) {
                        Utils.printError("Ошибка получения истории")
                        continuation.resume(Result.failure(Exception()))
                    }
                }
            )
        }

    /**
     * The flag is saved only when the tooltip was actually showing. From either state the result
     * is Hidden.
     */
    private fun dismissCurrentTooltip() {
        _state.update { state ->
            val updatedState = when (state.tooltipState) {
                DeviceEventsTooltipState.DeviceEventsScreen -> {
                    setShowedDeviceEventsScreenTooltip(true)
                    state
                }

                DeviceEventsTooltipState.Hidden -> state
            }
            updatedState.copy(tooltipState = DeviceEventsTooltipState.Hidden)
        }
    }

    /**
     * A visibility event toggles the tooltip. Example: with the flag false and state Hidden, the
     * first VisibleScreen shows it. A second VisibleScreen hides it without saving the flag, so it
     * can appear again later.
     */
    private fun shouldShowTooltip() {
        _state.update { state ->
            val showedDeviceEventsScreenTooltip = getShowedDeviceEventsScreenTooltip()

            state.copy(
                tooltipState = when (state.tooltipState) {
                    DeviceEventsTooltipState.DeviceEventsScreen -> DeviceEventsTooltipState.Hidden

                    DeviceEventsTooltipState.Hidden -> {
                        if (!showedDeviceEventsScreenTooltip) DeviceEventsTooltipState.DeviceEventsScreen
                        else DeviceEventsTooltipState.Hidden
                    }
                }
            )
        }
    }
}
