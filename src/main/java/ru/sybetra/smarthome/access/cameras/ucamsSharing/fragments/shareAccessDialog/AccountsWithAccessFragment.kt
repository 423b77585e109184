/*
 * Shows, in Compose, the accounts that have access and lets the user delete them or share access
 * by key. The account list, provider, error and deletion results come from the activity-scoped
 * ParentAccountsViewModel, and share-key creation goes through a fragment-scoped
 * ShareAccessDialogViewModel. The Compose content collects both view models' flows as state and
 * passes callbacks back into them. Deletion results are collected separately in onViewCreated and
 * shown as toasts.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ParentAccountsViewModel
import ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels.ShareAccessDialogViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.popUp

class AccountsWithAccessFragment : Fragment() {
    /**
     * Scoped to the activity, so the provider, accounts and expanded flag are shared with the host
     * activity and its other fragments.
     */
    private val viewModel: ParentAccountsViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the share-key state is dropped when the fragment is destroyed.
     */
    private val shareAccessDialogViewModel: ShareAccessDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detachment from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val dataState by viewModel.parentAccountsResponse.collectAsState()
                val createShareKeyState by shareAccessDialogViewModel.createShareKeyResponse.collectAsState()
                // Read directly rather than collected as a flow.
                val providerError = viewModel.parentAccountErrorResponse

                // The remember call keeps this flag across recompositions, starting at false; it
                // is not kept across configuration changes.
                val needShowPlayer = remember { mutableStateOf(false) }

                // Dark palette with a black background
                SmarthomeTheme(
                    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.Black)
                ) {
                    AccountsWithAccessContent(
                        onBackClick = ::navigateBack,
                        providerError = providerError,
                        dataState = dataState,
                        needShowPlayer = needShowPlayer,
                        onDeleteClick = ::deleteItem,
                        showShareButton = ::isShareButtonVisible,
                        createShareKeyResponse = createShareKeyState,
                        onShareClick = { amount ->
                            viewModel.provider?.let {
                                shareAccessDialogViewModel.getShareAccessData(amount, it)
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel
            .parentDeleteResponse
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // True means the deletion succeeded.
                if (it) {
                    UtilsUI.coolToast(getString(R.string.removed_success))
                } else {
                    UtilsUI.coolToast(getString(R.string.failed_delete_account))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateBack() {
        // The screen is popped before the shared expanded flag is cleared.
        popUp()
        viewModel.setExpanded(false)
    }

    private fun deleteItem(id: Int) = viewModel.deleteParent(id)

    private fun isShareButtonVisible(): Boolean {
        // With no provider the share button stays hidden.
        return viewModel.provider?.let { UtilsKt.isSybetra(it) } ?: false
    }

    companion object {
        const val MAX_VISIBLE_ITEMS = 5
    }
}
