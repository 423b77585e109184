/*
 * Immutable snapshot of a loading flag and product list, defaulting to not loading with no
 * products.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi

data class SmartieProductStoreState(
    val isLoading: Boolean = false,
    val smartieProducts: List<SmartieProductUi> = emptyList()
)
