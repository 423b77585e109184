/*
 * Pairs a list item with its view type; item is Any, so readers cast it by type.
 */
package ru.sybetra.smarthome.profile.balance.presentation.model

data class ContractType(
    val type: ContractItemViewType,
    val item: Any
)
