/*
 * Domain camera record with an optional inactivity reason and its start value.
 */
package ru.sybetra.smarthome.videoMonitoring.main.domain.model

data class Camera(
    val number: String,
    val title: String,
    val address: String,
    val preview: String,
    val inactivityReason: String?,
    val inactivityStart: Long,
)
