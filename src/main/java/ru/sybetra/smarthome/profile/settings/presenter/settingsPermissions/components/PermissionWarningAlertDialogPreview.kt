/*
 * Shows PermissionWarningAlertDialog for BACKGROUND_LOCATION in the IDE preview, with empty
 * dismiss and confirm callbacks so no host screen is needed.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

@Preview
@Composable
private fun PermissionWarningAlertDialogPreview() {
    PermissionWarningAlertDialog(
        permissionType = PermissionType.BACKGROUND_LOCATION,
        onDismissRequest = {},
        onConfirm = {},
    )
}
