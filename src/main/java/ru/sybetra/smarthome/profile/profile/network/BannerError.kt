/*
 * RequestExceptions subtype for banner requests, holding the response message and response code.
 */
package ru.sybetra.smarthome.profile.profile.network

data class BannerError(
    val responseMessage: String?,
    val responseCode: Int
) : RequestExceptions()
