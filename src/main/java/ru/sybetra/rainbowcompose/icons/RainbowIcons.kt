package ru.sybetra.rainbowcompose.icons

/** Receiver of the design system's icon vectors (val RainbowIcons.MFilledClose ...). */
object RainbowIcons
