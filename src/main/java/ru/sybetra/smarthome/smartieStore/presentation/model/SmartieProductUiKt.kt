/*
 * Copies a domain SmartieProduct into its UI model field by field, with no changes.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

import ru.sybetra.smarthome.smartieStore.domain.model.SmartieProduct

fun SmartieProduct.toUi() = SmartieProductUi(
    id = id,
    name = name,
    imageUrl = imageUrl,
    productUrl = productUrl,
)
