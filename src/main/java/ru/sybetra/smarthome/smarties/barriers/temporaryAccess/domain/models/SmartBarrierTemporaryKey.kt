/*
 * Domain model of one temporary key: device, title, end date and link.
 */
package ru.sybetra.smarthome.smarties.barriers.temporaryAccess.domain.models

data class SmartBarrierTemporaryKey(
    val id: Int,
    val deviceId: Int,
    val deviceTitle: String,
    val endDate: String,
    val link: String,
    val title: String
)
