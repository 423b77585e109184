/*
 * Builds a Material 3 TextFieldColors set from the current RainbowTheme palette. Because it is
 * @Composable, it can only be called from composition. Its container colors match the defaults of
 * RainbowTextFieldDefaults.additionalColors: the focused state gets the composited blackInverse
 * tint, and every other state gets plain fillPrimary.
 */
package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.foundation.convertByHSL

/**
 * Most roles use one color in all four states. Text, prefix and suffix are textPrimary; icons are
 * textTertiary; labels, placeholders and supporting text are textSecondary; the cursor, the error
 * cursor, the selection handle and the selection background are productAccent. States differ in
 * two places. The focused container is blackInverse passed through convertByHSL with 0.03f and
 * composited over fillPrimary, while unfocused, disabled and error containers are fillPrimary
 * alone. Error supporting text is red. Every indicator is Color.Transparent, so no indicator line
 * shows, and focus is marked only by the container change.
 */
@Composable
fun textFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = RainbowTheme.colors.textPrimary,
    unfocusedTextColor = RainbowTheme.colors.textPrimary,
    disabledTextColor = RainbowTheme.colors.textPrimary,
    errorTextColor = RainbowTheme.colors.textPrimary,
    focusedContainerColor = RainbowTheme.colors.blackInverse
        .convertByHSL { 0.03f }
        .compositeOver(RainbowTheme.colors.fillPrimary),
    unfocusedContainerColor = RainbowTheme.colors.fillPrimary,
    disabledContainerColor = RainbowTheme.colors.fillPrimary,
    errorContainerColor = RainbowTheme.colors.fillPrimary,
    cursorColor = RainbowTheme.colors.productAccent,
    errorCursorColor = RainbowTheme.colors.productAccent,
    selectionColors = TextSelectionColors(
        handleColor = RainbowTheme.colors.productAccent,
        backgroundColor = RainbowTheme.colors.productAccent
    ),
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
    focusedLeadingIconColor = RainbowTheme.colors.textTertiary,
    unfocusedLeadingIconColor = RainbowTheme.colors.textTertiary,
    disabledLeadingIconColor = RainbowTheme.colors.textTertiary,
    errorLeadingIconColor = RainbowTheme.colors.textTertiary,
    focusedTrailingIconColor = RainbowTheme.colors.textTertiary,
    unfocusedTrailingIconColor = RainbowTheme.colors.textTertiary,
    disabledTrailingIconColor = RainbowTheme.colors.textTertiary,
    errorTrailingIconColor = RainbowTheme.colors.textTertiary,
    focusedLabelColor = RainbowTheme.colors.textSecondary,
    unfocusedLabelColor = RainbowTheme.colors.textSecondary,
    disabledLabelColor = RainbowTheme.colors.textSecondary,
    errorLabelColor = RainbowTheme.colors.textSecondary,
    focusedPlaceholderColor = RainbowTheme.colors.textSecondary,
    unfocusedPlaceholderColor = RainbowTheme.colors.textSecondary,
    disabledPlaceholderColor = RainbowTheme.colors.textSecondary,
    errorPlaceholderColor = RainbowTheme.colors.textSecondary,
    focusedSupportingTextColor = RainbowTheme.colors.textSecondary,
    unfocusedSupportingTextColor = RainbowTheme.colors.textSecondary,
    disabledSupportingTextColor = RainbowTheme.colors.textSecondary,
    errorSupportingTextColor = RainbowTheme.colors.red,
    focusedPrefixColor = RainbowTheme.colors.textPrimary,
    unfocusedPrefixColor = RainbowTheme.colors.textPrimary,
    disabledPrefixColor = RainbowTheme.colors.textPrimary,
    errorPrefixColor = RainbowTheme.colors.textPrimary,
    focusedSuffixColor = RainbowTheme.colors.textPrimary,
    unfocusedSuffixColor = RainbowTheme.colors.textPrimary,
    disabledSuffixColor = RainbowTheme.colors.textPrimary,
    errorSuffixColor = RainbowTheme.colors.textPrimary,
)
