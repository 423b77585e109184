package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

// Sample content of the distance settings block with the save button footer
internal val bleDistanceSettingsContentSample: @Composable () -> Unit = {
    BleDistanceSettingsContent(
        Modifier.background(RainbowTheme.colors.bgSecondary).fillMaxWidth(),
        12,
        null,
        BleDistanceSettingsFooter.SaveButton,
        {},
    )
}
