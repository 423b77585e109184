/*
 * Draws one permission as a RainbowListItem row. The permission's label and description become the
 * title and subtitle. The trailing slot shows an allowed or not-allowed status word chosen from
 * isAllowed. Click, selection and divider settings go straight through to the list item.
 * WarningIcon is a separate small red circle with a warning sign. The preview shows a permission
 * that is not granted.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission

/**
 * The caller supplies onClick and the selection state, because this composable keeps no state of
 * its own.
 */
@Composable
fun PermissionItem(
    permission: Permission,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    withDivider: Boolean = false,
) {
    RainbowListItem(
        title = permission.label,
        modifier = modifier,
        subtitle = permission.description,
        onClick = onClick,
        selected = isSelected,
        withDivider = withDivider,
        trailing = {
            // Shows whether the permission is currently granted
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only isAllowed picks the branch. Both texts share the same colour and style, so
                // the status differs only in its wording.
                when {
                    permission.isAllowed -> {
                        Text(
                            text = stringResource(id = R.string.permission_status_allowed),
                            color = RainbowTheme.colors.textSecondary,
                            style = RainbowTheme.typography.bodyLarge,
                        )
                    }
                    else -> {
                        Text(
                            text = stringResource(id = R.string.permission_status_not_allowed),
                            color = RainbowTheme.colors.textSecondary,
                            style = RainbowTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws a 16dp red circle with the warning-sign string centred in white.
 */
@Composable
fun WarningIcon() {
    Box(
        modifier = Modifier
            .size(16.dp)
            .background(RainbowTheme.colors.red, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The 11sp font size keeps the sign inside the 16dp circle.
        Text(
            text = stringResource(id = R.string.warning_sign),
            color = RainbowTheme.colors.white,
            fontSize = 11.sp,
        )
    }
}

@Preview
@Composable
private fun PermissionItemPreview() {
    // Wrapping in SmarthomeTheme gives the preview the app theme that RainbowTheme colours and
    // typography are read from.
    SmarthomeTheme {
        // isAllowed = false makes the preview show the not-allowed status branch.
        PermissionItem(
            permission = Permission(
                id = 0,
                label = "Уведомления",
                description = "Используются для оповещения о вызовах и других событиях в приложении",
                isAllowed = false,
            ),
            isEnabled = true,
            onClick = {},
        )
    }
}
