/*
 * Builds one meter device with three readouts and turns it into domain Meter objects through
 * toMeters. The device and its readouts are linked by ids: each readout's meter field repeats the
 * device id 119275, and each readout's zabbixField.model repeats the device model id 417. The
 * readout keys v1, v2 and v are the TARIFF_ONE, TARIFF_TWO and TARIFF_SUM keys that
 * ElehantTariffType.fromKey resolves to ONE, TWO and SUM.
 */
package ru.sybetra.smarthome.smarties.telemetry.mocks

import ru.sybetra.smarthome.smarties.telemetry.data.toMeters
import ru.sybetra.smarthome.smarties.telemetry.domain.Meter
import ru.sybetra.telemetrymodule.Models.Model
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.Models.TelemetryReadOutModel
import ru.sybetra.telemetrymodule.Models.Type
import ru.sybetra.telemetrymodule.Models.ZabbixField

/**
 * toMeters is applied to the whole device list, which holds only this one device, so every device
 * field set below passes through that conversion.
 */
fun mockMetersList(): List<Meter> =
   listOf(
      TelemetryDeviceModel().apply {
         // Kept equal to the meter field of every readout built by mockReadOutModelList.
         id = 119275
         type =
            Type().apply {
               id = 4
               verboseName = "ХВС"
               longName = "Холодное водоснабжение"
               type = 236
               order = 0
            }
         adjustment = false
         model =
            Model().apply {
               // Kept equal to the model field inside each readout's ZabbixField.
               id = 417
               uuid = "b6aa4bfd-40f9-45ea-af63-ecd29af2128d"
               name = "Элехант СВТ-15"
               type = "3"
            }
         address = "Степной Курган, животноводческая точка Старая свинарня, 1"
         cObj = null
         uuid = "e81edc24-1594-4e4a-a7d3-8306a69cdb98"
         number = "0009050"
         dateInstallation = "2025-07-22"
         dateNextColibration = null
         note = null
         inOperation = true
         identifier = null
         ip = null
         odn = false
         customName = "giggity gog"
         isEditable = true
         externalId = 0
         lastUpdateUgin = ""
         ping = null
         zabbixPing = null
         pingQuality = 0
         link = null
         checkLinkDate = null
         firmware = null
         reportDay = null
         needReload = null
         inOperationDate = null
         initValue = null
         factor = null
         ispOrg = 0
         house = 0
         // Readouts are listed by key as v2, v, v1 rather than in id order.
         this.readOutModelList = mockReadOutModelList()
      },
   ).toMeters()

/**
 * Holds one readout per key for the same meter; the first two share a processId and creation time,
 * and the third has a different processId and an earlier timestamp.
 */
private fun mockReadOutModelList(): List<TelemetryReadOutModel> =
   listOf(
      TelemetryReadOutModel().apply {
         this.id = 1812202967
         this.value = 0.6851
         this.dateCreated = "2026-03-16T21:53:49.419163+05:00"
         this.processId = "bf7ede48-d128-4023-88f6-980bbdbd0470"
         this.meter = 119275
         this.zabbixField =
            ZabbixField().apply {
               this.id = 6483
               this.unitString = "куб.м."
               this.name = "Тариф 2 (<40°C)"
               this.key = "v2"
               this.type = 0
               this.dateCreated = "2025-06-25T13:20:17.642695+05:00"
               this.lastUpdate = "2026-02-12T11:48:33.484640+05:00"
               this.unit = 1
               this.order = 413987
               this.model = 417
               this.graphicField = -1
            }
      },
      TelemetryReadOutModel().apply {
         this.id = 1812202968
         // The sum readout's 0.6851 equals tariff 2's 0.6851 plus tariff 1's 0.0.
         this.value = 0.6851
         this.dateCreated = "2026-03-16T21:53:49.419163+05:00"
         this.processId = "bf7ede48-d128-4023-88f6-980bbdbd0470"
         this.meter = 119275
         this.zabbixField =
            ZabbixField().apply {
               this.id = 6487
               this.unitString = "куб.м."
               this.name = "Тариф сумма"
               this.key = "v"
               this.type = 0
               this.dateCreated = "2025-06-25T13:20:17.642695+05:00"
               this.lastUpdate = "2025-09-17T15:12:03.654220+05:00"
               this.unit = 1
               this.order = 413987
               this.model = 417
               this.graphicField = -1
            }
      },
      TelemetryReadOutModel().apply {
         this.id = 1812202964
         // Tariff 1 reads zero, so the sum equals tariff 2 alone.
         this.value = 0.0
         this.dateCreated = "2026-03-16T21:53:34.411459+05:00"
         this.processId = "c58fc3ee-98c1-4de5-b6c8-53e7a9e65cba"
         this.meter = 119275
         this.zabbixField =
            ZabbixField().apply {
               this.id = 6481
               this.unitString = "куб.м."
               this.name = "Тариф 1 (>40°C)"
               this.key = "v1"
               this.type = 0
               this.dateCreated = "2025-06-25T13:20:17.642695+05:00"
               this.lastUpdate = "2026-02-12T11:48:33.485963+05:00"
               this.unit = 1
               this.order = 413987
               this.model = 417
               this.graphicField = -1
            }
      },
   )
