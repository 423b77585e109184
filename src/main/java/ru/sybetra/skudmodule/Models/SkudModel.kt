package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName

/**
 * An intercom (SKUD object) of the gateway's v0 list, also the row of the Room table SkudModel
 * (see ISkudDao_Impl, which reads and writes it through these accessors). Gson fills it through the
 * no-argument constructor, so the defaults stay for keys the JSON leaves out. role, open_type and
 * open_in_talk are read from the JSON by SkudManager.loadSkudObjects.
 */
class SkudModel {

    @JvmField
    @SerializedName("scope")
    var scope: String = ""

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("contract_id")
    var contractId: Int = 0

    var roleType: Int = 0

    @SerializedName("camera_number")
    var cameraNumber: String? = null

    @SerializedName("camera_disabled")
    var isCameraDisabled: Boolean = false

    @SerializedName("address")
    private var addressValue: String? = null

    /** Never null for readers; an absent address reads as "". */
    val address: String
        get() = addressValue ?: ""

    fun setAddress(address: String?) {
        addressValue = address
    }

    @SerializedName("is_disabled")
    var isDisabled: Boolean = false

    var isShared: Boolean = false

    @SerializedName("no_sound")
    var isNoSound: Boolean = false

    var openTypeInTalk: Int = 0

    var openType: Int = 0

    @SerializedName("dtmf_code")
    var dtmfCode: String? = null

    @SerializedName("inactivity_reason")
    var inactivityReason: String? = null

    @SerializedName("house_id")
    var house: Int = 0

    @SerializedName("has_frsi")
    var isHasFaceDetect: Boolean = false

    @SerializedName("is_fav")
    var isFav: Boolean = false

    var customName: String? = null

    @SerializedName("custom_name")
    var networkCustomName: String? = null

    @SerializedName("has_key_recording_support")
    var supportsKeyRecording: Boolean = false

    @SerializedName("has_sip_monitor_support")
    var isSupportsSipMonitors: Boolean = false

    @SerializedName("has_ble_support")
    var isBleSupported: Boolean = false

    @SerializedName("relays")
    var relays: List<SkudRelayDto> = emptyList()
}
