/*
 * Converts invoice records read from the network into domain invoices, mapping each status one to
 * one and parsing timestamp strings with Joda-Time. A date that fails to parse becomes null,
 * except the creation date, which falls back to the current time.
 */
package ru.sybetra.smarthome.invoicesPayment.data.mapper

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.sybetra.smarthome.invoicesPayment.data.model.InvoiceDto
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice

private const val DETAILED_TIME_PATTERN = "yyyy-MM-dd HH:mm:ssZ"
private const val TIME_PATTERN = "yyyy-MM-dd"

fun InvoiceDto.StatusDTO.toInvoiceStatus(): Invoice.Status {
    return when (this) {
        InvoiceDto.StatusDTO.IN_PROGRESS -> Invoice.Status.IN_PROGRESS
        InvoiceDto.StatusDTO.EXECUTED -> Invoice.Status.EXECUTED
        InvoiceDto.StatusDTO.FAILED -> Invoice.Status.FAILED
    }
}

fun List<InvoiceDto>.toInvoices(): List<Invoice> {
    // Both formatters are built once per list and reused for every element.
    val offlineDateFormatter = DateTimeFormat.forPattern(TIME_PATTERN)
    val detailedDateFormatter = DateTimeFormat.forPattern(DETAILED_TIME_PATTERN)

    return map { dto ->
        Invoice(
                id = dto.id,
                name = dto.name,
                description = dto.description,
                amount = dto.amount,
                status = dto.status.toInvoiceStatus(),
                createdAt = dto.createdAt.toDateTimeOrNull(detailedDateFormatter) ?: DateTime.now(),
                blockedAt = dto.blockedAt?.toDateTimeOrNull(offlineDateFormatter),
                paidAt = dto.paidAt?.toDateTimeOrNull(detailedDateFormatter)
        )
    }
}

@Suppress("SwallowedException")
private fun String.toDateTimeOrNull(formatter: DateTimeFormatter): DateTime? {
    // Formatter parse errors are turned into null instead of propagating, so one bad string
    // doesn't abort mapping the whole list.
    return try {
        formatter.parseDateTime(this)
    } catch (e: UnsupportedOperationException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
