/*
 * Immutable invoice record with a nullable amount, a three-state status, and optional Joda-Time
 * blocking and payment times.
 */
package ru.sybetra.smarthome.invoicesPayment.domain.model

import org.joda.time.DateTime

data class Invoice(
    val id: Int,
    val name: String,
    val description: String,
    val amount: Float?,
    val status: Status,
    val createdAt: DateTime,
    val blockedAt: DateTime?,
    val paidAt: DateTime?,
) {
    enum class Status { IN_PROGRESS, EXECUTED, FAILED }
}
