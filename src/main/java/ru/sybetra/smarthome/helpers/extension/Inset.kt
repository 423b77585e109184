/*
 * Pairs a dp amount with one of four edges, each defaulting to zero dp.
 */
package ru.sybetra.smarthome.helpers.extension

sealed interface Inset {
    val dp: Int

    data class Start(override val dp: Int = 0) : Inset

    data class Top(override val dp: Int = 0) : Inset

    data class End(override val dp: Int = 0) : Inset

    data class Bottom(override val dp: Int = 0) : Inset
}
