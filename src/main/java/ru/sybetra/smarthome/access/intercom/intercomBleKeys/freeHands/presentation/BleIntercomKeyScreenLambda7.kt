package ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation

import androidx.compose.runtime.Composable

import kotlin.collections.emptyMap

import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomKeyScreenState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.BleIntercomWarningBannerState
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.freeHands.presentation.mvi.KeyPersistenceState

// Screen with a saved key, no warnings and no-op callbacks; the modifier is left at its default
@Composable
internal fun BleIntercomKeyScreenLambda7() {
    // The state has nothing to flag: the fullscreen key is hidden, there is no delete dialog, both
    // banner flags are false, there are no denied intercoms and there is no additional prompt.
    // Every callback discards its input, so interactions have no effect.
    BleIntercomKeyScreen(
        isFullscreenState = BleIntercomKeyScreenState(
            fullscreenKeyValueVisible = false,
            keyPersistenceState = KeyPersistenceState.SAVED,
            deleteWarningDialogVisible = false,
            warningBannerState = BleIntercomWarningBannerState(
                hasUnknownIntercoms = false,
                isBackgroundAccessDeniedShown = false,
                deniedLocationBroadcastIntercoms = emptyMap(),
            ),
            additionalPromptState = null,
        ),
        onVisiblePromptClick = {},
        onNeverShowPromptAgainClick = {},
        onCancelPromptClick = {},
        onRevokeKeyError = {},
        onBackClick = {},
        onCreateKeyError = {},
        onRefreshKeyClicked = {},
    )
}
