/*
 * Wires the user agreements screen to the fragment's view models: tick agreements, go on, reload
 * after an error, log out after confirming.
 */
package ru.sybetra.smarthome.userAgreements.presentation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.compose.animations.ShakeController
import ru.sybetra.smarthome.userAgreements.presentation.model.UserAgreementsScreenState

/**
 * Holds no data of its own. State and isLoading come from the caller, and every action goes to the
 * fragment's viewModel except logout, which goes to its logoutViewModel.
 */
@Composable
fun UserAgreementsContent(
    controller: ShakeController,
    snackbarHostState: SnackbarHostState,
    state: UserAgreementsScreenState,
    isLoading: Boolean,
    fragment: UserAgreementsFragment,
) {
    val viewModel = fragment.viewModel
    // On logout confirmation the dialog is first hidden through viewModel, and then
    // logoutViewModel logs the user out. isLoading is passed on as loadingLoggedOut.
    UserAgreementsScreen(
        loadingLoggedOut = isLoading,
        shakeControllers = controller,
        state = state,
        snackbarHostState = snackbarHostState,
        onNextButtonClick = viewModel::onNextClicked,
        onCheckedChange = viewModel::setChecked,
        onShowLogoutDialogChange = viewModel::updateShowLogoutDialog,
        onLogoutConfirm = {
            viewModel.updateShowLogoutDialog(false)
            fragment.logoutViewModel.logoutUser()
        },
        onUpdateLoadUserAgreements = viewModel::loadUserAgreements,
    )
}
