/*
 * Builds fixed sample elevators from inline JSON, with no network or database. elevatorsList
 * parses four elevators. It then gives each one a separately parsed ElevatorSettings from
 * elevatorsSettings, so every elevator ends up with identical settings. Each call parses again and
 * returns new objects, so callers may change the results without affecting later calls. The
 * samples cover an elevator with a null title and no floors, and one with a single floor.
 */
package ru.sybetra.smarthome.smarties.elevators.data

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import ru.sybetra.skudmodule.Models.Elevators.Elevator
import ru.sybetra.skudmodule.Models.Elevators.ElevatorSettings

object MockElevators {

    fun elevatorsList(): List<Elevator> {
        // The anonymous TypeToken subclass keeps the generic List<Elevator> type, so Gson builds
        // Elevator elements rather than plain maps. The JSON has four entries. The first two each
        // have five floors, from floor -1 up to 9, with target_floor_id 2. The third has a null
        // title, empty floors and a null target_floor_id. The fourth has one floor, with
        // target_floor_id 1. All four have min_floor 1 and max_floor 10.
        val elevators: List<Elevator> = Gson()
            .fromJson("[\n" +
                "        {\n" +
                "            \"id\": \"533f9ae9-eeae-4b28-bf78-36f2a8c36924\",\n" +
                "            \"title\": \"Лифт\",\n" +
                "            \"floors\": [\n" +
                "                {\n" +
                "                    \"id\": 1,\n" +
                "                    \"floor\": -1,\n" +
                "                    \"title\": \"Парковка\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 2,\n" +
                "                    \"floor\": 1,\n" +
                "                    \"title\": \"Цоколь\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 3,\n" +
                "                    \"floor\": 5,\n" +
                "                    \"title\": \"5\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 4,\n" +
                "                    \"floor\": 7,\n" +
                "                    \"title\": \"7\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 5,\n" +
                "                    \"floor\": 9,\n" +
                "                    \"title\": \"Крыша\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"target_floor_id\": 2, \n" +
                "            \"auto_call_enabled\": false,\n" +
                "            \"address\": \"ул. Примерная д 1 подъезд 1\",\n" +
                "            \"min_floor\": 1,\n" +
                "            \"max_floor\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": \"cc2e6d6a-c0e5-4029-9042-4f685920cb41\",\n" +
                "            \"title\": \"Лифт грузовой\",\n" +
                "            \"floors\": [\n" +
                "                {\n" +
                "                    \"id\": 1,\n" +
                "                    \"floor\": -1,\n" +
                "                    \"title\": \"Парковка\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 2,\n" +
                "                    \"floor\": 1,\n" +
                "                    \"title\": \"Цоколь\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 3,\n" +
                "                    \"floor\": 5,\n" +
                "                    \"title\": \"5\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 4,\n" +
                "                    \"floor\": 7,\n" +
                "                    \"title\": \"7\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"id\": 5,\n" +
                "                    \"floor\": 9,\n" +
                "                    \"title\": \"Крыша\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"target_floor_id\": 2, \n" +
                "            \"auto_call_enabled\": false,\n" +
                "            \"address\": \"ул. Тестовая д 2\",\n" +
                "            \"min_floor\": 1,\n" +
                "            \"max_floor\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": \"36e72308-fff6-450d-a4cb-0b202ee0e5ed\",\n" +
                "            \"title\": null,\n" +
                "            \"floors\": [],\n" +
                "            \"target_floor_id\": null, \n" +
                "            \"auto_call_enabled\": false,\n" +
                "            \"address\": \"\",\n" +
                "            \"min_floor\": 1,\n" +
                "            \"max_floor\": 10\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": \"248ae2c1-d11e-4648-bdda-6c683d28952c\",\n" +
                "            \"title\": null,\n" +
                "            \"floors\": [\n" +
                "                {\n" +
                "                    \"id\": 1,\n" +
                "                    \"floor\": -1,\n" +
                "                    \"title\": \"Парковка\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"target_floor_id\": 1, \n" +
                "            \"auto_call_enabled\": false,\n" +
                "            \"address\": \"\",\n" +
                "            \"min_floor\": 1,\n" +
                "            \"max_floor\": 10\n" +
                "        }\n" +
                "    ]" , object : TypeToken<List<Elevator>>() {}.type)

        // settings is not part of the JSON, so it is filled in after parsing. Calling
        // elevatorsSettings inside the loop gives each of the four elevators its own instance, so
        // changing one elevator's settings doesn't touch the others.
        for (elevator in elevators) {
            elevator.settings = elevatorsSettings()
        }

        return elevators
    }

/**
 * Parses the same settings JSON on every call and returns a new ElevatorSettings each time.
 */
fun elevatorsSettings(): ElevatorSettings {
    // The target floor here is id 1, floor -1, whatever the elevator's own target_floor_id says.
    // For the first elevator that is 2, but its settings still point at id 1. user_floor and title
    // are null, auto call is off and call_distance is 70.
    val elevatorSettings = "{" +
            "                  \"title\": null," +
            "                  \"target_floor\": {" +
            "                    \"id\": 1, " +
            "                    \"floor\": -1," +
            "                    \"title\": \"Парковка\"" +
            "                  }, " +
            "                  \"user_floor\": null," +
            "                  \"auto_call_enabled\": false," +
            "                  \"call_distance\": 70" +
            "                }"

    // Gson fills the fields by reflection, so field names must match the JSON keys or any name
    // mapping ElevatorSettings declares. A key that matches no field is skipped, and that field
    // keeps its default.
    val cr = Gson()
        .fromJson(elevatorSettings, ElevatorSettings::class.java)

    return cr
}

}
