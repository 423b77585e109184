/*
 * Maps domain invoices to display rows for the pending and paid lists. Dates become day.month.year
 * text and amounts become ruble strings. Null amounts and dates stay null. Pending rows also get a
 * block state, which is judged against the current time.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.mapper

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PaidInvoice
import ru.sybetra.smarthome.invoicesPayment.presentation.model.PendingInvoice

fun List<Invoice>.toPendingInvoices(): List<PendingInvoice> {
    return this.map { invoice ->
        PendingInvoice(
            id = invoice.id,
            name = invoice.name,
            description = invoice.description,
            amount = invoice.amount?.let { it.toReadableAmount() },
            createdAt = invoice.createdAt.toString(TIME_PATTERN),
            blockedAt = invoice.blockedAt?.toString(TIME_PATTERN),
            blockState = calculateBlockedState(invoice)
        )
    }
}

fun List<Invoice>.toPaidInvoices(): List<PaidInvoice> {
    return this.map {
        PaidInvoice(
            id = it.id,
            name = it.name,
            amount = it.amount?.let { it.toReadableAmount() },
            paidAt = it.paidAt?.toString(TIME_PATTERN)
        )
    }
}

const val TIME_PATTERN = "dd.MM.yyyy"
private const val CURRENCY_SYMBOL = '₽'
private const val DECIMAL_FORMAT_PATTERN = "###,###.##"

/**
 * Floors to at most two decimals, spaces thousands, uses a comma and drops zero fractions: 1234.56
 * gives "1 234,56 ₽" and 12.345 gives "12,34 ₽". The symbols getter returns a copy, so it must be
 * set back.
 */
private fun Float.toReadableAmount(): String {
    val decimalFormat = DecimalFormat(DECIMAL_FORMAT_PATTERN)
    decimalFormat.roundingMode = RoundingMode.FLOOR

    val symbols = decimalFormat.decimalFormatSymbols.apply {
        decimalSeparator = ','
        groupingSeparator = ' '
    }
    decimalFormat.decimalFormatSymbols = symbols

    return "${decimalFormat.format(this.toBigDecimal())} $CURRENCY_SYMBOL"
}

/**
 * With no blocking date the state is REGULAR, and a past date is BLOCKED. A date within seven days
 * ahead is WARNING: three days ahead minus seven lies in the past.
 */
private fun calculateBlockedState(invoice: Invoice): PendingInvoice.BlockState {
    val blockedAt = invoice.blockedAt ?: return PendingInvoice.BlockState.REGULAR
    return when {
        blockedAt.isBeforeNow -> PendingInvoice.BlockState.BLOCKED
        blockedAt.minusDays(7).isBeforeNow -> PendingInvoice.BlockState.WARNING
        else -> PendingInvoice.BlockState.REGULAR
    }
}
