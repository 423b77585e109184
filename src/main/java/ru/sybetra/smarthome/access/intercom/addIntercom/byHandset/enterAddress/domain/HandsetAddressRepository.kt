/*
 * Domain contract that resolves an entered address to a house id as a sealed result.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain

import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.model.HandsetHouseIdResult

interface HandsetAddressRepository {
    suspend fun getHandsetHouseId(address: String): HandsetHouseIdResult
}
