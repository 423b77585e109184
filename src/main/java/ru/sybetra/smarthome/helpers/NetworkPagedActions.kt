package ru.sybetra.smarthome.helpers

/** A paged list adapter that shows the loading/error state of the next page in an extra row. */
interface NetworkPagedActions {
    fun updateNetworkState(newNetworkState: Status?)
}
