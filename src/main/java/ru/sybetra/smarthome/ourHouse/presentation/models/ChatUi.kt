/*
 * Holds a chat's id, display name and link for UI display.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

data class ChatUi(val id: Int, val name: String, val url: String)
