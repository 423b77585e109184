/*
 * Immutable value tying a named city and layout to its camera groups.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.models

data class City(val layout: String,
                val name: String,
                val latitude: Double = 0.0,
                val longitude: Double = 0.0,
                val groups: List<CamerasGroup>)
