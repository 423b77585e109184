/*
 * Builds one fully populated TelemetryDeviceModel from fixed values, so screen code in this
 * package can render a meter without loading any data. Every field is set explicitly, most of them
 * to null or zero. One readout is attached, so toMeter and defineMeterValue have a reading and a
 * unit to show.
 */
package ru.sybetra.smarthome.smarties.telemetry.compose.screens

import ru.sybetra.telemetrymodule.Models.CObj
import ru.sybetra.telemetrymodule.Models.Model
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel
import ru.sybetra.telemetrymodule.Models.Type
import ru.sybetra.telemetrymodule.Models.ZabbixField

/**
 * Each call returns a new instance, because apply runs on a freshly constructed model, so callers
 * may change the result without affecting other callers.
 */
internal fun createMockMeter(): TelemetryDeviceModel = TelemetryDeviceModel().apply {
    id = 105501
    type = Type().apply {
        // Type id 0 matches none of the mapper's type constants, so defineMeterValue falls back to
        // ColdWaterMeter for this mock.
        id = 0
        verboseName = "ХВС"
        longName = "Хайповое Водоснабжение"
    }
    adjustment = true
    model = Model().apply {
        id = 334
        name = "Меркурий 201.2"
        uuid = "8a5efa23-190c-4603-8144-748292431861"
    }
    address = "г. Примерск, ул. Тестовая, 1 кв. 1"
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
        stringView = "г. Примерск, ул. Тестовая, 1 кв. 1"
    }
    contract = null
    uuid = "86386a98-23e7-4bcb-8c07-8a518d709208"
    number = "44138562"
    dateInstallation = "2024-03-15"
    // Left null, so the safe cast in toMeter gives a null dateNextCalibration.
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
    // A single readout: when isElehant is false, defineMeterValue uses this first entry, so
    // 4898.135 is formatted as "4898.135" and shown with this field's unitString.
    readOutModelList = listOf(
        TelemetryReadOutModel().apply {
            dateCreated = "2025-10-16T15:45:16.272000+05:00"
            id = 1619428614
            // This matches the device id 105501 above, and the nested field's model matches the
            // device model id 334.
            meter = 105501
            processId = "3024ee0c-cbb7-4180-85ff-bb768cc6d371"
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
