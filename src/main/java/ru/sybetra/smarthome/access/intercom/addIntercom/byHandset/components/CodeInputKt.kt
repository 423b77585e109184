/*
 * Draws a row of digit boxes over a single-line numeric text field whose own text and cursor are
 * transparent, so the boxes show the digits and the field only takes keyboard input and focus. The
 * caller owns the code: edits go out through onChangeCode and come back as the code parameter.
 * When isCodeCorrect becomes true or false, an effect colours the boxes, blocks input, vibrates,
 * waits, clears the code and restores the default colours. Only the true case then calls
 * onSuccessfulStateShown.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay
import kotlinx.coroutines.android.awaitFrame

import ru.sybetra.rainbowcompose.components.textField.DisabledTextToolbar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

private const val DEFAULT_CODE_LENGTH = 4
/**
 * How long the result colour stays on screen after vibrate is called and before the code is
 * cleared.
 */
private const val DELAY_AFTER_VIBRATION_MILLIS = 1000L

@Composable
fun CodeInput(
    modifier: Modifier = Modifier,
    length: Int = DEFAULT_CODE_LENGTH,
    code: String,
    isCodeCorrect: Boolean?,
    vibrate: () -> Unit,
    onChangeCode: (String) -> Unit,
    onSuccessfulStateShown: () -> Unit
) {
    // These theme colours are read on every composition, but the remembered states below take them
    // only as their first values; the effect resets the states to whatever these hold when it was
    // launched.
    val defaultBackgroundColor = RainbowTheme.colors.fillPrimary
    val defaultTextColor = RainbowTheme.colors.textPrimary
    val green = RainbowTheme.colors.green
    val red = RainbowTheme.colors.red

    var backgroundColor by remember {
        mutableStateOf(defaultBackgroundColor)
    }
    var textColor by remember {
        mutableStateOf(defaultTextColor)
    }
    // Set to false only while a result is shown; onValueChange drops every edit until the effect
    // sets it back to true.
    var isInputAllowed by remember {
        mutableStateOf(true)
    }

    val focusRequester = remember { FocusRequester() }

    // Keyed on a remembered requester, so this runs once each time the field enters composition;
    // waiting one frame lets the focusRequester modifier attach before focus is requested.
    LaunchedEffect(focusRequester) {
        awaitFrame()
        focusRequester.requestFocus()
    }

    // Shows the result colours for a moment, then clears the code
    LaunchedEffect(isCodeCorrect) {
        // Null means there is no result yet, so only the colours are reset here.
        if (isCodeCorrect == null) {
            backgroundColor = defaultBackgroundColor
            textColor = defaultTextColor
            return@LaunchedEffect
        }
        // Text and background share the result colour, and each box draws the background at 0.1
        // alpha, so it shows as a faint tint behind a fully coloured digit.
        backgroundColor = if (isCodeCorrect) green else red
        textColor = if (isCodeCorrect) green else red
        // Input is blocked before the delay, so typing while the result is shown is ignored; if
        // isCodeCorrect changes during the delay, this coroutine is cancelled and the steps after
        // delay do not run.
        isInputAllowed = false
        vibrate()
        delay(DELAY_AFTER_VIBRATION_MILLIS)
        // Clearing goes through the caller, so the boxes empty only once the parent passes an
        // empty code back.
        onChangeCode("")
        backgroundColor = defaultBackgroundColor
        textColor = defaultTextColor
        isInputAllowed = true
        if (isCodeCorrect) {
            onSuccessfulStateShown()
        }
    }

    val colors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )

    // Hides selection handles and the text toolbar of the underlying field
    CompositionLocalProvider(
        LocalTextSelectionColors provides colors,
        LocalTextToolbar provides DisabledTextToolbar()
    ) {
        // The value is rebuilt on every recomposition with the selection at code.length, so the
        // caret stays at the end and each edit appends or deletes at the end.
        BasicTextField(
            value = TextFieldValue(text = code, selection = TextRange(code.length)),
            onValueChange = {
                if (isInputAllowed && it.text.length <= length) {
                    // Edits longer than length are dropped: with the default of 4, a fifth digit
                    // typed after "1234" never reaches the caller.
                    onChangeCode(it.text)
                }
            },
            modifier = modifier
                .padding(vertical = 8.dp)
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = Color.Transparent
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color.Transparent),
            decorationBox = { codeContent ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
                ) {
                    // Each box shows the digit at its index if there is one; the box at index
                    // code.length gets the accent border, marking the next position. For example,
                    // with code "12" the third box is outlined. Once the code is full, no index
                    // equals its length, so no box is outlined.
                    repeat(length) { index ->
                        Box(
                            modifier = Modifier
                                .then(
                                    if (index == code.length) {
                                        Modifier.border(
                                            width = 1.dp,
                                            color = RainbowTheme.colors.productAccent,
                                            RoundedCornerShape(12.dp)
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(1.dp)
                                .size(48.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(backgroundColor.copy(alpha = 0.1f)),
                            contentAlignment = Alignment.Center
                        ) {
                            if (index < code.length) {
                                Text(
                                    text = code[index].toString(),
                                    color = textColor,
                                    style = RainbowTheme.typography.titleMedium
                                )
                            } else {
                                codeContent()
                            }
                        }
                    }
                }
            }
        )
    }
}

@Preview
@Composable
private fun CodeInputPreview() {
    SmarthomeTheme {

    }
}
