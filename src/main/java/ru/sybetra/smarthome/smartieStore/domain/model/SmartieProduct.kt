package ru.sybetra.smarthome.smartieStore.domain.model

/**
 * Immutable product record whose fields are all non-nullable; the mapper fills in defaults for
 * missing values.
 */
data class SmartieProduct(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val productUrl: String
)
