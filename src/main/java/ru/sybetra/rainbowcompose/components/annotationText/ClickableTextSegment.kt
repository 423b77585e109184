/*
 * Pairs a text fragment with a click action and tags it with LINK_TAG plus the data-class hash.
 */
package ru.sybetra.rainbowcompose.components.annotationText

data class ClickableTextSegment(val text: String, val onClick: () -> Unit) {
    /**
     * The hash covers both text and onClick, so equal text with different lambdas yields different
     * tags.
     */
    val linkTag: String = "$LINK_TAG " + hashCode()
}
