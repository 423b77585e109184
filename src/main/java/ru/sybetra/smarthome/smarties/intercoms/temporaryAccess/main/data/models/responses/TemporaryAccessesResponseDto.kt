/*
 * Wraps a list of temporary intercom accesses under the JSON key "result", parsed with Gson.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.responses

import com.google.gson.annotations.SerializedName
import ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.TemporaryAccessDto

data class TemporaryAccessesResponseDto(
    @SerializedName("result") val result: List<TemporaryAccessDto>,
)
