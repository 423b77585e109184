package ru.sybetra.skudmodule.Models

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * relatedSkudId may be null, so users must handle keys without a source.
 */
@Entity(primaryKeys = ["user_login", "uuid"])
data class BleSkudKeyEntity(
    @ColumnInfo(name = "user_login") val userLogin: String, // Идентификатор пользователя
    val uuid: String,
    @ColumnInfo(name = "related_skud_id") val relatedSkudId: Int?, // От какого СКУДа этот ключ
    val key: Int, // Id Ключа
    val code: String, // Код доступа
    @ColumnInfo(name = "preferred_rssi") val preferredRssi: Int // Предпочтительный уровень RSSI
)
