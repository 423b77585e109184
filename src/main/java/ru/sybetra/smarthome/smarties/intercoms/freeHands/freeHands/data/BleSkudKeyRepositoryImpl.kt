/*
 * Stores and reads BLE access keys per login through the skud module's database wrapper, mapping
 * its entities to domain keys. Each key is addressed by a UUID built from its integer skud id, so
 * every lookup, update and delete converts the id the same way first. Creating a key requests it
 * from the skud manager through a callback, bridged into a coroutine, then upserts it. List and
 * flow read failures are logged and become empty results, while writes hand back the wrapper's
 * Result.
 */
package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Database.wrapper.BleSkudClass
import ru.sybetra.skudmodule.Models.BleSkudKeyDto
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.mapper.toBleSkudKey
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.data.mapper.toBleSkudKeyEntity
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.BleSkudKeyRepository
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.domain.model.BleSkudKey
import ru.sybetra.smarthome.helpers.Utils

class BleSkudKeyRepositoryImpl : BleSkudKeyRepository {

    /**
     * Re-evaluated on every access, so each key request uses whichever user is active at that
     * moment.
     */
    private val token: String get() = UserManager.get()?.activeUser?.tokenAccess ?: ""
    /**
     * A getter rather than a stored field, so the database wrapper is fetched from the manager on
     * each use.
     */
    private val db: BleSkudClass get() = SkudManager.get().withSkudKeys().withBleDatabase()

    override suspend fun getSavedKeys(login: String): List<BleSkudKey> {
        return db.getAllKeysByLogin(login)
            .onFailure { Utils.printError("Ошибка доступа к БД ключей") }
            .getOrDefault(emptyList())
            .map { it.toBleSkudKey() }
    }

    override fun getSavedKeysAsFlow(login: String): Flow<List<BleSkudKey>> {
        return db.getAllKeysByLoginAsFlow(login)
            .onFailure { Utils.printError(it.stackTraceToString()) }
            .getOrDefault(emptyFlow())
            .map { list -> list?.map { it.toBleSkudKey() } ?: emptyList() }
    }

    override fun getSavedKeyAsFlow(login: String, skudId: Int): Flow<BleSkudKey?> {
        // Emits null whenever no key matches this login and UUID.
        return db.getKeyByLoginAndUuidAsFlow(login, skudIdToUuid(skudId))
            .onFailure { Utils.printError(it.stackTraceToString()) }
            .getOrDefault(emptyFlow())
            .map { it?.toBleSkudKey() }
    }

    override suspend fun createAndSaveKey(login: String, skudId: Int): Result<BleSkudKey> {
        // Any exception from the key request or the upsert becomes a failure Result, and the key
        // is returned only after it has been saved.
        return runCatching {
            val uuid = skudIdToUuid(skudId)
            val dto = getOrCreateKey(skudId)
            val key = dto.toBleSkudKey(uuid, skudId)
            db.upsertKey(key.toBleSkudKeyEntity(login))
            key
        }
    }

    override suspend fun updateKeyPreferredRssi(
        login: String,
        skudId: Int,
        newRssi: Int
    ): Result<Unit> {
        // A missing or unreadable entity fails here without writing anything.
        val entity = db.getKeyByLoginAndUuid(login, skudIdToUuid(skudId)).getOrNull()
            ?: return Result.failure(NullPointerException())
        val updated = entity.copy(preferredRssi = newRssi)
        return db.upsertKey(updated)
    }

    override suspend fun deleteKey(login: String, skudId: Int): Result<Unit> {
        return db.deleteKey(login, skudIdToUuid(skudId))
    }

    private suspend fun getOrCreateKey(skudId: Int): BleSkudKeyDto {
        return suspendCancellableCoroutine { cont ->
            SkudManager.get().withSkudKeys()
                .getOrCreateBleKey(token, skudId, object : Callback.BleSkudKeyResult {
                    override fun onSuccess(keyDto: BleSkudKeyDto) { cont.resume(keyDto) }
                    override fun onFail(code: Int, cause: String?) {
                        // The failure code and cause are not carried into the thrown exception.
                        cont.resumeWithException(Exception())
                    }
                })
        }
    }

    // The skud id in hex, zero-padded, forms the last UUID group
    private fun skudIdToUuid(skudId: Int): String {
        // For example, skudId 255 gives "ff", padded to "0000000000ff" and appended to the prefix.
        return SKUD_UUID_PREFIX + skudId.toString(HEX_RADIX).padStart(SKUD_ID_HEX_LENGTH, PAD_CHAR)
    }

    private companion object {
        const val HEX_RADIX = 16
        const val PAD_CHAR = '0'
        const val SKUD_UUID_PREFIX = "f45389a8-d158-4964-b8ef-"
        const val SKUD_ID_HEX_LENGTH = 12
    }
}
