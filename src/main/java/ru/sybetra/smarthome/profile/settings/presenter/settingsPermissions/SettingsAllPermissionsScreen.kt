/*
 * Draws a settings screen of app permissions from values passed in, holding no state of its own,
 * and hands each tap to the caller through a callback. SettingsAllPermissionsScreen stacks, inside
 * a Scaffold, an optional warning dialog, a card of permission rows drawn by PermissionsList, an
 * optional background location row and a battery optimization button. Whether the dialog and the
 * background location row appear depends only on whether their arguments are null, so the caller
 * shows or hides them by changing what it passes. Each row is drawn by PermissionItem.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components.PermissionItem
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components.PermissionWarningAlertDialog
import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission
import ru.sybetra.smarthome.R

/**
 * A null currentPermissionWarning hides the dialog, and a null isBackgroundLocationAllowed hides
 * the background location row, while true or false sets the state that row shows;
 * onClickPermission serves both the card rows and that extra row.
 */
@Composable
fun SettingsAllPermissionsScreen(
    permissions: List<Permission>,
    currentPermissionWarning: PermissionType?,
    isBackgroundLocationAllowed: Boolean?,
    onClickPermission: (Permission) -> Unit,
    onClickAllPermissions: () -> Unit,
    onClickBatteryOptimization: () -> Unit,
    onConfirmPermissionWarning: () -> Unit,
    onDismissPermissionWarning: () -> Unit,
    onGoBack: () -> Unit
) {
    Scaffold(
        topBar = {
            RainbowAppBar(title = stringResource(R.string.permission_screen_title), onBackClick = onGoBack)
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) {
        // The dialog is composed on every recomposition while a warning type is passed, so it
        // stays on screen until the caller passes null again, for example from its confirm or
        // dismiss handler.
        currentPermissionWarning?.let {
            PermissionWarningAlertDialog(permissionType = it, onConfirm = { onConfirmPermissionWarning() }, onDismissRequest = onDismissPermissionWarning)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // The Scaffold insets are added to spacer heights inside the scrolling column instead
            // of padding the column, so they scroll with the content; a top inset of 56.dp gives
            // an 80.dp spacer here.
            Spacer(modifier = Modifier.height(24.dp + it.calculateTopPadding()))
            Text(
                text = stringResource(R.string.permissions),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.labelLarge
            )
            // The caller's list is drawn as given, in its order, with no filtering.
            PermissionsList(permissions = permissions, onClickPermission = onClickPermission)
            Text(
                text = stringResource(R.string.set_check_all_permissions_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(32.dp))
            // The id is set to the BACKGROUND_LOCATION ordinal so that the Permission passed to
            // onClickPermission can be told apart from the card rows by id; a new Permission is
            // built on each recomposition.
            isBackgroundLocationAllowed?.let { isGranted ->
                val backgroundLocationPermission = Permission(
                    id = PermissionType.BACKGROUND_LOCATION.ordinal,
                    label = stringResource(R.string.background_location),
                    description = stringResource(R.string.background_location_prominent_disclosure),
                    isAllowed = isGranted
                )
                // The second argument is passed positionally as false here and for the battery
                // row, while PermissionsList passes true.
                PermissionItem(
                    permission = backgroundLocationPermission,
                    false,
                    onClick = { onClickPermission.invoke(backgroundLocationPermission) },
                    modifier = Modifier.clip(RoundedCornerShape(16.dp))
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
            // The tap reaches onClickBatteryOptimization through the Button, and the inner row
            // gets an empty onClick. Zero content padding and the list item container color keep
            // the button from adding its own inset or background around the row.
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                onClick = { onClickBatteryOptimization() },
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.buttonColors(containerColor = RainbowListItemDefaults.colors().containerColor)
            ) {
                // isAllowed is fixed at false, so this row's shown state does not follow the real
                // battery setting.
                PermissionItem(
                    permission = Permission(
                        // PermissionType has no battery entry; -1 is no ordinal of it.
                        id = -1,
                        label = stringResource(R.string.battery_saving_exclusion),
                        description = stringResource(R.string.excluding_app_from_battery_saving),
                        isAllowed = false
                    ),
                    false,
                    onClick = {},
                    withDivider = false
                )
            }
            Text(
                text = stringResource(R.string.set_sleep_mode_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 6.dp),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.bodySmall
            )
            // This mirrors the top spacer with the bottom inset, so the last text can scroll clear
            // of anything the Scaffold reserves at the bottom.
            Spacer(modifier = Modifier.height(52.dp + it.calculateBottomPadding()))
        }
    }
}

/**
 * Draws every permission inside one rounded card, with a divider under every row except the last:
 * with three permissions, indexes 0 and 1 get a divider and index 2 does not. A single permission
 * gets no divider, and an empty list leaves an empty card.
 */
@Composable
fun PermissionsList(
    permissions: List<Permission>,
    onClickPermission: (Permission) -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.background(RainbowTheme.colors.bgPrimary)) {
            permissions.forEachIndexed { index, permission ->
                PermissionItem(
                    permission = permission,
                    true,
                    onClick = { onClickPermission.invoke(permission) },
                    modifier = Modifier,
                    withDivider = index != permissions.lastIndex
                )
            }
        }
    }
}


@Preview
@Composable
fun SettingsAllPermissionsScreenPreview() {
    SmarthomeTheme {
    }
}
