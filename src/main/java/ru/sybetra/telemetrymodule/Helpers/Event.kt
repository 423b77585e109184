package ru.sybetra.telemetrymodule.Helpers

/** One outcome of a request: its [status], the data on success, the message and cause on error. */
data class Event<out T>(
    val status: Status,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
) {
    companion object {
        fun <T> success(data: T? = null): Event<T> = Event(Status.SUCCESS, data)

        fun <T> error(message: String?, error: Throwable? = null): Event<T> = Event(Status.ERROR, null, message, error)

        fun <T> loading(): Event<T> = Event(Status.LOADING)
    }
}
