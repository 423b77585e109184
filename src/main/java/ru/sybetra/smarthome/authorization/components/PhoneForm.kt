/*
 * Renders a phone number input that keeps only typed digits, capped at ten, and displays them
 * through PhoneVisualTransformation with an optional prefix. The caller owns the number string and
 * gets each cleaned value through onPhoneNumberChange. The field rebuilds its value from that
 * string on every recomposition. Focus and keyboard objects come from the caller so the Done
 * action can hide the keyboard and clear focus.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.PhoneVisualTransformation

/**
 * Counts stored digits only; the prefix is added by the visual transformation, so it never uses up
 * this limit.
 */
private const val MAX_LENGTH_PHONE_NUMBER = 10
private const val MAX_LINES = 1

/**
 * isError defaults to true, so a caller that omits it gets the error styling.
 */
@Composable
internal fun PhoneForm(
    modifier: Modifier = Modifier,
    isError: Boolean = true,
    phoneNumber: String,
    prefix: String?,
    controller: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onPhoneNumberChange: (String) -> Unit,
    isEditable: Boolean = true,
) {
    // The selection is always set to the end of the text, so the cursor returns to the end after
    // each edit. Typing "900-123-45-67" is filtered to "9001234567" before reaching the caller.
    RainbowTextField(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .focusRequester(focusRequester),
        value = TextFieldValue(text = phoneNumber, selection = TextRange(phoneNumber.length)),
        onValueChange = {
            onPhoneNumberChange(it.text.filter { char -> char.isDigit() }.take(MAX_LENGTH_PHONE_NUMBER))
        },
        isError = isError,
        enabled = isEditable,
        singleLine = true,
        maxLines = MAX_LINES,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        keyboardActions = KeyboardActions(
            onDone = {
                controller?.hide()
                focusManager.clearFocus()
            },
        ),
        visualTransformation = PhoneVisualTransformation(prefix),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = RainbowTheme.colors.surfaceHigh,
            unfocusedContainerColor = RainbowTheme.colors.surfaceHigh,
            disabledContainerColor = RainbowTheme.colors.surfaceHigh,
        ),
    )
}

@Preview
@Composable
private fun PhoneFormPreview() {
    // remember keeps one FocusRequester across recompositions of the preview.
    val focusRequester = remember {
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current
    SmarthomeTheme {
        // With a null controller, Done only clears focus.
        PhoneForm(
            phoneNumber = "9001234567",
            prefix = "+7",
            controller = null,
            focusRequester = focusRequester,
            focusManager = focusManager,
            onPhoneNumberChange = {},
        )
    }
}
