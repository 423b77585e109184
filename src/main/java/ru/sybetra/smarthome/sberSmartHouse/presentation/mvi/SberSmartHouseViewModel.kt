/*
 * Drives the Sber SDK screen: at creation and on every restart intent it fetches the code, stores
 * it in regCode and emits Init. It then polls DorvaLio until the SDK reports initialised and emits
 * Start. The state holds the loading and error flags, while one-shot events go through a channel
 * so each reaches one collector.
 */
package ru.sybetra.smarthome.sberSmartHouse.presentation.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorvalio.android.DorvaLio

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import ru.sybetra.smarthome.sberSmartHouse.data.SberSmartHouseRepositoryImpl
import ru.sybetra.smarthome.sberSmartHouse.domain.SberSmartHouseRepository

class SberSmartHouseViewModel(
    private val sberSmartHouseRepository: SberSmartHouseRepository = SberSmartHouseRepositoryImpl(),
) : ViewModel() {

    private val _state = MutableStateFlow(
        SberSmartHouseState(
            isLoading = true,
        )
    )
    val state: StateFlow<SberSmartHouseState> = _state.asStateFlow()

    /**
     * Buffered so sends from the launched coroutines normally do not suspend while no collector is
     * attached; events wait until the screen collects them.
     */
    private val _event = Channel<SberSmartHouseEvent>(Channel.BUFFERED)
    val event: Flow<SberSmartHouseEvent> = _event.receiveAsFlow()

    /**
     * Read by the screen after Init. It is set only on success, so a failed retry keeps the
     * previous code.
     */
    var regCode: String? = null
        private set

    init {
        initSberSdk()
    }

    fun onIntent(intent: SberSmartHouseIntent) {
        when (intent) {
            SberSmartHouseIntent.CloseScreen -> navigateBack()
            SberSmartHouseIntent.RestartInit -> initSberSdk()
        }
    }

    private fun navigateBack() {
        viewModelScope.launch {
            _event.send(SberSmartHouseEvent.NavigateBack)
        }
    }

    private fun initSberSdk() {
        viewModelScope.launch {
            // Resets the flags first so that a retry after an error shows loading again.
            _state.update {
                it.copy(
                    isLoading = true,
                    isError = false,
                )
            }
            sberSmartHouseRepository.getToken()
                .onSuccess { regCode ->
                    this@SberSmartHouseViewModel.regCode = regCode
                    _event.send(SberSmartHouseEvent.Init)
                }.onFailure {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }
                    // Failure ends the coroutine here, so polling starts only after a code was
                    // received and Init was sent.
                    return@launch
                }
            // Ждём инициализации SberSDK: до 10 попыток с интервалом 500 мс
            var timeout = 0
            // Up to 10 checks, 500 ms apart: if the SDK never reports initialised, about 5 seconds
            // pass before the error state is set.
            while (timeout < 10) {
                if (DorvaLio.isInitialized()) {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                        )
                    }
                    _event.send(SberSmartHouseEvent.Start)
                    return@launch
                }
                delay(500L)
                timeout++
            }
            _state.update {
                it.copy(
                    isLoading = false,
                    isError = true,
                )
            }
        }
    }
}
