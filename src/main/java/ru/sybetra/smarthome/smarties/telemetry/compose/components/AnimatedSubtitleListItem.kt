/*
 * Shows a list row with a spinning progress indicator, a one-line title and a subtitle that cycles
 * through the given texts with a cross-fade. A coroutine started once on entering composition
 * waits, puts the next text into a second layer, flips a flag that drives two opposite alpha
 * animations, waits for the fade, then moves that text into the main layer. Both subtitle layers
 * sit at the same spot in a box, so only their alphas decide what is seen. Click handling and a
 * bottom divider are added only when requested.
 */
package ru.sybetra.smarthome.smarties.telemetry.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemColors
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.components.surface.RainbowPreview
import ru.sybetra.rainbowcompose.components.surface.RainbowSurface
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Компонент списка с анимированным сменой текста подзаголовка.
 *
 * Что это:
 * - Кастомный Rainbow компонент списка с расширенной функциональностью анимации текста.
 * - Автоматически переключает текст подзаголовка с плавной fade-анимацией.
 *
 * Когда использовать:
 * - Для отображения статусов, которые периодически меняются.
 * - Когда нужно привлечь внимание к циклически изменяющейся информации.
 * - Для показа процессов с множественными стадиями выполнения.
 *
 * @param modifier Модификатор для настройки внешнего вида и поведения компонента
 * @param subtitles Список текстов для подзаголовка (циклически переключаются)
 * @param minHeight Минимальная высота компонента (по умолчанию 88.dp)
 * @param interval Интервал в миллисекундах между сменами текста (по умолчанию 3 секунды)
 * @param animationDuration Длительность анимации перехода в миллисекундах (по умолчанию 1 секунда)
 * @param title Основной заголовок списка
 * @param onClick Обработчик нажатия (опционально)
 * @param showDivider Отображать ли разделитель снизу
 * @param colors Цвета для всех элементов списка
 */
@Suppress("ModifierNaming")
@Composable
fun AnimatedSubtitleListItem(
    modifier: Modifier = Modifier,
    subtitles: List<String>,
    minHeight: Dp = 88.dp,
    interval: Long = 3000,
    animationDuration: Int = 1000,
    title: String,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = false,
    colors: RainbowListItemColors = RainbowListItemDefaults.colors(),
) {
    // Kept as a state object rather than a delegate so the loop below can read and write intValue;
    // with rememberSaveable the index, texts and flag are restored after recreation.
    val currentIndex = rememberSaveable { mutableIntStateOf(0) }
    // subtitles must hold at least one entry: the first is read here, and the loop takes the size
    // as a modulus.
    var currentSubtitle by rememberSaveable { mutableStateOf(subtitles[0]) }
    var nextSubtitle by rememberSaveable { mutableStateOf("") }
    var isAnimating by rememberSaveable { mutableStateOf(false) }

    // Анимация для плавного появления/исчезновения текста
    val currentAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 0f else 1f,
        animationSpec = tween(animationDuration),
        label = "current_subtitle_alpha",
    )

    // Mirrors currentAlpha, so the two targets always add up to 1 and one layer fades out while
    // the other fades in over the same animationDuration.
    val nextAlpha by animateFloatAsState(
        targetValue = if (isAnimating) 1f else 0f,
        animationSpec = tween(animationDuration),
        label = "next_subtitle_alpha",
    )

    // Keyed on Unit, so the loop starts once when the item enters composition and keeps the
    // subtitles, interval and animationDuration captured then; it is cancelled only when the item
    // leaves composition.
    LaunchedEffect(Unit) {
        while (true) {
            // One full step takes interval plus animationDuration: with the defaults a new text
            // settles every 4000 ms.
            delay(interval)

            // Wraps to the start: with three subtitles and index 2, (2 + 1) % 3 = 0.
            val nextIndex = (currentIndex.intValue + 1) % subtitles.size
            nextSubtitle = subtitles[nextIndex]

            // Запускаем анимацию
            isAnimating = true

            // Ждем завершения анимации
            delay(animationDuration.toLong())

            // Обновляем текущий текст
            currentSubtitle = nextSubtitle
            // The new text goes into the main layer before the flag is cleared. Once cleared, the
            // main layer fades back in while the next layer fades out, and both already hold the
            // same text, so no old text reappears.
            currentIndex.intValue = nextIndex
            isAnimating = false
        }
    }

    // The minimum height applies to the whole row, and clickable is added after it, so the full
    // enlarged area reacts to taps.
    val baseModifier = modifier.heightIn(minHeight)

    val interactiveModifier = if (onClick != null) {
        baseModifier.clickable(onClick = onClick)
    } else {
        baseModifier
    }

    Box(
        modifier = interactiveModifier.background(colors.containerColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding makes the 40 dp icon box and the text column start 16 dp in from the edge
        // and 12 dp down from the top.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Иконка-прогресс в квадрате 40x40
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The indicator is always shown and has no link to the subtitle cycle.
                RainbowCircularProgressIndicator()
            }

            // weight(1f) gives the column all the width left after the 40 dp icon box, so long
            // texts ellipsize instead of pushing the row wider.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is cut to a single line, while the subtitles below may take two.
                Text(
                    text = title,
                    color = colors.headlineColor,
                    style = RainbowTheme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Анимированный подзаголовок
                Box(
                    modifier = Modifier
                        .heightIn(min = 40.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Текущий текст (исчезающий)
                    Text(
                        text = currentSubtitle,
                        modifier = Modifier.alpha(currentAlpha),
                        color = colors.supportingColor,
                        style = RainbowTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )

                    // Следующий текст (появляющийся)
                    if (nextSubtitle.isNotEmpty()) {
                        // Drawn over the main layer in the same box, and composed only once
                        // nextSubtitle is non-empty, i.e. from the first step on; a subtitle that
                        // is itself an empty string hides this layer.
                        Text(
                            text = nextSubtitle,
                            modifier = Modifier.alpha(nextAlpha),
                            color = colors.supportingColor,
                            style = RainbowTheme.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
            }
        }

        // Aligned to the bottom of the outer box and inset from the start, so it is drawn over the
        // row content rather than adding height.
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = RainbowTheme.size.s16)
                    .align(Alignment.BottomStart),
                thickness = 0.33.dp,
                color = colors.dividerColor,
            )
        }
    }
}

/**
 * Preview для AnimatedSubtitleListItem.
 */
@RainbowPreview
@Composable
fun AnimatedSubtitleListItemPreview() = RainbowTheme {
    // Five entries, so the index wraps from 4 back to 0.
    val subtitles = listOf(
        "Инициализация подключения...",
        "Устанавливаем соединение с сервером",
        "Авторизация пользователя...",
        "Загрузка настроек приложения",
        "Подготовка к запуску",
    )

    RainbowSurface {
        // With these values each text stays 2500 ms and fades for 800 ms, a 3300 ms step.
        AnimatedSubtitleListItem(
            subtitles = subtitles,
            title = "Анимированный список",
            minHeight = 88.dp,
            interval = 2500,
            animationDuration = 800,
            showDivider = true,
            onClick = { println("Clicked!") },
        )
    }
}
