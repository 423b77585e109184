/*
 * Builds ProfileScreenState for the profile tab. The first state takes the login and the provider
 * flag from the user that is active at creation. init then starts coroutines in viewModelScope,
 * and each one fills in its own fields with update: the permission badge, the contract's payment
 * sum (only when isSybetra), the pending invoices and the store link. Because each loader writes
 * only its own fields, they may finish in any order. The language is read from and written to
 * shared preferences directly.
 */
package ru.sybetra.smarthome.profile.profile.presenter.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.balance.ContractBilling
import ru.sybetra.authmodule.Models.balance.ContractSimple
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.helpers.UtilsKt.Companion.isSybetra
import ru.sybetra.smarthome.invoicesPayment.data.InvoicesRepositoryImpl
import ru.sybetra.smarthome.invoicesPayment.domain.InvoicesRepository
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.permission.PermissionRepository
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileScreenState
import ru.sybetra.smarthome.smartieStore.data.SmartieStoreRepositoryImpl
import ru.sybetra.smarthome.smartieStore.domain.SmartieStoreRepository

/**
 * The profile tab: the user's login, the sum to pay on the user's contract (providers of Sybetra),
 * the sum of the invoices still to pay, the smarties store link, the settings badge while some
 * permission is missing, and the log-out dialog.
 */
class ProfileViewModel(
    private val invoicesRepository: InvoicesRepository = InvoicesRepositoryImpl(),
    private val smartieStoreRepository: SmartieStoreRepository = SmartieStoreRepositoryImpl(),
) : ViewModel() {

    /**
     * Read once at creation; this instance never sees a later change of active user.
     */
    private val user = UserManager.get()?.activeUser

    private val _state = MutableStateFlow(
        ProfileScreenState(
            login = user?.login.orEmpty(),
            isProviderSybetra = user?.isSybetra() == true,
        )
    )
    val state: StateFlow<ProfileScreenState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // While the flow emits, the settings badge follows it: the badge shows whenever not
            // all permissions are granted.
            PermissionRepository.isGrantedAllPermission.collect { granted ->
                _state.update { it.copy(hasAppSettingsBadge = !granted) }
            }
        }
        if (_state.value.isProviderSybetra) loadPaymentSum()
        loadPendingInvoices()
        loadSmartieStore()
    }

    /**
     * ProfileContent calls this with false on both confirm and dismiss of the log-out dialog.
     */
    fun showAlertDialog(isShown: Boolean) = _state.update { it.copy(isShowLogoutDialog = isShown) }

    /** The app's language code, or null while it follows the system. */
    fun getLanguage(): String? = BaseApp.sharedPreferences.getString(LOCALE_KEY, null)

    /**
     * The code is stored with apply, which updates the in-memory preferences at once, before
     * LocaleUtils.setLocale runs.
     */
    fun setLanguage(local: String) {
        BaseApp.sharedPreferences.edit().putString(LOCALE_KEY, local).apply()
        LocaleUtils.setLocale()
    }

    /** The recommended sum of the user's own contract (the one titled with the login, else the first). */
    private fun loadPaymentSum() {
        val manager = UserManager.get() ?: return
        viewModelScope.launch {
            // Wraps the callback API in a suspend call; a failure resumes with an empty list, so
            // the next line returns and paymentSum keeps its previous value.
            val contracts = suspendCancellableCoroutine { cont ->
                manager.getContractsBilling(user?.login, object : Callback.CallbackBalance {
                    override fun OnLoad() {}
                    override fun OnSuccess(contracts: List<ContractBilling>) = cont.resume(contracts)
                    override fun OnFail(code: Int, cause: String?) = cont.resume(emptyList())
                })
            }
            // Example: for login "u1" and contracts titled "x" and "u1", the second is used; with
            // no title match the first one is used; with no contracts the coroutine ends.
            val contract = contracts.find { it.title == user?.login } ?: contracts.firstOrNull() ?: return@launch
            val balance = suspendCancellableCoroutine<ContractSimple?> { cont ->
                manager.loadContractBalance(user?.tokenAccess, contract.id, contract.billingId, object : Callback.CallbackBalanceBilling {
                    override fun OnLoad() {}
                    override fun OnSuccess(item: ContractSimple?) = cont.resume(item)
                    override fun OnFail(code: Int, cause: String?) = cont.resume(null)
                })
            } ?: return@launch
            // A missing recommended amount shows as "0,00".
            _state.update { it.copy(paymentSum = formatSum(balance.balance?.recommended ?: 0f)) }
        }
    }

    /** Invoices payment shows while some invoice is not paid, with their sum. */
    private fun loadPendingInvoices() {
        viewModelScope.launch {
            // A failed result counts as no invoices, so the payment item is hidden and the sum
            // shows as "0,00". Every status except EXECUTED counts as pending, and a null amount
            // counts as 0. Example: 100.5 and null give "100,50".
            val pending = invoicesRepository.getInvoices().getOrNull()
                ?.filter { it.status != Invoice.Status.EXECUTED }
                .orEmpty()
            _state.update {
                it.copy(
                    isPaymentEnabled = pending.isNotEmpty(),
                    pendingInvoicesSum = formatSum(pending.sumOf { invoice -> (invoice.amount ?: 0f).toDouble() }.toFloat()),
                )
            }
        }
    }

    private fun loadSmartieStore() {
        viewModelScope.launch {
            // On failure the state is left as it was; an empty URL hides the store item.
            smartieStoreRepository.getStoreInfo().onSuccess { info ->
                _state.update {
                    it.copy(
                        smartieStoreUrl = info.generalStoreUrl,
                        isVisibleSmartieStoreItem = info.generalStoreUrl.isNotEmpty(),
                    )
                }
            }
        }
    }

    /**
     * Two decimals in the default locale, with any dot turned into a comma, so 1234.5 gives
     * "1234,50" whatever the device locale.
     */
    private fun formatSum(sum: Float): String = String.format("%.2f", sum).replace(".", ",")

    private companion object {
        // The one key that getLanguage and setLanguage share.
        const val LOCALE_KEY = "local_language"
    }
}
