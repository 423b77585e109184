package ru.sybetra.smarthome.main.presentation

// loadBarriers already reports its outcome as a Result.
internal suspend fun loadBarriersTask(model: MainViewModel): Result<Unit> =
    model.loadBarriers()
