/*
 * Immutable point with float coordinates whose value equality lets sets drop duplicates.
 */
package ru.sybetra.smarthome.player.camera_analytics.model

data class DetectionPoint(
    val x: Float,
    val y: Float,
) {

    companion object {
        /** радиус точки */
        const val RADIUS = 20f
    }
}
