/*
 * Bridges the callback-based telemetry loading into a suspending call. It resumes the waiting
 * continuation with a Result that reports only success or failure.
 */
package ru.sybetra.smarthome.main.presentation

import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel
import ru.sybetra.telemetrymodule.TelemetryCallbacks

/**
 * Коллбэк загрузки телеметрии, возобновляющий корутину результатом загрузки.
 */
internal class TelemetryMetersCallback(
    private val cont: CancellableContinuation<Result<Unit>>,
) : TelemetryCallbacks.TelemetryLoadCallback {
    /**
     * The device list is dropped, and success carries only Unit.
     */
    override fun onSuccess(list: List<TelemetryDeviceModel>) {
        // Resumes only an active continuation, so a callback after cancellation or after a first
        // resume is ignored.
        if (cont.isActive) {
            val result: Result<Unit> = Result.success(
                Unit
            )
            cont.resume(result)
        }
    }
    override fun onError(cause: String?) {
        if (cont.isActive) {
            val exception = RuntimeException(
                "cause=$cause",
            )
            val result: Result<Unit> = Result.failure(
                exception
            )
            cont.resume(result)
        }
    }
}
