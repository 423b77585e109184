/*
 * Groups the bar colors the decorator applies: normal and transparent colors for the status and
 * navigation bars, each with a compatibility variant.
 */
package ru.sybetra.utils.screenControl.edgeToEdge

data class DefaultConfigEdgeToEdge(
    val statusBarColor: Int,
    val navBarColor: Int,
    val statusBarCompatibilityColor: Int,
    val navBarCompatibilityColor: Int,
    val statusBarTransparentColor: Int,
    val navBarTransparentColor: Int,
    val statusBarTransparentCompatibilityColor: Int,
    val navBarTransparentCompatibilityColor: Int,
)
