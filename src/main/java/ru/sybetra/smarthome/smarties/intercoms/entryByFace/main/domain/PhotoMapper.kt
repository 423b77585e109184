/*
 * Converts PhotoModel records into domain Photo values, copying id and URL and translating the
 * status.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain

import ru.sybetra.skudmodule.Models.PhotoModel

fun PhotoModel.toPhoto(): Photo {
    val id = this.id
    val url = this.url
    val state = when (this.status) {
        PhotoModel.Status.READY -> Photo.State.READY
        PhotoModel.Status.IN_PROCESS -> Photo.State.LOADING
        PhotoModel.Status.AWAITING_CONFIRMATION -> Photo.State.AWAITING_CONFIRMATION
        else -> Photo.State.ERROR
    }

    return Photo(id = id, address = url, state = state)
}

/**
 * Keeps order and size; an empty list gives an empty list.
 */
fun List<PhotoModel>.toPhotos(): List<Photo> = this.map { it.toPhoto() }
