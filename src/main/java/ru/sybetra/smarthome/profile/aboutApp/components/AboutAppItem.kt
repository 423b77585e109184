/*
 * Renders one row of the about-app list as a full-width RainbowListItem that forwards clicks to
 * onClick. The title uses the given color or the theme's primary text color, and the trailing slot
 * holds either the caller's content or a default right arrow.
 */
package ru.sybetra.smarthome.profile.aboutApp.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * Элемент списка в разделе "О приложении".
 *
 * Позволяет задать кастомный цвет заголовка ([color]) и кастомный trailing-контент ([trailingContent]).
 * Если [trailingContent] не задан — по умолчанию отображается стрелка вправо.
 *
 * @param title заголовок элемента
 * @param onClick обработчик клика
 * @param modifier модификатор
 * @param color цвет текста заголовка (по умолчанию textPrimary)
 * @param trailingContent кастомный правый контент; null — стрелка вправо
 */
@Composable
fun AboutAppItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleColor: Color? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
) {
    // The caller's modifier comes first with fillMaxWidth chained after it, and a null color falls
    // back to the theme's textPrimary during composition.
    RainbowListItem(
        title = title,
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        colors = RainbowListItemDefaults.colors(
            titleColor = titleColor ?: RainbowTheme.colors.textPrimary
        ),
        leadingContent = leadingContent,
        trailingContent = {
            if (trailingContent != null) {
                // A lambda is always passed to the trailing slot, so the null check runs inside
                // it; non-null trailingContent fully replaces the arrow.
                trailingContent()
            } else {
                // The default arrow is 16 dp and tinted textSecondary, with no content
                // description, so the row's title alone carries its meaning.
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_right_arrow_new),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary
                )
            }
        },
    )
}
