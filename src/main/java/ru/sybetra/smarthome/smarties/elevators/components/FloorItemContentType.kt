/*
 * Turns a per-floor content type function into one taking a list index; the returned type may be
 * null.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import ru.sybetra.skudmodule.Models.Elevators.Elevator.Floor

/** Тип контента для элемента этажа. */
class FloorItemContentType(private val contentType: (Floor) -> Any?, private val items: List<Floor>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
