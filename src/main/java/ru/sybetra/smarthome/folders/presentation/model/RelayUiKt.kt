@file:JvmName("RelayUiKt")

package ru.sybetra.smarthome.folders.presentation.model

import ru.sybetra.smarthome.folders.domain.model.Relay

fun Relay.toUi(): RelayUi = RelayUi(
    name, number
)

fun RelayUi.toDomain(): Relay = Relay(
    name, number
)
