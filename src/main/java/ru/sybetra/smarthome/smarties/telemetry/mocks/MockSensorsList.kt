/*
 * Returns a fixed list of three SensorModel entries, all with a null model and the same address;
 * two of them share typeId 4.
 */
package ru.sybetra.smarthome.smarties.telemetry.mocks

import ru.sybetra.telemetrymodule.newtelemetry.models.sensors.SensorModel

fun mockSensorsList(): List<SensorModel> = listOf(
   SensorModel(
      id = 2233,
      name = "3А-10-167",
      typeId = 3,
      model = null,
      address = "г. Примерск, ул. Тестовая, 1 кв. 1",
   ),
   SensorModel(
      id = 5479,
      name = "3а-2-6",
      typeId = 4,
      model = null,
      address = "г. Примерск, ул. Тестовая, 1 кв. 1",
   ),
   SensorModel(
      id = 5483,
      name = "3а-2-7",
      typeId = 4,
      model = null,
      address = "г. Примерск, ул. Тестовая, 1 кв. 1",
   ),
)
