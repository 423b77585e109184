package org.linphone.presentation

import androidx.compose.runtime.Composable
import org.linphone.LinphoneApplication
import org.linphone.presentation.mvi.IntercomCallScreenIntent
import org.linphone.presentation.mvi.IntercomCallScreenState

/** The call screen as IntercomCallActivity shows it, with the placeholder the call was started with. */
@Composable
fun IntercomCallContent(
    state: IntercomCallScreenState,
    handleScreenEvent: (IntercomCallScreenIntent) -> Unit,
) {
    IntercomCallScreen(
        state = state,
        onIntent = handleScreenEvent,
        placeholderResId = LinphoneApplication.ongoingCallPlaceholderResId,
    )
}
