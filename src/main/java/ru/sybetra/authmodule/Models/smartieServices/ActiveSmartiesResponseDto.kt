/*
 * Holds the services Gson parses from the reply's "result" array.
 */
package ru.sybetra.authmodule.Models.smartieServices

import com.google.gson.annotations.SerializedName

data class ActiveSmartiesResponseDto(
    @SerializedName("result")
    val smarties: List<SmartieServiceDto>,
)
