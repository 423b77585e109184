/*
 * Immutable record of one account: integer user id, name, and a date kept as a string.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model

data class SharedAccount(
    val userId: Int,
    val name: String,
    val date: String
)
