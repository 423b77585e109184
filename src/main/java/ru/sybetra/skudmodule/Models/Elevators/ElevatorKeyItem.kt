/*
 * Describes one elevator key: a required id, optional text fields, nested maintenance and period
 * objects, and lists that default to empty.
 */
package ru.sybetra.skudmodule.Models.Elevators

/**
 * Only id lacks a default, so every construction must supply it.
 */
data class ElevatorKeyItem(
    val id: String,
    val serviceCompanyId: String? = null,
    val title: String? = null,
    val type: String? = null,
    val created: String? = null,
    val modified: String? = null,
    val keyIds: List<String> = emptyList(),
    val maintenance: KeyMaintenance? = null,
    val period: KeyPeriod? = null,
    val claims: List<Any> = emptyList(),
    val payload: List<KeyPayloadItem> = emptyList(),
    val share: List<String> = emptyList(),
)
