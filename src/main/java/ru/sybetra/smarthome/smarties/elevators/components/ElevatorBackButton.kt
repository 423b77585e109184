/*
 * Renders a back-arrow icon button that calls onBackClick when pressed, with a localized content
 * description for accessibility services.
 */
package ru.sybetra.smarthome.smarties.elevators.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.icons.SybetraIcons
import ru.sybetra.smarthome.R.string

@Composable
internal fun ElevatorBackButton(
    onBackClick: () -> Unit
) {
    // The click lambda goes straight to IconButton's onClick, so the button keeps no state and
    // adds no handling of its own.
    IconButton(onBackClick) {
        Icon(
            painter = rememberVectorPainter(
                image = SybetraIcons.ArrowLeft
            ),
            contentDescription = stringResource(string.back)
        )
    }
}
