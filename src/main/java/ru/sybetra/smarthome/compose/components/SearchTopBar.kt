/*
 * A Compose search header: a top app bar with a back button, a text field as its title that takes
 * focus on first layout, and a clear button, with a divider beneath. The caller owns the query
 * text. SearchTopBar passes the query down, and every edit goes back out through onQueryChange, so
 * the field shows only what the caller feeds back. The inner field remembers just the cursor and
 * selection, and rebuilds a TextFieldValue from the caller's text on each recomposition.
 */
package ru.sybetra.smarthome.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Stateless. The caller must store the string given to onQueryChange and pass it back as query, or
 * typing has no visible effect.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    onGoBack: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title slot holds the editable field, so the search input takes the place of a text
        // title.
        TopAppBar(
            title = {
                AutoFocusedEmptyTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    placeholder = placeholder,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onGoBack) {
                    Icon(
                        imageVector = SmarthomeIcons.Arrow_small_left_24,
                        contentDescription = null,
                    )
                }
            },
            actions = {
                if (query.isNotEmpty()) {
                    // Clearing also goes through onQueryChange with an empty string. Once the
                    // caller applies it, query is empty and this button disappears on the next
                    // recomposition.
                    IconButton(onClick = { onQueryChange("") }) {
                        Icon(
                            imageVector = SmarthomeIcons.Cross_24,
                            contentDescription = null,
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RainbowTheme.colors.bgSecondary,
                navigationIconContentColor = RainbowTheme.colors.textPrimary,
                actionIconContentColor = RainbowTheme.colors.textPrimary,
            )
        )
        HorizontalDivider(
            color = RainbowTheme.colors.separatorSecondary,
        )
    }
}

@Composable
private fun AutoFocusedEmptyTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    // Remembered so the modifier and the requestFocus call target the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // onGloballyPositioned fires on every relayout. Without this flag, focus would be pulled back
    // to the field each time layout changed.
    var needRequestFocus by remember { mutableStateOf(true) }
    // The caret starts after the initial text: for value "abc" this is TextRange(3). It is
    // computed only on first composition.
    var textFieldValueSelection by remember { mutableStateOf(TextRange(value.length)) }

    // Request focus once, after the field has been laid out
    val modifier = Modifier
        .focusRequester(focusRequester)
        .onGloballyPositioned {
            if (needRequestFocus) {
                focusRequester.requestFocus()
                needRequestFocus = false
            }
        }
    // TextFieldValue coerces the selection into the text's bounds. If the caller clears "abc"
    // while the selection is TextRange(3), the field shows an empty text with the caret at 0.
    val textFieldValue = TextFieldValue(
        text = value,
        selection = textFieldValueSelection,
    )

    TextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValueSelection = it.selection
            onValueChange(it.text)
        },
        modifier = modifier,
        textStyle = RainbowTheme.typography.bodyLarge,
        placeholder = {
            Text(
                text = placeholder,
                style = RainbowTheme.typography.bodyLarge,
                color = RainbowTheme.colors.textSecondary,
            )
        },
        colors = TextFieldDefaults.colors(
            focusedTextColor = RainbowTheme.colors.textPrimary,
            unfocusedTextColor = RainbowTheme.colors.textPrimary,
            cursorColor = RainbowTheme.colors.productAccent,
            selectionColors = TextSelectionColors(
                handleColor = RainbowTheme.colors.productAccent,
                backgroundColor = RainbowTheme.colors.productAccent.copy(alpha = 0.4f)
            ),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        ),
        singleLine = true,
    )
}

/**
 * The preview uses a non-empty query, so the clear button is rendered. The no-op callbacks keep
 * the preview static.
 */
@Preview
@Composable
private fun SearchTopBarPreview() {
    SmarthomeTheme {
        SearchTopBar(
            modifier = Modifier,
            query = "Текст запроса",
            onQueryChange = {},
            placeholder = "Плейсхолдер",
            onGoBack = {},
        )
    }
}
