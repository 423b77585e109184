/*
 * Supplies IDE previews of ErrorContent and SuccessContent inside SmarthomeTheme, with every piece
 * of text taken from string resources so the previews show the app's real copy.
 */
@file:JvmName("StatusPageContentKt")

package ru.sybetra.smarthome.compose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Preview(showBackground = true)
@Composable
private fun ErrorContentStatusPreview() {
    SmarthomeTheme {
        // The trailing lambda gets nothing but an OK label.
        ErrorContent(
            text = stringResource(id = R.string.auth_error_title)
        ) {
            Text(stringResource(id = R.string.button_ok))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SuccessContentStatusPreview() {
    SmarthomeTheme {
        // The cancel and confirm slots each get a label, and the trailing slot gets an outlined
        // warning icon with a null content description, which marks it as decorative for
        // accessibility.
        SuccessContent(
            title = stringResource(id = R.string.warning_title),
            text = stringResource(id = R.string.auth_expired_message),
            cancelButton = {
                Text(text = stringResource(id = R.string.cancel))
            },
            confirmButton = {
                Text(text = stringResource(id = R.string.auth_button_update))
            }
        ) {
            Icon(
                imageVector = Icons.Outlined.Warning,
                contentDescription = null
            )
        }
    }
}
