/*
 * Combining function that returns the Int argument unchanged and ignores the Unit.
 */
package ru.sybetra.smarthome.main.presentation

internal class DevicesCountSelector : suspend (
    @JvmSuppressWildcards Int,
    @JvmSuppressWildcards Unit,
) -> Int {
    override suspend fun invoke(lhs: Int, rhs: Unit): Int = lhs
}
