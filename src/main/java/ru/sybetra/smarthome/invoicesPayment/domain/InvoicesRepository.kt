/*
 * Invoice access for the domain layer, with each failure carried in the returned Result.
 */
package ru.sybetra.smarthome.invoicesPayment.domain

import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice

interface InvoicesRepository {
    suspend fun getInvoices(): Result<List<Invoice>>

    suspend fun getPaymentUrl(id: Int, email: String): Result<String>
}
