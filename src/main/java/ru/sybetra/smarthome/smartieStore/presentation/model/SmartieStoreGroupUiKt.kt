/*
 * Builds the UI form of a store group by mapping serviceType and copying both URLs unchanged.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

import ru.sybetra.smarthome.smartieStore.domain.model.SmartieStoreGroup

fun SmartieStoreGroup.toUi() = SmartieStoreGroupUi(
    serviceType = serviceType.toUi(),
    imageUrl = imageUrl,
    deviceDetailUrl = deviceDetailUrl,
)
