package ru.sybetra.smarthome.main.presentation

/**
 * Delegates to the view model to get the smartie product store state.
 */
private suspend fun smartieProductsJob(model: MainViewModel) = model.getSmartiesProductStoreState()
