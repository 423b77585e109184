/*
 * Renders UserAgreementsScreen for the IDE preview with a default state, a fresh SnackbarHostState
 * and no-op callbacks, so no view model is needed.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementsScreenState

@Preview
@Composable
fun UserAgreementsScreenPreview() {
    // Positional arguments follow UserAgreementsScreen's parameter order, so reordering those
    // parameters must be mirrored here.
    UserAgreementsScreen(
        Modifier,
        false,
        shakeController = remember { ShakeController(ShakeController.Config()) },
        screenState = UserAgreementsScreenState(),
        snackbarHostState = SnackbarHostState(),
        { },
        onSendOnEmailAddressChanged = { _, _ -> },
        onUserPhoneChanged = { },
        { },
        { }
    )
}
