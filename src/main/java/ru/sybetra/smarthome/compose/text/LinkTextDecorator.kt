/*
 * Turns each tagged span of the wrapped decorator's output into a URL link annotation, then strips
 * the tags. The steps are: run the inner decorator, find the spans, annotate the full text, then
 * copy only the non-tag ranges.
 */
package ru.sybetra.smarthome.compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString

internal class LinkTextDecorator(
    private val textDecorator: TextDecorator,
    private val links: List<String>,
    private val tags: Pair<String, String>,
    private val styles: TextLinkStyles?,
    private val linkInteractionListener: LinkInteractionListener?
) : TextDecorator {
    override fun decorate(text: CharSequence): AnnotatedString {
        // Identical or blank tags are rejected before any work is done, since matching could not
        // tell opening tags from closing ones.
        if (tags.first == tags.second || tags.first.isBlank() || tags.second.isBlank()) {
            throw IllegalArgumentException("Tags should not be identical or blank")
        }

        val decoratedText = textDecorator.decorate(text)
        val validSpans = TextDecoratorUtils.getValidSpans(
            text = decoratedText,
            tags = tags
        )
        // Links are matched to spans by their index in the span list. That list is ordered by
        // closing tag, so nested spans take their links inner first. Unbalanced tags give no
        // spans, so any non-empty links list fails here.
        if (links.size != validSpans.size) {
            throw IndexOutOfBoundsException("Number of links does not match the number of spans")
        }

        val linksText = buildAnnotatedString {
            append(decoratedText)
            validSpans.forEachIndexed { index, span ->
                addLink(
                    url = LinkAnnotation.Url(
                        url = links[index],
                        styles = styles,
                        linkInteractionListener = linkInteractionListener
                    ),
                    start = span.first,
                    end = span.second
                )
            }
        }

        // Ranges are inclusive, hence the + 1. An empty decorated text gives no ranges and an
        // empty result.
        return buildAnnotatedString {
            val validTextRanges = TextDecoratorUtils.getValidTextRanges(
                textLength = decoratedText.length,
                tagPositions = validSpans,
                tags = tags
            )
            validTextRanges.forEach { range ->
                append(linksText, range.first, range.second + 1)
            }
        }
    }
}
