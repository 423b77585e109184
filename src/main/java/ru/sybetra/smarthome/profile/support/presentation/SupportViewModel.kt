/*
 * Holds the support screen's state and turns user intents into either state changes or one-shot
 * events. Contacts load when the view model is created and again on each refresh. The screen
 * renders from state and collects events for phone and social clicks, which this class only
 * forwards.
 */
package ru.sybetra.smarthome.profile.support.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.profile.support.data.SupportInfoRepositoryImpl
import ru.sybetra.smarthome.profile.support.domain.SupportInfoRepository
import ru.sybetra.smarthome.profile.support.presentation.models.SocialUi
import ru.sybetra.smarthome.profile.support.presentation.models.SupportInfoUiState
import ru.sybetra.smarthome.profile.support.presentation.models.toSupportInfoUi
import ru.sybetra.smarthome.profile.support.presentation.mvi.SupportInfoEvent
import ru.sybetra.smarthome.profile.support.presentation.mvi.SupportInfoIntent

class SupportViewModel : ViewModel() {

    private val repository: SupportInfoRepository = SupportInfoRepositoryImpl()

    private val _state = MutableStateFlow(SupportInfoUiState(isLoading = false, isError = false, supportInfo = null))
    val state: StateFlow<SupportInfoUiState> = _state.asStateFlow()

    /**
     * Buffered, so click events are kept while no collector is active and send suspends only when
     * the buffer is full; receiveAsFlow hands each event to one collector and does not replay it.
     */
    private val _eventChannel = Channel<SupportInfoEvent>(Channel.BUFFERED)
    val events: Flow<SupportInfoEvent> = _eventChannel.receiveAsFlow()

    init {
        loadSupportContacts()
    }

    fun onIntent(intent: SupportInfoIntent) {
        when (intent) {
            is SupportInfoIntent.OnPhoneClick -> onPhoneClick(intent.phone)
            is SupportInfoIntent.OnSocialClick -> onSocialClick(intent.social)
            SupportInfoIntent.Refresh -> onRefresh()
        }
    }

    private fun onSocialClick(social: SocialUi) {
        viewModelScope.launch {
            _eventChannel.send(SupportInfoEvent.OnSocialClick(social))
        }
    }

    private fun onPhoneClick(phone: String) {
        viewModelScope.launch {
            _eventChannel.send(SupportInfoEvent.OnPhoneClick(phone))
        }
    }

    private fun onRefresh() {
        loadSupportContacts()
    }

    private fun loadSupportContacts() {
        // Runs synchronously before the coroutine starts and changes only isLoading, so during a
        // refresh the old info and isError stay visible.
        setLoading()

        // Earlier loads are never cancelled, so when refreshes overlap, whichever request finishes
        // last sets the state.
        viewModelScope.launch {
            val result = repository.getSupportInfo()
            if (result.isSuccess) {
                val info = result.getOrThrow()
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        supportInfo = info.toSupportInfoUi()
                    )
                }
            }
            // A Result is either a success or a failure, so exactly one of the two branches runs;
            // on failure any previously loaded info is kept next to isError.
            if (result.exceptionOrNull() != null) {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private fun setLoading(isLoading: Boolean = true) {
        _state.update { it.copy(isLoading = isLoading) }
    }
}
