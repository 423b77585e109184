/*
 * Builds a confirmation dialog for a location permission request. The public composable first
 * looks up content for the given permission type, and renders nothing when there is none. That
 * content bundles an icon, a title, decorated body text and two button labels. For background
 * location, the confirm label depends on whether fine location is already granted. The confirm
 * button calls onConfirm, while both the cancel button and an outside dismissal call
 * onDismissRequest.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.RainbowAlertDialog
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withColor
import ru.sybetra.smarthome.compose.text.withLink
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

@Composable
internal fun PermissionWarningAlertDialog(
    permissionType: PermissionType,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Returning here skips RainbowAlertDialog entirely, so an unsupported type composes no UI and
    // neither callback can ever fire.
    val content = getContentForPermissionType(
        type = permissionType,
    ) ?: return

    // The dismiss button reuses onDismissRequest, so pressing cancel and dismissing the dialog any
    // other way reach the caller through the same path.
    RainbowAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        confirmButton = {
            RainbowTextButton(
                text = content.confirmButtonText,
                onClick = onConfirm,
            )
        },
        dismissButton = {
            RainbowTextButton(
                text = content.dismissButtonText,
                onClick = onDismissRequest,
            )
        },
        icon = {
            Icon(
                painter = painterResource(content.icon),
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = content.title,
                textAlign = TextAlign.Center,
                style = RainbowTheme.typography.headlineSmall,
            )
        },
        text = {
            Text(
                text = content.text,
                style = RainbowTheme.typography.bodyMedium,
            )
        },
    )
}

// Returns null for permission types that have no warning dialog.
@Composable
private fun getContentForPermissionType(
    type: PermissionType,
): Content? {
    return when (type) {
        // The color decorator is applied first and the link decorator second, and decorate runs on
        // the joined string. That means the [color] and [link] markers may sit in either string
        // resource. The list holds the single URL used for the [link]...[/link] markers.
        PermissionType.FINE_LOCATION -> {
            Content(
                icon = R.drawable.ic_m_outline_location,
                title = stringResource(R.string.fine_location),
                text = TextDecorator.withColor(
                    RainbowTheme.colors.productAccent,
                    "[color]" to "[/color]",
                ).withLink(
                    listOf(
                        "https://www.provider.example/pages/app-agreement/",
                    ),
                    "[link]" to "[/link]",
                ).decorate(
                    buildString {
                        append(stringResource(R.string.permission_fine_location_description))
                        // Two newlines leave one empty line between the disclosure paragraph and
                        // the assurance paragraph.
                        append("\n")
                        append("\n")
                        append(stringResource(R.string.we_dont_collect_location_assurance))
                    },
                ),
                confirmButtonText = stringResource(R.string.allow),
                dismissButtonText = stringResource(R.string.cancel_button),
            )
        }
        // The text decoration and the assurance paragraph match FINE_LOCATION; only the disclosure
        // string and the confirm label differ.
        PermissionType.BACKGROUND_LOCATION -> {
            Content(
                icon = R.drawable.ic_m_outline_location,
                title = stringResource(R.string.background_location),
                text = TextDecorator.withColor(
                    RainbowTheme.colors.productAccent,
                    "[color]" to "[/color]",
                ).withLink(
                    listOf(
                        "https://www.provider.example/pages/app-agreement/",
                    ),
                    "[link]" to "[/link]",
                ).decorate(
                    buildString {
                        append(stringResource(R.string.background_location_prominent_disclosure))
                        append("\n")
                        append("\n")
                        append(stringResource(R.string.we_dont_collect_location_assurance))
                    },
                ),
                confirmButtonText = if (isFineLocationAllowed()) {
                    // For example, if fine location is granted the button reads as going to
                    // settings, and otherwise it reads "allow". Only the label changes here;
                    // onConfirm is the same callback either way, so the caller decides what the
                    // press does.
                    stringResource(R.string.bt_meter_go_to_settings)
                } else {
                    stringResource(R.string.allow)
                },
                dismissButtonText = stringResource(R.string.cancel_button),
            )
        }
        else -> {
            // Any other PermissionType lands here and yields null, which makes
            // PermissionWarningAlertDialog render nothing.
            null
        }
    }
}

/**
 * This reads LocalContext.current, so it can only run during composition. Its result is not
 * Compose state, so a permission change is picked up only when the caller recomposes.
 */
@Composable
private fun isFineLocationAllowed(): Boolean {
    return PermissionUtils.checkPermissionStatus(
        PermissionType.FINE_LOCATION,
        LocalContext.current,
    )
}

/**
 * The preview uses FINE_LOCATION because types without content would render an empty preview.
 */
@Preview
@Composable
private fun PermissionWarningAlertDialogPreview() {
    SmarthomeTheme {
        PermissionWarningAlertDialog(
            permissionType = PermissionType.FINE_LOCATION,
            onConfirm = {},
            onDismissRequest = {},
        )
    }
}
