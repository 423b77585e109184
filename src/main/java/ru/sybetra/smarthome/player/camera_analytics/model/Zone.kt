/*
 * Pairs one of four colors with a point set, where equal points collapse.
 */
package ru.sybetra.smarthome.player.camera_analytics.model

data class Zone(
    val color: Color,
    val points: Set<DetectionPoint>,
) {

    enum class Color { GREEN, RED, BLUE, PURPLE }
}
