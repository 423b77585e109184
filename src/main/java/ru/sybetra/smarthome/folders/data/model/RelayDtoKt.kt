/*
 * Maps a relay to the domain, so a null name becomes empty and a null number becomes 0.
 */
package ru.sybetra.smarthome.folders.data.model

import ru.sybetra.smarthome.folders.domain.model.Relay

fun RelayDto.toDomain() = Relay(
    name = name.orEmpty(),
    number = number ?: 0
)
