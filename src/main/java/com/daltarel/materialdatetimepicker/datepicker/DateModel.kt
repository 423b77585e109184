package com.daltarel.materialdatetimepicker.datepicker

import com.daltarel.materialdatetimepicker.common.PickerModel

/**
 * Sealed class representing different types of date picker items.
 *
 * Each subclass implements [PickerModel] to ensure it can be used
 * with the generic picker component.
 */
sealed class DateModel {

    /**
     * Represents a single day.
     *
     * @property index Position in the list
     * @property displayValue String representation of the day
     * @property day The numeric value of the day
     */
    data class Day(
        override val index: Int,
        override val displayValue: String,
        val day: Int
    ) : DateModel(), PickerModel

    /**
     * Represents a single month.
     *
     * @property index Position in the list
     * @property displayValue String representation of the month
     * @property month The numeric value of the month
     */
    data class Month(
        override val index: Int,
        override val displayValue: String,
        val month: Int
    ) : DateModel(), PickerModel

    /**
     * Represents a single year.
     *
     * @property index Position in the list
     * @property displayValue String representation of the year
     * @property year The numeric value of the year
     */
    data class Year(
        override val index: Int,
        override val displayValue: String,
        val year: Int
    ) : DateModel(), PickerModel
}
