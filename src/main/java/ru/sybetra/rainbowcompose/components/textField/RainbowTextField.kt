/*
 * Three layers build the design system's text field. The String overload keeps a remembered
 * TextFieldValue so the selection survives recomposition, then forwards to the TextFieldValue
 * overload. That overload adds the optional clear button and maps label, placeholder and text
 * colour onto Material3 TextField. Filled sits on top: it gates edits by editable and readOnly,
 * turns the trailing icon into a button when given a click handler, and can cover the field with a
 * clickable overlay.
 */
package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClear

/**
 * Text field of the design system. With [isClearable] and no [trailingIcon], a non-empty enabled
 * field shows a clear button that empties it.
 */
@Composable
fun RainbowTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isClearable: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = RainbowTheme.typography.bodyLarge,
    textColor: Color = RainbowTheme.colors.textPrimary,
    colors: TextFieldColors = textFieldColors(),
) {
    // Kept as a TextFieldValue so the cursor stays where the user put it.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length))) }
    // The caller's string is laid over the remembered selection, so outside text changes show up
    // while the cursor is kept. TextFieldValue constrains the selection to the new length:
    // remembered "abc" with the cursor at 3, with the caller now passing "ab", shows "ab" with the
    // cursor at 2. The callback stores every value, pure cursor moves included, but calls
    // onValueChange only when the text differs. The remember has no key, so value seeds the
    // selection only on first composition.
    RainbowTextField(
        value = textFieldValueState.copy(text = value),
        onValueChange = {
            textFieldValueState = it
            if (it.text != value) onValueChange(it.text)
        },
        modifier = modifier,
        enabled = enabled,
        isError = isError,
        singleLine = singleLine,
        maxLines = maxLines,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isClearable = isClearable,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        textStyle = textStyle,
        textColor = textColor,
        colors = colors,
    )
}

/**
 * The caller owns the state here: this overload keeps nothing and shows exactly the value it is
 * given.
 */
@Composable
fun RainbowTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isClearable: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = RainbowTheme.typography.bodyLarge,
    textColor: Color = RainbowTheme.colors.textPrimary,
    colors: TextFieldColors = textFieldColors(),
) {
    // Built as a nullable slot, so TextField receives null when no clear button is needed and
    // reserves no trailing space for it.
    val clearButton: @Composable (() -> Unit)? =
        if (isClearable && enabled && value.text.isNotEmpty()) {
            {
                // Clearing sends a fresh empty TextFieldValue, which resets the selection to 0.
                // Through the String overload, this reaches the caller as an empty string.
                IconButton(onClick = { onValueChange(TextFieldValue("")) }) {
                    Icon(imageVector = RainbowIcons.MOutlineClear, contentDescription = null)
                }
            }
        } else null
    // textColor is merged into textStyle; TextField prefers a specified style colour, so it
    // overrides what colors would pick for focused, error or disabled text. Label and placeholder
    // become Text slots only when they are non-null.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle.copy(color = textColor),
        label = label?.let { { Text(it) } },
        placeholder = placeholder?.let { { Text(it) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon ?: clearButton,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors,
    )
}

/** Variants that screens call as RainbowTextField.Filled(...). */
object RainbowTextField {

    /**
     * The filled text field. A read-only (or not [editable]) field ignores typing; with [onClick]
     * the whole field acts as a button, as address fields that open a picker do.
     */
    @Composable
    fun Filled(
        value: String,
        modifier: Modifier = Modifier,
        onValueChange: (String) -> Unit = {},
        enabled: Boolean = true,
        readOnly: Boolean = false,
        editable: Boolean = true,
        focusable: Boolean = true,
        isError: Boolean = false,
        singleLine: Boolean = false,
        label: String? = null,
        placeholder: String? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        isClearable: Boolean = false,
        onTrailingIconClick: (() -> Unit)? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        colors: TextFieldColors = textFieldColors(),
        onChange: ((String) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
    ) {
        // When onChange is given, it replaces onValueChange; the two are never both called.
        val onText = onChange ?: onValueChange
        // propagateMinConstraints passes the Box's minimum size on to the field, so a size set
        // through modifier sizes the field itself, and the overlay then matches it.
        Box(modifier = modifier, propagateMinConstraints = true) {
            // Rejected edits are dropped in the callback while the field still looks enabled, so
            // the shown text stays the caller's value. canFocus is false whenever onClick is set,
            // so tapping never raises the keyboard. With onTrailingIconClick, the icon is wrapped
            // in an IconButton and isClearable is forced off, so the clear button cannot claim the
            // slot even without an icon.
            RainbowTextField(
                value = value,
                onValueChange = { if (editable && !readOnly) onText(it) },
                modifier = Modifier.focusProperties { canFocus = focusable && onClick == null },
                enabled = enabled,
                isError = isError,
                singleLine = singleLine,
                label = label,
                placeholder = placeholder,
                trailingIcon = if (trailingIcon != null && onTrailingIconClick != null) {
                    { IconButton(onClick = onTrailingIconClick) { trailingIcon() } }
                } else trailingIcon,
                isClearable = isClearable && onTrailingIconClick == null,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = visualTransformation,
                colors = colors,
            )
            // The overlay comes after the field, so it is drawn on top and takes every tap within
            // the field's bounds, including taps on the trailing icon button.
            if (onClick != null) {
                Box(Modifier.matchParentSize().clickable(onClick = onClick))
            }
        }
    }
}
