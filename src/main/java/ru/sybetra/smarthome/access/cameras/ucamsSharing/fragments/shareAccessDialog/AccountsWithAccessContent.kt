/*
 * Draws the accounts-with-access screen from the given state and callbacks, and shows the
 * share-link bottom sheet over it while needShowPlayer is true. Tapping the share row reports the
 * current number of accounts to onShareClick and then sets needShowPlayer. Dismissing the sheet
 * clears it. The caller owns that MutableState, so the sheet's visibility is kept across
 * recompositions of this function.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UiState
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel

/**
 * The accounts-with-access screen and, once the share row is tapped (needShowPlayer), the sheet
 * with the share link. The list's view model is the activity's, as the fragment has it.
 */
@Composable
fun AccountsWithAccessContent(
    onBackClick: () -> Unit,
    providerError: Flow<Unit>,
    dataState: UiState,
    needShowPlayer: MutableState<Boolean>,
    onDeleteClick: (Int) -> Unit,
    showShareButton: () -> Boolean,
    createShareKeyResponse: UrlState,
    onShareClick: (Int) -> Unit,
) {
    // The cast throws unless the composition is hosted in a ComponentActivity.
    val activity = LocalActivity.current as ComponentActivity
    val viewModel = ViewModelProvider(activity)[ParentAccountsViewModel::class.java]

    AccountsWithAccessScreen(
        state = dataState,
        isShowShareButton = showShareButton(),
        viewModel = viewModel,
        parentAccountErrorResponse = providerError,
        onGoBack = onBackClick,
        onShareClick = {
            onShareClick(dataState.data.size)
            needShowPlayer.value = true
        },
        onDeleteItemClick = onDeleteClick,
    )

    // The sheet reflects whatever createShareKeyResponse the caller passes, so it can show
    // loading, a link or an error while it is open.
    if (needShowPlayer.value) {
        ShareAccessBottomSheetDialog(
            state = createShareKeyResponse,
            onDismissRequest = { needShowPlayer.value = false },
        )
    }
}
