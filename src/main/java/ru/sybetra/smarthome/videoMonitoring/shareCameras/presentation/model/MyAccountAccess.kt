package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model

/**
 * An account that has access to the user's cameras: its name, the date the access was given and
 * the token of the device it was given from.
 */
data class MyAccountAccess(
    val name: String,
    val date: String,
    val deviceToken: String,
)
