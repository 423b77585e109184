/*
 * Formats typed phone digits in a Compose text field as the country prefix, a space, then digit
 * groups split by spaces and dashes, up to ten digits. filter strips the input to digits, builds
 * the shown text through formatNumber, and pairs it with a cursor mapping from
 * createOffsetMapping. Both get their group sizes from getSegments for the same prefix, so the
 * text and the mapping stay in step only while they share that list. A null prefix passes the text
 * through unchanged.
 */
package ru.sybetra.smarthome.helpers

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

private const val MAX_LENGTH_PHONE_NUMBER = 10
private const val SPACER_FOR_TEXT = " "
private const val DASH_FOR_TEXT = "-"

class PhoneVisualTransformation(private val phonePrefix: String?) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val prefix = phonePrefix ?: return TransformedText(text, OffsetMapping.Identity)

        // Non-digits are dropped and only the first ten digits are kept, so typed or pasted
        // separators never reach the formatter.
        val rawNumber = text.text.filter { it.isDigit() }.take(MAX_LENGTH_PHONE_NUMBER)
        val digitsCount = rawNumber.length

        val formattedText = formatNumber(prefix, rawNumber)
        val offsetMapping = createOffsetMapping(prefix, digitsCount)

        return TransformedText(
            text = AnnotatedString(formattedText),
            offsetMapping = offsetMapping
        )
    }

    // Формат: "<префикс> AAA BBB-CC-DD"; группы сверх четвёртой не выводятся
    private fun formatNumber(prefix: String, digits: String): String {
        // The prefix and its space are always written, so empty input shows as "+7 " for example.
        val builder = StringBuilder(prefix).append(SPACER_FOR_TEXT)
        val segments = getSegments(prefix)
        var pos = 0

        // Groups are filled while digits remain and the last one may be partial. The space after
        // group 0 is added even when that group is incomplete, so "12" under "+7" gives "+7 12 ".
        segments.forEachIndexed { index, length ->
            if (pos < digits.length) {
                val end = (pos + length).coerceAtMost(digits.length)
                val chunk = digits.substring(pos, end)
                when (index) {
                    0 -> builder.append(chunk).append(SPACER_FOR_TEXT)
                    1 -> builder.append(chunk)
                    2 -> builder.append(DASH_FOR_TEXT).append(chunk)
                    3 -> builder.append(DASH_FOR_TEXT).append(chunk)
                }
                pos = end
            }
        }
        return builder.toString()
    }

    /**
     * Every list sums to ten, which matches the digit cap. Unknown prefixes fall back to groups of
     * 3, 3 and 4.
     */
    private fun getSegments(prefix: String): List<Int> = when (prefix) {
        "+7" -> listOf(3, 3, 2, 2)
        "+374" -> listOf(2, 8)
        "+375" -> listOf(2, 3, 5)
        "+994" -> listOf(2, 3, 5)
        "+996" -> listOf(3, 7)
        "+90" -> listOf(3, 3, 4)
        else -> listOf(3, 3, 4)
    }

    private fun createOffsetMapping(phonePrefix: String, digitsCount: Int): OffsetMapping {
        // Original offset 0 maps to the position just after the prefix and its space.
        val prefixLengthWithSpace = phonePrefix.length + 1
        val segments = getSegments(phonePrefix)

        return object : OffsetMapping {

            // This walks the groups, adding each group's length plus one separator. For example,
            // with "+7" and ten digits, offset 4 passes group 0 to position 6, then returns 6 + 1
            // + 1 = 8, which is just after the fourth digit in "+7 912 345-67-89".
            override fun originalToTransformed(offset: Int): Int {
                val safeOffset = offset.coerceIn(0, digitsCount)
                if (safeOffset <= 0) return prefixLengthWithSpace

                var transformedPos = prefixLengthWithSpace
                var digitsProcessed = 0

                segments.forEachIndexed { index, segmentSize ->
                    val actualChunk = segmentSize.coerceAtMost(digitsCount - digitsProcessed)
                    if (actualChunk <= 0) return transformedPos

                    if (safeOffset <= digitsProcessed + actualChunk) {
                        // Every group after the first has one separator char in front of it: the
                        // space written after group 0, or the dash before groups 2 and 3.
                        val dashOffset = if (index > 0) 1 else 0
                        return transformedPos + (safeOffset - digitsProcessed) + dashOffset
                    }

                    digitsProcessed += actualChunk
                    val dashSize = if (index > 0) 1 else 0
                    transformedPos += actualChunk + dashSize
                }

                return transformedPos
            }

            // Any position inside the prefix or its space maps to 0. Later positions are found by
            // walking the same groups, and the offset within a group is clamped to that group's
            // digit count.
            override fun transformedToOriginal(offset: Int): Int {
                val transformedOffset = offset.coerceAtLeast(0)
                if (transformedOffset <= prefixLengthWithSpace) return 0

                var transformedPos = prefixLengthWithSpace
                var digitsProcessed = 0

                segments.forEachIndexed { index, segmentSize ->
                    val actualChunk = segmentSize.coerceAtMost(digitsCount - digitsProcessed)
                    if (actualChunk <= 0) return digitsProcessed

                    val chunkInTransformedEndPos = transformedPos + actualChunk + (if (index > 0) 1 else 0)

                    if (transformedOffset <= chunkInTransformedEndPos) {
                        return digitsProcessed + (transformedOffset - transformedPos - (if (index > 0) 1 else 0)).coerceIn(0, actualChunk)
                    }

                    digitsProcessed += actualChunk
                    val dashSize = if (index > 0) 1 else 0
                    transformedPos += actualChunk + dashSize
                }
                return digitsProcessed.coerceAtMost(digitsCount)
            }
        }
    }
}
