/*
 * Gives a ready composable that draws the camera search content with fixed empty state.
 */
package ru.sybetra.smarthome.folders.presentation.searchCamerasOnMap.screen

import androidx.compose.runtime.Composable

import ru.sybetra.smarthome.cityCameras.presentation.state.SearchCamerasOnMapState

/**
 * All three callbacks are empty lambdas, so any interaction in this rendering has no effect.
 */
val SearchCamerasOnMapScreenLambda: @Composable () -> Unit = {
    // Only the search text is set; the other fields keep their defaults
    val state = SearchCamerasOnMapState(
        query = ""
    )
    SearchCamerasOnMapContent(
        state,
        {},
        {},
        {}
    )
}
