/*
 * Passes the repository's invoice Result through unchanged, so callers see fetch failures the
 * banner use case swallows.
 */
package ru.sybetra.smarthome.invoicesPayment.domain.useCase

import ru.sybetra.smarthome.invoicesPayment.domain.InvoicesRepository
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice

class GetInvoicesUseCase(private val repository: InvoicesRepository) {
    suspend operator fun invoke(): Result<List<Invoice>> = repository.getInvoices()
}
