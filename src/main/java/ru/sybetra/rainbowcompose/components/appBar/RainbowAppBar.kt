package ru.sybetra.rainbowcompose.components.appBar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.style.TextOverflow

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack

/**
 *
 * 🌈 RainbowAppBar — универсальный TopAppBar.
 *
 * Основан на Material3 TopAppBar
 * Поддерживает: заголовок, кнопку "Назад", действия справа, контент снизу
 * Полностью стилизуется через [RainbowTheme]
 *
 * @param modifier Опциональный модификатор
 * @param title Заголовок экрана
 * @param onBackClick Обработчик кнопки "назад"
 * @param scrollBehavior Поведение при прокрутке (collapsing и т.п.)
 * @param colors Кастомные цвета AppBar
 * @param navigationIcon Переопределяет стандартную кнопку "назад"
 * @param actions Компоненты справа
 * @param content Доп. контент под AppBar (например, табы)
 *
 *
 * Пример использования:
 * ==============================
 *
 * ```
 * Scaffold(
 *     modifier = modifier.nestedScroll(scroll.nestedScrollConnection),
 *     topBar = {
 *         RainbowAppBar(
 *             title = title.asString(),
 *             scrollBehavior = scroll,
 *             onBackClick = { navigator.popBackStack() },
 *             actions = {
 *                 IconButton(
 *
 *                     modifier = modifier,
 *                     onClick = {
 *                         // transition to next screen
 *                     },
 *                     content = {
 *
 *                         Icon(
 *                             imageVector = RainbowIcons.Components.Info24,
 *                             contentDescription = null,
 *                             tint = RainbowTheme.colors.textPrimary,
 *                         )
 *                     },
 *                 )
 *
 *                 IconButton(
 *
 *                     modifier = modifier,
 *                     onClick = {
 *                         viewModel.emitIntent(TemplateScreenIntent.AccountItemProfile(id = models.first().id))
 *                     },
 *                     content = {
 *                         Icon(
 *                             imageVector = RainbowIcons.Ic24.Add,
 *                             contentDescription = null,
 *                             tint = RainbowTheme.colors.textPrimary,
 *                         )
 *                     },
 *                 )
 *             },
 *         )
 *     },
 *
 *     content = { padding ->
 *     //Your content
 *   }
 * )
 * ```
 *
 */
@Composable
fun RainbowAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackClick: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    titleText: String? = null,
    text: String? = null,
    onNavigationClick: (() -> Unit)? = null,
    onNavigationIconClick: (() -> Unit)? = null,
    onBackButtonClick: (() -> Unit)? = null,
    onGoBack: (() -> Unit)? = null,
    color: TopAppBarColors? = null,
    topAppBarScrollBehavior: TopAppBarScrollBehavior? = null,
    appBarScrollBehavior: TopAppBarScrollBehavior? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
    onClickBackArrow: (() -> Unit)? = null,
    customColor: TopAppBarColors? = null,
) {
    val colors = color ?: customColor ?: colors
    val scrollBehavior = scrollBehavior ?: topAppBarScrollBehavior ?: appBarScrollBehavior
    // Some callers name the title and the back action so
    val title = titleText ?: text ?: title
    val onBackClick = onBackClick ?: onNavigationClick ?: onNavigationIconClick ?: onBackButtonClick ?: onGoBack ?: onClickBackArrow
    // progress is only ever 0f or 1f. derivedStateOf recomposes only when the threshold is
    // crossed, not on every scroll frame. Keyed on scrollBehavior so a new behavior is observed.
    // With no behavior, progress stays 0f and the background stays bgSecondary.
    val progress by remember(scrollBehavior) {
        derivedStateOf {
            // Определяем, начали ли мы скроллить
            val offset = scrollBehavior?.state?.overlappedFraction ?: 0f
            // For example, an overlappedFraction of 0.005 gives 0f and 0.2 gives 1f. Tiny overlaps
            // do not tint the bar.
            if (offset > 0.01f) 1f else 0f // небольшой трешхолд
        }
    }

    // Анимируем именно цвет
    val animatedColor by animateColorAsState(
        targetValue = lerp(
            RainbowTheme.colors.bgSecondary,
            RainbowTheme.colors.surfaceHigh,
            FastOutLinearInEasing.transform(progress)
        ),
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow)
    )

    // AppBar прозрачный, фон задаёт Column
    val transparentColors = colors.copy(
        containerColor = RainbowTheme.colors.transparent,
        scrolledContainerColor = RainbowTheme.colors.transparent,

        navigationIconContentColor = RainbowTheme.colors.textPrimary,
        titleContentColor = RainbowTheme.colors.textPrimary,
        actionIconContentColor = RainbowTheme.colors.textPrimary,
    )

    // The background sits on the Column, not the TopAppBar, so the extra content below shares the
    // same animated color. The bar's own container colors are transparent so this background shows
    // through. Because progress is 0 or 1, the easing leaves the target at exactly one of the two
    // colors, and the spring does the fade.
    Column(
        modifier = Modifier
            .background(animatedColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The caller's modifier applies to the TopAppBar only, not to the outer Column.
        TopAppBar(
            modifier = modifier,

            title = {
                if (title.isNotBlank()) {
                    // A blank title leaves the title slot empty.
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RainbowTheme.typography.titleLarge,
                    )
                }
            },

            navigationIcon = {
                navigationIcon?.invoke() ?: run {
                    // A supplied navigationIcon replaces the back button. With neither it nor
                    // onBackClick, the slot stays empty.
                    if (onBackClick != null) {
                        IconButton(
                            onClick = onBackClick,
                            content = { Icon(imageVector = RainbowIcons.MOutlineBack, contentDescription = null) },
                        )
                    }
                }
            },

            actions = {
                actions?.invoke()
            },

            colors = transparentColors,

            scrollBehavior = scrollBehavior,
        )

        // Runs in the Column's scope, below the bar.
        content?.invoke(this)
    }
}


@Composable
private fun PreviewNewRainbowAppBar() = RainbowTheme {
    // All defaults: no title, no back button, no scroll tinting.
    RainbowAppBar()
}
