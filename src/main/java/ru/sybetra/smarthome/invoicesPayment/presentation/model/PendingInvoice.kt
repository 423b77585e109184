/*
 * Pending-list row with preformatted text; BlockState runs from normal, through blocking within a
 * week, to blocked.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.model

data class PendingInvoice(
    val id: Int,
    val name: String,
    val description: String,
    val amount: String?,
    val createdAt: String,
    val blockedAt: String?,
    val blockState: BlockState
) {

    enum class BlockState { REGULAR, WARNING, BLOCKED }
}
