/*
 * Renders a sign-in card with a login field above a password field, and keeps no state of its own.
 * The caller supplies the text values, the visibility flag and the focus objects, and gets every
 * edit back through callbacks. Typed text goes out through onLoginChange and onPasswordChange, and
 * the fields show it only once the caller passes the new login and password values back in. The
 * keyboard actions link the two fields: Next on the login field moves focus onward, and Done on
 * the password field hides the keyboard and clears focus.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.textField.RainbowTextField
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Both fields use this value together with singleLine = true, so neither field wraps onto a second
 * line.
 */
private const val MAX_LINES = 1

/**
 * isEnabled goes to both fields at once. The focusRequester is attached only to the login field,
 * so a caller's requestFocus puts the cursor there. The password field has no requester and is
 * reached through the login field's Next action.
 */
@Composable
fun LoginForm(
    isPasswordVisible: Boolean,
    login: String,
    password: String,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onTogglePasswordVisibility: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    // Both fields use surfaceHigh for their focused, unfocused and disabled containers, so the
    // background does not change with focus or enabled state. Only the login field also sets
    // trailing icon colors.
    RainbowBubble(
        modifier = modifier
            .fillMaxWidth(),
        content = {
            RainbowTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = login,
                label = stringResource(R.string.login_or_contract),
                onValueChange = onLoginChange,
                singleLine = true,
                maxLines = MAX_LINES,
                enabled = isEnabled,
                isClearable = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        defaultKeyboardAction(ImeAction.Next)
                    },
                ),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = RainbowTheme.colors.surfaceHigh,
                    unfocusedContainerColor = RainbowTheme.colors.surfaceHigh,
                    disabledContainerColor = RainbowTheme.colors.surfaceHigh,
                    focusedTrailingIconColor = RainbowTheme.colors.textTertiary,
                    unfocusedTrailingIconColor = RainbowTheme.colors.textTertiary,
                ),
            )

            RainbowTextField(
                modifier = Modifier.fillMaxWidth(),
                value = password,
                label = stringResource(R.string.password),
                onValueChange = onPasswordChange,
                singleLine = true,
                maxLines = MAX_LINES,
                enabled = isEnabled,
                isClearable = false,
                visualTransformation = if (isPasswordVisible) {
                    // When isPasswordVisible is true, the characters are drawn as typed. A visual
                    // transformation only changes how text is displayed, so onPasswordChange
                    // receives the same raw text in both modes.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController, focusManager) {
                        {
                            // keyboardController may be null, as it is in the preview. In that
                            // case hiding is skipped, but focus is still cleared on the next line.
                            keyboardController?.hide()
                            // The lambda is remembered with keyboardController and focusManager as
                            // keys, so it is rebuilt only when one of those objects changes.
                            focusManager.clearFocus()
                        }
                    },
                ),
                trailingIcon = {
                    IconButton(
                        onClick = onTogglePasswordVisibility,
                        modifier = Modifier.size(24.dp),
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_m_filled_eye),
                                contentDescription = null,
                                tint = if (isPasswordVisible) {
                                    // The icon has no content description and uses the same
                                    // drawable in both states. Only its tint shows whether the
                                    // password is visible: accent when shown, tertiary when
                                    // masked.
                                    RainbowTheme.colors.productAccent
                                } else {
                                    RainbowTheme.colors.textTertiary
                                },
                            )
                        },
                    )
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = RainbowTheme.colors.surfaceHigh,
                    unfocusedContainerColor = RainbowTheme.colors.surfaceHigh,
                    disabledContainerColor = RainbowTheme.colors.surfaceHigh,
                ),
            )
        },
    )
}

@Composable
@Preview
private fun LoginFormPreview() {
    // The preview keeps its own requester across recompositions. It passes a null
    // keyboardController, which the Done action handles through its safe call.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    SmarthomeTheme {
        // Only the required parameters are given, so isEnabled defaults to true and modifier to an
        // empty Modifier. The callbacks do nothing, so typing in the preview never changes the
        // shown values.
        LoginForm(
            isPasswordVisible = false,
            login = "72846748",
            password = "Хрен вам, а не пароль",
            keyboardController = null,
            focusRequester = focusRequester,
            focusManager = focusManager,
            onLoginChange = {},
            onPasswordChange = {},
            onTogglePasswordVisibility = {},
        )
    }
}
