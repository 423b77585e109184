/*
 * Summarises a folder with its identifier, name, device count and favourite flag.
 */
package ru.sybetra.smarthome.folders.domain.model

data class Folder(
    val id: Int,
    val name: String,
    val countDevices: Int,
    val isFavorite: Boolean
)
