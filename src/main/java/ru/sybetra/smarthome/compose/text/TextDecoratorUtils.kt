package ru.sybetra.smarthome.compose.text

import java.util.Stack

object TextDecoratorUtils {

    /**
     * Returns a list of valid span positions in the [text] according to the [tags].
     *
     * ## Description
     *
     * This function processes the input text and returns the span start and end positions.
     * A stack keeps the open tag positions to pair them with the closing tags. If the tags
     * are unbalanced, an empty list is returned.
     *
     * @param text String in which to find valid span positions.
     * @param tags Pair containing opening and closing tags, for example ("[link]" to "[/link]").
     * @return List of pairs (start to end), where `start` is the position right after the
     * opening tag and `end` is the position where the closing tag begins.
     *
     * Example:
     * "[c]T[c]e[/c][/c][c]st[/c][g]String[/g]" with [tags] = "[c]" to "[/c]"
     * - Result: `(7, 8), (3, 12), (19, 21)`.
     */
    fun getValidSpans(
        text: CharSequence,
        tags: Pair<String, String>
    ): List<Pair<Int, Int>> {
        // Content-start positions of opening tags that are not yet closed.
        val tagPositionStack = Stack<Int>()
        // Characters read so far that could still become a tag; shared by both tags.
        var prefix = ""
        val openingTag = tags.first
        val closingTag = tags.second
        var currentPosition = 0
        val openTagPairs = mutableListOf<Pair<Int, Int>>()

        for (index in 0 until text.length) {
            val char = text[index]
            // One past the current index, so after a tag's last character it points just after the
            // tag.
            currentPosition += 1
            // A character extends the prefix if it is the next expected character of either tag.
            val possibleOpeningTag = if (prefix.length >= openingTag.length) {
                false
            } else {
                char == openingTag[prefix.length]
            }
            val possibleClosingTag = if (prefix.length >= closingTag.length) {
                false
            } else {
                char == closingTag[prefix.length]
            }

            if (possibleOpeningTag || possibleClosingTag) {
                prefix += char
                if (prefix == openingTag) {
                    tagPositionStack.push(currentPosition)
                    prefix = ""
                } else if (prefix == closingTag) {
                    // A closing tag with nothing open means the tags are unbalanced, and no spans
                    // at all are returned.
                    if (tagPositionStack.isEmpty()) return emptyList()
                    // Pairs are added in closing order, so an inner span precedes the span
                    // enclosing it, e.g. (7, 8) before (3, 12).
                    openTagPairs.add(
                        tagPositionStack.pop() to (currentPosition - closingTag.length)
                    )
                    prefix = ""
                }
            } else if (char == openingTag.first() || char == closingTag.first()) {
                prefix = char.toString()
            } else {
                prefix = ""
            }
        }

        // Unclosed opening tags also discard every span.
        return if (!tagPositionStack.isEmpty()) emptyList() else openTagPairs
    }

    /**
     * Returns a list of valid ranges for the text, excluding the ranges of tags.
     *
     * ## Description
     *
     * This function collects the positions that do not belong to tags and groups consecutive
     * positions into ranges. Tag ranges are determined based on the `tagPositions` parameter:
     * the opening tag ends right before `start` and the closing tag begins at `end`.
     * Characters belonging to these tags are ignored.
     *
     * @param textLength Length of the entire text.
     * @param tagPositions List of pairs (start to end) that describe the spans between tags in the text.
     * The opening tag before `start` and the closing tag from `end` are excluded from the result.
     * @return List of pairs where each pair contains the start and end positions (inclusive) of
     * the range of the text that is not related to tags.
     *
     * Example:
     * Take the text `"First[link]Second[/link]"` and a list of `tagPositions = [(11, 17)]`.
     * Function returns `(0, 4), (11, 16)`.
     */
    fun getValidTextRanges(
        textLength: Int,
        tagPositions: List<Pair<Int, Int>>,
        tags: Pair<String, String>
    ): List<Pair<Int, Int>> {
        val validPositions = ArrayList<Int>()

        for (i in 0 until textLength) {
            // i is excluded if it lies in [start - opening length, start) or [end, end + closing
            // length).
            val isWithinTag = tagPositions.any { span ->
                val openTagEnd = span.first - tags.first.length
                (i < span.first && openTagEnd <= i) ||
                        (i < (span.second + tags.second.length) && span.second <= i)
            }
            if (!isWithinTag) {
                validPositions.add(i)
            }
        }

        // Within a run of consecutive positions, value minus index is constant: 0..4 give 0 and
        // 11..16 give 6. groupBy keeps first-seen order, so ranges follow the text.
        val groupedPositions = validPositions.withIndex()
            .groupBy { it.value - it.index }
            .mapValues { entrySet ->
                entrySet.value.map { indexedValue -> indexedValue.value }
            }

        // Empty tagPositions yields the whole text as one range; textLength 0 yields an empty
        // list.
        return groupedPositions.values.map { group ->
            group.first() to group.last()
        }
    }
}
