package ru.sybetra.rainbowcompose.components.button

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Данные для [RainbowFilledButton] */
internal data class RainbowFilledButtonData(@StringRes val text: Int, @DrawableRes val icon: Int?, val isLoading: Boolean)
