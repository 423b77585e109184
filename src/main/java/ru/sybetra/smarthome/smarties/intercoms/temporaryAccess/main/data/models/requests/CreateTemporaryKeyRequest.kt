/*
 * Value holder pairing a time string with an integer id.
 */
package ru.sybetra.smarthome.smarties.intercoms.temporaryAccess.main.data.models.requests

data class CreateTemporaryKeyRequest(
    val time: String,
    val id: Int
)
