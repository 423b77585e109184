/*
 * Hosts the house chats list (ChatsScreen) for the company and house of the navigation arguments.
 * Written from its callers: the nav graph's ourHouseChatsFragment and ChatsFragmentArgs. A tapped
 * chat is kept as the selection, whose dialog opens the chat link or is dismissed.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.helpers.extension.applyTransitions
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.ourHouse.data.OurHouseRepositoryImpl
import ru.sybetra.smarthome.popUp

/**
 * Shows one company's house chats, both chosen by the navigation arguments.
 */
class ChatsFragment : Fragment() {

    private val args: ChatsFragmentArgs by navArgs()

    /**
     * The factory reads args on first access to the view model, so the arguments bundle must be in
     * place by then. viewModels scopes the instance to this fragment.
     */
    internal val viewModel: ChatsViewModel by viewModels {
        ChatsViewModel.Factory(OurHouseRepositoryImpl, args.companyId, args.houseId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition lives until the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SmarthomeTheme {
                    // selectedChat drives the open-link dialog; a null value shows none.
                    val selectedChat by viewModel.selectedChat.collectAsStateWithLifecycle()
                    // The lazy paging items are also the handle that onClickRefresh uses to reload
                    // the list.
                    val chats = viewModel.chats.collectAsLazyPagingItems()
                    // When a chat link is opened, the view model is told to hide the dialog before
                    // the link is handed to openLink. Dismissing the dialog goes through the same
                    // view model call.
                    ChatsScreen(
                        selectedChat = selectedChat,
                        chats = chats,
                        onChatSelected = viewModel::setSelectedChat,
                        onChatOpenClick = { url ->
                            viewModel.hideOpenUrlDialog()
                            openLink(url)
                        },
                        onDismissDialog = viewModel::hideOpenUrlDialog,
                        onClickRefresh = { chats.refresh() },
                        onGoBack = { popUp() }
                    )
                }
            }
        }
}
