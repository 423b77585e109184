/*
 * Turns the repository's invoice list into banner flags: any non-executed invoice shows the
 * banner, and an in-progress one past its blocking date marks services blocked.
 */
package ru.sybetra.smarthome.invoicesPayment.domain.useCase

import ru.sybetra.smarthome.invoicesPayment.domain.InvoicesRepository
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.invoicesPayment.domain.model.InvoiceBannerConfig

class GetInvoiceBannerConfigUseCase(private val repository: InvoicesRepository) {
    suspend operator fun invoke(): InvoiceBannerConfig {
        // A failed fetch becomes an empty list, so errors hide the banner instead of propagating.
        val unpaidInvoices = repository.getInvoices().getOrNull()
            ?.filter { it.status != Invoice.Status.EXECUTED }
            .orEmpty()
        return InvoiceBannerConfig(
            toShow = unpaidInvoices.isNotEmpty(),
            // Services count as blocked once a pending invoice's blocking date has passed
            areServicesBlocked = unpaidInvoices.any {
                // FAILED invoices show the banner but never block; a null blockedAt never blocks.
                it.status == Invoice.Status.IN_PROGRESS
                        && it.blockedAt?.isBeforeNow == true
            }
        )
    }
}
