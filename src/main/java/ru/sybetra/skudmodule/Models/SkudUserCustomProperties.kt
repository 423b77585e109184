/*
 * Holds a custom name tied to a related Skud ID and user login.
 */
package ru.sybetra.skudmodule.Models

data class SkudUserCustomProperties(
    val relatedSkudId: Int,
    val relatedUserLogin: String,
    val customName: String
)
