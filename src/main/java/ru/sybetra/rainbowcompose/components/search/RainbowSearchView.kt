package ru.sybetra.rainbowcompose.components.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

import ru.sybetra.rainbowcompose.components.textField.textFieldColors
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineClear
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineSearch

/**
 * `Rainbow Compose Search View` is a search bar drawn over optional additional content.
 * The search bar sits on a gradient background at the top of the view.
 *
 * @param modifier is a modifier for the outer container of the search view.
 * @param query is a searching query.
 * @param onQueryChange callback that is triggered on typing. New value is consumed as a parameter.
 * @param onSearch callback this is triggered on search. The recently input value is consumed as a parameter.
 * After it the search view is collapsed through [onExpandedChange].
 * @param expanded is a flag what is used to expand search view.
 * @param onExpandedChange callback that is triggered on expanding.
 * @param placeholder is a string what is shown in the search field when user writing nothing.
 * @param expandedContent is a content that should shows when user expands search view. It can be history or searching results.
 * @param content is additional content that is drawn behind the search bar.
 */
@Composable
fun RainbowSearchView(
    modifier: Modifier = Modifier,
    query: String = "",
    onQueryChange: (query: String) -> Unit,
    onSearch: (query: String) -> Unit,
    expanded: Boolean,
    onExpandedChange: (expanded: Boolean) -> Unit,
    placeholder: String = "",
    expandedContent: @Composable ColumnScope.() -> Unit,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    // Children of a Box are stacked in call order, so the optional content is drawn first and the
    // search bar overlays it.
    Box(modifier = modifier) {
        content?.invoke(this)

        // The gradient stays opaque at the top, holds 0.95 alpha down to the midpoint and fades to
        // fully transparent at the bottom, so content underneath shows through gradually below the
        // bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0F to RainbowTheme.colors.bgSecondary.copy(alpha = 1f),
                        0.5F to RainbowTheme.colors.bgSecondary.copy(alpha = 0.95f),
                        1F to RainbowTheme.colors.bgSecondary.copy(alpha = 0f),
                    ),
                ),
        ) {
            // The bar's window insets get an extra s8 bottom inset on top of the defaults, which
            // keeps a gap between the bar and the content below it.
            SearchBar(
                inputField = {
                    CompositionLocalProvider(
                        LocalTextSelectionColors provides TextSelectionColors(
                            handleColor = RainbowTheme.colors.productAccent,
                            backgroundColor = RainbowTheme.colors.productAccent,
                        ),
                    ) {
                        // Search reports the query first and only then collapses the view, so the
                        // caller receives the submitted text while the expanded content is still
                        // shown.
                        SearchBarDefaults.InputField(
                            query = query,
                            onQueryChange = onQueryChange,
                            onSearch = {
                                onSearch(it)
                                onExpandedChange(false)
                            },
                            expanded = expanded,
                            onExpandedChange = onExpandedChange,
                            placeholder = {
                                Text(
                                    text = placeholder,
                                    color = RainbowTheme.colors.textSecondary,
                                    style = RainbowTheme.typography.bodyLarge,
                                )
                            },
                            leadingIcon = {
                                IconButton(
                                    onClick = { onExpandedChange(!expanded) },
                                ) {
                                    // The leading button toggles expansion, so this icon acts as a
                                    // back arrow while expanded and as a search glyph while
                                    // collapsed.
                                    Icon(
                                        imageVector =
                                        if (expanded) RainbowIcons.MOutlineBack else RainbowIcons.MOutlineSearch,
                                        contentDescription = null,
                                        tint =
                                        if (expanded) {
                                            // The primary tint marks the icon as an active back
                                            // action while expanded.
                                            RainbowTheme.colors.textPrimary
                                        } else {
                                            // The secondary tint matches the placeholder color
                                            // while collapsed.
                                            RainbowTheme.colors.textSecondary
                                        },
                                    )
                                }
                            },
                            trailingIcon =
                            if (query.isNotBlank()) {
                                {
                                    // The clear button appears only when the query has
                                    // non-whitespace text, so a query of spaces alone shows no
                                    // clear button. Clearing sends an empty string through
                                    // onQueryChange and leaves the expanded state unchanged.
                                    IconButton(
                                        onClick = { onQueryChange("") },
                                    ) {
                                        Icon(
                                            imageVector = RainbowIcons.MOutlineClear,
                                            contentDescription = null,
                                            tint = RainbowTheme.colors.textSecondary,
                                        )
                                    }
                                }
                            } else {
                                // Passing null instead of an empty lambda removes the trailing
                                // slot entirely.
                                null
                            },
                            colors = textFieldColors(),
                        )
                    }
                },
                expanded = expanded,
                onExpandedChange = onExpandedChange,
                modifier = Modifier
                    .align(Alignment.Center),
                colors = SearchBarDefaults.colors(
                    containerColor = RainbowTheme.colors.surfaceHigh,
                    dividerColor = RainbowTheme.colors.separatorSecondary,
                ),
                windowInsets = SearchBarDefaults.windowInsets.add(WindowInsets(bottom = RainbowTheme.size.s8)),
                content = expandedContent,
            )
        }
    }
}
