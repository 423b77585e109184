/*
 * Shows a bottom sheet where the user enters a payment amount and an optional email for a
 * contract, then requests a payment link and opens it. The shared BalanceViewModel supplies the
 * contract through balanceResponse, and each of its events drives a set of configure functions
 * that show or hide the contract title, amount field, email field, pay button and error text
 * together. Text watchers on the amount and email fields re-run the SUCCESS configuration so
 * validation stays live. Pressing pay checks the range and the email, asks the view model for a
 * payment URL, and that response opens the payment screen and closes the sheet.
 */
package ru.sybetra.smarthome.profile.balance.presentation

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.navigation.navGraphViewModels
import java.util.regex.Pattern
import ru.sybetra.authmodule.Models.balance.ContractSimple
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.DialogProfileEnterAmountBinding
import ru.sybetra.smarthome.helpers.MainAppActions
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.ToastTypeEnum
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.baseFragment.BaseBottomDialogFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.show
import ru.sybetra.smarthome.helpers.extension.toastError
import ru.sybetra.smarthome.navigateToPayment
import ru.sybetra.smarthome.profile.balance.presentation.helpers.AmountInputFilter
import ru.sybetra.smarthome.profile.balance.presentation.viewModel.BalanceViewModel
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils.gone

class EnterAmountProfileFragment :
    BaseBottomDialogFragment(R.layout.dialog_profile_enter_amount) {

    private val binding: DialogProfileEnterAmountBinding by FragmentViewBindingDelegate(
        DialogProfileEnterAmountBinding::class.java,
        this
    )

    /**
     * Scoped to the nav_graph_profile_balance graph, so this sheet shares one BalanceViewModel
     * instance with the other destinations of that graph instead of creating its own.
     */
    internal val viewModel: BalanceViewModel by navGraphViewModels(
        R.id.nav_graph_profile_balance
    )

    /**
     * Because the watchers are registered here, the setText in configureAmountET also fires them,
     * which re-validates the prefilled amount.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initObservers()
    }

    // todo duplication
    internal fun configureContractTV(status: Status, contractSimple: ContractSimple? = null) =
        with(binding.tvContract) {
            // LOADING and ERROR hide the contract line. On SUCCESS it appears only when the event
            // carries a contract, and its text comes from the contract_with_title string.
            when (status) {
                Status.LOADING, Status.ERROR -> gone()
                Status.SUCCESS -> {
                    if (contractSimple != null) {
                        show()
                        text = getString(
                            R.string.contract_with_title,
                            contractSimple.title
                        )
                    } else {
                        gone()
                    }
                }
            }
        }

    internal fun configureAmountET(status: Status, contractSimple: ContractSimple? = null) =
        with(binding.etAmount) {
            when (status) {
                Status.LOADING, Status.ERROR -> {
                    gone()
                }
                Status.SUCCESS -> {
                    if (contractSimple != null) {
                        show()
                        // The filter is set again on every SUCCESS event. The field is then
                        // prefilled with the value the view model derives from the contract, and
                        // that setText also triggers the amount text watcher.
                        filters = arrayOf(AmountInputFilter(maxLeftLength, maxRightLength))
                        setText(viewModel.getAmount(contractSimple))
                    } else {
                        gone()
                    }
                }
            }
        }

    internal fun configureEmailET(status: Status) = with(binding.etEmail) {
        when (status) {
            Status.LOADING, Status.ERROR -> gone()
            Status.SUCCESS -> show()
        }
    }

    internal fun configurePayMB(status: Status) = with(binding.mbPay) {
        when (status) {
            Status.LOADING, Status.ERROR -> gone()
            Status.SUCCESS -> {
                show()
                // On SUCCESS the button is visible but disabled while the typed amount is outside
                // rangePay. For example, 15000.5 gives false and 15000 gives true.
                isEnabled = isAmountCorrect()
            }
        }
    }

    /**
     * This is the inverse of the other views: it is visible only on ERROR and hidden while loading
     * or after success.
     */
    internal fun configureErrorTV(status: Status) = with(binding.tvError) {
        when (status) {
            Status.LOADING, Status.SUCCESS -> gone()
            Status.ERROR -> show()
        }
    }

    internal fun configureAmountTil(status: Status) = with(binding.tilAmount) {
        when (status) {
            Status.LOADING, Status.ERROR -> gone()
            Status.SUCCESS -> {
                show()
                // Unparseable or empty text becomes DEFAULT_BALANCE (0.0). For example, 20000 is
                // outside 1..15000 and is not 0.0, so the range error shows. An empty field or "0"
                // yields 0.0, and the branch leaves any earlier error as it was.
                when (val value = amount ?: DEFAULT_BALANCE) {
                    !in rangePay -> {
                        // an empty field is not reported as an error
                        if (value != DEFAULT_BALANCE) {
                            error = getString(R.string.input_sum_range_1_15000)
                        }
                    }
                    else -> {
                        // Clearing the error for any in-range value removes a message left by an
                        // earlier out-of-range entry.
                        error = null
                    }
                }
            }
        }
    }

    // BUTTONS ACTIONS LISTENERS
    private fun initListeners() {
        setPayClick()
        setCloseClick()
        setAmountTextChanged()
        setEmailTextChanged()
    }

    private fun setCloseClick() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setEmailTextChanged() {
        binding.etEmail.doAfterTextChanged {
            // Only the button state is recomputed here. The email format is checked on click, not
            // while the user types.
            configurePayMB(Status.SUCCESS)
        }
    }

    private fun setAmountTextChanged() {
        binding.etAmount.doAfterTextChanged {
            // Both calls pass SUCCESS because the user can only type in the field while it is
            // visible, and it is shown only in that state.
            configureAmountTil(Status.SUCCESS)
            configurePayMB(Status.SUCCESS)
        }
    }

    private fun setPayClick() {
        binding.mbPay.setOnClickListener {
            // This uses the same fallback as elsewhere: text that is not a number becomes 0.0,
            // which is below the range, so the click is rejected with a toast.
            val amount = amount ?: DEFAULT_BALANCE
            when (amount) {
                !in rangePay -> {
                    // show error of range amount
                    toastError(
                        getString(R.string.input_sum_range_1_15000),
                        ToastTypeEnum.ERROR
                    )
                    return@setOnClickListener
                }
            }
            // The email is optional. A blank field skips the pattern check and is passed on as
            // typed.
            if (email.isNotBlank()) {
                val matcher = regexEmail.matcher(email)
                if (!matcher.find()) {
                    // show error of email TEXT
                    toastError(
                        getString(R.string.error_not_correct_email),
                        ToastTypeEnum.ERROR
                    )
                    return@setOnClickListener
                }
            }
            // The payment request is made from a new collector of balanceResponse; on its SUCCESS
            // event the id and billingId come from the view model's current contract. The amount and email are
            // the values captured at the moment of the click.
            UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
                viewModel.balanceResponse.collect { event ->
                    if (event.status == Status.SUCCESS) {
                        viewModel.findCurrentContract(viewModel.contractBillingsResponse.value)?.let { contract ->
                            viewModel.getPaymentUrl(
                                contract.id,
                                contract.billingId,
                                amount,
                                email
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initObservers() {
        observePaymentUrlResponse()
        observeBalanceResponse()
    }

    private fun observeBalanceResponse() {
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.balanceResponse.collect { event ->
                configureErrorTV(event.status)
                configureAmountTil(event.status)
                configurePayMB(event.status)

                configureAmountET(event.status, event.data)
                configureContractTV(event.status, event.data)
                configureEmailET(event.status)

                // The activity must implement MainAppActions, or the cast throws. The wait
                // indicator is turned off for both SUCCESS and ERROR, so it does not stay up once
                // loading ends.
                when (event.status) {
                    Status.LOADING -> {
                        (requireActivity() as MainAppActions).showWait(true)
                    }
                    Status.SUCCESS -> {
                        (requireActivity() as MainAppActions).showWait(false)
                    }
                    Status.ERROR -> {
                        (requireActivity() as MainAppActions).showWait(false)
                        toastError(
                            event.error,
                            ToastTypeEnum.ERROR
                        )
                    }
                }
            }
        }
    }

    private fun observePaymentUrlResponse() {
        UtilsKt.launchAtState(viewLifecycleOwner, Lifecycle.State.STARTED) {
            viewModel.paymentUrlResponse.collect { event ->
                when (event?.status) {
                    Status.LOADING -> {
                        (requireActivity() as MainAppActions).showWait(true)
                    }
                    Status.SUCCESS -> {
                        (requireActivity() as MainAppActions).showWait(false)
                        navigateToPayment(event.data)
                        // The view model is graph-scoped and outlives this sheet, so its stored
                        // URL response is cleared before the sheet is dismissed.
                        viewModel.clearPaymentUrlResponse()
                        dismiss()
                    }
                    Status.ERROR -> {
                        (requireActivity() as MainAppActions).showWait(false)
                        toastError(
                            event.error,
                            ToastTypeEnum.ERROR
                        )
                    }
                    null -> Unit
                }
            }
        }
    }

    /**
     * Uses the same parsing fallback and range check as setPayClick and configureAmountTil, so the
     * button state and click validation agree.
     */
    private fun isAmountCorrect(): Boolean {
        val isOk = amount ?: DEFAULT_BALANCE
        return isOk in rangePay
    }

    /**
     * Parsed fresh from the field on every read. It is null when the text is not a valid float,
     * such as empty text.
     */
    private val amount
        get() = binding.etAmount.text.toString()
            .toFloatOrNull()

    private val email: String
        get() = binding.etEmail.text.toString()

    companion object {
        // Stands in for an empty or unparseable amount. Since 0.0 lies outside rangePay, such
        // input never passes validation.
        const val DEFAULT_BALANCE = 0.0F

        // digits allowed before the decimal separator
        private const val maxLeftLength = 5

        // digits allowed after the decimal separator
        private const val maxRightLength = 2

        // The range is inclusive at both ends: 1 and 15000 pass, while 0.99 and 15000.01 fail.
        private val rangePay = 1F..15000F
        // The pattern is case-insensitive and anchored at both ends, so find() succeeds only when
        // the whole text matches.
        private val regexEmail: Pattern =
            Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$", Pattern.CASE_INSENSITIVE)

        // Creates the fragment with no arguments. All of its data comes from the graph-scoped view
        // model.
        fun newInstance() = EnterAmountProfileFragment()
    }
}
