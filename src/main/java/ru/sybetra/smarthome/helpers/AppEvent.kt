/*
 * Defines the closed set of app-wide events; UpdateFolders carries a folder id.
 */
package ru.sybetra.smarthome.helpers

sealed class AppEvent {
    data class UpdateFolders(val folderId: Int) : AppEvent()
}
