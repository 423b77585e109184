/*
 * Drives a wizard for a legal-entity customer: it looks up customers by INN, creates a request and
 * confirms an email code, each through CamAgentManager with the active user's token, or an empty
 * string when there is no user. The search and the request publish their progress as StateFlows
 * that move from loading to success or error. The email calls instead return their Result to the
 * suspending caller. The customer property must be set before the email code is confirmed.
 */
package ru.sybetra.smarthome.access.addNewDevice.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.CustomerTypeInfoINN
import ru.dalmevia.camagentmodule.models.LegalEntity
import ru.dalmevia.camagentmodule.models.UserType
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.Status

class YurikWizardViewModel : ViewModel() {
    /**
     * Reading this before it is assigned throws, and confirmEmailCode reads it.
     */
    lateinit var customer: CustomerTypeInfoINN

    /**
     * This is read once, when the view model is built, so a later change of active user is not
     * picked up.
     */
    var user: UserModel? = UserManager.get()?.activeUser

    private val _customersEvent = MutableStateFlow<Event<List<CustomerTypeInfoINN>>?>(null)
    val customersEvent: StateFlow<Event<List<CustomerTypeInfoINN>>?> = _customersEvent.asStateFlow()

    private var innSearchingJob: Job? = null

    fun fetchCustomersByInn(inn: String) {
        // Cancelling the previous lookup keeps a slow answer for an older INN from overwriting the
        // newer one.
        innSearchingJob?.cancel()
        innSearchingJob = viewModelScope.launch {
            _customersEvent.value = Event.loading()

            CamAgentManager.getInstance().getInnInfo(user?.tokenAccess ?: "", inn).apply {
                this.onSuccess {
                    _customersEvent.value = Event.success(it)
                }

                // A Result holds either a value or an exception, so only this branch or onSuccess
                // runs.
                this.exceptionOrNull()?.let { throwable ->
                    _customersEvent.value = Event.error(null, throwable)
                }
            }

        }
    }

    private val _creatingRequest = MutableStateFlow<Status?>(null)
    val creatingRequest: StateFlow<Status?> = _creatingRequest.asStateFlow()

    fun createRequest(
        name: String,
        phone: String,
        customerID: Int?,
    ) {
        // No job is kept here, so repeated calls run side by side and whichever finishes last sets
        // the status.
        viewModelScope.launch {
            _creatingRequest.value = Status.LOADING

            CamAgentManager.getInstance().createRequestForCustomer(
                tokenAccess = user?.tokenAccess ?: "",
                name = name,
                phone = phone,
                customerID = customerID
            ).apply {
                this.onSuccess {
                    _creatingRequest.value = Status.SUCCESS
                }
                this.onFailure { exception ->
                    _creatingRequest.value = Status.ERROR
                }
            }
        }
    }

    suspend fun requestEmailCode(emailAddress: String): Result<Void?> {
        return CamAgentManager.getInstance()
            .requestEmailCode(user?.tokenAccess ?: "", emailAddress)
    }

    companion object {
        private const val RESEND_EMAIL_BUTTON_TIMER = 30
    }

    private var resendCodeTimerJob: Job? = null
    private val _resendCodeTimerSeconds = MutableStateFlow<Int?>(null)
    val resendCodeSeconds: StateFlow<Int?> = _resendCodeTimerSeconds.asStateFlow()

    fun startResendCodeTimer() {
        resendCodeTimerJob?.cancel()
        resendCodeTimerJob = viewModelScope.launch {
            // Emits 30, 29 … 0 one second apart, then stays at 0; restarting begins again at 30.
            for (i in RESEND_EMAIL_BUTTON_TIMER downTo 0) {
                _resendCodeTimerSeconds.value = i
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    suspend fun confirmEmailCode(code: String): Result<Void?> {
        return CamAgentManager.getInstance().confirmEmailCode(
            tokenAccess = user?.tokenAccess ?: "",
            inn = customer.inn,
            userType = if (customer is LegalEntity) UserType.LEGAL_ENTITY else UserType.ENTREPRENEUR,
            kpp = (customer as? LegalEntity)?.kpp,
            code = code
        )
    }
}
