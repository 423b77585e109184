package ru.sybetra.rainbowcompose.components.header

/** Horizontal inset of [RainbowHeader]: FULL is s16, INSET is s32. */
enum class RainbowHeaderWidth {
    FULL,
    INSET,
}
