/*
 * Loads the active user's billing contracts, chooses the current one, and then fetches that
 * contract's balance and detail in two separate coroutines. Both results are merged into one
 * screen state. Control starts in init through setCurrentContract, which stores the chosen id on
 * the shared UserManager and then calls loadContractBillings; once the list arrives, that call
 * starts loadBalance and loadBalanceDetail. Each callback-based UserManager call is wrapped with
 * suspendCancellableCoroutine, so every load reads as one sequential step. Payment URL requests
 * run on their own and report through a separate flow, which clearPaymentUrlResponse resets to
 * null.
 */
package ru.sybetra.smarthome.profile.balance.presentation.viewModel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import ru.sybetra.authmodule.Callback
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.Models.balance.Balance
import ru.sybetra.authmodule.Models.balance.ContractBilling
import ru.sybetra.authmodule.Models.balance.ContractSimple
import ru.sybetra.authmodule.Models.balance.ServiceBilling
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.helpers.Event
import ru.sybetra.smarthome.helpers.LocaleUtils
import ru.sybetra.smarthome.profile.balance.data.BalanceRepositoryImpl
import ru.sybetra.smarthome.profile.balance.presentation.helpers.BalanceConstants
import ru.sybetra.smarthome.profile.balance.presentation.helpers.ServiceStatus
import ru.sybetra.smarthome.profile.balance.presentation.helpers.ServiceType
import ru.sybetra.smarthome.profile.balance.presentation.model.BalanceScreenState
import ru.sybetra.smarthome.profile.balance.presentation.model.ContractItemViewType
import ru.sybetra.smarthome.profile.balance.presentation.model.ContractType
import ru.sybetra.smarthome.profile.balance.presentation.model.ServiceItemUi

/**
 * ViewModel for managing and processing balance data for a user contract.
 * This class handles data loading, processing, and exposing the results via StateFlow.
 * @constructor Creates an instance of BalanceViewModel. Initializes ViewModel and starts loading contract data.
 * @param contractId The ID (external Int ID, NOT Billing ID) of the contract for which balance data is to be observed.
 */
class BalanceViewModel(private val contractId: Int) : ViewModel() {

    /**
     * Every change goes through update with copy, so the balance and detail coroutines each
     * replace only their own fields and do not overwrite each other's results.
     */
    private val _state = MutableStateFlow(BalanceScreenState())
    val state: StateFlow<BalanceScreenState> = _state.asStateFlow()

    /**
     * Holds the last contract list that loaded successfully. getAuthorizedCustomerId reads it, so
     * payment requests find no customer id until loadContractBillings has succeeded.
     */
    private val _contractBillingsResponse = MutableStateFlow<List<ContractBilling>>(emptyList())
    val contractBillingsResponse: StateFlow<List<ContractBilling>> = _contractBillingsResponse.asStateFlow()

    /**
     * Starts as loading and moves to success or error only inside loadBalance.
     */
    private val _balanceResponse = MutableStateFlow<Event<ContractSimple>>(Event.loading())
    val balanceResponse: StateFlow<Event<ContractSimple>> = _balanceResponse.asStateFlow()

    /**
     * Null means no payment request has been made since the last clearPaymentUrlResponse.
     */
    private val _paymentUrlResponse = MutableStateFlow<Event<String>?>(null)
    val paymentUrlResponse: StateFlow<Event<String>?> = _paymentUrlResponse.asStateFlow()

    private val repository = BalanceRepositoryImpl()

    /**
     * Refreshed from UserManager on every loadContractBillings call. Its login selects the
     * contracts and its tokenAccess is sent with balance requests, so it stays null until the
     * first load, or whenever no active user is returned.
     */
    var user: UserModel? = null

    /**
     * Captured once when the view model is created. All expiry checks, statuses and progress
     * values compare against this one instant, and it does not advance while the view model lives.
     */
    private val systemTimeSeconds =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    /**
     * The constructor's contractId becomes the current contract right away, so loading starts as
     * soon as the view model exists.
     */
    init {
        setCurrentContract(contractId)
    }
    /**
     * Writes to the shared UserManager, so other readers of currentBillingContract see the choice.
     * If UserManager.get() returns null the write is skipped, but the reload still runs.
     */
    fun setCurrentContract(contractId: Int) {
        UserManager.get()?.currentBillingContract = contractId
        loadContractBillings()
    }
    /**
     * Yields NO_CONTRACT_ID (-1) when UserManager or its value is missing. findCurrentContract
     * treats -1 as "match the contract by login".
     */
    fun getCurrentContract(): Int = UserManager.get()?.currentBillingContract ?: NO_CONTRACT_ID

    fun clearPaymentUrlResponse() = _paymentUrlResponse.update { null }

    /**
     * First resolves the customer id through an extra balance request, then calls initPayment. The
     * callback pushes loading, the URL, or the failure cause into paymentUrlResponse.
     */
    fun getPaymentUrl(
        contractId: Int,
        billingId: String,
        amount: Float,
        email: String
    ) {
        viewModelScope.launch {
            // Suspends until the balance lookup answers. The result is null when no type-1
            // contract is loaded or the lookup fails, and that null is passed to initPayment as it
            // is.
            val customerId = getAuthorizedCustomerId()

            UserManager.get()?.initPayment(
                contractId,
                billingId,
                customerId,
                amount,
                email,
                object : Callback.CallbackPayment {
                    override fun OnLoad() = _paymentUrlResponse.update { Event.loading() }

                    override fun OnSuccess(url: String) =
                        _paymentUrlResponse.update { Event.success(url) }

                    override fun OnFail(code: Int, cause: String?) =
                        _paymentUrlResponse.update { Event.error(cause) }
                }
            )
        }
    }

    /**
     * Получает customerId первого контракта с type == 1.
     * Возвращает null, если такого контракта нет или загрузка не удалась.
     */
    private suspend fun getAuthorizedCustomerId(): Int? {
        // берём первый попавшийся type == 1
        val myContract = contractBillingsResponse.value.firstOrNull { it.type == CONTRACT_TYPE_MY } ?: return null
        // OnLoad does nothing; only OnSuccess or OnFail resume the caller, with the customer id or
        // null.
        return suspendCancellableCoroutine { cont ->
            UserManager.get()?.loadContractBalance(
                user?.tokenAccess,
                myContract.id,
                myContract.billingId,
                object : Callback.CallbackBalanceBilling {
                    override fun OnLoad() {}

                    override fun OnSuccess(item: ContractSimple?) {
                        cont.resume(item?.customerId?.toIntOrNull())
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        cont.resume(null)
                    }
                })
        }
    }

    /**
     * Sets loading, fetches the contracts for the user's login, stores them, and then starts both
     * follow-up loads for the selected contract.
     */
    fun loadContractBillings() {
        user = UserManager.get()?.getActiveUser()
        viewModelScope.launch {
            updateLoadingState()

            val result = loadContractBillingsRemotely(user?.login)

            result.onSuccess { contractItems ->
                _contractBillingsResponse.update { contractItems }
                // isShowRecommendedSum becomes true only when more than one contract comes back.
                updateShowButtonState(contractItems.size > 1)

                // For an empty list findCurrentContract returns null, so neither follow-up load
                // runs and isLoading is cleared here.
                findCurrentContract(contractItems)?.let { currentContract ->
                    val id = currentContract.id
                    loadBalance(id, currentContract.billingId)
                    // The detail is requested by contract title, not by id.
                    loadBalanceDetail(currentContract.title)
                } ?: _state.update { currentState -> currentState.copy(isLoading = false) }
            }

            result.onFailure { updateErrorState() }
        }
    }
    /**
     * Builds a flat, sectioned list. Types 1, 2 and 3 are handled in that order, each as a header
     * followed by its contracts; a type with no contracts gets no header, and other types are left
     * out. Example: types [2, 1, 2] give header-my, contract(1), header-added, contract(2),
     * contract(2).
     */
    fun getContractTypes(items: List<ContractBilling>): List<ContractType> {
        val contractTypes = mutableListOf<ContractType>()

        // Add my personal accounts
        contractTypes.addAll(
            getContractsWithType(
                type = CONTRACT_TYPE_MY,
                items = items,
                titleId = R.string.my_personal_accounts
            )
        )

        // Add additional personal accounts
        contractTypes.addAll(
            getContractsWithType(
                type = CONTRACT_TYPE_ADDED,
                items = items,
                titleId = R.string.added_personal_accounts
            )
        )

        // Add guest personal accounts
        contractTypes.addAll(
            getContractsWithType(
                type = CONTRACT_TYPE_GUEST,
                items = items,
                titleId = R.string.guest_personal_accounts
            )
        )

        return contractTypes
    }
    /**
     * A positive recommended sum is returned as its Float text. Otherwise the result is the
     * service costs minus saldoOutput, or "0.0" when that difference is not positive. Example:
     * recommended 0, services 300 and 200, saldo 350 gives "150.0"; with saldo 600 it gives "0.0".
     * Unlike formatFloat, this result keeps a dot as the decimal separator.
     */
    fun getAmount(contractSimple: ContractSimple): String {
        /**
         * Checking that we do not have recommendedSum and we don’t need to determine how much
         * we need to pay so that there is no debt
         *
         * saldoOutput - bottom line
         * recommendedSum — recommended sum for replenishment
         */
        val recommendedSum = getRecommendedSum(contractSimple)
        val amount: String =
            if (recommendedSum > 0) {
                /** we return the recommendedSum so that you can pay so that there is no debt */
                recommendedSum.toString()

            } else {
                /**
                 * calculation of the amount
                 * cost — price for a particular service
                 * saldo — bottom line
                 *
                 * if costAll <= saldo the amount is zero
                 * if costAll > saldo the amount == difference
                 */
                val costAll = getPriceForServices(contractSimple)
                // The literal matches what Float.toString produces for zero.
                val cost = if (costAll > 0) costAll.toString() else "0.0"

                return cost

            }
        return amount
    }
    //check current contract
    internal fun findCurrentContract(contracts: List<ContractBilling>): ContractBilling? {
        // With no stored contract (-1), the contract whose title equals the user's login is
        // chosen; otherwise the match is by id. If nothing matches, the first contract is used, so
        // the result is null only for an empty list.
        return contracts.find {
            if (getCurrentContract() == NO_CONTRACT_ID) {
                it.title == user?.login
            } else it.id == getCurrentContract()
        } ?: contracts.firstOrNull()

    }

    // get price for service
    private fun getSumAllServices(contractSimple: ContractSimple): Float {
        // A null service list sums to 0. Costs are added as Double and then narrowed to Float.
        return (contractSimple.services ?: emptyList()).sumOf { it.cost.toDouble() }
            .toFloat()
    }

    /**
     * A positive result means the services cost more than the balance covers. Example: costs 500
     * and saldo 350 give 150.
     */
    private fun getPriceForServices(contractSimple: ContractSimple): Float {
        val costAll = getSumAllServices(contractSimple)
        val saldo = contractSimple.balance?.saldoOutput ?: DEFAULT_BALANCE
        return costAll - saldo
    }

    /**
     * A missing balance or recommended value gives 0, which makes getAmount fall through to the
     * service prices.
     */
    private fun getRecommendedSum(contractSimple: ContractSimple): Float {
        return contractSimple.balance?.recommended ?: DEFAULT_BALANCE
    }

    /**
    * true if recommendedSum does not exceed the bottom line
    */
    private fun isBalanceSufficient(balance: Balance?): Boolean {
        // Missing values count as 0, so a contract with no balance data counts as sufficient (0 <=
        // 0). Example: recommended 100 and saldo 50 give false. The result feeds
        // isShowAlertBalance.
        val saldoOutput = balance?.saldoOutput ?: DEFAULT_BALANCE
        val recommendedSum = balance?.recommended ?: DEFAULT_BALANCE
        return recommendedSum <= saldoOutput
    }

    /**
     * On success, builds the UI service list and publishes both balanceResponse and the screen
     * fields for this contract. It leaves isLoading unchanged.
     */
    private fun loadBalance(contractId: Int, billingId: String) {
        viewModelScope.launch {
            val result = loadBalanceRemotely(contractId, billingId)
            result.onSuccess { contractSimple ->
                val services = contractSimple.services ?: emptyList()
                val prepareServicesForUi = prepareServicesForUi(services, systemTimeSeconds)

                _state.update { currentState ->
                    _balanceResponse.update { Event.success(contractSimple) }

                    // Both amounts go through formatFloat, so a saldo of 7.5 is shown as "7,50".
                    currentState.copy(
                        isBalanceSufficient = isBalanceSufficient(contractSimple.balance),
                        address = contractBillingsResponse.value.find { it.id == contractId }?.addressString.toString(),
                        balance = formatFloat(contractSimple.balance?.saldoOutput),
                        paymentAmount = formatFloat(contractSimple.balance?.recommended),
                        preparedServices = prepareServicesForUi,
                        login = contractSimple.title.toString()
                    )
                }
            }
            // On failure, both the balance event and the screen state switch to error.
            result.onFailure { error ->
                _balanceResponse.update { Event.error(error.message) }
                updateErrorState()
            }
        }
    }

    /**
     * A service is active when its status code is 0 and its expiry is still after
     * systemTimeSeconds. sortedByDescending on a Boolean puts true first and is stable, so active
     * and inactive services each keep their billing order.
     */
    private fun prepareServicesForUi(
        services: List<ServiceBilling>,
        systemTimeSeconds: Long
    ): List<ServiceItemUi> {
        return services
            .map { service ->
                val isActive = service.statusCode == 0 && service.expires > systemTimeSeconds
                ServiceItemUi(
                    name = service.name,
                    iconRes = calculateIconRes(service),
                    isActive = isActive,
                    progressTimeUntil = calculateProgress(service, systemTimeSeconds),
                    paidService = service,
                    statusColor = calculateStatusColor(service, systemTimeSeconds),
                    status = calculateServiceStatus(service, systemTimeSeconds)
                )
            }.sortedByDescending { it.isActive } // Sort: active services first
    }

    private fun calculateServiceStatus(service: ServiceBilling, systemTimeSeconds: Long): ServiceStatus {
        // Applies the same active test as prepareServicesForUi, so the status text always agrees
        // with isActive.
        return if (service.statusCode == 0 && service.expires > systemTimeSeconds) {
            // Translate expiry timestamp (seconds from epoch) to human readable "dd MMM yyyy"
            // 1) Convert to milliseconds
            val millis = TimeUnit.SECONDS.toMillis(service.expires)
            // 2) Build DateTime for that moment
            val dateTime = DateTime(millis)

            // 3) Use application locale from LocaleUtils, fallback to English
            val locale = LocaleUtils.getCurrentLocale()?.language ?: "en"
            // The Locale is built from the language alone, so month abbreviations follow the app
            // language and ignore the region.
            val formattedDate = dateTime.toString(PATTERN_DATE_UNTIL, Locale(locale))
            ServiceStatus.ActiveUntil(formattedDate)
        } else {
            ServiceStatus.NotActive
        }
    }

    private fun calculateStatusColor(service: ServiceBilling, systemTimeSeconds: Long): Color? {
        // Red marks only expired services. A service with a nonzero status but a future expiry
        // gets null, even though it counts as inactive.
        return if (service.expires <= systemTimeSeconds) Color.Red else null
    }

    /**
     * Determines the icon's resource ID for a given service based on its title.
     */
    private fun calculateIconRes(service: ServiceBilling): Int {
        // The first match wins, so a title listed under two types gets the earlier entry's icon.
        // Titles that match nothing use DEFAULT.
        val type = ServiceType.entries.firstOrNull { service.title in it.ids } ?: ServiceType.DEFAULT
        return BalanceConstants().getServiceImageResource(type)
    }

    /**
     * Calculates the progress time until service expiration.
     */
    private fun calculateProgress(
        service: ServiceBilling,
        systemTimeSeconds: Long
    ): Float {
        if (service.statusCode != 0 || service.expires <= systemTimeSeconds) {
            return PROGRESS_MIN // No progress if service is inactive
        }
        // Remaining whole days until expiration
        val remainingDays = TimeUnit.SECONDS.toDays(service.expires - systemTimeSeconds)

        // Normalize to [0f, 1f] assuming a 30-day period
        val progress = remainingDays.toFloat() / DAYS_IN_MONTH
        return progress.coerceIn(PROGRESS_MIN, PROGRESS_MAX)
    }

    private fun getContractsWithType(
        type: Int,
        items: List<ContractBilling>,
        titleId: Int
    ): List<ContractType> {
        val contracts = mutableListOf<ContractType>()
        // A header carries the string resource id, while each body item carries the contract
        // itself.
        val contractsWithType = items.filter { it.type == type }

        if (contractsWithType.isNotEmpty()) {
            contracts.add(ContractType(ContractItemViewType.TYPE_HEADER, titleId))
            contractsWithType.forEach { contract ->
                contracts.add(ContractType(ContractItemViewType.TYPE_BODY, contract))
            }
        }

        return contracts
    }

    /**
     * Only this load clears isLoading on success. Because it also clears isError, the final flags
     * depend on which of the two loads finishes last.
     */
    private fun loadBalanceDetail(contractTitle: String) {
        viewModelScope.launch {
            val result = repository.getBalanceDetail(contractTitle)
            result.onSuccess { contractDetail ->
                _state.update { currentState ->
                    currentState.copy(
                        isLoading = false,
                        isError = false,
                        balanceDetail = contractDetail
                    )
                }
            }
            result.onFailure { updateErrorState() }
        }
    }

    /**
     * The failure cause becomes the exception message, and a fixed text is used when cause is
     * null.
     */
    private suspend fun loadContractBillingsRemotely(login: String?): Result<List<ContractBilling>> =
        suspendCancellableCoroutine { continuation ->
            UserManager.get()?.getContractsBilling(
                login,
                object : Callback.CallbackBalance {
                    override fun OnLoad() {
                        // Loading state is already set
                    }

                    override fun OnSuccess(contracts: List<ContractBilling>) {
                        continuation.resume(Result.success(contracts))
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        continuation.resume(
                            Result.failure(
                                Exception(
                                    cause ?: "Failed to load contracts"
                                )
                            )
                        )
                    }
                })
        }

    /**
     * Sends the user's tokenAccess, so it depends on loadContractBillings having set user first.
     */
    private suspend fun loadBalanceRemotely(contractId: Int, billingId: String): Result<ContractSimple> =
        suspendCancellableCoroutine { continuation ->
            UserManager.get()?.loadContractBalance(
                user?.tokenAccess,
                contractId,
                billingId,
                object : Callback.CallbackBalanceBilling {
                    override fun OnLoad() {
                        // Loading state is already set
                    }

                    override fun OnSuccess(contract: ContractSimple) {
                        continuation.resume(Result.success(contract))
                    }

                    override fun OnFail(code: Int, cause: String?) {
                        continuation.resume(
                            Result.failure(
                                Exception(
                                    cause ?: "Failed to load contracts"
                                )
                            )
                        )
                    }
                })
        }

    //update state
    private fun updateLoadingState() {
        // Changes only isLoading; an isError left by an earlier failure stays as it was.
        _state.update { currentState ->
            currentState.copy(
                isLoading = true
            )
        }
    }

    private fun updateShowButtonState(isShow: Boolean) {
        _state.update { currentState ->
            currentState.copy(
                isShowButton = isShow
            )
        }
    }

    /**
     * All three loads use this as their shared failure path.
     */
    private fun updateErrorState() {
        _state.update { currentState ->
            currentState.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    /**
     * "%.2f" rounds to two decimals using the default locale, then any dot is replaced with
     * DECIMAL_SEPARATOR. A null input formats as "null".
     */
    private fun formatFloat(number: Float?): String {
        val floatString = String.format(FLOAT_FORMAT, number)
        return floatString.replace(".", DECIMAL_SEPARATOR)
    }

    /**
     * Lets the caller supply contractId, which the default no-argument factory cannot pass. The
     * unchecked cast assumes the requested class is BalanceViewModel.
     */
    class Factory(private val contractId: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Create a new instance of BalanceViewModel with the provided contractId
            return BalanceViewModel(contractId) as T
        }
    }
    companion object {

        // Returned when no billing contract is selected
        private const val NO_CONTRACT_ID = -1
        // Number of days used to normalize the progress time range
        private const val DAYS_IN_MONTH = 30L
        // Pattern string used for formatting "Active until" dates
        private const val PATTERN_DATE_UNTIL = "dd MMM yyyy"
        // Decimal separator used when displaying numbers
        private const val DECIMAL_SEPARATOR = ","
        // Default locale identifier for English
        private const val DEFAULT_LOCAL_LANGUAGE = "en"
        // Format string for displaying balances or numeric values
        private const val FLOAT_FORMAT = "%.2f"
        //contract types
        private const val CONTRACT_TYPE_MY = 1
        private const val CONTRACT_TYPE_ADDED = 2
        private const val CONTRACT_TYPE_GUEST = 3
        //default values
        private const val DEFAULT_BALANCE = 0.0f
        /**
         * These bounds set the range that calculateProgress clamps its result into.
         */
        private const val PROGRESS_MIN = 0f
        private const val PROGRESS_MAX = 1f
        private const val STATUS_ACTIVE = 0
    }
}
