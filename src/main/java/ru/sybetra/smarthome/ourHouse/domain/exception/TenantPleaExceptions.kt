/*
 * Sealed failures for plea lists and category lookups, matched exhaustively by callers with when.
 */
package ru.sybetra.smarthome.ourHouse.domain.exception

sealed class TenantPleaExceptions : Exception() {
    class TenantPleaListException : TenantPleaExceptions()
    class CategoriesException : TenantPleaExceptions()
}
