/*
 * Represents picker rows for hours, minutes and time periods as sealed TimeModel variants. Each is
 * also a PickerModel that holds a row index, its shown text and the raw value.
 */
package com.daltarel.materialdatetimepicker.timepicker

import com.daltarel.materialdatetimepicker.common.PickerModel

internal sealed class TimeModel {

    data class Hour(
        override val index: Int,
        override val displayValue: String,
        val hour: Int
    ) : TimeModel(), PickerModel

    data class Minute(
        override val index: Int,
        override val displayValue: String,
        val minute: Int
    ) : TimeModel(), PickerModel

    data class TimePeriod(
        override val index: Int,
        override val displayValue: String,
        val timePeriod: Int
    ) : TimeModel(), PickerModel
}
