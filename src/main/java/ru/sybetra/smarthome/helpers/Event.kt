/*
 * Wraps a result with a LOADING, SUCCESS or ERROR status. The companion factories fill data only
 * on success, and error text and throwable only on error.
 */
package ru.sybetra.smarthome.helpers

/**
 * throwable defaults to null, so factories can omit it.
 */
data class Event<T>(val status: Status, val data: T?, val error: String?, val throwable: Throwable? = null) {
    companion object {
        fun<T> loading(): Event<T> {
            return Event(
                Status.LOADING,
                null,
                null
            )
        }

        fun<T> success(data: T? = null): Event<T> {
            return Event(
                Status.SUCCESS,
                data,
                null
            )
        }

        fun<T> error(error: String?, throwable: Throwable? = null): Event<T> {
            return Event(
                Status.ERROR,
                null,
                error,
                throwable
            )
        }
    }
}
