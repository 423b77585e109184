/*
 * Data-transfer shapes for the devices a folder can contain, with each concrete class mapping one
 * device kind's JSON fields onto Kotlin properties through Gson's SerializedName keys. The sealed
 * interface lets callers handle any device through the shared id and then use an exhaustive when
 * to reach the kind-specific fields. Nearly every field is nullable, so absent JSON keys come
 * through as null.
 */
package ru.sybetra.smarthome.folders.data.model

import com.google.gson.annotations.SerializedName

sealed interface FolderDeviceDto {

    /**
     * The only member shared by all kinds; it is a String in every subtype, even where related
     * keys such as module_ids are numeric.
     */
    val id: String

    /**
     * Activity comes from is_active_button here, unlike Camera's is_active, and the single
     * camera_number is a String rather than a list.
     */
    data class Intercom(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active_button") val isActiveButton: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
        @SerializedName("camera_number") val cameraNumber: String?,
        @SerializedName("relays") val relays: List<RelayDto>?,
    ) : FolderDeviceDto

    /**
     * Unlike Intercom and Barrier, this reads activity from the is_active key.
     */
    data class Camera(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active") val isActive: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
    ) : FolderDeviceDto

    /**
     * Carries plural camera_numbers and module_ids plus a list of PreviewDto, alongside the single
     * preview_url.
     */
    data class Barrier(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("is_active_button") val isActiveButton: Boolean?,
        @SerializedName("inactivity_reason") val inactivityReason: String?,
        @SerializedName("camera_numbers") val cameraNumbers: List<String>?,
        @SerializedName("module_ids") val moduleIds: List<Int>?,
        @SerializedName("previews") val previews: List<PreviewDto>?,
    ) : FolderDeviceDto

    /**
     * The JSON name key is bound to the title property, so renaming the property needs no change
     * to the key.
     */
    data class CityCamera(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val title: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("preview_url") val previewUrl: String?,
        @SerializedName("longitude") val longitude: Float?,
        @SerializedName("latitude") val latitude: Float?,
    ) : FolderDeviceDto

    /**
     * The reading comes as a String in device_value, and the unit sits in its own field.
     */
    data class Sensor(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("utility_type") val utilityType: Int?,
        @SerializedName("device_value") val deviceValue: String?,
        @SerializedName("unit") val unit: String?,
    ) : FolderDeviceDto

    data class Meter(
        @SerializedName("id") override val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("is_active") val isActive: Boolean?,
        @SerializedName("unit") val unit: String?,
        @SerializedName("device_value") val deviceValue: String?,
        @SerializedName("utility_type") val utilityType: Int?,
    ) : FolderDeviceDto

    /**
     * Only an id is read for this kind.
     */
    data class AllCityCameras(
        @SerializedName("id") override val id: String,
    ) : FolderDeviceDto
}
