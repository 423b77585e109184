/*
 * Holds city camera groups; the empty-list default means a new state has no groups, never null.
 */
package ru.sybetra.smarthome.folders.presentation.adddevicesinfolder.model

import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup

data class CityCamerasState(
    val availableCamerasGroup: List<AvailableCamerasGroup> = emptyList()
)
