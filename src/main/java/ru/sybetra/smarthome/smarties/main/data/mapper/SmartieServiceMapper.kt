package ru.sybetra.smarthome.smarties.main.data.mapper

import ru.sybetra.authmodule.Models.smartieServices.SmartieServiceDto
import ru.sybetra.authmodule.Models.smartieServices.SmartieServiceTypeDto
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieService
import ru.sybetra.smarthome.smarties.main.domain.model.SmartieServiceType

fun SmartieServiceDto.toDomainOrNull(): SmartieService? {

    // Сервисы без типа пропускаются
    val type = this.type ?: return null

    return SmartieService(
        type = type.toDomain()
    )
}

fun SmartieServiceTypeDto.toDomain(): SmartieServiceType {
    // The when has no else branch, so it must stay exhaustive over SmartieServiceTypeDto, and a
    // new DTO value will not compile until it gets a domain counterpart here.
    return when (this) {
        SmartieServiceTypeDto.PublicCamera      -> SmartieServiceType.PublicCamera
        SmartieServiceTypeDto.PrivateCamera     -> SmartieServiceType.PrivateCamera
        SmartieServiceTypeDto.Intercom          -> SmartieServiceType.Intercom
        SmartieServiceTypeDto.Barrier           -> SmartieServiceType.Barrier
        SmartieServiceTypeDto.Elevator          -> SmartieServiceType.Elevator
        SmartieServiceTypeDto.Flat              -> SmartieServiceType.Flat
        SmartieServiceTypeDto.Telemetry         -> SmartieServiceType.Telemetry
        SmartieServiceTypeDto.Hub               -> SmartieServiceType.Hub
        SmartieServiceTypeDto.SberSmartHouse    -> SmartieServiceType.SberSmartHouse
    }
}
