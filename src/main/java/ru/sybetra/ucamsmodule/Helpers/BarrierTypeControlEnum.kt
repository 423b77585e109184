package ru.sybetra.ucamsmodule.Helpers

/**
 * How a barrier is controlled; the cams server opens it as a device (/api/v0/devices/cmd/).
 */
enum class BarrierTypeControlEnum {
    DEVICE,
}
