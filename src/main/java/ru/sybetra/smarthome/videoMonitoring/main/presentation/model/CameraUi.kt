/*
 * Immutable display model holding one camera's text fields, preview and optional inactivity
 * details.
 */
package ru.sybetra.smarthome.videoMonitoring.main.presentation.model

data class CameraUi(
    val number: String,
    val title: String,
    val address: String,
    val preview: String,
    val inactivityReason: String?,
    val inactivityStart: Long
)
