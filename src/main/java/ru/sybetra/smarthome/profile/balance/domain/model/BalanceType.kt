/*
 * Lists the kinds of balance entries, pairing each wire string with the string resource used as
 * its title; fromDomain turns incoming strings into entries.
 */
package ru.sybetra.smarthome.profile.balance.domain.model

import ru.sybetra.smarthome.R

/**
 * Тип списания/зачисления
 */
enum class BalanceType(
    val value: String,
    val titleRes: Int
) {

    /** Начисление */
    CHARGE(
        value = "charge",
        titleRes = R.string.balance_charge
    ),

    /** Платёж */
    PAYMENT(
        value = "payment",
        titleRes = R.string.ic_payment
    ),

    /** Начальный остаток */
    START_MONTH(
        value = "start_month",
        titleRes = R.string.balance_start_month
    ),

    /** Остаток */
    END_MONTH(
        value = "end_month",
        titleRes = R.string.balance_end_month
    );

    companion object {

        /**
         * Matches the exact, case-sensitive value, so an unlisted string such as "refund" or
         * "Payment" falls back to CHARGE.
         */
        fun fromDomain(value: String): BalanceType {
            return entries.find {
                it.value == value
            } ?: CHARGE
        }
    }
}
