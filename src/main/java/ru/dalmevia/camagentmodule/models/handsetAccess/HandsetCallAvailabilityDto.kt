package ru.dalmevia.camagentmodule.models.handsetAccess

import com.google.gson.annotations.SerializedName

/**
 * Whether a flat's handset can be registered by a call, and how many calls are left.
 */
data class HandsetCallAvailabilityDto(
    @SerializedName("can_register")
    val canRegister: Boolean = false,
    @SerializedName("available_requests")
    val availableRequests: Int = 0,
    @SerializedName("retry_in_seconds")
    val retryInSeconds: Int? = null,
)
