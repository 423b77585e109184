/*
 * Tells whether a contract list item is drawn as a header or as a body row.
 */
package ru.sybetra.smarthome.profile.balance.presentation.model

enum class ContractItemViewType {
    TYPE_HEADER,
    TYPE_BODY,
}
