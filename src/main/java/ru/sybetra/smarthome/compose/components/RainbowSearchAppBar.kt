/*
 * A search app bar whose collapsed state shows a title and which expands into a Material3
 * SearchBar holding content supplied by the caller. All state is hoisted: the caller owns query
 * and expanded, and these composables only report changes through callbacks. RainbowSearchAppBar
 * derives the animated background and the side padding from expanded and query, then passes a
 * custom input field to SearchBar. SearchInputField keeps keyboard focus in step with expanded,
 * and the icon composables pick a back, search or clear button for each state.
 */
package ru.sybetra.smarthome.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClose
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineSearch

/**
 * Lower bound on the input field's height, applied through sizeIn, so the bar keeps this height
 * even with a small text style.
 */
private val MIN_HEIGHT_APP_BAR = 60.dp

/**
 * The title is the placeholder while collapsed and searchPlaceholder while expanded. boxContent is
 * drawn inside the same Box as the bar, and expandedContent fills the SearchBar's expanded area.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RainbowSearchAppBar(
    title: String,
    query: String,
    backgroundColor: Color,
    expanded: Boolean,
    searchPlaceholder: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onBackButtonClick: () -> Unit,
    expandedContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    hasBackButton: Boolean = false,
    boxContent: @Composable (BoxScope.() -> Unit)? = null
) {
    // While the bar is expanded or holds any text, the target is surfaceHigh; otherwise it is the
    // caller's backgroundColor, with a 500 ms fade between them. The same animated value becomes
    // the SearchBar container color below, so the Box and the bar always match.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = if (expanded || query.isNotEmpty()) {
            RainbowTheme.colors.surfaceHigh
        } else {
            backgroundColor
        },
        animationSpec = tween(500)
    )
    Box(
        modifier = modifier
            .background(animatedBackgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // This is emitted before the SearchBar, so the bar is drawn on top of this content within
        // the Box.
        boxContent?.invoke(this)

        SearchBar(
            inputField = {
                CompositionLocalProvider(
                    LocalTextSelectionColors provides TextSelectionColors(
                        handleColor = RainbowTheme.colors.productAccent,
                        backgroundColor = RainbowTheme.colors.productAccent
                    )
                ) {
                    // When hasBackButton is false the leading icon is null, so the decoration box
                    // reserves no leading slot at all.
                    SearchInputField(
                        query = query,
                        onQueryChange = onQueryChange,
                        onSearch = onSearch,
                        expanded = expanded,
                        onExpandedChange = onExpandedChange,
                        placeholder = {
                            Text(text = if (expanded) searchPlaceholder else title)
                        },
                        leadingIcon = if (hasBackButton) {
                            { SearchBarLeadingIcon(onClick = onBackButtonClick) }
                        } else {
                            null
                        },
                        trailingIcon = {
                            SearchBarTrailingIcon(
                                expanded = expanded,
                                queryEmpty = query.isEmpty(),
                                expandSearch = { onExpandedChange(true) },
                                clearSearch = { onQueryChange("") }
                            )
                        }
                    )
                }
            },
            expanded = expanded,
            onExpandedChange = onExpandedChange,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .then(
                    if (!expanded && query.isNotEmpty()) {
                        // Only a collapsed bar that still shows a query gets horizontal padding
                        // from the theme's s16 size; expanded or empty bars span the full width.
                        Modifier.padding(
                            horizontal = RainbowTheme.size.s16
                        )
                    } else {
                        Modifier
                    }
                ),
            shape = RectangleShape,
            colors = SearchBarDefaults.colors(
                containerColor = animatedBackgroundColor,
                dividerColor = RainbowTheme.colors.separatorSecondary
            ),
            content = expandedContent
        )
    }
}

/**
 * Couples focus to expanded in both directions: gaining focus asks for expansion, and a collapse
 * drops focus and hides the keyboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchInputField(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = SearchBarDefaults.inputFieldColors()
) {
    // A single interaction source is shared by BasicTextField and DecorationBox, so both see the
    // same focus state.
    val interactionSource = remember { MutableInteractionSource() }
    // This is a plain Boolean read at composition time. The LaunchedEffect below sees the value
    // from the composition that started it.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Read by focusProperties below. It is switched off briefly during a collapse so the field
    // cannot take focus back while focus is being cleared.
    var canFocusTextField by remember { mutableStateOf(true) }
    // Kept as a State rather than a Boolean so the onFocusChanged lambda reads the current value
    // when it fires, not a captured one.
    val isFocusedState = interactionSource.collectIsFocusedAsState()

    // Restarts whenever expanded changes. On a change from true to false while the field is
    // focused, focus is released, focusing is blocked, the collapse is reported again, focus is
    // force-cleared and the effect waits 10 ms. On a change from false to true, the effect waits
    // 100 ms, then focuses the field and shows the keyboard.
    LaunchedEffect(expanded) {
        if (!expanded && isFocused) {
            focusRequester.freeFocus()
            canFocusTextField = false
            onExpandedChange(false)
            focusManager.clearFocus(true)
            delay(10)
        }
        // Runs on every launch, so focusing is always allowed again after a collapse.
        canFocusTextField = true
        // If expanded flips again within this window, LaunchedEffect cancels this coroutine, so a
        // quick collapse does not steal focus back.
        delay(100)
        if (expanded) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // Set up the modifiers for the TextField.
    val modifiers = modifier
        .sizeIn(minHeight = MIN_HEIGHT_APP_BAR)
        .fillMaxWidth()
        .focusProperties { canFocus = canFocusTextField }
        .focusRequester(focusRequester)
        .onFocusChanged {
            // Expansion is requested only when both the focus event and the interaction source
            // report focus.
            if (it.isFocused && isFocusedState.value) {
                onExpandedChange(true)
            }
        }
        .semantics {
            // Gives accessibility services a click action that focuses the field; onFocusChanged
            // then requests expansion. Returning true marks the action as handled.
            onClick {
                focusRequester.requestFocus()
                true
            }
        }

    // The merge replaces only the color of bodyLarge and keeps its other attributes.
    val textStyle =
        RainbowTheme.typography.bodyLarge.merge(TextStyle(color = RainbowTheme.colors.textPrimary))
    val cursorColor = SolidColor(RainbowTheme.colors.productAccent)
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    // The IME search key sends the current query to onSearch and leaves expanded unchanged.
    val keyboardActions = KeyboardActions(onSearch = { onSearch(query) })
    // A null icon stays null, and the decoration box then omits that slot.
    val leadingIconSlot = leadingIcon?.let { @Composable { leadingIcon() } }
    val trailingIconSlot = trailingIcon?.let { @Composable { trailingIcon() } }
    // The field is fully controlled: each edit goes to onQueryChange, and the text shown is
    // whatever the caller passes back as query. The decoration box gets an empty container, so
    // only the SearchBar's container color shows behind the text.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifiers,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = cursorColor,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = query,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                placeholder = placeholder,
                interactionSource = interactionSource,
                leadingIcon = leadingIconSlot,
                trailingIcon = trailingIconSlot,
                shape = SearchBarDefaults.inputFieldShape,
                colors = colors,
                contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(),
                container = {}
            )
        }
    )
}

/**
 * A chevron button that calls onClick. It has no content description.
 */
@Composable
private fun SearchBarLeadingIcon(
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        content = {
            Icon(
                imageVector = RainbowIcons.MOutlineBack,
                contentDescription = null,
                tint = RainbowTheme.colors.productAccent
            )
        }
    )
}

/**
 * When collapsed, shows a search button that requests expansion. When expanded with text, shows a
 * cross that clears the query through onQueryChange(""). When expanded and empty, shows nothing.
 */
@Composable
private fun SearchBarTrailingIcon(
    expanded: Boolean,
    queryEmpty: Boolean,
    expandSearch: () -> Unit,
    clearSearch: () -> Unit
) {
    if (!expanded) {
        IconButton(
            onClick = expandSearch,
            content = {
                Icon(
                    imageVector = RainbowIcons.MOutlineSearch,
                    contentDescription = null,
                    tint = RainbowTheme.colors.textPrimary
                )
            }
        )
    } else {
        if (!queryEmpty) {
            IconButton(
                onClick = clearSearch,
                content = {
                    Icon(
                        imageVector = RainbowIcons.MOutlineClose,
                        contentDescription = null,
                        tint = RainbowTheme.colors.textPrimary
                    )
                }
            )
        }
    }
}
