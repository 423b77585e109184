/*
 * Pairs a list row's view type with its payload, which the adapter casts according to that type.
 */
package ru.sybetra.smarthome.profile.balance.model

data class ContractType(
    val type: ContractItemViewType,
    val item: Any
)
