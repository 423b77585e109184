/*
 * Holds camera settings that Gson reads from snake_case JSON keys, with nearly every field
 * optional so a partial payload can be held. The plus operator merges two such objects, and
 * non-null values from the right operand override the left. The nested enums turn the JSON strings
 * for night mode, bitrate and resolution into typed values.
 */
package ru.sybetra.ucamsmodule.Models

import com.google.gson.annotations.SerializedName

data class CameraSettings(
    @SerializedName("night_mode_enable")
    val nightModeStatus: NightModeStatus? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("audio_enable")
    val audioEnabled: Boolean? = null,
    @SerializedName("video_enable")
    val videoEnabled: Boolean? = null,
    @SerializedName("video_bitrate")
    val videoBitrate: VideoBitrate? = null,
    @SerializedName("video_resolution")
    val videoResolution: VideoResolution? = null,
    @SerializedName("firmware_version")
    val firmwareVersion: String? = null,
    @SerializedName("new_firmware_available")
    val isNewFirmwareAvailable: String? = null,
    @SerializedName("is_ptz")
    val isMovable: Boolean = false,
    @SerializedName("status")
    val cameraStatus: String? = null
) {
    /**
     * Merge example: in a + b, if b.timezone is null and b.audioEnabled is false, the result keeps
     * a.timezone and takes false. A null b gives a copy of this. isMovable is non-null, so b's
     * value always wins when b exists, even if it is false.
     */
    operator fun plus(itemTwo: CameraSettings?): CameraSettings {
        return CameraSettings(
            nightModeStatus = itemTwo?.nightModeStatus ?: nightModeStatus,
            timezone = itemTwo?.timezone ?: timezone,
            audioEnabled = itemTwo?.audioEnabled ?: audioEnabled,
            videoEnabled = itemTwo?.videoEnabled ?: videoEnabled,
            videoBitrate = itemTwo?.videoBitrate ?: videoBitrate,
            videoResolution = itemTwo?.videoResolution ?: videoResolution,
            firmwareVersion = itemTwo?.firmwareVersion ?: firmwareVersion,
            isNewFirmwareAvailable = itemTwo?.isNewFirmwareAvailable ?: isNewFirmwareAvailable,
            isMovable = itemTwo?.isMovable ?: isMovable,
            cameraStatus = itemTwo?.cameraStatus ?: cameraStatus
        )
    }

    enum class NightModeStatus {
        @SerializedName("on")
        ON,

        @SerializedName("off")
        OFF,

        @SerializedName("auto")
        AUTO
    }

    /**
     * Gson reads the bitrate from its string form, so "1024" becomes MEDIUM, whose kbPerSecond is
     * 1024.
     */
    enum class VideoBitrate(val kbPerSecond: Int) {
        @SerializedName("512")
        LOW(512),

        @SerializedName("1024")
        MEDIUM(1024),

        @SerializedName("1536")
        HIGH(1536),

        @SerializedName("2048")
        MAX(2048)
    }

    /**
     * stringRepr repeats the serialized name, so the width-by-height text is available without
     * Gson.
     */
    enum class VideoResolution(val stringRepr: String) {
        @SerializedName("856x480")
        LOW("856x480"),

        @SerializedName("1280x720")
        MEDIUM("1280x720"),

        @SerializedName("1920x1080")
        HIGH("1920x1080")
    }

    companion object {
        const val READY = "ready"
    }
}
