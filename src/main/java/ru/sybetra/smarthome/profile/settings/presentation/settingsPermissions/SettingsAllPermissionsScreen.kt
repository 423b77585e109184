/*
 * Compose settings screen that shows the app's permissions and lets the user act on them, built
 * from a Scaffold with a back-enabled app bar over a scrolling column. It holds no state of its
 * own apart from the scroll position: the permission list, the pending warning and the
 * background-location flag all come from the caller, and every tap is reported back through a
 * callback. The column shows, in order, a header, a card of permission rows from PermissionsList,
 * a hint, an optional background-location row and a battery-optimization button. The caller
 * updates its state in response, and the screen redraws with the new values.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components.PermissionItem
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components.PermissionWarningAlertDialog

/**
 * Stateless entry point for the screen. A null currentPermissionWarning shows no dialog. A null
 * isBackgroundLocationAllowed hides the background-location row. True or false shows that row with
 * the matching checked state.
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
    // The scaffold's paddingValues are not applied as padding to the column. They are added to the
    // top and bottom spacers inside the scroll, so rows can scroll beneath the app bar while the
    // first and last items still start clear of it.
    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.permission_screen_title),
                    onBackClick = onGoBack
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { paddingValues ->
        if (currentPermissionWarning != null) {
            PermissionWarningAlertDialog(
                currentPermissionWarning,
                onConfirm = { onConfirmPermissionWarning() },
                onDismissRequest = onDismissPermissionWarning
            )
        }
        // The whole column scrolls as one unit, including the header, list, extra row and button.
        // Its horizontal 16dp inset applies to every child.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Places the first item 24dp below the app bar. For example, with 64dp of top padding
            // from the scaffold, this spacer is 88dp tall.
            Spacer(modifier = Modifier.height(24.dp + paddingValues.calculateTopPadding()))
            // The extra 16dp horizontal padding puts the header text 32dp from the screen edge,
            // indented relative to the cards it labels.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.permissions),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.labelLarge
            )

            // Each row's click passes that row's Permission to onClickPermission, so the caller
            // can tell rows apart by the Permission's fields.
            PermissionsList(
                permissions = permissions,
                onClickPermission = onClickPermission
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(top = 6.dp),
                text = stringResource(R.string.set_check_all_permissions_desc),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Runs only when the flag is non-null. The Permission is rebuilt on each
            // recomposition, with its id taken from PermissionType.BACKGROUND_LOCATION.ordinal,
            // the same way the preview builds the ids of the listed permissions. Its isChecked
            // mirrors the flag.
            isBackgroundLocationAllowed?.let {
                val permission = Permission(
                    id = PermissionType.BACKGROUND_LOCATION.ordinal,
                    label = stringResource(R.string.background_location),
                    description = stringResource(R.string.background_location_prominent_disclosure),
                    isAllowed = isBackgroundLocationAllowed
                )
                // This row sits outside the card, so it is clipped to a 16dp rounded shape to
                // match the card corners. It passes false where the list rows pass true. Its click
                // reuses onClickPermission with the Permission built above.
                PermissionItem(
                    permission,
                    false,
                    onClick = { onClickPermission(permission) },
                    modifier = Modifier.clip(RoundedCornerShape(16.dp))
                )

                // A gap of 32dp separates the background-location row from the battery button. It
                // is inside the let block, so it is omitted whenever the row is hidden.
                Spacer(Modifier.height(32.dp))
            }

            // The button takes the container colour of list items, and zero content padding lets
            // the ListItem fill it. The result looks like a settings row in which the whole
            // surface is clickable.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClickBatteryOptimization() },
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = RainbowListItemDefaults.colors().containerColor),
                contentPadding = PaddingValues(0.dp)
            ) {
                ListItem(
                    headlineContent = {
                        Text(
                            text = stringResource(R.string.set_sleep_mode),
                            color = RainbowTheme.colors.textPrimary,
                            style = RainbowTheme.typography.bodyMedium
                        )
                    },
                    supportingContent = {
                        Text(
                            text = stringResource(R.string.set_sleep_mode_desc),
                            color = RainbowTheme.colors.textSecondary,
                            style = RainbowTheme.typography.labelSmall
                        )
                    }
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(top = 6.dp),
                text = stringResource(R.string.set_sleep_mode_desc),
                color = RainbowTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = RainbowTheme.typography.bodySmall
            )
            // The 52dp plus the scaffold's bottom padding lets the final text scroll fully clear
            // of the bottom inset.
            Spacer(modifier = Modifier.height(52.dp + paddingValues.calculateBottomPadding()))
        }
    }
}

/**
 * Renders the permissions as one rounded card with a row per entry. withDivider is false only for
 * the last index, so 4 permissions (indices 0 to 3, lastIndex 3) give dividers under rows 0, 1 and
 * 2. An empty list yields an empty card.
 */
@Composable
fun PermissionsList(
    permissions: List<Permission>,
    onClickPermission: (Permission) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        // The bgPrimary background on the inner column sets the row backdrop against the screen's
        // bgSecondary container colour.
        Column(
            modifier = Modifier.background(RainbowTheme.colors.bgPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            permissions.forEachIndexed { index, permission ->
                PermissionItem(
                    permission,
                    true,
                    onClick = { onClickPermission(permission) },
                    modifier = Modifier,
                    withDivider = index != permissions.lastIndex
                )
            }
        }
    }
}

/**
 * Preview with four sample permissions of mixed checked state, no warning and a null
 * background-location flag. The dialog and the extra row are therefore both hidden, and every
 * callback does nothing.
 */
@Preview
@Composable
fun SettingsAllPermissionsScreenPreview() {
    SmarthomeTheme {
        SettingsAllPermissionsScreen(
            permissions = listOf(
                Permission(
                    id = PermissionType.MICROPHONE.ordinal,
                    label = stringResource(R.string.camera),
                    description = stringResource(R.string.access_to_camera),
                    isAllowed = false
                ),
                Permission(
                    id = PermissionType.FINE_LOCATION.ordinal,
                    label = stringResource(R.string.location),
                    description = stringResource(R.string.location_prominent_disclosure),
                    isAllowed = true
                ),
                Permission(
                    id = PermissionType.NOTIFICATIONS.ordinal,
                    label = stringResource(R.string.notifications),
                    description = stringResource(R.string.send_push_notifications),
                    isAllowed = false
                ),
                Permission(
                    id = PermissionType.NEARBY_DEVICES.ordinal,
                    label = stringResource(R.string.storage),
                    description = stringResource(R.string.necessary_for_load_data),
                    isAllowed = true
                )
            ),
            currentPermissionWarning = null,
            onClickPermission = {},
            onClickAllPermissions = {},
            onClickBatteryOptimization = {},
            onGoBack = {},
            onConfirmPermissionWarning = {},
            onDismissPermissionWarning = {},
            isBackgroundLocationAllowed = null
        )
    }
}
