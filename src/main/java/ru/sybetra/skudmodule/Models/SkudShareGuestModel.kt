/*
 * Gson-mapped shared guest entry whose address is read from the JSON key string_view and whose
 * creation date is reformatted on assignment.
 */
package ru.sybetra.skudmodule.Models

import com.google.gson.annotations.SerializedName
import ru.sybetra.skudmodule.Helpers.Utils

data class SkudShareGuestModel (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("string_view")
    var address: String? = null,
    @SerializedName("flat")
    var flat: String? = null,
    @SerializedName("house_id")
    var houseId: Int = 0
) {
    /**
     * Declared in the class body, so the data class equals, hashCode, copy and toString leave it
     * out.
     */
    @SerializedName("date_created")
    var created: String? = null
        set(value) {
            // Stores the result of Utils.ISOtoDateTime rather than the assigned value.
            field = Utils.ISOtoDateTime(value, true)
        }
}
