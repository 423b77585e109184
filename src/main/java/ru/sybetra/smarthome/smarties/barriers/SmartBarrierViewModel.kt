/*
 * Drives the barrier list screen. It turns user intents into changes of one shared
 * SmartBarrierState flow and into one-off SmartBarrierEvent values sent through a buffered
 * channel. Barrier cards come from a paged repository flow, mapped to UI models and cached in the
 * view model scope. Opening a barrier records a per-barrier DeviceState while the repository call
 * runs. Opening a camera first looks the camera up through UcamsManager.
 */
package ru.sybetra.smarthome.smarties.barriers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.smarties.barriers.main.domain.BarrierRepository
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.BarrierDialogState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierEvent
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierState
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.SmartBarrierUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.models.toUi
import ru.sybetra.smarthome.smarties.barriers.main.presentation.mvi.SmartBarrierIntent
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.UcamsManager

/**
 * The suppression covers the cast in Factory.create, which returns this class whatever modelClass
 * asks for.
 */
@Suppress("UNCHECKED_CAST")
class SmartBarrierViewModel(
    private val repository: BarrierRepository
) : ViewModel() {

    private val _state = MutableStateFlow(INITIAL_STATE)
    val state: StateFlow<SmartBarrierState> = _state.asStateFlow()

    /**
     * The buffered channel keeps events sent while no collector is active. With receiveAsFlow,
     * each event reaches only one collector.
     */
    private val _eventChannel = Channel<SmartBarrierEvent>(Channel.BUFFERED)
    val events: Flow<SmartBarrierEvent> = _eventChannel.receiveAsFlow()

    /**
     * cachedIn shares the loaded pages across collectors and keeps them for the view model's
     * lifetime, so re-collecting does not restart loading.
     */
    val barriers: Flow<PagingData<SmartBarrierUi>> = repository.loadBarriers()
        .map { pagingData -> pagingData.map { barrierDto -> barrierDto.toUi() } }
        .cachedIn(viewModelScope)

    /**
     * OpenCamera and CardClick share one path through onCardClick. Each dialog intent clears only
     * its own dialog field.
     */
    fun onIntent(intent: SmartBarrierIntent) {
        when (intent) {
            is SmartBarrierIntent.OpenTemporaryAccess -> onOpenTemporaryAccess()
            is SmartBarrierIntent.OpenBarrier -> onOpenBarrierIntent(barrier = intent.barrier)
            is SmartBarrierIntent.OpenCamera -> onCardClick(
                barrier = intent.barrier,
                cameraNumber = intent.cameraNumber
            )

            SmartBarrierIntent.CloseServiceDisabledDialog -> setDialogState(BarrierDialogState.NONE)

            is SmartBarrierIntent.CardClick -> onCardClick(
                barrier = intent.barrier,
                cameraNumber = intent.cameraNumber
            )

            SmartBarrierIntent.CloseSelectedServiceDisabledDialog ->
                setSelectBarrierDialogState(BarrierDialogState.NONE)

            is SmartBarrierIntent.SelectBarrier -> onSelectBarrier(barrier = intent.barrier)
        }
    }

    private fun onCardClick(barrier: SmartBarrierUi, cameraNumber: String) {
        // A barrier whose isState is DISABLED shows the disabled dialog instead of opening
        // anything. Any other state opens the camera and clears the dialog.
        when (barrier.isState) {
            StateOpenButton.DISABLED -> setDialogState(BarrierDialogState.DISABLED)
            else -> {
                tryOpenCamera(barrier = barrier, cameraNumber = cameraNumber)
                setDialogState(BarrierDialogState.NONE)
            }
        }
    }

    private fun onSelectBarrier(barrier: SmartBarrierUi) {
        when (barrier.isState) {
            StateOpenButton.DISABLED -> setSelectBarrierDialogState(BarrierDialogState.DISABLED)
            else -> {
                // send suspends, so it runs in a coroutine. The dialog state is cleared at once,
                // without waiting for the event to be delivered.
                viewModelScope.launch {
                    _eventChannel.send(SmartBarrierEvent.OpenSelectedBarrier(barrier))
                }
                setSelectBarrierDialogState(BarrierDialogState.NONE)
            }
        }
    }

    /**
     * The barrier is shown as PROCESSING and a vibrate event is queued before the repository call.
     * Other barriers keep their own entries in the map.
     */
    private fun onOpenBarrierIntent(barrier: SmartBarrierUi) {
        viewModelScope.launch {
            setBarrierState(barrierId = barrier.id, barrierState = DeviceState.PROCESSING)
            sendVibrateEvent()

            val result = repository.openBarrier(
                barrierId = barrier.id,
                moduleId = barrier.moduleId
            )

            // A Result is either a success or a failure, so exactly one of these branches runs. On
            // success, SUCCESS shows for 2000 ms and then the entry is removed. On failure, the
            // entry is removed at once.
            if (result.isSuccess) {
                setBarrierState(barrierId = barrier.id, barrierState = DeviceState.SUCCESS)

                delay(2000)
                resetBarrierState(barrierId = barrier.id)
            }

            if (result.exceptionOrNull() != null) {
                resetBarrierState(barrierId = barrier.id)
            }
        }
    }

    private fun tryOpenCamera(
        barrier: SmartBarrierUi,
        cameraNumber: String
    ) {
        viewModelScope.launch {
            // Only the first preview's camera number is checked. The cameraNumber argument is
            // passed into the event unchecked. A barrier with no previews always gives
            // UnableToOpenCamera.
            if (hasValidCamera(barrier)) {
                _eventChannel.send(SmartBarrierEvent.OpenCamera(barrier, cameraNumber))
            } else {
                _eventChannel.send(SmartBarrierEvent.UnableToOpenCamera)
            }
        }
    }

    private fun setDialogState(dialogState: BarrierDialogState) {
        _state.update { oldState -> oldState.copy(dialogState = dialogState) }
    }

    private fun setSelectBarrierDialogState(dialogState: BarrierDialogState) {
        _state.update { oldState -> oldState.copy(selectBarrierDialogState = dialogState) }
    }


    private fun hasValidCamera(barrier: SmartBarrierUi): Boolean {
        val firstPreview = barrier.previews.firstOrNull() ?: return false
        return getCameraByNumber(firstPreview.cameraNumber) != null
    }

    /**
     * Returns null when UcamsManager knows no camera with this number.
     */
    fun getCameraByNumber(cameraNumber: String): CameraModel? {
        return UcamsManager
            .get()
            .withCameras()
            .getCameraByNumber(cameraNumber)
    }

    private fun onOpenTemporaryAccess() {
        viewModelScope.launch {
            _eventChannel.send(SmartBarrierEvent.OpenTemporaryAccess)
        }
    }

    /**
     * Map plus replaces any earlier state for the same id, so each barrier has at most one entry.
     */
    private fun setBarrierState(barrierId: Int, barrierState: DeviceState) {
        _state.update { oldState ->
            oldState.copy(
                barrierStates = oldState.barrierStates + (barrierId to barrierState)
            )
        }
    }

    /**
     * Removing an id that has no entry leaves the map unchanged.
     */
    private fun resetBarrierState(barrierId: Int) {
        _state.update { oldState ->
            oldState.copy(barrierStates = oldState.barrierStates - barrierId)
        }
    }

    private fun sendVibrateEvent() {
        viewModelScope.launch {
            _eventChannel.send(SmartBarrierEvent.Vibrate)
        }
    }


    /**
     * The repository is handed to the constructor here, because the view model has no
     * parameterless constructor for the default factory.
     */
    class Factory(
        private val repository: BarrierRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SmartBarrierViewModel(repository) as T
        }
    }


    companion object {
        /**
         * The screen starts with no barrier states and both dialogs closed.
         */
        private val INITIAL_STATE = SmartBarrierState(
            isLoading = false,
            isError = false,
            barrierStates = emptyMap<Int, DeviceState>(),
            dialogState = BarrierDialogState.NONE,
            selectBarrierDialogState = BarrierDialogState.NONE,
        )
    }
}
