/*
 * Holds a stored composable sample that lays out one RainbowAnnotationText.
 */
package ru.sybetra.rainbowcompose.components.annotationText

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Fills the screen with the secondary background, pads it by the theme's s16 size and centres its
 * content vertically.
 */
internal val annotationTextSample: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RainbowTheme.colors.bgSecondary)
            .padding(RainbowTheme.size.s16),
        verticalArrangement = Arrangement.Center,
    ) {
        // The segments are not listed in the order they appear in the text, and each handler is
        // empty, so taps do nothing.
        RainbowAnnotationText(
            fullText = "Нажимая «Принять» вы соглашаетесь с условиями использования сервиса «Действия с балансом»",
            ClickableTextSegment("условиями использования сервиса") {},
            ClickableTextSegment("Нажимая «Принять»") {},
            ClickableTextSegment("балансом") {},
        )
    }
}
