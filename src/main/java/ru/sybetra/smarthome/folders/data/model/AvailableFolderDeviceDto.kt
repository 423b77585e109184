/*
 * Holds the JSON-bound shapes of devices listed for a folder, each marked with whether it is
 * already added. The sealed interface fixes six variants, so a `when` over it can be exhaustive
 * without an else branch. The variants share only id and isAdded. Every other field is bound to
 * its JSON key through SerializedName and is nullable, except the two Barrier lists, so code
 * reading these objects must handle missing values.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

sealed interface AvailableFolderDeviceDto {

    /**
     * Non-null in every variant, so it can key lists of mixed device types without a null check.
     */
    val id: String
    /**
     * Read from "is_added" in every variant, letting callers split added from not-yet-added
     * devices without knowing the concrete type.
     */
    val isAdded: Boolean

    /**
     * The only variant with non-null lists (moduleIds, previews) and a list of camera numbers
     * rather than a single one.
     */
    data class Barrier(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active_button") val isActiveButton: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
        @SerializedName("camera_numbers") val cameraNumbers: List<String>?,
        @SerializedName("module_ids") val moduleIds: List<Int>,
        @SerializedName("previews") val previews: List<PreviewDto>,
    ) : AvailableFolderDeviceDto

    /**
     * Uses "is_active" where Barrier and Intercom use "is_active_button", so activity must be read
     * per variant.
     */
    data class Camera(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active") val isActive: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
    ) : AvailableFolderDeviceDto

    /**
     * Carries "title" instead of "name", plus optional coordinates that may each be null
     * independently.
     */
    data class CityCamera(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("title") val title: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("longitude") val longitude: Float?,
        @SerializedName("latitude") val latitude: Float?,
    ) : AvailableFolderDeviceDto

    /**
     * Holds one camera number and an optional relay list.
     */
    data class Intercom(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active_button") val isActiveButton: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
        @SerializedName("camera_number") val cameraNumber: String?,
        @SerializedName("relays") val relays: List<RelayDto>?,
    ) : AvailableFolderDeviceDto

    /**
     * Shares unit, device_value and utility_type with Sensor, and adds isActive.
     */
    data class Meter(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("is_active") val isActive: Boolean?,
        @SerializedName("unit") val unit: String?,
        @SerializedName("device_value") val deviceValue: String?,
        @SerializedName("utility_type") val utilityType: Int?,
    ) : AvailableFolderDeviceDto

    /**
     * Has no activity flag, unlike Meter.
     */
    data class Sensor(
        @SerializedName("id") override val id: String,
        @SerializedName("is_added") override val isAdded: Boolean,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("utility_type") val utilityType: Int?,
        @SerializedName("device_value") val deviceValue: String?,
        @SerializedName("unit") val unit: String?,
    ) : AvailableFolderDeviceDto
}
