/*
 * Holds the payment screen's loading flag, error flags and loaded payment URL.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment

data class InvoicePaymentScreenState(
    val isUrlLoading: Boolean = true,
    val isError: Boolean = false,
    val isInvalidEmailError: Boolean = false,
    val paymentUrl: String = "",
)
