/*
 * Loads the current user's addresses from the meters repository as soon as the view model is
 * created, and publishes them together with a loading flag as one screen state. The repository
 * result is mapped to address models and stored in a flow. That flow is combined with the loading
 * flag, and calling loadUserAddresses again repeats the same request.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.mappers.toUserAddresses
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.domain.models.UserAddress
import ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.mvi.SelectAddressScreenState
import ru.sybetra.telemetrymodule.newtelemetry.network.meters.MetersRepository

internal class SelectAddressViewModel : ViewModel() {
    /**
     * Null means the addresses have not loaded yet; the combined state turns this into an empty
     * list.
     */
    private val _userAddresses = MutableStateFlow<List<UserAddress>?>(null)
    val userAddresses: StateFlow<List<UserAddress>?> = _userAddresses.asStateFlow()

    private val isLoading = MutableStateFlow(false)

    /**
     * Upstream collection stays alive for five seconds after the last collector leaves, so a short
     * resubscription does not restart it; until the first emission, collectors see an empty,
     * non-loading state.
     */
    val state: StateFlow<SelectAddressScreenState> = combine(
        userAddresses, isLoading
    ) { userAddresses, isLoading ->
        SelectAddressScreenState(
            addresses = userAddresses ?: emptyList(), isLoading = isLoading
        )
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = SelectAddressScreenState(
            emptyList(), false
        )
    )

    private val metersRepo = MetersRepository()

    init {
        loadUserAddresses()
    }

    /**
     * Falls back to an empty token when there is no user manager or active user.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess ?: ""

    fun loadUserAddresses() {
        viewModelScope.launch {
            isLoading.value = true

            val userAddresses = metersRepo.loadUserAddresses(token = getToken())

            // On success, the address list is replaced and loading is cleared. On failure, only
            // loading is cleared, so previously loaded addresses stay visible.
            if (userAddresses.isSuccess) {
                _userAddresses.value = userAddresses.getOrThrow().toUserAddresses()
                isLoading.value = false
            }

            userAddresses.exceptionOrNull()?.let {
                isLoading.value = false
            }
        }
    }
}
