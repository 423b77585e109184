/*
 * Key function for any item that ignores its argument and always yields null.
 */
package ru.sybetra.smarthome.smarties.elevators.components

/** Лямбда по умолчанию для элемента этажа: всегда возвращает null. */
object FloorItemDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
