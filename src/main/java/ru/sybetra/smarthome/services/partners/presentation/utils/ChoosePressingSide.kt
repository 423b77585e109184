/*
 * Side to which FitEndHeightTransformation pins the scaled picture: the top (fit to width) or the
 * right edge (fit to height).
 */
package ru.sybetra.smarthome.services.partners.presentation.utils

enum class ChoosePressingSide {
    TOP, RIGHT
}
