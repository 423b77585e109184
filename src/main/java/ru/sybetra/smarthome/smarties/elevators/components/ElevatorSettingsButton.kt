/*
 * Renders a settings icon button that invokes onSettingsClick when pressed and is labelled with a
 * localized description for accessibility services.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.Settings01Outline
import ru.sybetra.smarthome.R.string

/**
 * As a RowScope extension it can only be called from row-scoped content such as a Row, though the
 * body itself uses no RowScope members.
 */
@Composable
internal fun RowScope.ElevatorSettingsButton(
    onSettingsClick: () -> Unit
) {
    IconButton(onSettingsClick) {
        Icon(
            painter = rememberVectorPainter(
                image = RainbowIcons.Settings01Outline
            ),
            contentDescription = stringResource(string.access_elevator_settings)
        )
    }
}
