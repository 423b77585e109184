/*
 * Payment outcome: formatted details to show on success, nothing on failure.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.model

sealed interface PaymentResult {
    data class Success(val invoiceName: String, val amount: String, val paidAt: String) : PaymentResult
    data object Failure : PaymentResult
}
