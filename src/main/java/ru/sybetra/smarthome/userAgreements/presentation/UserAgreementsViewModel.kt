/*
 * Drives a screen where the user checks agreements before continuing, keeping screen data in a
 * state flow and sending one-shot signals through a buffered channel. loadUserAgreements fetches
 * unsigned agreements, marks each as unchecked, and says whether any remain. setChecked then edits
 * the checkbox map. onNextClicked checks that every required agreement is checked and only then
 * calls submitSignedUserAgreements, which splits the map into accepted and denied ids and reports
 * success or the kind of failure. With nothing loaded, the map is empty, no agreement counts as
 * missing, and a submit sends two empty lists.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.userAgreements.data.UserAgreementsRepositoryImpl
import ru.sybetra.smarthome.userAgreements.domain.UserAgreementsRepository
import ru.sybetra.smarthome.userAgreements.domain.useCase.GetUnsignedUserAgreementsUseCase
import ru.sybetra.smarthome.userAgreements.domain.useCase.SendSignedUserAgreementsUseCase
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementEvent
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementsScreenState

class UserAgreementsViewModel(
    repository: UserAgreementsRepository = UserAgreementsRepositoryImpl()
) : ViewModel() {

    private val getUnsignedUserAgreementUseCase = GetUnsignedUserAgreementsUseCase(repository = repository)
    private val sendSignedAgreementUseCase = SendSignedUserAgreementsUseCase(repository = repository)

    private val _state = MutableStateFlow(UserAgreementsScreenState())
    val state: StateFlow<UserAgreementsScreenState> = _state.asStateFlow()

    /**
     * BUFFERED lets events queue while no collector is attached, and receiveAsFlow hands each
     * event to one collector only, unlike the state flow.
     */
    private val _eventChannel = Channel<UserAgreementEvent>(Channel.BUFFERED)
    val events: Flow<UserAgreementEvent> = _eventChannel.receiveAsFlow()

    fun loadUserAgreements() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = getUnsignedUserAgreementUseCase()
            if (result.isSuccess) {
                val agreements = result.getOrThrow()
                if (agreements.isNotEmpty()) {
                    // Every fetched agreement starts unchecked and replaces any earlier choices;
                    // for example, ids 3 and 7 give {3=false, 7=false}.
                    val checkedStates = agreements.associate { it.id to false }

                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            agreements = agreements,
                            checkedStates = checkedStates
                        )
                    }

                    _eventChannel.send(UserAgreementEvent.HasUnsignedAgreements)
                } else {
                    // This branch leaves the state untouched, so isLoading stays true.
                    _eventChannel.send(UserAgreementEvent.AllAgreementsSigned)
                }
            } else {
                // The event is sent before isError is set, so a collector reacting to it may still
                // read the old state.
                _eventChannel.send(UserAgreementEvent.AgreementsError)
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun submitSignedUserAgreements() {
        // The map is read once, before launching, so toggles made while the request runs do not
        // change it; for example, {1=true, 2=false} sends accepted [1] and denied [2].
        val signedDocuments = _state.value.checkedStates.filterValues { it }.keys.toList()
        val documentsWithError = _state.value.checkedStates.filterValues { !it }.keys.toList()

        viewModelScope.launch {
            val result = sendSignedAgreementUseCase(
                acceptedDocuments = signedDocuments,
                deniedDocuments = documentsWithError
            )

            if (result.isSuccess) {
                _eventChannel.send(UserAgreementEvent.AgreementsSignedSuccessfully)
            }

            // IOException maps to NetworkError and any other failure to AgreementsError; neither
            // path touches the state.
            result.exceptionOrNull()?.let {
                if (it is IOException) {
                    _eventChannel.send(UserAgreementEvent.NetworkError)
                } else {
                    _eventChannel.send(UserAgreementEvent.AgreementsError)
                }
            }
        }
    }

    fun onNextClicked() {
        val missingIds = getMissingRequiredAgreementIds()
        if (missingIds.isEmpty()) {
            submitSignedUserAgreements()
        } else {
            // A launch is needed because send is a suspending call.
            viewModelScope.launch {
                _eventChannel.send(UserAgreementEvent.MissingRequiredDocuments)
            }
        }
    }

    fun setChecked(id: Int, checked: Boolean) {
        // An id that is not among the loaded agreements is still added as a key, and a later
        // submit sends it.
        val map = state.value.checkedStates.toMutableMap()
        map[id] = checked
        _state.update { it.copy(checkedStates = map) }
    }

    fun updateShowLogoutDialog(isShow: Boolean) {
        _state.update { it.copy(showLogoutDialog = isShow) }
    }

    // Positions in the agreement list of required agreements that are not checked
    private fun getMissingRequiredAgreementIds(): List<Int> {
        // An agreement with no entry in the map counts as unchecked, because null is not true.
        return state.value.agreements.mapIndexedNotNull { index, agreement ->
            if (agreement.isRequired && state.value.checkedStates[agreement.id] != true) {
                index
            } else {
                null
            }
        }
    }
}
