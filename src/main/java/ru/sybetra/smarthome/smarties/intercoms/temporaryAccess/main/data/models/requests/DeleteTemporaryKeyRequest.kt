/*
 * Value holder pairing a token string with an integer id.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests

data class DeleteTemporaryKeyRequest(
    val token: String,
    val id: Int
)
