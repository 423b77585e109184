/*
 * Orders elements by their Floor number in ascending order, treating each element as a Floor.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import kotlin.comparisons.compareValues

import ru.sybetra.skudmodule.Models.Elevators.Elevator.Floor

/** Сравнивает этажи по номеру. */
class FloorNumberComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Floor).floor, (b as Floor).floor)
}
