/*
 * Adapts a per-floor key function into one taking a list index, by looking the floor up in items
 * first.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import ru.sybetra.skudmodule.Models.Elevators.Elevator.Floor

/** Ключ элемента этажа по его индексу в списке. */
class FloorItemKey(private val key: (Floor) -> Any, private val items: List<Floor>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
