/*
 * Fetches a payment URL for one invoice and email, returning the repository's Result unchanged.
 */
package ru.sybetra.smarthome.invoicesPayment.domain.useCase

import ru.sybetra.smarthome.invoicesPayment.domain.InvoicesRepository

class GetPaymentUrlUseCase(private val repository: InvoicesRepository) {
    suspend operator fun invoke(invoiceId: Int, email: String): Result<String> =
        repository.getPaymentUrl(invoiceId, email)
}
