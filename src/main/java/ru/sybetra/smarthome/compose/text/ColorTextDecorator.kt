/*
 * Colors the text between a tag pair and strips the tags, layered over another TextDecorator whose
 * output it works on, so styles from inner layers survive. Span positions come from
 * TextDecoratorUtils.getValidSpans, and the ranges to keep come from getValidTextRanges.
 */
package ru.sybetra.smarthome.compose.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

internal class ColorTextDecorator(
    private val textDecorator: TextDecorator,
    private val tags: Pair<String, String>,
    private val color: Color,
) : TextDecorator {
    override fun decorate(text: CharSequence): AnnotatedString {
        if (
            tags.first == tags.second ||
            tags.first.isBlank() ||
            tags.second.isBlank()
        ) {
            throw IllegalArgumentException("Tags should not be identical or blank")
        }

        val decoratedText = textDecorator.decorate(text)
        val validSpans = TextDecoratorUtils.getValidSpans(
            text = decoratedText,
            tags = tags
        )
        // Colors are added while the tags are still in the text, because the span indices refer to
        // that text; for example, "[c]ab[/c]" gives span (3, 5).
        val spansText = buildAnnotatedString {
            append(decoratedText)
            validSpans.forEach { span ->
                addStyle(
                    style = SpanStyle(
                        color = color
                    ),
                    start = span.first,
                    end = span.second
                )
            }
        }

        // Ranges are inclusive, hence the + 1, so (3, 4) keeps "ab" in color. Unbalanced tags give
        // no spans, so the text comes back with its tags still in it.
        return buildAnnotatedString {
            val validTextRanges = TextDecoratorUtils.getValidTextRanges(
                textLength = decoratedText.length,
                tagPositions = validSpans,
                tags = tags
            )
            validTextRanges.forEach { range ->
                append(spansText, range.first, range.second + 1)
            }
        }
    }
}
