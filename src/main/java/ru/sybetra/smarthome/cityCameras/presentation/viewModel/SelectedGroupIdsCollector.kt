/*
 * Maps a nullable list of layouts to the ids of model.allGroupModels whose layout appears in it;
 * null passes through as null.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupIdsCollector(
    private val collector: FlowCollector<List<Int>?>,
    private val model: MapViewModel
) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        // Duplicate layouts collapse, and ids follow allGroupModels order, not input order.
        val selectedLayouts = value?.toSet()
        val ids = selectedLayouts?.let {
            model.allGroupModels
                .filter { group -> group.layout in selectedLayouts }
                .map { group -> group.id }
        }
        collector.emit(ids)
    }
}
