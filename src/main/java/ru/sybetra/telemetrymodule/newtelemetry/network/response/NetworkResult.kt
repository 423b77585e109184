package ru.sybetra.telemetrymodule.newtelemetry.network.response

/** Outcome of a telemetry request: [ApiSuccess], [ApiError] (an HTTP error) or [ApiException]. */
sealed interface NetworkResult<T>

/** The request did not complete (no connection, timeout, unreadable body). */
class ApiException<T>(val throwable: Throwable) : NetworkResult<T>
