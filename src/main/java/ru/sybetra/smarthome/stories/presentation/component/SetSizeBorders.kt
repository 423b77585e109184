package ru.sybetra.smarthome.stories.presentation.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Установка размеров бордюра.
 */
@Composable
fun Modifier.setSizeBorders() =
    this
        .fillMaxWidth()
        .aspectRatio(9f / 16f, true)
