/*
 * Lists which dialog the create-plea screen shows, with NONE meaning none.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model

enum class DialogState {
    NONE,
    MEDIA_PICKER_BOTTOM_SHEET_DIALOG,
    OPEN_SETTINGS_DIALOG,
    MEDIA_FILE_SIZE_ALERT_DIALOG,
    MEDIA_COUNT_ALERT_DIALOG
}
