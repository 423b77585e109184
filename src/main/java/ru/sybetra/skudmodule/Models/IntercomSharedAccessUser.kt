package ru.sybetra.skudmodule.Models

/**
 * Holds one shared-access user; expiresAt stays null when no expiry is given.
 */
data class IntercomSharedAccessUser(
    val accessId: String,
    val username: String,
    val name: String,
    val createdAt: String,
    val scope: String,
    val expiresAt: String? = null,
)
