package com.valnovel.transport.sources.distance

/** How far a lock is, as a comparable value (smaller is nearer); Infinity when it is not in range. */
class Distance(val value: Int) {

    override fun toString(): String = if (this === Infinity) "Distance(Infinity)" else "Distance($value)"

    companion object {
        @JvmField
        val Infinity = Distance(Int.MAX_VALUE)
    }
}
