/*
 * Generic Gson envelope whose detail field carries the payload alongside status and error fields.
 */
package ru.sybetra.smarthome.services.partners.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResponseWrapper<T> : Serializable {

    /**
     * Null when the reply lacks detail.
     */
    @SerializedName("detail")
    val data: T? = null

    val status: String? = null

    @SerializedName("status_id")
    val statusId: Int? = null

    @SerializedName("error_message")
    val error: String? = null

}
