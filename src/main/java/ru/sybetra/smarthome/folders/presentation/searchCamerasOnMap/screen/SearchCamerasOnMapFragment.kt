/*
 * Hosts the camera search content as a Compose view inside a fragment, fed by a MapViewModel
 * shared across the folder-editing navigation graph.
 */
package ru.sybetra.smarthome.folders.presentation.searchCamerasOnMap.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navGraphViewModels

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.intent.CityCamerasMapIntent
import ru.sybetra.smarthome.cityCameras.presentation.viewModel.MapViewModel
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.popUp

class SearchCamerasOnMapFragment : Fragment() {

    /**
     * Scoped to nav_graph_edit_folder, so this fragment must sit inside that graph, and other
     * destinations in it see the same instance.
     */
    private val viewModel: MapViewModel by navGraphViewModels(
        R.id.nav_graph_edit_folder
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Keeps the composition until the fragment's view lifecycle is destroyed, not merely until
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collects only while the view lifecycle is at least STARTED, recomposing on each new
            // value.
            val state by viewModel.stateSearchCameras.collectAsStateWithLifecycle()
            SmarthomeTheme {
                // The query goes to the shared map view model; a picked camera is focused on the
                // map, which this fragment goes back to. The third is bound to this fragment's popUp.
                SearchCamerasOnMapContent(
                    state,
                    { viewModel.onIntent(CityCamerasMapIntent.OnQueryChange(it)) },
                    {
                        viewModel.onIntent(CityCamerasMapIntent.OnSearchedCameraItemClick(it))
                        popUp()
                    },
                    this@SearchCamerasOnMapFragment::popUp
                )
            }
        }
    }
}
