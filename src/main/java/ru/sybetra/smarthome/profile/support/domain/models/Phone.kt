/*
 * Support phone number paired with a free-text description string.
 */
package ru.sybetra.smarthome.profile.support.domain.models

data class Phone(val number: String, val info: String)
