/*
 * Runs the tenant plea info screen. State holds the plea and which dialog is open, and a buffered
 * channel carries one-off events. Cancel opens a confirm dialog. Confirming calls the repository
 * in viewModelScope, then either sends OnCancelSuccess or opens the error dialog.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.ourHouse.domain.OurHouseTenantPleaRepository
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi
import ru.sybetra.smarthome.ourHouse.presentation.models.toDomain
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoDialogState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoEvent
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.model.TenantPleaInfoUiState
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.info.mvi.TenantPleaInfoIntent

class TenantPleaInfoViewModel(
    private val tenantPlea: TenantPleaUi,
    private val repository: OurHouseTenantPleaRepository,
) : ViewModel() {
    class Factory(
        private val tenantPlea: TenantPleaUi,
        private val repository: OurHouseTenantPleaRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model, cast to T.
            return TenantPleaInfoViewModel(tenantPlea, repository) as T
        }
    }

    /**
     * Starts with no dialog open and the plea from the constructor; the plea is never replaced
     * afterwards.
     */
    private val _state = MutableStateFlow(
        TenantPleaInfoUiState(
            dialogState = TenantPleaInfoDialogState.NONE,
            tenantPlea = tenantPlea,
        ),
    )

    val state = _state.asStateFlow()

    /**
     * The buffer keeps events sent while nothing collects, and receiveAsFlow delivers each event
     * to only one collector.
     */
    private val _eventChannel = Channel<TenantPleaInfoEvent>(Channel.BUFFERED)

    val events = _eventChannel.receiveAsFlow()

    fun onIntent(intent: TenantPleaInfoIntent) = when (intent) {
        // Both dismiss intents close whatever dialog is open.
        TenantPleaInfoIntent.DISMISS_CANCEL,
        TenantPleaInfoIntent.DISMISS_CANCEL_ERROR_DIALOG,
        -> setDialogState(TenantPleaInfoDialogState.NONE)
        TenantPleaInfoIntent.CANCEL -> onCancel()
        TenantPleaInfoIntent.CONFIRM_CANCEL -> onConfirmCancel()
    }

    private fun onCancel() {
        setDialogState(TenantPleaInfoDialogState.CANCEL_DIALOG)
    }

    private fun onConfirmCancel() {
        // The plea is read before launching, so the coroutine uses the value present at confirm
        // time.
        val currentTenantPlea = _state.value.tenantPlea

        // Closes the confirm dialog at once, before the repository call returns.
        setDialogState(TenantPleaInfoDialogState.NONE)

        viewModelScope.launch {
            val tenantPlea = currentTenantPlea.toDomain()

            repository.cancelTenantPlea(tenantPlea)
                .onSuccess {
                    setDialogState(TenantPleaInfoDialogState.NONE)
                    _eventChannel.send(TenantPleaInfoEvent.OnCancelSuccess)
                }
                .onFailure {
                    // On failure the plea is left unchanged and the error dialog opens;
                    // DISMISS_CANCEL_ERROR_DIALOG closes it.
                    setDialogState(TenantPleaInfoDialogState.ERROR_DIALOG)
                }
        }

    }

    /**
     * update replaces the state atomically, keeping every other field of the current copy.
     */
    private fun setDialogState(dialogState: TenantPleaInfoDialogState) = _state.update {
        it.copy(dialogState = dialogState)
    }
}
