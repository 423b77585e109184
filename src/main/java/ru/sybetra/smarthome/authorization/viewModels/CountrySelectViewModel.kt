/*
 * Drives the country-selection step before authorization. It fetches the country list and the auth
 * methods for the chosen country from UserManager's callback APIs, turning each callback into a
 * suspend Result on the IO dispatcher. Screen data lives in one state flow that the UI observes,
 * while one-off outcomes such as navigation and errors go through a buffered event channel.
 * Countries load once at construction and again on demand, and getAuthTypes reads whatever country
 * updateSelectCountry last stored.
 */
package ru.sybetra.smarthome.authorization.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.CountryModel
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.Models.auth.PhoneAuth
import ru.sybetra.authmodule.ResponseWrapper
import ru.sybetra.authmodule.Status
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BuildConfig
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.AuthorizationException
import ru.sybetra.smarthome.authorization.AuthorizationPhoneType
import ru.sybetra.smarthome.authorization.AuthorizationType
import ru.sybetra.smarthome.authorization.CountrySelectEvent
import ru.sybetra.smarthome.authorization.model.AuthorizationFragmentArguments
import ru.sybetra.smarthome.authorization.model.CountrySelectScreenState

class CountrySelectViewModel : ViewModel() {

    /**
     * The initial state holds only a string resource id for the country name, since no country
     * list has been loaded yet.
     */
    private val _state: MutableStateFlow<CountrySelectScreenState> =
        MutableStateFlow(CountrySelectScreenState(defaultCountry = getDefaultCountryId()))
    val state = _state.asStateFlow()

    /**
     * With a BUFFERED channel, send does not suspend while no collector is active until the buffer
     * fills. receiveAsFlow delivers each event to a single collector.
     */
    private val _eventChannel = Channel<CountrySelectEvent>(Channel.BUFFERED)
    val events = _eventChannel.receiveAsFlow()

    private val appId = BuildConfig.APPLICATION_ID


    init {
        loadCountries()
    }

    /**
     * On success this picks the country whose English name is "Russia" (null if absent), replacing
     * any earlier selection, and opens the dialog if one was requested. A NetworkErrorException
     * becomes NetworkError, and any other failure becomes CountriesLoadError.
     */
    fun loadCountries() {
        viewModelScope.launch {
            loadCountryRemotely().onSuccess { countries ->
                val currentCountry = countries.firstOrNull { it.name_en == "Russia" }

                _state.update {
                    it.copy(
                        countries = countries,
                        currentCountry = currentCountry,
                        isShowListCountryDialog = it.shouldShowDialogAfterLoad,
                    )
                }
            }.onFailure { cause ->
                when (cause) {
                    is AuthorizationException.NetworkErrorException ->
                        _eventChannel.send(CountrySelectEvent.NetworkError)

                    else ->
                        _eventChannel.send(CountrySelectEvent.CountriesLoadError)
                }
            }
        }
    }

    /**
     * isLoading is set before the request and cleared in both branches, so the UI never stays
     * stuck on loading after a result arrives.
     */
    fun getAuthTypes() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            getAuthTypesRemotely().onSuccess { authTypes ->
                val prefixes = authTypes.phonePrefixes
                // Without a selected country, id 1 is used, the same fallback getAuthTypesRemotely
                // sent with the request.
                val countryId = _state.value.currentCountry?.id ?: 1

                // A null or empty prefix list gives LOGIN with the agreement checkbox hidden, and
                // any non-empty list gives PHONE with it shown. hasAccount is true when at least
                // one stored user exists.
                _eventChannel.send(
                    CountrySelectEvent.NavigateToAuth(
                        authFragmentArg = AuthorizationFragmentArguments(
                            countryId = countryId,
                            phonePrefixes = prefixes,
                            authType =
                            if (prefixes.isNullOrEmpty()) AuthorizationType.LOGIN
                            else AuthorizationType.PHONE,
                            phoneAuthType = when (authTypes.authType.firstOrNull()) {
                                // Only the first auth type counts: an empty list or an unmatched
                                // value falls through to NONE.
                                PhoneAuth.AUTH_CALL -> AuthorizationPhoneType.PHONE
                                PhoneAuth.AUTH_SMS -> AuthorizationPhoneType.SMS
                                else -> AuthorizationPhoneType.NONE
                            },
                            canChangeAuthType = !prefixes.isNullOrEmpty()
                        ),
                        hasStoredAccounts = getStoredAccounts().isNotEmpty()
                    )
                )

                // This is cleared only after send returns, so it waits if the event buffer is
                // full.
                _state.update { it.copy(isLoading = false) }
            }.onFailure { cause ->
                when (cause) {
                    is AuthorizationException.NetworkErrorException ->
                        _eventChannel.send(CountrySelectEvent.NetworkError)

                    else ->
                        _eventChannel.send(CountrySelectEvent.CountriesLoadError)
                }

                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Returns an empty list when either UserManager.get() or storedUsers is null.
     */
    fun getStoredAccounts(): List<UserModel> {
        return UserManager.get()?.storedUsers ?: emptyList()
    }

    /**
     * When countries are already loaded, the dialog opens at once. Otherwise a reload starts, and
     * its success branch sets isShowListCountryDialog. shouldShowDialogAfterLoad is set in both cases.
     */
    fun showCountryListDialog() {
        if (_state.value.countries.isNotEmpty()) {
            _state.update {
                it.copy(isShowListCountryDialog = true, shouldShowDialogAfterLoad = true)
            }
        } else {
            loadCountries()
            _state.update {
                it.copy(shouldShowDialogAfterLoad = true)
            }
        }
    }

    /**
     * Clears both flags so that a later successful load does not reopen the dialog.
     */
    fun hideCountryListDialog() {
        _state.update {
            it.copy(isShowListCountryDialog = false, shouldShowDialogAfterLoad = false)
        }
    }

    /**
     * An id not in the list sets currentCountry to null, which makes getAuthTypes fall back to
     * country id 1.
     */
    fun updateSelectCountry(countryId: Int) {
        val country = _state.value.countries.firstOrNull { it.id == countryId }
        _state.update {
            it.copy(currentCountry = country)
        }
    }

    /**
     * Bridges the callback API into a Result. Failure code 700 maps to NetworkErrorException, and
     * any other code maps to CountrySelectionException.
     */
    private suspend fun loadCountryRemotely(): Result<List<CountryModel>> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            UserManager.get()?.getCountries(object : Callback.CountriesResult {
                override fun OnSuccess(countries: List<CountryModel>) =
                    continuation.resume(
                        Result.success(countries)
                    )

                override fun OnFail(code: Int, cause: String?) =
                    continuation.resume(
                        if (code == 700) {
                            Result.failure(AuthorizationException.NetworkErrorException())
                        } else {
                            Result.failure(AuthorizationException.CountrySelectionException())
                        }
                    )
            })
        }
    }

    /**
     * Sends the application id and the current country id, with 1 as the fallback.
     */
    private suspend fun getAuthTypesRemotely(): Result<PhoneAuth> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            UserManager.get()?.getAuthTypes(
                appId,
                _state.value.currentCountry?.id ?: 1,
                object : ResponseWrapper {
                    // Each status resumes the continuation at most once. LOADING leaves it
                    // suspended until SUCCESS or ERROR arrives.
                    override fun onResponse(status: Status, data: Any?, message: String?, code: Int) {
                        when (status) {
                            Status.SUCCESS -> continuation.resume(Result.success(data as PhoneAuth))
                            Status.ERROR -> continuation.resume(
                                if (code == 700) {
                                    Result.failure(AuthorizationException.NetworkErrorException())
                                } else {
                                    Result.failure(AuthorizationException.CountrySelectionException())
                                }
                            )
                            Status.LOADING -> {}
                        }
                    }
                }
            )
        }
    }

    // String resource of the default country's name
    private fun getDefaultCountryId(): Int {
        // The key is always "Russia", so the result is always R.string.country_russia, and the
        // elvis fallback yields the same value.
        return mapOf(
            "Russia" to R.string.country_russia,
            "Belarus" to R.string.country_belarus,
            "Kazakhstan" to R.string.country_kazakhstan,
            "Armenia" to R.string.country_armenia,
            "Azerbaijan" to R.string.country_azerbaijan,
            "Turkey" to R.string.country_turkey,
            "Kyrgyzstan" to R.string.country_kyrgyzstan,
        )["Russia"] ?: R.string.country_russia
    }
}
