/*
 * Casts the host activity to TooltipHostOwner and throws IllegalStateException when it does not
 * implement it.
 */
package ru.sybetra.smarthome.compose.tooltip

import androidx.fragment.app.Fragment

fun Fragment.requireTooltipHostOwner(): TooltipHostOwner {
    return requireActivity() as? TooltipHostOwner
        ?: error("Activity must implement TooltipHostOwner")
}
