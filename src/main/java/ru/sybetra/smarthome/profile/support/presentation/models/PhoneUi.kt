/*
 * UI model holding a phone number with its descriptive text.
 */
package ru.sybetra.smarthome.profile.support.presentation.models

data class PhoneUi(
    val number: String,
    val info: String
)
