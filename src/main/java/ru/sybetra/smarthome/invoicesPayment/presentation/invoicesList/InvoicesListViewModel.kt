/*
 * Drives the invoices list screen by loading invoices through the use case, splitting them into
 * paid and pending lists, and exposing one screen state along with a buffered stream of one-off
 * events. The UI sends every action through onIntent, which routes it to a private handler that
 * rewrites part of the state with update. Loading runs once at construction, and again on Refresh
 * or after a payment result is closed. A payment goes ahead only when the email stored in state
 * matches the platform email pattern; the form is then reset and a ProceedToPayment event is sent.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.sybetra.smarthome.invoicesPayment.data.InvoicesRepositoryImpl
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.invoicesPayment.domain.useCase.GetInvoicesUseCase
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListEvent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListIntent
import ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList.mvi.InvoicesListScreenState
import ru.sybetra.smarthome.invoicesPayment.presentation.mapper.toPaidInvoices
import ru.sybetra.smarthome.invoicesPayment.presentation.mapper.toPendingInvoices
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaymentResult
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

internal class InvoicesListViewModel : ViewModel() {
    private val repository = InvoicesRepositoryImpl()
    private val getInvoices = GetInvoicesUseCase(repository)

    private val _state = MutableStateFlow(InvoicesListScreenState())
    val state: StateFlow<InvoicesListScreenState> = _state.asStateFlow()

    /**
     * A buffered channel holds events sent while nothing is collecting, and send suspends only
     * once the buffer is full; receiveAsFlow hands each event to a single collector.
     */
    private val _events = Channel<InvoicesListEvent>(Channel.BUFFERED)
    val events: Flow<InvoicesListEvent> = _events.receiveAsFlow()

    init {
        loadData()
    }

    fun onIntent(intent: InvoicesListIntent) {
        when (intent) {
            is InvoicesListIntent.EnterEmail -> onEnterEmail(intent.email)
            is InvoicesListIntent.ConfirmInvoicePayment -> onConfirmInvoicePayment(intent.invoice)
            InvoicesListIntent.CloseEmailWarning -> onCloseEmailWarning()
            InvoicesListIntent.Refresh -> loadData()
            is InvoicesListIntent.SelectInvoiceToPay -> onSelectInvoiceToPay(intent.invoice)
            is InvoicesListIntent.ShowPaymentResult -> onPaymentResult(
                intent.isSuccess,
                intent.invoiceName,
                intent.invoiceAmount
            )

            InvoicesListIntent.ClosePaymentResult -> onClosePaymentResult()
            // Going back changes no state here and sends no event.
            InvoicesListIntent.GoBack -> Unit
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // Only isLoading changes at this point, so lists from an earlier load stay visible
            // during a refresh.
            _state.update { it.copy(isLoading = true) }

            val invoicesResult = getInvoices()

            if (invoicesResult.isSuccess) {
                val invoices = invoicesResult.getOrThrow()
                // true -> paid (executed), false -> still pending
                val grouped = invoices.groupBy {
                    // For statuses [EXECUTED, other, EXECUTED], key true holds two invoices and
                    // key false holds one; a key is absent when no invoice falls in that group,
                    // hence the empty-list fallbacks below.
                    it.status == Invoice.Status.EXECUTED
                }

                val paidInvoices = (grouped[true] ?: emptyList()).toPaidInvoices()
                val pendingInvoices = (grouped[false] ?: emptyList()).toPendingInvoices()

                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        paidInvoices = paidInvoices,
                        pendingInvoices = pendingInvoices
                    )
                }
            }

            // A Result is either success or failure, so only one of the two updates runs; on
            // failure the previously loaded lists are kept next to isError.
            if (invoicesResult.isFailure) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }
    }

    private fun onPaymentResult(
        isSuccess: Boolean,
        invoiceName: String = "",
        invoiceAmount: String = ""
    ) {
        val paymentResult = when {
            isSuccess -> {
                // The date is taken in the default time zone and formatted as a two-digit day,
                // two-digit month and four-digit year, separated by dots.
                val currentDate = DateTime.now().toString("dd.MM.yyyy")
                PaymentResult.Success(
                    invoiceName = invoiceName,
                    amount = invoiceAmount,
                    paidAt = currentDate
                )
            }

            else -> PaymentResult.Failure
        }

        _state.update {
            it.copy(paymentResult = paymentResult)
        }
    }

    private fun onClosePaymentResult() {
        viewModelScope.launch {
            // The result is cleared and the loading flag raised in one update, so the UI never
            // sees both at once; loadData then starts its own coroutine, so this one finishes
            // right away.
            _state.update {
                it.copy(isLoading = true, paymentResult = null)
            }
            loadData()
        }
    }

    private fun onConfirmInvoicePayment(invoice: PendingInvoice) {
        viewModelScope.launch {
            // Reads the latest value stored by EnterEmail, not a value passed with the intent.
            val email = state.value.email

            val isValidEmail = Patterns.EMAIL_ADDRESS
                .matcher(email)
                .matches()

            if (isValidEmail) {
                _state.update {
                    // The email, warning and selection are reset before sending, so the form is
                    // already cleared even if send has to wait on a full buffer.
                    it.copy(email = "", isEmailWarningShown = false, invoiceChosenToPay = null)
                }
                _events.send(
                    InvoicesListEvent.ProceedToPayment(
                        invoice = invoice,
                        email = email
                    )
                )
            } else {
                // On an invalid email, the entered text and the chosen invoice are kept so the
                // user can correct the address.
                _state.update {
                    it.copy(isEmailWarningShown = true)
                }
            }
        }
    }

    private fun onEnterEmail(email: String) {
        _state.update {
            it.copy(email = email)
        }
    }

    /**
     * Passing null clears the current selection.
     */
    private fun onSelectInvoiceToPay(invoice: PendingInvoice?) {
        _state.update {
            it.copy(invoiceChosenToPay = invoice)
        }
    }

    private fun onCloseEmailWarning() {
        _state.update {
            it.copy(isEmailWarningShown = false)
        }
    }
}
