/*
 * Media attachment with a string id, a URL and a MediaType that tells image from video.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

data class MediaItem(
    val id: String,
    val url: String,
    val type: MediaType
)
