/*
 * Renders the camera search screen as a search top bar plus a body chosen from the caller's
 * SearchCamerasOnMapState. The public entry point forwards everything to the internal content
 * composable. Query edits and card taps only go back out through callbacks; this code reads the
 * state but never changes it. The body shows one of three things: a hint text, a "nothing found"
 * text, or a two-column grid of camera cards. The grid is wrapped in a shimmer provider, with
 * blur-effect composition locals supplied to everything below.
 */
package ru.sybetra.smarthome.folders.presentation.searchCamerasOnMap.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.cityCameras.presentation.model.CameraPublicUi
import ru.sybetra.smarthome.cityCameras.presentation.state.SearchCamerasOnMapState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.SearchTopBar
import ru.sybetra.smarthome.compose.components.device.camera.CameraCard
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.renderEffect.EffectCaches
import ru.sybetra.smarthome.compose.renderEffect.LocalEffectCaches
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect

@Composable
fun SearchCamerasOnMapScreen(
    state: SearchCamerasOnMapState,
    onQueryChange: (String) -> Unit,
    onCameraItemClick: (CameraPublicUi) -> Unit,
    navigateToBack: () -> Unit
) {
    // Passes the state and callbacks through unchanged; navigateToBack is only renamed to onBack.
    SearchCamerasOnMapContent(
        state = state,
        onQueryChange = onQueryChange,
        onCameraItemClick = onCameraItemClick,
        onBack = navigateToBack
    )
}

@Composable
internal fun SearchCamerasOnMapContent(
    state: SearchCamerasOnMapState,
    onQueryChange: (String) -> Unit,
    onCameraItemClick: (CameraPublicUi) -> Unit,
    onBack: () -> Unit
) {
    // The top bar gets state.query on every recomposition and reports each edit through
    // onQueryChange.
    Scaffold(
        topBar = {
            SearchTopBar(
                modifier = Modifier.fillMaxWidth(),
                query = state.query,
                onQueryChange = onQueryChange,
                placeholder = stringResource(R.string.map_search),
                onGoBack = onBack
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        val progressiveBlurRenderEffect = remember { ProgressiveBlurRenderEffect() }
        // remember keeps a single ProgressiveBlurRenderEffect across recompositions. It and the
        // shared EffectCaches object reach every descendant, including each CameraCard, through
        // these composition locals.
        CompositionLocalProvider(
            LocalEffectCaches provides EffectCaches,
            LocalProgressiveBlurRenderEffect provides progressiveBlurRenderEffect
        ) {
            // The innerPadding keeps the body below the top bar, and center alignment places the
            // two message texts in the middle of the free area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                // Both message branches require isLoading to be false, so any loading state falls
                // through to the grid branch. For example, loading with an empty result list shows
                // an empty grid under the shimmer provider rather than a message.
                when {
                    // Example: isLoading false, empty searchResult and query "" shows the prompt
                    // to enter a name or street.
                    !state.isLoading && state.searchResult.isEmpty() && state.query.isEmpty() -> {
                        Text(
                            text = stringResource(R.string.enter_name_or_street_to_search),
                            style = RainbowTheme.typography.bodyLarge,
                            color = RainbowTheme.colors.textSecondary
                        )
                    }

                    // Example: isLoading false, empty searchResult and query "abc" shows the
                    // nothing-found text.
                    !state.isLoading && state.searchResult.isEmpty() && state.query.isNotEmpty() -> {
                        Text(
                            text = stringResource(R.string.search_nothing_found),
                            style = RainbowTheme.typography.bodyLarge,
                            color = RainbowTheme.colors.textSecondary
                        )
                    }

                    else -> {
                        // Reached when loading, or when searchResult has items, whatever the query
                        // is.
                        ShimmerProvider {
                            // Two fixed columns with 16dp gaps and side padding. The bottom
                            // padding equals the navigation-bar inset, so the last row can scroll
                            // clear of the system bar.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = WindowInsets.navigationBars.asPaddingValues()
                                        .calculateBottomPadding()
                                ),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Items are keyed by number, and lazy grid keys must be unique, so
                                // two results with the same number would fail at layout. Each card
                                // is square through aspectRatio(1f), shows an empty subtitle, and
                                // passes the whole camera item to onCameraItemClick.
                                items(state.searchResult, key = { it.number }) { cameraItem ->
                                    CameraCard(
                                        title = cameraItem.title,
                                        subtitle = "",
                                        imageUrl = cameraItem.previewUrl,
                                        onClick = { onCameraItemClick.invoke(cameraItem) },
                                        modifier = Modifier
                                            .aspectRatio(1f)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun SearchCamerasOnMapContentPreview() = SmarthomeTheme {
    // Preview draws the content inside SmarthomeTheme with a default-constructed state and no-op
    // callbacks.
    SearchCamerasOnMapContent(
        state = SearchCamerasOnMapState(),
        onQueryChange = { },
        onCameraItemClick = { },
        onBack = { }
    )
}
