/*
 * Holds top and bottom inset sizes, both current and ignoring bar visibility.
 */
package ru.sybetra.utils.screenControl

data class ScreenInsets(
    val top: Int,
    val bottom: Int,
    val topIgnoringVisibility: Int,
    val bottomIgnoringVisibility: Int
)
