/*
 * Gson body listing agreement ids the user accepted and denied, under snake_case JSON keys.
 */
package ru.sybetra.smarthome.userAgreements.data.model

import com.google.gson.annotations.SerializedName

data class UserAgreementsRequest(
    @SerializedName("accepted_documents")
    val acceptedDocuments: List<Int>,
    @SerializedName("denied_documents")
    val deniedDocuments: List<Int>
)
