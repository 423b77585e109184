package ru.sybetra.smarthome.smarties.intercoms.common.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer of POST /api/v0/intercoms/: one page of intercoms with its paging info.
 */
data class IntercomsResponseDto(
    @field:SerializedName("result") val result: Result
)
