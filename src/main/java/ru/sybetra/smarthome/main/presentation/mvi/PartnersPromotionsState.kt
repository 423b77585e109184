/*
 * Promotion display state whose availability and visibility are separate flags, plus title and
 * JSON-holding image strings.
 */
package ru.sybetra.smarthome.main.presentation.mvi

data class PartnersPromotionsState(
    val isAvailable: Boolean = false,
    val isVisible: Boolean = false,
    val title: String = "",
    val imageUrlJson: String = "",
    val backgroundUrlJson: String = "",
)
