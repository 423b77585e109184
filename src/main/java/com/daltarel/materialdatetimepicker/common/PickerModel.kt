package com.daltarel.materialdatetimepicker.common

/** One row of a wheel picker: its position and the text shown for it. */
interface PickerModel {
    val index: Int
    val displayValue: String
}
