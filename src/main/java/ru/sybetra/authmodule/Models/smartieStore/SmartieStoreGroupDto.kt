/*
 * Describes one store group: its service type, an optional image and a device detail URL; an
 * unrecognized service type parses as null.
 */
package ru.sybetra.authmodule.Models.smartieStore

import com.google.gson.annotations.SerializedName

import ru.sybetra.authmodule.Models.smartieServices.SmartieServiceTypeDto

data class SmartieStoreGroupDto(
    @SerializedName("service_type") val serviceType: SmartieServiceTypeDto?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("device_detail_url") val deviceDetailUrl: String
)
