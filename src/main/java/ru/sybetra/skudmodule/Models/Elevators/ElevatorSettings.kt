/*
 * Holds an elevator title with target and user floors; Gson reads the floors from snake_case keys.
 */
package ru.sybetra.skudmodule.Models.Elevators

import com.google.gson.annotations.SerializedName

data class ElevatorSettings(
    val title: String?,
    @SerializedName("target_floor")
    var targetFloor: Elevator.Floor?,
    @SerializedName("user_floor")
    var userFloor: Elevator.Floor?,
)
