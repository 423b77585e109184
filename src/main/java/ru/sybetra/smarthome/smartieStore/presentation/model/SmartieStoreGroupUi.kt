/*
 * Presentation model that pairs a service kind with a group image and a detail link.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

data class SmartieStoreGroupUi(
    val serviceType: SmartieServiceTypeUi,
    val imageUrl: String,
    val deviceDetailUrl: String,
)
