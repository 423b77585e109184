/*
 * Immutable value grouping camera numbers under an id, name and title.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.models

data class CamerasGroup(val id: Int, val name: String, val cameraNumbers: List<String>, val title: String)
