/*
 * Look of a camera marker on the map: the icon drawn in its circle and the circle's fill colour.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.adapters

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class MarkerStyle(
    @param:DrawableRes val iconDrawableResId: Int,
    @param:ColorInt val color: Int,
)
