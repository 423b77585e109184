/*
 * Models the selectable camera groups: one all-city entry plus one entry per city wrapping a
 * GroupModel. Each entry carries a selection flag, and copySelected changes it by returning a new
 * object.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

import ru.sybetra.ucamsmodule.Models.GroupModel

sealed interface AvailableCamerasGroup {
    val id: Int
    val isSelected: Boolean

    /**
     * @return возвращает объект с исходными данными, только с новым выбранным состоянием
     */
    fun copySelected(isSelected: Boolean = this.isSelected): AvailableCamerasGroup

    data class AllCity(
        override val isSelected: Boolean
    ) : AvailableCamerasGroup {

        /**
         * Every AllCity instance reports the same id, Int.MIN_VALUE, whatever its selection state.
         */
        override val id: Int = ID

        override fun copySelected(isSelected: Boolean): AvailableCamerasGroup {
            return copy(isSelected = isSelected)
        }

        companion object {
            private const val ID = Int.MIN_VALUE
        }
    }

    data class CityWithCameras(
        override val isSelected: Boolean,
        val name: String,
        val groupModel: GroupModel,
    ) : AvailableCamerasGroup {

        /**
         * Taken from the wrapped GroupModel when the object is built; being declared in the body,
         * it is not part of the data class equality or copy parameters.
         */
        override val id: Int = groupModel.id

        override fun copySelected(isSelected: Boolean): AvailableCamerasGroup {
            return copy(isSelected = isSelected)
        }
    }
}
