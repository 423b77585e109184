/*
 * Flags for showing the invoice banner and reporting blocked services.
 */
package ru.sybetra.smarthome.invoicesPayment.domain.model

data class InvoiceBannerConfig(
    val toShow: Boolean,
    val areServicesBlocked: Boolean
)
