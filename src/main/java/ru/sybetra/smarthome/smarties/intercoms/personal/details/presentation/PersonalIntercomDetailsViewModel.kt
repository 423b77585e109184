/*
 * Drives the personal intercom details screen: intents come in, and state and one-shot events go
 * out. The UI passes each user action to onIntent, which either changes the screen state's dialog
 * field or sends a navigation event. Screen state lives in a MutableStateFlow exposed read-only,
 * while events go through a Channel so each is consumed rather than replayed. Deletion runs in
 * viewModelScope against the repository and reports back both ways: an event on success, an error
 * dialog on failure. Factory is needed because the constructor takes the intercom details.
 */
package ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.smarties.intercoms.common.data.IntercomsRepositoryImpl
import ru.sybetra.smarthome.smarties.intercoms.personal.details.domain.PersonalIntercomDetails
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.PersonalIntercomInfoDialogState.CONFIRM
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.PersonalIntercomInfoDialogState.ERROR
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.PersonalIntercomInfoDialogState.NONE
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsEvent
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsEvent.DeletedSuccessfully
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsEvent.GoBack
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsEvent.GoToChangeTariff
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent.OnChangeTariffClick
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent.OnDelete
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent.OnDeleteBtnClick
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent.OnDismissDialog
import ru.sybetra.smarthome.smarties.intercoms.personal.details.presentation.mvi.PersonalIntercomDetailsIntent.OnGoBack

class PersonalIntercomDetailsViewModel(
    val intercomDetails: PersonalIntercomDetails,
) : ViewModel() {

    /**
     * Uses the repository object directly instead of receiving it through the constructor.
     */
    private val repository = IntercomsRepositoryImpl

    /**
     * Seeded with the constructor's details and a NONE dialog; later updates only change
     * dialogState, so intercomDetails stays the one passed in.
     */
    private val _state = MutableStateFlow(PersonalIntercomDetailsScreenState(intercomDetails))
    val state: StateFlow<PersonalIntercomDetailsScreenState> = _state.asStateFlow()

    /**
     * trySend never suspends, and receiveAsFlow hands each event to a single collector, so an
     * event is not replayed to later collectors.
     */
    private val _events = Channel<PersonalIntercomDetailsEvent>(Channel.BUFFERED)
    val events: Flow<PersonalIntercomDetailsEvent> = _events.receiveAsFlow()

    fun onIntent(
        intent: PersonalIntercomDetailsIntent,
    ) {
        when (intent) {
            // Navigation intents map straight to events and never touch state.
            OnChangeTariffClick -> _events.trySend(GoToChangeTariff)
            // OnDelete is the confirmed deletion; OnDeleteBtnClick only opens the CONFIRM dialog
            // that precedes it.
            OnDelete -> deletePersonalIntercom()
            OnDeleteBtnClick -> showConfirmationDialog()
            OnDismissDialog -> dismissDialog()
            OnGoBack -> _events.trySend(GoBack)
        }
    }

    private var deleteJob: Job? = null

    private fun deletePersonalIntercom() {
        if (deleteJob?.isActive == true) return
        deleteJob = viewModelScope.launch {
            // Deletes by the camAgentDevice number of the details held in state, which match the
            // constructor's details. The call runs inside launch, so it may suspend and is
            // cancelled if the view model is cleared.
            repository.deletePersonalIntercom(state.value.intercomDetails.camAgentDevice.number).also { delete ->
                when {
                    // Success sends DeletedSuccessfully, and a result carrying an exception sets
                    // dialogState to ERROR; the two separate whens are checked independently.
                    delete.isSuccess -> _events.trySend(DeletedSuccessfully)
                }
                when {
                    delete.exceptionOrNull() != null -> showErrorDialog()
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        // update applies the copy atomically and leaves intercomDetails untouched.
        _state.update { screen ->
            screen.copy(
                dialogState = CONFIRM
            )
        }
    }

    private fun showErrorDialog() {
        _state.update { screen ->
            screen.copy(
                dialogState = ERROR
            )
        }
    }

    /**
     * Public, so the UI can call it directly as well as through OnDismissDialog; it sets NONE
     * whichever dialog was open.
     */
    fun dismissDialog() {
        _state.update { screen -> screen.copy(dialogState = NONE) }
    }

    class Factory(
        private val intercomDetails: PersonalIntercomDetails,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model with the stored details; the
         * unchecked cast relies on the caller requesting this class.
         */
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
        ): T {
            @Suppress("UNCHECKED_CAST")
            return PersonalIntercomDetailsViewModel(
                intercomDetails = intercomDetails,
            ) as T
        }
    }
}
