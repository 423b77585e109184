/*
 * Wraps the shared DeviceWithImageCard into two camera cards, and both always pass the filled
 * videocam drawable as the icon placeholder. CameraCard forwards its selection flag and both click
 * handlers straight through. SelectableCameraCard shows selection with a RainbowSelect placed
 * after the content instead. It leaves DeviceWithImageCard's own selected and long-click
 * parameters at their defaults. Two previews render each variant inside SmarthomeTheme with fixed
 * sample text.
 */
package ru.sybetra.smarthome.compose.components.device.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.rainbowcompose.components.select.RainbowSelect
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.device.DeviceWithImageCard

/**
 * Карточка камеры видеонаблюдения
 *
 * @param title заголовок
 * @param imageUrl URL изображения с камеры
 * @param selected выбрана ли камера
 * @param onClick действие при нажатии
 * @param onLongClick действие при длительном нажатии
 * @param modifier модификатор
 * @param backgroundColor фоновый цвет
 */
@Composable
fun CameraCard(
    title: String,
    subtitle: String = "",
    imageUrl: String = "",
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    backgroundColor: Color = RainbowTheme.colors.surface,
    // Callers that name the subtitle address and the image preview
    address: String? = null,
    preview: String? = null,
    onLongClick: () -> Unit = {},
) {
    // Every argument is forwarded by name without change, and the only value this wrapper adds is
    // the videocam placeholder.
    DeviceWithImageCard(
        title = title,
        subtitle = address ?: subtitle,
        imageUrl = preview ?: imageUrl,
        placeHolderDrawableRes = R.drawable.ic_m_filled_videocam,
        modifier = modifier,
        backgroundColor = backgroundColor,
        onClick = onClick,
        onLongClick = onLongClick
    )
}

@Composable
fun SelectableCameraCard(
    title: String,
    subtitle: String,
    imageUrl: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = RainbowTheme.colors.surface,
) {
    // onClick may be null here and is passed on as is, so DeviceWithImageCard decides how a card
    // without a handler behaves. isSelected drives only the RainbowSelect indicator and is never
    // passed as the card's selected parameter.
    DeviceWithImageCard(
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        placeHolderDrawableRes = R.drawable.ic_m_filled_videocam,
        modifier = modifier,
        onClick = onClick,
        backgroundColor = backgroundColor,
        trailingContent = { RainbowSelect(isSelected) }
    )
}

@Preview
@Composable
private fun CameraCardPreview() {
    SmarthomeTheme {
        CameraCard(
            title = "Камера 1",
            subtitle = "00 мин. 00 c.",
            imageUrl = "https://example.com/camera1.jpg",
            onClick = {},
            selected = true
        )
    }
}

@Preview
@Composable
private fun SelectableCameraCardPreview() {
    SmarthomeTheme {
        // No onClick is given, so this preview uses the null default.
        SelectableCameraCard(
            title = "Камера 1",
            subtitle = "00 мин. 00 c.",
            isSelected = true,
            imageUrl = "https://example.com/camera1.jpg"
        )
    }
}
