/*
 * Loads a payment URL for one invoice and email and exposes the outcome as a read-only state flow.
 * The ViewModel builds its own repository and use case, and init starts the first load. Calling
 * loadData again retries the load. Factory passes the invoice id and email into the constructor.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.invoicesPayment.data.InvoicesRepositoryImpl
import ru.sybetra.smarthome.invoicesPayment.domain.useCase.GetPaymentUrlUseCase

class InvoicePaymentViewModel(
    private val invoiceId: Int,
    private val email: String,
) : ViewModel() {

    private val repository = InvoicesRepositoryImpl()

    private val getPaymentUrl = GetPaymentUrlUseCase(repository)

    private val _state = MutableStateFlow(InvoicePaymentScreenState())
    val state = _state.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            // A retry sets the loading flag again but leaves the error flags as they are until the
            // request finishes.
            _state.update {
                it.copy(
                    isUrlLoading = true
                )
            }
            // The use case returns a Result, and onFailure is chained on that same Result, so
            // exactly one of the two branches updates the state.
            getPaymentUrl(invoiceId, email).onSuccess { url ->
                _state.update {
                    it.copy(
                        isUrlLoading = false,
                        isError = false,
                        isInvalidEmailError = false,
                        paymentUrl = url,
                    )
                }
            }.onFailure { throwable ->
                _state.update {
                    // An IllegalArgumentException marks the email as invalid, and any other
                    // failure sets only the general error flag; paymentUrl keeps its previous
                    // value.
                    it.copy(
                        isUrlLoading = false,
                        isError = true,
                        isInvalidEmailError = throwable is IllegalArgumentException,
                    )
                }
            }
        }
    }

    class Factory(
        private val invoiceId: Int,
        private val email: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked, so an InvoicePaymentViewModel is returned whatever class is
            // requested.
            return InvoicePaymentViewModel(invoiceId, email) as T
        }
    }
}
