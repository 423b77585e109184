/*
 * Holds one immutable snapshot of elevator data, flags and String-keyed maps; changes go through
 * data-class copy and leave earlier snapshots unchanged.
 */
package ru.sybetra.smarthome.smarties.elevators.presentation

import ru.sybetra.skudmodule.Models.Elevators.Elevator

/**
 * The defaults describe an empty start: no elevators, nothing loading, no error, no ids set and
 * every map empty.
 */
data class ElevatorsCommonState(
    val elevators: List<Elevator> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val callingElevatorId: String? = null,
    val successElevatorId: String? = null,
    val autocallEnabledMap: Map<String, Boolean> = emptyMap(),
    val autocallDistanceMap: Map<String, Int> = emptyMap(),
    val isLoadedFromServer: Boolean = false,
    val bleInSightMap: Map<String, Boolean> = emptyMap(),
    val bleOpenedMap:  Map<String, Boolean> = emptyMap(),
)
