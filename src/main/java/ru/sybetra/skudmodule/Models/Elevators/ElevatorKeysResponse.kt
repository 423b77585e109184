/*
 * Bundles elevator keys with crypto key records and an optional elevator identifier.
 */
package ru.sybetra.skudmodule.Models.Elevators

import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto

data class ElevatorKeysResponse(
    val keys: List<ElevatorKeyItem> = emptyList(),
    val cryptoKeys: List<CryptoKeyDto> = emptyList(),
    val elevatorID: String? = null,
)
