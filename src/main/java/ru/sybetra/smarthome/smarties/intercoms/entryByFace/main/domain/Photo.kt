/*
 * Domain photo: an id, an address taken from the model URL, and one of four states.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain

data class Photo(
    val id: Int,
    val address: String,
    val state: State,
) {
    enum class State {
        READY, LOADING, AWAITING_CONFIRMATION, ERROR
    }
}
