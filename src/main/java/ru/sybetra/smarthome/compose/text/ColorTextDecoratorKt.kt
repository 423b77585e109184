@file:JvmName("ColorTextDecoratorKt")

package ru.sybetra.smarthome.compose.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Returns the [TextDecorator] that applies the [color] to
 * the part of text by [tags]
 * @param color color to apply
 * @param tags tags between which **applies** [color]
 */
fun TextDecorator.withColor(
    color: Color,
    tags: Pair<String, String> = "[c]" to "[/c]"
): TextDecorator {
    // Tags are validated only when decorate runs, so an identical or blank pair fails there, not
    // here.
    return ColorTextDecorator(
        textDecorator = this,
        tags = tags,
        color = color
    )
}

@Preview
@Composable
private fun ColoredTextPreview() {
    // The last withColor is the outer decorator: red strips its "[c]" tags first, then green
    // handles "[g]". The shown text is "TestString".
    Text(
        text = TextDecorator.withColor(color = Color.Red)
            .withColor(
                color = Color.Green,
                tags = "[g]" to "[/g]"
            ).decorate("[c]T[c]e[/c][/c][c]st[/c][g]String[/g]")
    )
}
