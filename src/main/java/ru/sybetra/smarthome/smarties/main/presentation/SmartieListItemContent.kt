package ru.sybetra.smarthome.smarties.main.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Контент для ячейки умного устройства в списке. */
private data class SmartieListItemContent(
    /** [DrawableRes] идентификатор иконки. */
    @param:DrawableRes
    val iconRes: Int,

    /** [StringRes] идентификатор заголовка. */
    @param:StringRes
    val titleRes: Int,
)
