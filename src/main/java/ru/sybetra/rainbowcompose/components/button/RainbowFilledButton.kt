package ru.sybetra.rainbowcompose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Компонент залитой кнопки.
 *
 * @param text текст кнопки.
 * @param onClick action при нажатии на кнопку.
 * @param icon иконка кнопки.
 * @param modifier модификатор.
 * @param isLoading состояние загрузки.
 * @param enabled является ли кнопка "кликабельной"
 * @param contentColor цвет содержимого .
 * @param containerColor цвет контейнера.
 */
@Composable
public fun RainbowFilledButton(
    text: String,
    onClick: () -> Unit,
    icon: ImageVector?,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.white,
    containerColor: Color = RainbowTheme.colors.productAccent,
) {
    // A null icon gives a null painter, so the button is drawn without an icon.
    RainbowFilledButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        painter = icon?.let { rememberVectorPainter(it) },
        isLoading = isLoading,
        enabled = enabled,
        contentColor = contentColor,
        containerColor = containerColor,
    )
}

/**
 * Компонент залитой кнопки.
 *
 * @param text текст кнопки.
 * @param onClick action при нажатии на кнопку.
 * @param modifier модификатор.
 * @param painter иконка кнопки.
 * @param isLoading состояние загрузки.
 * @param enabled является ли кнопка "кликабельной"
 * @param contentColor цвет содержимого .
 * @param containerColor цвет контейнера.
 */
@Composable
public fun RainbowFilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    contentColor: Color = RainbowTheme.colors.white,
    containerColor: Color = RainbowTheme.colors.productAccent,
) {
    // A loading button is always disabled, so onClick cannot fire again until loading ends.
    val isButtonEnabled = enabled && !isLoading
    // When disabled or loading, the container and content colours are always productAccent and
    // white, whatever containerColor and contentColor were passed.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isButtonEnabled,
        colors = ButtonDefaults.buttonColors()
            .copy(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = RainbowTheme.colors.productAccent,
                disabledContentColor = RainbowTheme.colors.white,
            ),
        contentPadding = when {
            // Icon padding applies whenever a painter is given, even while loading; only a button
            // without a painter gets the plain padding.
            isLoading && painter == null -> ButtonDefaults.ContentPadding
            painter != null -> ButtonDefaults.ButtonWithIconContentPadding
            else -> ButtonDefaults.ContentPadding
        },
    ) {
        // The caller's contentColor is passed on unchanged, also while disabled or loading.
        RainbowButtonContent(
            text = text,
            painter = painter,
            isLoading = isLoading,
            contentColor = contentColor,
        )
    }
}

/**
 * One preview is rendered for each value of RainbowFilledButtonConfigProvider.
 */
@Preview
@Composable
private fun PreviewFilledButton(
    @PreviewParameter(RainbowFilledButtonConfigProvider::class)
    data: RainbowFilledButtonData,
) {
    // RainbowTheme must wrap the content so RainbowTheme.colors resolves, both here and in the
    // button's defaults.
    RainbowTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(RainbowTheme.colors.bgPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RainbowFilledButton(
                text = stringResource(data.text),
                onClick = {},
                painter = data.icon?.let { painterResource(it) },
                isLoading = data.isLoading,
            )
        }
    }
}
