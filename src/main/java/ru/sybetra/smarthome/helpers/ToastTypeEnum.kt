package ru.sybetra.smarthome.helpers

/** Kind of a toast message; [type] is the code UtilsUI.CoolToast takes. */
enum class ToastTypeEnum(val type: Int) {
    SUCCESS(0),
    ERROR(1),
    WARNING(2),
    NORMAL(3),
}
