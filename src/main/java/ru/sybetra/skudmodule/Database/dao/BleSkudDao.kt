package ru.sybetra.skudmodule.Database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.sybetra.skudmodule.Models.BleSkudKeyEntity

@Dao
interface BleSkudDao {
    /**
     * Returns an empty list, not null, when the login has no keys.
     */
    @Query("SELECT * FROM ble_skud_keys WHERE login = :login")
    suspend fun getAllKeysByLogin(login: String): List<BleSkudKeyEntity>

    /**
     * The flow emits again whenever ble_skud_keys changes.
     */
    @Query("SELECT * FROM ble_skud_keys WHERE login = :login")
    fun getAllKeysByLoginAsFlow(login: String): Flow<List<BleSkudKeyEntity>>

    @Query("SELECT * FROM ble_skud_keys WHERE login = :login AND uuid = :uuid")
    suspend fun getKeyByLoginAndUuid(login: String, uuid: String): BleSkudKeyEntity?

    @Query("SELECT * FROM ble_skud_keys WHERE login = :login AND uuid = :uuid")
    fun getKeyByLoginAndUuidAsFlow(login: String, uuid: String): Flow<BleSkudKeyEntity?>

    /**
     * A row clashing on the primary key is deleted and reinserted rather than updated in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertKey(key: BleSkudKeyEntity)

    @Query("DELETE FROM ble_skud_keys WHERE login = :login AND uuid = :uuid")
    suspend fun deleteKey(login: String, uuid: String)
}
