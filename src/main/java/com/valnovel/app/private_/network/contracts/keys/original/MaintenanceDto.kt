package com.valnovel.app.private_.network.contracts.keys.original

import com.valnovel.app.private_.network.contracts.keys.PeriodDto
import com.valnovel.app.private_.network.contracts.keys.family.TariffDto
import com.valnovel.app.private_.network.contracts.keys.family.TariffPacketDto

/** The paid service of a key: the paid period or trial, the tariff and the contacts. */
class MaintenanceDto {
    var period: PeriodDto? = null
    var trial: Boolean = false
    var tariff: TariffDto? = null
    var tariffPacket: TariffPacketDto? = null
    var givenKeys: Int = 0
    var supportContact: ContactDto? = null
    var companyContact: ContactDto? = null
}
