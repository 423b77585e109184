/*
 * Builds centred, vertically scrolling status screens in Compose. Basic lays out up to four
 * optional parts in a column: icon, title, text and button. It adds a fixed gap only after the
 * parts that are present. Success and Error call Basic, fill any missing arguments with string
 * resources and a default picture, and always add a filled button that runs the caller's click
 * handler. Nothing is kept between calls except each column's remembered scroll state.
 */
package ru.sybetra.smarthome.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

object StatusPageContent {

    /**
     * Any null slot is skipped together with the gap after it. For example, a call with only a
     * title and a button draws the title, a 16dp gap, then the button.
     */
    @Composable
    fun Basic(
        modifier: Modifier = Modifier,
        icon: @Composable (() -> Unit)? = null,
        title: String? = null,
        text: String? = null,
        button: @Composable (() -> Unit)? = null,
    ) {
        // The scroll state is remembered, so the scroll position survives recomposition. Content
        // taller than the given space can still be scrolled into view.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            icon?.invoke()

            // The gap follows the icon only when there is one, so a page without an icon starts
            // directly with its title.
            if (icon != null) Spacer(Modifier.height(24.dp))

            if (title != null) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = title,
                    color = RainbowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = RainbowTheme.typography.headlineSmall,
                )

                // This gap is emitted only with a title. When the text is absent, the button sits
                // 16dp below the title.
                Spacer(Modifier.height(16.dp))
            }

            if (text != null) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = text,
                    color = RainbowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = RainbowTheme.typography.bodyLarge,
                )

                // The widest gap separates the text from the button. It is still added when the
                // button slot is null.
                Spacer(Modifier.height(40.dp))
            }

            button?.invoke()
        }
    }

    /**
     * The button is always shown, and its default click does nothing. Passing icon = null removes
     * the green check badge and its 24dp gap, leaving the title at the top.
     */
    @Composable
    fun Success(
        modifier: Modifier = Modifier,
        icon: (@Composable (() -> Unit)?) = { DefaultSuccessContent() },
        title: String = stringResource(R.string.done),
        text: String = stringResource(R.string.ph_view_all_fine),
        buttonText: String = stringResource(R.string.ok),
        onButtonClick: () -> Unit = {},
    ) {
        Basic(
            modifier = modifier,
            icon = icon,
            title = title,
            text = text,
            button = {
                RainbowFilledButton(
                    text = buttonText,
                    onClick = onButtonClick,
                )
            }
        )
    }

    /**
     * The painter is nullable so callers can drop the picture. When both description and text are
     * given, description is shown and text is ignored.
     */
    @Composable
    fun Error(
        modifier: Modifier = Modifier,
        painter: Painter? = painterResource(R.drawable.ic_barriers_and_road_cones),
        title: String = stringResource(R.string.error),
        text: String = stringResource(R.string.refresh_page_or_try_again_later),
        buttonText: String = stringResource(R.string.update),
        description: String? = null,
        onButtonClick: () -> Unit = {},
    ) {
        // Some callers pass the text as description
        val text = description ?: text
        // Passing null for painter makes icon null, which means Basic also skips the 24dp gap.
        Basic(
            modifier = modifier,
            icon = painter?.let {
                {
                    // The picture is fixed at 240dp whatever its own size. It has no content
                    // description, so accessibility services do not announce it.
                    Image(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.size(240.dp),
                    )
                }
            },
            title = title,
            text = text,
            button = {
                RainbowFilledButton(
                    text = buttonText,
                    onClick = onButtonClick,
                )
            }
        )
    }

    /** The error page for a failed load: no connection, with a button that loads again. */
    @Composable
    fun ConnectionError(
        modifier: Modifier = Modifier,
        onRefresh: () -> Unit = {},
        onRetry: (() -> Unit)? = null,
        onAction: (() -> Unit)? = null,
    ) = Error(
        modifier = modifier,
        title = stringResource(R.string.connection_error),
        text = stringResource(R.string.check_connection),
        onButtonClick = onRetry ?: onAction ?: onRefresh,
    )


    /**
     * No size is set here. The image takes its size from the caller's modifier or from the
     * drawable itself.
     */
    @Composable
    fun IntercomsImage(modifier: Modifier = Modifier) {
        Image(painter = painterResource(R.drawable.pic_intercoms_panel), contentDescription = null, modifier = modifier)
    }

    /**
     * Default icon for Success: an 80dp box with 24dp rounded corners on a 12%-alpha green
     * background.
     */
    @Composable
    private fun DefaultSuccessContent() {
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(RainbowTheme.colors.green.copy(alpha = .12f)),
            contentAlignment = Alignment.Center,
        ) {
            // The tint paints the 40dp check mark in solid green, matching the faded green of the
            // box behind it.
            Image(
                painter = painterResource(R.drawable.ic_m_outline_check),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(RainbowTheme.colors.green),
            )
        }
    }
}
