/*
 * Dialog visibility for the main screen; it currently holds only the permission dialog flag, which
 * is false by default.
 */
package ru.sybetra.smarthome.main.presentation.mvi

data class MainDialogsState(
    val isPermissionDialogVisible: Boolean = false,
)
