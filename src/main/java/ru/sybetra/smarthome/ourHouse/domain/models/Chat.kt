/*
 * Chat entry paged by getChats, holding a display name and a URL.
 */
package ru.sybetra.smarthome.ourHouse.domain.models

data class Chat(
    val id: Int,
    val name: String,
    val url: String
)
