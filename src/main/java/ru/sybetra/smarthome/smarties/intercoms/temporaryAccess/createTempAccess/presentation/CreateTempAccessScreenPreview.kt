/*
 * Renders CreateTempAccessScreen in the app theme with a fixed state and no-op callbacks, for
 * design-time display.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.createTempAccess.presentation

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.getMockIntercomsList

@Composable
fun CreateTempAccessScreenPreview() {
    SmarthomeTheme {
        CreateTempAccessScreen(
            state = CreateTempAccessState(
                false,
                getMockIntercomsList().first()
            ),
            onGoBack = {},
            onCreateTempAccessClick = { _ -> },
        )
    }
}
