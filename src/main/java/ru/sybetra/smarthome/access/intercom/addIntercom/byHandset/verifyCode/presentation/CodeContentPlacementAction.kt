/*
 * Performs the placement step of a constraint layout by handing the placement scope, the measured
 * children and their placeables to the measurer.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.verifyCode.presentation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class CodeContentPlacementAction(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: Map<Any?, Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All positioning happens in the measurer. This action only holds the children and
        // placeables until placement runs.
        measurer.performLayout(scope, measurables, placeableMap)
    }

}
