/*
 * Draws a numeric passcode as a row of fixed cells laid over a BasicTextField whose own text and
 * cursor are transparent. The caller owns the passcode string and gets edits through
 * onPasscodeChange. This composable keeps only display state: which digits are masked, how many
 * cells are lit in the success color, the current fill and text colors, and whether input is
 * accepted. One effect masks digits as the length changes. Another plays a status animation
 * whenever passcodeState changes, locks input while it runs, then restores the default colors and,
 * for ERROR and SUCCESS, clears the code.
 */
package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import kotlin.math.abs

@Composable
public fun RainbowCodeInput(
    passcodeState: CodeInputStatusUi,
    onPasscodeChange: (String) -> Unit,
    passcode: String,
    modifier: Modifier = Modifier,
    passcodeLength: Int = CodeInputConstants.PASSCODE_LENGTH,
    vibratePhone: () -> Unit,
) {
    val defaultColor = RainbowTheme.colors.fillPrimary
    val defaultTextColor = RainbowTheme.colors.textPrimary
    val successColor = RainbowTheme.colors.green
    val errorColor = RainbowTheme.colors.red

    // Counts the leading cells drawn in the success color; only the SUCCESS animation raises it,
    // one step at a time.
    var highlightedCount by remember { mutableIntStateOf(0) }
    var backgroundColor: Color by remember { mutableStateOf(defaultColor) }
    // Holds the passcode as the length effect last saw it, so that effect can tell a single
    // keystroke from a bulk change.
    var previousPasscode by remember { mutableStateOf("") }
    var textColor: Color by remember { mutableStateOf(defaultTextColor) }
    val focusRequester = remember { FocusRequester() }
    // Holds one flag per entered digit, true once that digit should show as a bullet; the length
    // effect keeps its size matched to passcode.length.
    val hiddenStates = remember { mutableStateListOf<Boolean>() }
    // Transparent handle and highlight keep a long press from showing selection over the invisible
    // text.
    val selectionColors = TextSelectionColors(handleColor = Transparent, backgroundColor = Transparent)
    // False during the status animation, when onValueChange drops every edit.
    var enabled: Boolean by remember { mutableStateOf(true) }

    LaunchedEffect(focusRequester) {
        // Waiting one frame lets the field be laid out before focus is requested, so it can take
        // focus and open the keyboard.
        awaitFrame()
        focusRequester.requestFocus()
    }

    // The effect is keyed on length only, so swapping one digit for another of the same length
    // does not rerun it.
    LaunchedEffect(passcode.length) {
        val passcodeDiff = abs(previousPasscode.length - passcode.length)
        when {
            // For example, going from "" to a pasted "1234" gives a difference of 4, so all four
            // digits are masked at once with no reveal.
            passcodeDiff > 1 -> {
                // Several symbols changed at once, e.g. a paste
                hiddenStates.clear()
                repeat(passcode.length) {
                    hiddenStates.add(true)
                }
            }

            passcode.length > hiddenStates.size -> {
                // Going from "12" to "123" gives a difference of 1 and a size of 2 < 3, so the new
                // digit shows plainly for 100 ms and then index 2 turns into a bullet.
                hiddenStates.add(false)
                delay(100L)
                hiddenStates[passcode.length - 1] = true
            }

            passcode.length < hiddenStates.size -> {
                // Dropping flags from the end keeps each flag aligned with the digit still at its
                // index.
                while (hiddenStates.size > passcode.length) {
                    hiddenStates.removeAt(hiddenStates.lastIndex)
                }
            }
        }
        previousPasscode = passcode
    }

    // Reruns on every change of passcodeState. IDLE only restores the defaults; ERROR and SUCCESS
    // end with vibration and the 300 ms lock.
    LaunchedEffect(passcodeState) {
        when (passcodeState) {
            CodeInputStatusUi.ERROR -> {
                // The error colors appear only after a 200 ms pause.
                delay(200L)
                backgroundColor = errorColor
                textColor = errorColor
            }

            CodeInputStatusUi.SUCCESS -> {
                (1..passcodeLength).forEach { x ->
                    highlightedCount = x
                    delay(100L)
                }
                backgroundColor = successColor
                textColor = successColor
            }

            CodeInputStatusUi.IDLE -> {
                backgroundColor = defaultColor
                textColor = defaultTextColor
                highlightedCount = 0
                enabled = true
                return@LaunchedEffect
            }
        }
        (1..passcodeLength).forEach { _ ->
            highlightedCount = 0
        }
        // Input stays blocked for the 300 ms hold, and then the default colors come back.
        enabled = false
        vibratePhone()
        delay(300L)
        backgroundColor = defaultColor
        textColor = defaultTextColor
        enabled = true
        // Clearing the code shrinks passcode to "", which makes the length effect empty
        // hiddenStates.
        onPasscodeChange("")
    }

    // The selection colors and the replacement toolbar apply only to the field inside this
    // provider.
    CompositionLocalProvider(
        LocalTextSelectionColors provides selectionColors,
        LocalTextToolbar provides DisabledTextToolbar(),
    ) {
        BasicTextField(
            modifier = Modifier
                .padding(RainbowTheme.size.s8)
                .focusRequester(focusRequester),
            value = passcode,
            onValueChange = { code ->
                if (enabled && code.length <= passcodeLength) onPasscodeChange(code)
            },
            textStyle = TextStyle(
                color = Transparent,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
            ),
            singleLine = true,
            cursorBrush = SolidColor(Transparent),
            decorationBox = { innerTextField ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = RainbowTheme.size.s12,
                        alignment = Alignment.CenterHorizontally,
                    ),
                    modifier = modifier,
                ) {
                    repeat(passcodeLength) { index ->
                        val isHighlighted = index < highlightedCount
                        val focusModifier: Modifier =
                            if (index == passcode.length) {
                                Modifier.border(
                                    width = 1.dp,
                                    color = RainbowTheme.colors.productAccent,
                                    shape = RoundedCornerShape(RainbowTheme.size.s12),
                                )
                            } else {
                                Modifier
                            }

                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = focusModifier
                                .padding(RainbowTheme.size.s2)
                                .size(RainbowTheme.size.s48)
                                .clip(RoundedCornerShape(RainbowTheme.size.s12))
                                .background(color = if (isHighlighted) successColor.copy(alpha = 0.1f) else backgroundColor.copy(alpha = 0.1f))
                        ) {
                            if (index < passcode.length) {
                                Text(
                                    text = if (hiddenStates.getOrNull(index) == true) "•" else passcode[index].toString(),
                                    style = RainbowTheme.typography.titleMedium,
                                    color = if (isHighlighted) successColor else textColor,
                                )
                            }
                            if (index == minOf(passcode.length, passcodeLength - 1)) {
                                // One cell, the next empty one or else the last, hosts the transparent inner field.
                                innerTextField()
                            }
                        }
                    }
                }
            },
        )
    }
}

@Preview(name = "CodeInputStatusUi")
@Composable
private fun CodeInputPreview() {
    RainbowTheme {

    }
}
