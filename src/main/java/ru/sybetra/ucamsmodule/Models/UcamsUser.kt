package ru.sybetra.ucamsmodule.Models

/**
 * A user signed in on the cams server. login is the smart-home login the user is kept under,
 * token the cams token sent in the Authorization header, expires its end in epoch milliseconds.
 */
data class UcamsUser(
    val login: String,
    val token: String?,
    val username: String? = null,
    val expires: Long = 0L,
    val protocol: String? = null,
)
