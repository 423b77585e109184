/*
 * Builds a fully populated sample meter for previews. Each nested object is set inside its own
 * apply block, and many optional fields are set explicitly to null or zero. Cross-references
 * inside the sample are kept consistent: the reading points back to the meter, and its field
 * points to the meter's model.
 */
package ru.sybetra.smarthome.services.telemetryNew.compose.screens

import ru.sybetra.telemetrymodule.Models.CObj
import ru.sybetra.telemetrymodule.Models.Model
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel
import ru.sybetra.telemetrymodule.Models.Type
import ru.sybetra.telemetrymodule.Models.ZabbixField

/**
 * Each call builds a new object graph, so a caller can change the result without affecting other
 * previews.
 */
internal fun createMockMeter(): TelemetryDeviceModel {
    return TelemetryDeviceModel().apply {
        id = 105501
        type = Type().apply {
            id = 0
            verboseName = "ХВС"
            longName = "Хайповое Водоснабжение"
        }
        adjustment = true
        model = Model().apply {
            // Same id as the zabbixField model below, which keeps the reading tied to this model.
            id = 334
            name = "Меркурий 201.2"
            uuid = "8a5efa23-190c-4603-8144-748292431861"
        }
        // Holds the same text as cObj.stringView below.
        address = "г. Энск, ул. Примерная, 10 кв. 20"
        cObj = CObj().apply {
            alarm = null
            cityAlias = null
            contract = 0
            flat = null
            floor = null
            house = 0
            id = 1246090
            isActive = null
            porch = null
            room = null
            security = null
            stringView = "г. Энск, ул. Примерная, 10 кв. 20"
        }
        contract = null
        uuid = "86386a98-23e7-4bcb-8c07-8a518d709208"
        number = "44138562"
        dateInstallation = "2024-03-15"
        dateNextColibration = null
        odn = false
        externalId = 0
        lastUpdateUgin = null
        ip = null
        identifier = null
        note = "квартира"
        ping = null
        zabbixPing = null
        pingQuality = 0
        link = null
        checkLinkDate = null
        firmware = null
        reportDay = null
        needReload = null
        inOperation = true
        inOperationDate = null
        initValue = null
        factor = null
        ispOrg = 0
        house = 0
        isEditable = false
        // Holds one reading, so any list-based UI gets exactly one entry.
        readOutModelList = listOf(
            TelemetryReadOutModel().apply {
                dateCreated = "2025-10-16T15:45:16.272000+05:00"
                id = 1619428614
                // Equals the meter id 105501 set above, linking this reading to its meter.
                meter = 105501
                processId = "3024ee0c-cbb7-4180-85ff-bb768cc6d371"
                // Shown together with the field's unitString, giving 4898.135 кВт*ч.
                value = 4898.135
                zabbixField = ZabbixField().apply {
                    dateCreated = "2023-11-04T08:55:03.866065+05:00"
                    graphicField = 0
                    id = 5982
                    key = "IO1"
                    lastUpdate = "2024-12-20T11:35:26.868623+05:00"
                    model = 334
                    name = "Показания"
                    order = 413562
                    type = 0
                    unit = 3
                    unitString = "кВт*ч"
                }
            }
        )
    }
}
