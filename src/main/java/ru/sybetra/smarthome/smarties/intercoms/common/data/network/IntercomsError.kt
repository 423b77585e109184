/*
 * An error holding an optional response message and code, both null by default.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.network

data class IntercomsError(
    val responseMessage: String? = null,
    val responseCode: Int? = null
) : RequestExceptions()
