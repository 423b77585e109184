/*
 * Immutable presentation record of one store product, holding its name and two links.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

data class SmartieProductUi(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val productUrl: String,
)
