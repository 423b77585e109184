/*
 * Declares Room queries over stored BLE keys, scoped to a user login and identified within it by
 * uuid. Suspend reads return a one-time snapshot, while the Flow versions keep emitting fresh
 * results for the same filter.
 */
package ru.sybetra.skudmodule.Database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity

@Dao
interface BleSkudDao {
    /**
     * Returns an empty list when the login has no keys.
     */
    @Query("SELECT * FROM BleSkudKeyEntity WHERE user_login = :login")
    suspend fun getAllKeysByLogin(login: String): List<BleSkudKeyEntity>

    /**
     * The flow emits again whenever BleSkudKeyEntity changes.
     */
    @Query("SELECT * FROM BleSkudKeyEntity WHERE user_login = :login")
    fun getAllKeysByLoginAsFlow(login: String): Flow<List<BleSkudKeyEntity>>

    /**
     * Null when no row matches both login and uuid.
     */
    @Query("SELECT * FROM BleSkudKeyEntity WHERE user_login = :login AND uuid = :uuid")
    suspend fun getKeyByLoginAndUuid(login: String, uuid: String): BleSkudKeyEntity?

    @Query("SELECT * FROM BleSkudKeyEntity WHERE user_login = :login AND uuid = :uuid")
    fun getKeyByLoginAndUuidAsFlow(login: String, uuid: String): Flow<BleSkudKeyEntity?>

    /**
     * A row clashing on the primary key is updated in place.
     */
    @Upsert
    suspend fun upsertKey(key: BleSkudKeyEntity)

    /**
     * A login and uuid pair with no row deletes nothing and raises no error.
     */
    @Query("DELETE FROM BleSkudKeyEntity WHERE user_login = :login AND uuid = :uuid")
    suspend fun deleteKey(login: String, uuid: String)
}
