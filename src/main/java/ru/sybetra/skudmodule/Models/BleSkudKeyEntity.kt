package ru.sybetra.skudmodule.Models

/**
 * relatedSkudId may be null, so users must handle keys without a source.
 */
data class BleSkudKeyEntity(
    val userLogin: String, // Идентификатор пользователя
    val uuid: String,
    val relatedSkudId: Int?, // От какого СКУДа этот ключ
    val key: Int, // Id Ключа
    val code: String, // Код доступа
    val preferredRssi: Int // Предпочтительный уровень RSSI
)
