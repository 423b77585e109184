package ru.sybetra.telemetrymodule.newtelemetry.network

/** Failures of the telemetry requests that carry the server's message and code. */
sealed class RequestExceptions : Exception()
