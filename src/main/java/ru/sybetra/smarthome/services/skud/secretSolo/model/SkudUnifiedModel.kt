/*
 * Holds one flat row per door, so entries built from the same device share an id and differ in
 * doorNumber, address and cameraNumber. Equality compares every field.
 */
package ru.sybetra.smarthome.services.skud.secretSolo.model

data class SkudUnifiedModel(
    val id: Int,
    val contractId: Int,
    val roleType: Int,
    val cameraNumber: String?,
    var isCameraDisabled: Boolean = false,
    val address: String,
    val isDisabled: Boolean,
    val isShared: Boolean = false,
    val noSound: Boolean,
    val openTypeInTalk: Int,
    val openType: Int,
    val dtmfCode: String?,
    val inactivityReason: String?,
    val house: Int,
    val hasFaceDetect: Boolean,
    val isFav: Boolean = false,
    val customName: String?,
    val networkCustomName: String?,
    val supportsKeyRecording: Boolean,
    val supportsSipMonitors: Boolean,
    val isBleSupported: Boolean,
    val scope: String,
    val doorNumber: Int
)
