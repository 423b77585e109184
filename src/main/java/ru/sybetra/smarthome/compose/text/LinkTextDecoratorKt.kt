/*
 * Provides a chaining extension that wraps a decorator in LinkTextDecorator, plus an IDE preview
 * with one link.
 */
@file:JvmName("LinkTextDecoratorKt")

package ru.sybetra.smarthome.compose.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.tooling.preview.Preview

/**
 * links must hold exactly one URL for each balanced tag pair, or decorate throws; styles and the
 * listener are shared by every link.
 */
fun TextDecorator.withLink(
    links: List<String>,
    tags: Pair<String, String> = "[link]" to "[/link]",
    styles: TextLinkStyles? = null,
    linkInteractionListener: LinkInteractionListener? = null
): TextDecorator {
    return LinkTextDecorator(
        textDecorator = this,
        links = links,
        tags = tags,
        styles = styles,
        linkInteractionListener = linkInteractionListener
    )
}

@Preview
@Composable
private fun LinkedTextPreview() {
    Text(
        TextDecorator
            .withLink(
                links = listOf("testUrl.com")
            ).decorate("Вот такая [link] ссылка [/link] будет приходить")
    )
}
