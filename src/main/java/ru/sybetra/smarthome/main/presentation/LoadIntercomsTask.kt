package ru.sybetra.smarthome.main.presentation

import ru.sybetra.skudmodule.Models.SkudModel

// loadIntercoms already reports its outcome as a Result.
internal suspend fun loadIntercomsTask(model: MainViewModel): Result<List<SkudModel>> =
    model.loadIntercoms()
