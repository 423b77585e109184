/*
 * Composable cards that show a barrier device, all built on DeviceWithImagesCard with the barrier
 * drawable as the card icon and differing only in the trailing content slot. BarrierCard puts a
 * round open button in that slot, SelectableBarrierCard a select mark, and the public
 * BarrierCardPreview leaves the slot empty. ActionableBarrierCard adds state feedback: a
 * caller-held DeviceState sets the button colour, the icon shown and whether the button takes
 * taps, so the caller must move the state forward after onOpenClick fires. The private previews
 * render sample cards inside SmarthomeTheme.
 */
package ru.sybetra.smarthome.compose.components.device.barrier

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.components.progress.RainbowCircularProgressIndicator
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceState
import ru.sybetra.smarthome.compose.components.device.DeviceWithImagesCard

/**
 * Карточка управления шлагбаумом.
 *
 * Обертка над [DeviceWithImagesCard] с добавлением кнопки открытия шлагбаума.
 *
 * @param title Название устройства
 * @param subtitle Подзаголовок карточки
 * @param previews Изображения для предпросмотра устройства
 * @param onCardClick Callback при клике на всю карточку
 * @param onOpenBtnClick Callback при клике на кнопку открытия шлагбаума
 * @param modifier Модификатор Compose для настройки внешнего вида
 * @param containerColor Цвет фона карточки
 * 
 * @see DeviceWithImagesCard
 */
@Composable
public fun BarrierCard(
    title: String,
    subtitle: String,
    previews: Previews,
    onCardClick: (String) -> Unit,
    onOpenBtnClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = RainbowTheme.colors.surface,
) {
    // The same drawable is used for the card icon and the button icon, so both always show the
    // same barrier image.
    val iconTargetRes = R.drawable.ic_m_filled_barrier
    DeviceWithImagesCard(
        title = title,
        subtitle = subtitle,
        previews = previews,
        placeHolderDrawableRes = iconTargetRes,
        modifier = modifier,
        onPreviewClick = onCardClick,
        backgroundColor = containerColor,
    ) {
        // Remembered so the ripple keeps one interaction source across recompositions instead of
        // getting a new one each time.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters: clip comes before background and clickable, so both the fill and
        // the ripple stay inside the 56 dp circle. The button is always enabled, so every tap
        // calls onOpenBtnClick with no guard against repeats.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(color = RainbowTheme.colors.productAccent)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onOpenBtnClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The description is null, so screen readers get no label for the button from this
            // icon; the tint is white on the accent fill.
            Icon(
                painter = painterResource(iconTargetRes),
                contentDescription = null,
                tint = RainbowTheme.colors.white,
            )
        }
    }
}

/**
 * Карточка шлагбаума с элементом выбора.
 * 
 * @param title Название устройства
 * @param subtitle Подзаголовок карточки
 * @param previews Изображения для предпросмотра устройства
 * @param onClick Callback при клике на карточку
 * @param isSelected Флаг выбора устройства
 * @param modifier Модификатор Compose для настройки внешнего вида
 * @param containerColor Цвет фона карточки
 */
@Composable
public fun SelectableBarrierCard(
    title: String,
    subtitle: String,
    previews: Previews,
    onClick: (String) -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    containerColor: Color = RainbowTheme.colors.surface,
) {
    // Taps anywhere on the card go to onClick; no tap on the mark itself changes selection here.
    DeviceWithImagesCard(
        title = title,
        subtitle = subtitle,
        previews = previews,
        placeHolderDrawableRes = R.drawable.ic_m_filled_barrier,
        modifier = modifier,
        onPreviewClick = onClick,
        backgroundColor = containerColor,
    ) {
        // Only checked is passed, so the mark just reflects isSelected, and the caller must flip
        // it in response to onClick.
        RainbowSelect(
            selected = isSelected,
        )
    }
}

/**
 * Карточка шлагбаума без дополнительного содержимого.
 *
 * @param title Название устройства
 * @param subtitle Подзаголовок карточки
 * @param previews Изображения для предпросмотра устройства
 * @param modifier Модификатор Compose для настройки внешнего вида
 * @param onCardClick Callback при клике на карточку (необязательный)
 */
@Composable
public fun BarrierCardPreview(
    title: String,
    subtitle: String,
    previews: Previews,
    modifier: Modifier = Modifier,
    onCardClick: ((String) -> Unit)? = null,
) {
    // No trailing content and no containerColor are passed, so the card takes
    // DeviceWithImagesCard's defaults; with onCardClick left null, no click handler is supplied.
    DeviceWithImagesCard(
        title = title,
        subtitle = subtitle,
        previews = previews,
        placeHolderDrawableRes = R.drawable.ic_m_filled_barrier,
        modifier = modifier,
        onPreviewClick = onCardClick,
    )
}

/**
 * Интерактивная карточка управления с отображением состояния.
 * 
 * Расширенная версия [BarrierCard] с визуальной обратной связью о состоянии операции открытия.
 * 
 * Особенности:
 * - Цвет кнопки белый в состоянии SUCCESS, иначе акцентный
 * - Смена иконки состояния через Crossfade
 * - Кнопка открытия нажимается только в состоянии DEFAULT
 * 
 * @param title Название устройства
 * @param subtitle Подзаголовок карточки
 * @param previews Изображения для предпросмотра устройства
 * @param onCardClick Callback при клике на всю карточку
 * @param onOpenClick Callback при клике на кнопку открытия
 * @param modifier Модификатор Compose для настройки размера и позиции
 * @param isSelected Флаг выбора карточки
 * @param state Текущее состояние операции открытия, влияет на визуальное отображение
 * @param containerColor Цвет фона карточки
 * @param onSecondaryClick Дополнительный callback, передаваемый в [DeviceWithImagesCard]
 */
@Composable
public fun ActionableBarrierCard(
    title: String,
    subtitle: String,
    previews: Previews,
    onCardClick: (String) -> Unit,
    onOpenClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    state: DeviceState = DeviceState.DEFAULT,
    containerColor: Color = RainbowTheme.colors.surface,
    onSecondaryClick: () -> Unit = {},
) {
    val iconTargetRes = R.drawable.ic_m_filled_barrier
    // Unlike BarrierCard, this routes onSecondaryClick to the card's long press.
    DeviceWithImagesCard(
        title = title,
        subtitle = subtitle,
        previews = previews,
        placeHolderDrawableRes = iconTargetRes,
        modifier = modifier,
        onPreviewClick = onCardClick,
        backgroundColor = containerColor,
        onLongClick = onSecondaryClick,
    ) {
        // This local shadows the containerColor parameter: the parameter colours the whole card,
        // while this value colours only the round button. For example, in SUCCESS the button turns
        // white, and the accent-tinted checkmark below keeps contrast on it.
        val containerColor = if (state == DeviceState.SUCCESS) {
            RainbowTheme.colors.white
        } else {
            RainbowTheme.colors.productAccent
        }

        // Remembered for the same reason as in BarrierCard: one interaction source survives
        // recompositions while the state changes.
        val interactionSource = remember { MutableInteractionSource() }
        // The button is enabled only in DEFAULT, so taps during PENDING, SUCCESS or ERROR do
        // nothing and onOpenClick cannot fire again until the caller resets the state to DEFAULT.
        // The background colour switches at once, while the icon fades.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(color = containerColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = state == DeviceState.DEFAULT,
                    onClick = onOpenClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Crossfade animates when targetState changes. The lambda's state parameter shadows
            // the outer one and names the state each layer draws, so during the fade both the old
            // and the new icon are shown.
            Crossfade(
                targetState = state,
            ) { state ->
                when (state) {
                    // Accent checkmark on the white SUCCESS fill.
                    DeviceState.SUCCESS -> Icon(
                        painter = painterResource(R.drawable.ic_m_filled_checkmark),
                        contentDescription = null,
                        tint = RainbowTheme.colors.productAccent,
                    )

                    // Resting state: the barrier icon in white on the accent fill, matching
                    // BarrierCard. An INACTIVE barrier shows the same icon greyed.
                    DeviceState.DEFAULT, DeviceState.INACTIVE -> Icon(
                        painter = painterResource(iconTargetRes),
                        contentDescription = null,
                        tint = if (state == DeviceState.DEFAULT) RainbowTheme.colors.white else RainbowTheme.colors.grey4,
                    )

                    // PENDING keeps the accent fill and shows the retry drawable in neutral900.
                    DeviceState.PENDING -> Icon(
                        painter = painterResource(R.drawable.ic_m_filled_retry),
                        contentDescription = null,
                        tint = RainbowTheme.colors.black,
                    )

                    // ERROR also keeps the accent fill, with the error drawable in neutral300.
                    DeviceState.ERROR -> Icon(
                        painter = painterResource(R.drawable.ic_m_filled_error),
                        contentDescription = null,
                        tint = RainbowTheme.colors.grey4,
                    )

                    else -> RainbowCircularProgressIndicator(color = RainbowTheme.colors.white)
                }
            }
        }
    }
}

/**
 * Private no-argument overload that sits beside the public BarrierCardPreview; it renders
 * BarrierCard with sample text.
 */
@Composable
private fun BarrierCardPreview() {
    // Wrapped in SmarthomeTheme so the RainbowTheme colours used by the cards resolve.
    SmarthomeTheme {
        // Empty lambdas let the card and button be tapped with no effect; the padding keeps the
        // card off the edges.
        BarrierCard(
            title = "Главные ворота",
            subtitle = "ул. Примерная, 1",
            previews = Previews(emptyList()),
            onCardClick = {},
            onOpenBtnClick = {},
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Renders SelectableBarrierCard with sample text in its selected state.
 */
@Composable
private fun SelectableBarrierCardPreview() {
    SmarthomeTheme {
        // isSelected is true so the select mark is drawn checked.
        SelectableBarrierCard(
            title = "Главные ворота",
            subtitle = "ул. Примерная, 1",
            previews = Previews(emptyList()),
            onClick = {},
            isSelected = true,
            modifier = Modifier.padding(16.dp),
        )
    }
}
