package ru.sybetra.telemetrymodule

import ru.sybetra.telemetrymodule.Models.TelemetryDetailModel
import ru.sybetra.telemetrymodule.Models.TelemetryDeviceModel

/** Results of [TelemetryManager]'s requests. */
interface TelemetryCallbacks {

    /**
     * The telemetry devices were loaded (and stored) or not. A caller implements one form of each:
     * with the list or without it, and onError or onFailure.
     */
    interface TelemetryLoadCallback {
        fun onSuccess() {}

        fun onSuccess(list: List<TelemetryDeviceModel>) = onSuccess()

        fun onFailure(message: String?) {}

        fun onError(cause: String?) = onFailure(cause)
    }

    /** The readings of one device over a period. */
    interface TelemetryLoadDetailsCallback {
        fun onSuccess(telemetryDetailModel: TelemetryDetailModel)

        fun onError(cause: String?)
    }
}
