/*
 * Gives each notice kind a short string id.
 */
package ru.sybetra.smarthome.main.presentation.components.notices

internal enum class NoticeContentType(val id: String) {
    CONNECT_SMARTIES("CS"),
    FAVOURITES("FV"),
    ADDRESS_APPLICATION("AD"),
    TENANT_PLEA("TP"),
}
