package ru.sybetra.smarthome.compose.tooltip

/** Предпочтительное положение тултипа относительно якорного элемента. */
enum class PreferredPlacement {
    /** Положение над анкором. */
    ABOVE,

    /** Положение под анкором. */
    BELOW,
}
