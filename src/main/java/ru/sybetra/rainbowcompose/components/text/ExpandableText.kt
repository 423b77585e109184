/*
 * Shows text cut to maxLines and, if it overflows, ends the last visible line with an ellipsis and
 * a tappable "more" label that expands it. The first layout draws plain text. onTextLayout then
 * reports the overflow and where the last allowed line ends, which sets clickable and
 * lastCharIndex and rebuilds the text in its shortened form. A tap on the label flips isExpanded,
 * which lifts the line limit and animates the size change.
 */
package ru.sybetra.rainbowcompose.components.text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import ru.sybetra.rainbowcompose.R
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Tag of the annotation on the label; onClick reacts only to taps at offsets that carry it.
 */
private const val SHOW_MORE_TAG = "show_more"

@Composable
public fun ExpandableText(
    text: String,
    maxLines: Int,
    styleText: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    moreStyle: TextStyle = RainbowTheme.typography.bodyMedium,
    moreColor: Color = RainbowTheme.colors.productAccent
) {
    // Saved across recreation, while clickable and lastCharIndex are remembered per text and restart
    // at false and 0.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    var clickable by remember(text) { mutableStateOf(false) }
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }

    // Holds the ellipsis, the "more" label and a trailing space; only its length is used, as the
    // number of characters dropped so the label fits.
    val showMoreStringLength = "${stringResource(R.string.rds_ellipsis)}${stringResource(R.string.rds_more)} "

    val moreTextStyle = moreStyle.copy(color = moreColor).toSpanStyle()

    val annotatedText = buildAnnotatedString {
        if (clickable) {
            if (!isExpanded) {
                // Leave room for the ellipsis and the "more" label on the last visible line
                val adjustedText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                    .dropLast(showMoreStringLength.length)

                // Trailing spaces and dots are stripped so the ellipsis follows a word, e.g. "end.
                // " becomes "end".
                val fullText = adjustedText.trimEnd { it.isWhitespace() || it == '.' }
                withStyle(style = styleText.copy(color = color).toSpanStyle()) {
                    append(fullText)
                }
                // The annotation is never popped, so it covers both the ellipsis and the label up
                // to the end of the string, and a tap on either expands the text.
                pushStringAnnotation(tag = SHOW_MORE_TAG, annotation = stringResource(R.string.rds_more))
                withStyle(styleText.copy(color = color).toSpanStyle()) {
                    append("${stringResource(R.string.rds_ellipsis)} ")
                }
                withStyle(style = moreTextStyle) { append(stringResource(R.string.rds_more)) }
            } else {
                withStyle(styleText.copy(color = color).toSpanStyle()) { append(text) }
            }
        } else {
            withStyle(styleText.copy(color = color).toSpanStyle()) { append(text) }
        }
    }

    Box(modifier = modifier) {
        ClickableText(
            style = styleText,
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            text = annotatedText,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    clickable = true
                    // Offset just past line maxLines - 1, the last allowed line; for maxLines 2 it
                    // is the end of the second line.
                    lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1, false)
                }
            },
            onClick = {
                annotatedText
                    .getStringAnnotations(tag = SHOW_MORE_TAG, start = it, end = it)
                    .firstOrNull()?.also {
                        // Once the text is expanded it has no annotation, so further taps do
                        // nothing and it cannot be collapsed by tapping.
                        isExpanded = !isExpanded
                    }
            }
        )
    }
}
