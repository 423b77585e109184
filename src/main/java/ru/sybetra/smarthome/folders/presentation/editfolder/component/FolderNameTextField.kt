/*
 * Shows the folder name in a single-line, rounded text field whose look depends on isDisabled.
 * When disabled, the text is dimmed and a lock icon is shown. The caller owns the text: it passes
 * nameFolder in and receives every edit through onValueChange.
 */
package ru.sybetra.smarthome.folders.presentation.editfolder.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

@Composable
internal fun FolderNameTextField(
    nameFolder: String,
    onValueChange: (String) -> Unit,
    isDisabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Disabled text gets the secondary text color and enabled text gets the primary one. The
    // result is passed below as textColor.
    val color: Color =
        when (isDisabled) {
            true -> RainbowTheme.colors.textSecondary
            false -> RainbowTheme.colors.textPrimary
        }

    // With isEmptyAllowed set, the field accepts an empty value and hands it to onValueChange like
    // any other edit. The rounded clip is added after the caller's modifier.
    RainbowTextField(
        modifier = modifier.clip(RoundedCornerShape(RainbowTheme.size.s16)),
        value = nameFolder,
        label = stringResource(R.string.title),
        onValueChange = onValueChange,
        singleLine = true,
        isClearable = true,
        enabled = !isDisabled,
        // A disabled field shows a trailing icon instead of the clear button
        trailingIcon =
            if (isDisabled) {
                {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = null,
                    )
                }
            } else {
                null
            },
        textColor = color,
    )
}

@Preview("label")
@Composable
private fun FolderNameTextFieldPreview() {
    SmarthomeTheme { }
}
