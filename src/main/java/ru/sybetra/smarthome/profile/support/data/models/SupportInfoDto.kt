package ru.sybetra.smarthome.profile.support.data.models

import com.google.gson.annotations.SerializedName

/**
 * ДТО с информацией службы поддержки.
 */
internal data class SupportInfoDto(
    @SerializedName("phones") val phones: List<PhoneDto>? = null,
    @SerializedName("socials") val socials: List<SocialDto>? = null,
)
