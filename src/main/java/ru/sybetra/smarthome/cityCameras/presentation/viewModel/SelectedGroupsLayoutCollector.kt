/*
 * Turns each emitted list of camera groups into the layouts of the selected city groups, in list
 * order, and forwards that result to the wrapped collector.
 */
package ru.sybetra.smarthome.cityCameras.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import ru.sybetra.smarthome.cityCameras.presentation.model.AvailableCamerasGroup

class SelectedGroupsLayoutCollector(
    private val collector: FlowCollector<List<String>?>
) : FlowCollector<List<AvailableCamerasGroup>> {
    override suspend fun emit(value: List<AvailableCamerasGroup>) {
        // null when the whole-city group is selected
        val selectedLayouts = if (value.any { it is AvailableCamerasGroup.AllCity && it.isSelected }) {
            null
        } else {
            // When no city group is selected, an empty list is emitted rather than null.
            value.filterIsInstance<AvailableCamerasGroup.CityWithCameras>()
                .filter { it.isSelected }
                .map { it.groupModel.layout }
        }
        collector.emit(selectedLayouts)
    }
}
