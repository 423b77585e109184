package ru.sybetra.smarthome.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import ru.sybetra.rainbowcompose.foundation.LocalRainbowColors
import ru.sybetra.rainbowcompose.foundation.RainbowColors

/** The current theme's colours: the design system's LocalRainbowColors under the app's name. */
val LocalColors: ProvidableCompositionLocal<RainbowColors> = LocalRainbowColors
