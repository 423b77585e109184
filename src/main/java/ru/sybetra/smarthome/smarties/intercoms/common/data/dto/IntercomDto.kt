/*
 * Mirrors one intercom entry from the JSON list, read by Gson. @field:SerializedName puts each
 * snake_case key on the backing field, which is where Gson looks. Only cameraNumber,
 * inactivityReason and previewUrl are typed nullable.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as id, scope, timeout and relays match keys by their Kotlin name.
 */
data class IntercomDto(
    val id: Int,
    @field:SerializedName("camera_number") val cameraNumber: String?,
    @field:SerializedName("custom_name") val customName: String,
    val scope: String,
    val relays: List<RelayDto>,
    @field:SerializedName("inactivity_reason") val inactivityReason: String?,
    val timeout: Int,
    @field:SerializedName("is_active_button") val isActiveButton: Boolean,
    @field:SerializedName("has_frsi") val hasFrsi: Boolean,
    @field:SerializedName("has_ble_support") val hasBleSupport: Boolean,
    @field:SerializedName("preview_url") val previewUrl: String?,
    @field:SerializedName("has_key_recording_support") val hasKeyRecordingSupport: Boolean,
    @field:SerializedName("has_sound") val hasSound: Boolean,
    val name: String,
    @field:SerializedName("house_id") val houseId: Int,
    @field:SerializedName("has_sip_monitor_support") val hasSipMonitorSupport: Boolean,
    val address: String
)
