/*
 * The row kinds a favourite-selection list can hold: a title plus one wrapper per model type. As
 * data classes they compare by value, which the diff callback relies on.
 */
package ru.sybetra.smarthome.services.favorites.adapters.favourite_selection

import ru.sybetra.smarthome.services.skud.secretSolo.model.SkudUnifiedModel
import ru.sybetra.smarthomemodule.Models.Device
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.CameraModel

sealed interface SelectionItemDataUI {
    data class Title(val title: String): SelectionItemDataUI
    data class CameraItem(val data: CameraModel): SelectionItemDataUI
    data class BarrierItem(val data: Barrier): SelectionItemDataUI
    data class DeviceItem(val data: Device): SelectionItemDataUI
    data class SkudItem(val data: SkudUnifiedModel): SelectionItemDataUI
}
