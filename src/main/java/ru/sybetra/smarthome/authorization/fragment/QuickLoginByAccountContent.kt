/*
 * Wires the quick log-in screen to the fragment's view model: log in with a stored account,
 * delete one (swipe or menu, then confirm), add a new account, go back.
 */
package ru.sybetra.smarthome.authorization.fragment

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ru.sybetra.smarthome.authorization.model.QuickLoginByAccountScreenState
import ru.sybetra.smarthome.authorization.screens.QuickLoginByAccountScreen
import ru.sybetra.smarthome.navigateToAuthorizationFragment
import ru.sybetra.smarthome.popUp

@Composable
fun QuickLoginByAccountContent(
    snackbarHostState: SnackbarHostState,
    uiState: State<QuickLoginByAccountScreenState>,
    fragment: QuickLoginByAccountFragment,
) {
    val viewModel = fragment.viewModel
    val state = uiState.value
    QuickLoginByAccountScreen(
        state = state,
        snackbarHostState = snackbarHostState,
        onActivatedAccount = viewModel::activateUser,
        onMenuBtnClick = viewModel::showDeleteDialogFromMenu,
        onSwipeDelete = viewModel::showDeleteDialogFromSwipe,
        onAddNewAccount = { fragment.navigateToAuthorizationFragment(fragment.args.authFragmentArg) },
        onGoBack = { fragment.popUp() },
        onDismissDialogForDelete = viewModel::closeDeleteDialog,
        onDismissErrorDialog = viewModel::closeErrorDialog,
        onConfirmButtonAction = {
            state.login?.let { viewModel.removeUserFromList(it) }
            viewModel.closeDeleteDialog()
        },
    )
}
