package ru.sybetra.smarthome.profile.profile.presenter

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import ru.sybetra.smarthome.profile.profile.presenter.model.ProfileScreenState
import ru.sybetra.smarthome.profile.profile.presenter.viewModel.ProfileViewModel
import ru.sybetra.smarthome.userAgreements.presentation.LoggedOutViewModel

/**
 * The profile screen of [fragment]: its actions go to the fragment, the log-out dialog's answer to
 * the view models it shares with the parent fragment (confirming logs the user out).
 */
@Composable
internal fun ProfileContent(
    fragment: ProfileFragment,
    state: ProfileScreenState,
) {
    val viewModel by fragment.viewModels<ProfileViewModel>(ownerProducer = { fragment.requireParentFragment() })
    val logoutViewModel by fragment.viewModels<LoggedOutViewModel>(ownerProducer = { fragment.requireParentFragment() })
    ProfileScreen(
        state = state,
        onLogoutConfirm = {
            viewModel.showAlertDialog(isShown = false)
            logoutViewModel.logoutUser()
        },
        onDismissRequest = { viewModel.showAlertDialog(isShown = false) },
        onAction = { action -> fragment.handleProfileAction(action, state) },
    )
}
