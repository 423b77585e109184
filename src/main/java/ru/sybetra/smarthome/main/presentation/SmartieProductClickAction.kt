/*
 * Binds one product to a click callback, producing a no-argument action that passes that product
 * when invoked.
 */
package ru.sybetra.smarthome.main.presentation

import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi

private class SmartieProductClickAction(
    private val onItemClick: (SmartieProductUi) -> Unit,
    private val item: SmartieProductUi
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
