/*
 * Gson envelope for one intercom page, unrelated to kotlin.Result despite its name.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import com.google.gson.annotations.SerializedName

data class Result(
    @field:SerializedName("page_info") val pageInfo: PageInfo,
    val intercoms: List<IntercomDto>
)
