/*
 * Wraps Material3 Checkbox with theme colours: productAccent when checked, a textTertiary outline
 * when unchecked, and a white check mark.
 */
package ru.sybetra.rainbowcompose.components.checkbox

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/** Check box in the accent colour of the theme. */
@Composable
fun RainbowCheckBox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Passing null for onCheckedChange makes the box display-only, since Material3 then does not
    // make it toggleable; enabled separately controls the disabled look.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = RainbowTheme.colors.productAccent,
            uncheckedColor = RainbowTheme.colors.textTertiary,
            checkmarkColor = RainbowTheme.colors.white,
        ),
    )
}
