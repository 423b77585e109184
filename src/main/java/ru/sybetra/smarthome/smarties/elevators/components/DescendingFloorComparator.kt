/*
 * Orders floors from highest to lowest by swapping the arguments to compareValues, so 5 sorts
 * before 2.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import ru.sybetra.skudmodule.Models.Elevators.Elevator

class DescendingFloorComparator : Comparator<Elevator.Floor> {
    override fun compare(first: Elevator.Floor, second: Elevator.Floor): Int {
        return compareValues(second.floor, first.floor)
    }
}
