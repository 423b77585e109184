/*
 * Draws a block of text in which chosen substrings are tinted with the accent colour and react to
 * taps. The text is built as an annotated string with one string annotation per segment. It is
 * drawn in a selectable Text whose latest layout is kept in remembered state. A tap is mapped
 * through that layout to a character offset, the annotation at that offset is read, and its tag
 * picks which segment's handler runs.
 */
package ru.sybetra.rainbowcompose.components.annotationText

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Opacity of the accent colour used as the selection highlight background.
 */
private const val ALPHA_HIGHLIGHTED_TEXT = 0.4f

@Composable
fun RainbowAnnotationText(
    fullText: String,
    vararg clickableTextSegment: ClickableTextSegment,
    style: TextStyle = RainbowTheme.typography.bodySmall,
    color: Color = RainbowTheme.colors.textSecondary,
    align: TextAlign? = null,
) {
    // Filled by onTextLayout and null until the first layout, so taps made before then are
    // ignored.
    val layoutResult: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }

    val annotatedString = buildAnnotatedString {
        withStyle(style.copy(color = color).toSpanStyle()) {
            append(fullText)
        }

        clickableTextSegment.forEach {
            // indexOf returns only the first occurrence, so a segment whose text appears more than
            // once is marked just where it first appears.
            val startIndex = fullText.indexOf(it.text)
            if (startIndex < 0) return@forEach
            // End is exclusive: for fullText "Read the terms" and segment "terms", start is 9 and
            // end is 14.
            val endIndex = startIndex + it.text.length

            addStyle(
                SpanStyle(color = RainbowTheme.colors.productAccent),
                startIndex,
                endIndex,
            )

            // The tag is what the tap handler later matches against segments, so segments sharing
            // a tag share a handler lookup.
            addStringAnnotation(
                tag = it.linkTag,
                annotation = it.text,
                start = startIndex,
                end = endIndex,
            )
        }
    }

    val colors = TextSelectionColors(
        handleColor = RainbowTheme.colors.productAccent,
        backgroundColor = RainbowTheme.colors.productAccent.copy(
            alpha = ALPHA_HIGHLIGHTED_TEXT
        ),
    )


    CompositionLocalProvider(LocalTextSelectionColors provides colors) {
        SelectionContainer {
            val currentAnnotatedString = rememberUpdatedState(annotatedString)
            val currentSegments = rememberUpdatedState(clickableTextSegment)
            val tapModifier = Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = { pos ->
                        layoutResult.value?.let { layout ->

                            val charPosition = layout.getOffsetForPosition(pos)
                            // A zero-width range at the tapped offset returns annotations covering
                            // that character, and the first one is used where they overlap.
                            val annotation =
                                currentAnnotatedString.value.getStringAnnotations(
                                    charPosition,
                                    charPosition,
                                ).firstOrNull()

                            if (annotation != null) {
                                onClickAction(currentSegments.value, annotation.tag)
                            }
                        }
                    },
                )
            }


            Text(
                text = annotatedString,
                modifier = tapModifier,
                textAlign = align,
                onTextLayout = { layoutResult.value = it },
            )
        }
    }
}

// Invokes the click handler of the first segment whose tag matches the tapped annotation.
private fun onClickAction(
    clickableText: Array<out ClickableTextSegment>,
    tag: String,
) {
    // With no matching tag, or a null onClick, nothing runs.
    val tappedSegment = clickableText.firstOrNull { it.linkTag == tag }
    tappedSegment?.onClick?.invoke()
}

@Preview
@Composable
private fun PreviewAnnotationText() {
    RainbowTheme {
    }
}
