package ru.sybetra.rainbowcompose.components.header

/** Text style of [RainbowHeader]: DEFAULT is the muted label, PROMINENT the primary title. */
enum class RainbowHeaderStyle {
    DEFAULT,
    PROMINENT,
}
