/*
 * Turns each domain SmartieServiceType constant into the SmartieServiceTypeUi constant of the same
 * name.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType

/**
 * The when expression has no else branch, so it must cover every case; a new domain constant
 * without a branch here fails to compile instead of falling back to a default.
 */
fun SmartieServiceType.toUi(): SmartieServiceTypeUi =
    when (this) {
        SmartieServiceType.PublicCamera -> SmartieServiceTypeUi.PublicCamera
        SmartieServiceType.PrivateCamera -> SmartieServiceTypeUi.PrivateCamera
        SmartieServiceType.Intercom -> SmartieServiceTypeUi.Intercom
        SmartieServiceType.Barrier -> SmartieServiceTypeUi.Barrier
        SmartieServiceType.Elevator -> SmartieServiceTypeUi.Elevator
        SmartieServiceType.Flat -> SmartieServiceTypeUi.Flat
        SmartieServiceType.Telemetry -> SmartieServiceTypeUi.Telemetry
        SmartieServiceType.Hub -> SmartieServiceTypeUi.Hub
        SmartieServiceType.SberSmartHouse -> SmartieServiceTypeUi.SberSmartHouse
    }
