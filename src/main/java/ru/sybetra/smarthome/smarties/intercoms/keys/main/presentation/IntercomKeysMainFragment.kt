/*
 * Hosts the intercom keys main screen as Compose UI inside a fragment. The view model's paging
 * flow of intercoms with keys and its screen state flow are collected during composition and
 * passed to the content composable. Retry calls the view model's loadData, and back pops this
 * fragment.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.main.presentation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.popUp

class IntercomKeysMainFragment : Fragment() {

    private val viewModel by viewModels<IntercomKeysMainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view's lifecycle is destroyed, so it is tied to the
        // fragment's view rather than to the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val intercomsWithKeysPagingItems =
                viewModel.intercomsWithKeysPagingFlow.collectAsLazyPagingItems()
            val screenState by viewModel.state.collectAsStateWithLifecycle()

            SmarthomeTheme {
                IntercomKeysMainContent(
                    intercomsWithKeys = intercomsWithKeysPagingItems,
                    screenState = screenState,
                    onRetry = remember { viewModel::loadData },
                    onBack = remember { this@IntercomKeysMainFragment::popUp },
                )
            }
        }
    }

    companion object {
        val deeplink: Uri
            get() = Uri.Builder()
                .scheme("app")
                .authority("intercomKeysMain")
                .build()
    }
}
