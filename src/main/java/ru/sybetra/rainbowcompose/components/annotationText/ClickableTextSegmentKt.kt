/*
 * Shared tag prefix that every ClickableTextSegment puts before its hash.
 */
package ru.sybetra.rainbowcompose.components.annotationText

internal const val LINK_TAG = "action_accent_text"
