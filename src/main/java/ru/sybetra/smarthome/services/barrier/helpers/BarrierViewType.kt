/*
 * Names two barrier layouts, each with its column value: BIG 1, SMALL 2.
 */
package ru.sybetra.smarthome.services.barrier.helpers

enum class BarrierViewType(val column: Int) {

    BIG(1), SMALL(2)
}
