/*
 * Hosts the address-search Compose screen inside a fragment and hands the picked address back
 * through the fragment result API. The starting query comes from the ARG_INITIAL_QUERY argument
 * and goes to the view model's factory. The screen renders the view model's state and sends query
 * edits to onChangeQuery. A selection posts the converted address as a result and then pops the
 * back stack, while going back pops without posting anything.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.model.toUi
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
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
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * Фрагмент с поиском адреса.
 */
class SearchAddressFragment : Fragment() {

    /**
     * A caller puts ARG_INITIAL_QUERY into the fragment arguments and listens for
     * KEY_CHOSEN_ADDRESS_RESULT. It then reads the address from the result bundle under
     * ARG_CHOSEN_ADDRESS_RESULT.
     */
    companion object {
        /**
         * Параметр для добавления во фрагмент изначального запроса для поиска, на
         * основе которого будет показываться список адресов.
         */
        const val ARG_INITIAL_QUERY = "initial_query"

        /** Ключ выбранного адреса в результате [KEY_CHOSEN_ADDRESS_RESULT]. */
        const val ARG_CHOSEN_ADDRESS_RESULT = "arg_chosen_address_result"

        /**
         * Ключ для получения результата выбранного адреса из [setFragmentResultListener].
         */
        const val KEY_CHOSEN_ADDRESS_RESULT = "key_chosen_address_result"
    }

    /**
     * A missing argument bundle or a missing key both give an empty query instead of null.
     */
    private val initialQuery by lazy {
        arguments?.getString(ARG_INITIAL_QUERY).orEmpty()
    }

    /**
     * The factory is used only when no view model exists yet in this fragment's store, so a view
     * model kept across recreation keeps the query it was first built with.
     */
    private val viewModel by viewModels<SearchAddressViewModel> {
        SearchAddressViewModel.Factory(initialQuery)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the lifecycle is below STARTED, so no state updates are
                // applied while the fragment is stopped.
                val state by viewModel.state.collectAsStateWithLifecycle()
                SmarthomeTheme {
                    // The result is set before popping, so the listener on the previous
                    // destination gets it when that destination becomes started again.
                    SearchAddressScreen(
                        state = state,
                        onQueryChange = viewModel::onChangeQuery,
                        onSelectAddress = { address ->
                            setFragmentResult(
                                KEY_CHOSEN_ADDRESS_RESULT,
                                bundleOf(ARG_CHOSEN_ADDRESS_RESULT to address.toUi())
                            )
                            findNavController().popBackStack()
                        },
                        onGoBack = { findNavController().popBackStack() },
                    )
                }
            }
        }
    }
}
