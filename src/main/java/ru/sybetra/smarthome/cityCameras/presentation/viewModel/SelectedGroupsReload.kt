/*
 * Passes each new list of integers to loadCameras to reload the cameras.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

private class SelectedGroupsReload(private val viewModel: MapViewModel) {
    suspend fun invoke(value: List<Int>) = viewModel.loadCameras(value)
}
