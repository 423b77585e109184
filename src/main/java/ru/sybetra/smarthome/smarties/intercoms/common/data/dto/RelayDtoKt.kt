@file:JvmName("RelayDtoKt")

package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import ru.sybetra.smarthome.models.Relay

/**
 * Конвертация RelayDto в доменную модель
 */
fun RelayDto.toDomain(): Relay = Relay(name, number)
