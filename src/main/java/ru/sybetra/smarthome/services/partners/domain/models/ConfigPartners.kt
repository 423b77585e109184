/*
 * Domain state of the partner banner: availability, visibility, text and two JSON URLs.
 */
package ru.sybetra.smarthome.services.partners.domain.models

data class ConfigPartners(
    val isAvailable: Boolean,
    val isVisible: Boolean,
    val text: String,
    val imageUrlJson: String,
    val backgroundUrlJson: String,
)
