/*
 * Applies a font weight and style to text between a pair of tags and removes the tags. The wrapped
 * decorator runs first, so in a chain each decorator sees text its inner ones already handled.
 * Styles go onto the full text, then only the kept ranges are copied, carrying their styles with
 * them.
 */
package ru.sybetra.smarthome.compose.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

private class StyleTextDecorator(
    private val textDecorator: TextDecorator,
    private val tags: Pair<String, String>,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
) : TextDecorator {

    override fun decorate(text: CharSequence): AnnotatedString {
        // The tags are checked at each decorate call, not when the decorator is built, so bad tags
        // fail only on use.
        require(tags.first != tags.second && tags.first.isNotBlank() && tags.second.isNotBlank()) {
            "Tags should not be identical or blank"
        }

        // Inner decorators run first; in the preview, the bold [fs] pass finishes before the [i]
        // tags are read.
        val decoratedText = textDecorator.decorate(text)
        val availableTextPositions = TextDecoratorUtils.getValidSpans(decoratedText, tags)

        val spanStyledText = AnnotatedString.Builder().apply {
            append(decoratedText)
            availableTextPositions.forEach { (start, end) ->
                addStyle(
                    SpanStyle(
                        fontWeight = fontWeight.takeIf { it != FontWeight.Normal },
                        fontStyle = fontStyle.takeIf { it != FontStyle.Normal },
                    ),
                    start = start,
                    end = end,
                )
            }
        }.toAnnotatedString()

        val cleanTextBuilder = AnnotatedString.Builder()
        // Each range's end is inclusive, hence end + 1 when copying.
        val availableCharRanges =
            TextDecoratorUtils.getValidTextRanges(decoratedText.length, availableTextPositions, tags)
        availableCharRanges.forEach { (start, end) ->
            cleanTextBuilder.append(spanStyledText, start, end + 1)
        }

        return cleanTextBuilder.toAnnotatedString()
    }
}

fun TextDecorator.withTextStyle(
    fontWeight: FontWeight = FontWeight.Normal,
    fontStyle: FontStyle = FontStyle.Normal,
    tags: Pair<String, String> = Pair("[fs]", "[/fs]"),
): TextDecorator = StyleTextDecorator(this, tags, fontWeight, fontStyle)

/**
 * Only the weight is set; the style is left as the surrounding text has it.
 */
fun TextDecorator.withBold(tags: Pair<String, String> = Pair("[b]", "[/b]")): TextDecorator =
    this.withTextStyle(fontWeight = FontWeight.Bold, tags = tags)

fun TextDecorator.withItalic(tags: Pair<String, String> = Pair("[i]", "[/i]")): TextDecorator =
    this.withTextStyle(fontStyle = FontStyle.Italic, tags = tags)

@Preview
@Composable
private fun StyledTextPreview() =
    Text(
        text = TextDecorator.withTextStyle(fontWeight = FontWeight.Bold)
            .withTextStyle(fontStyle = FontStyle.Italic, tags = Pair("[i]", "[/i]"))
            .decorate("[fs]Test[/fs] [i]String[/i]"),
    )
