/*
 * Stores BLE access keys per login, each addressed by a skudId. Keys can be read once or observed
 * as flows, and they can be created, deleted, and given a preferred RSSI, with failures returned
 * as Result.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain

import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey
import kotlinx.coroutines.flow.Flow

interface BleSkudKeyRepository {
    fun getSavedKeysAsFlow(login: String): Flow<List<BleSkudKey>>

    suspend fun getSavedKeys(login: String): List<BleSkudKey>

    fun getSavedKeyAsFlow(login: String, skudId: Int): Flow<BleSkudKey?>

    suspend fun createAndSaveKey(login: String, skudId: Int): Result<BleSkudKey>

    suspend fun deleteKey(login: String, skudId: Int): Result<Unit>

    suspend fun updateKeyPreferredRssi(login: String, skudId: Int, newRssi: Int): Result<Unit>
}
