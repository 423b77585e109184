/*
 * Awaits loads that are already running and applies their results to the MainViewModel in a fixed
 * order. Product store state, partner config and stories are stored first, then banners and
 * barrier are awaited. The intercom result then decides whether to show the permission dialog, and
 * telemetry is awaited last.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.Deferred
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.helpers.PermissionUtils
import ru.sybetra.smarthome.main.presentation.mvi.SmartieProductStoreState
import ru.sybetra.smarthome.main.presentation.mvi.StoriesState
import ru.sybetra.smarthome.services.partners.domain.models.ConfigPartners

private suspend fun othersJob(
    model: MainViewModel,
    banners: Deferred<Unit>,
    barrier: Deferred<Result<Unit>>,
    intercoms: Deferred<Result<List<SkudModel>>>,
    telemetryMeters: Deferred<Result<Unit>>,
    telemetrySensors: Deferred<Result<Unit>>,
    smartieProducts: Deferred<SmartieProductStoreState>,
    config: Deferred<ConfigPartners>,
    stories: Deferred<StoriesState>,
) {
    // Compare-and-set fails if another writer changed the value between the read and the write, so
    // the loop retries; later passes reuse the completed await's result.
    while (true) {
        val state = model.smartieProductStoreState.value
        val new = smartieProducts.await()
        if (model.smartieProductStoreState.compareAndSet(state, new)) break
    }

    while (true) {
        val partners = model.configPartners.value
        val new = config.await()
        if (model.configPartners.compareAndSet(partners, new)) break
    }

    while (true) {
        val state = model.storiesState.value
        val new = stories.await()
        if (model.storiesState.compareAndSet(state, new)) break
    }

    banners.await()

    barrier.await()

    // Ask for permissions only once, when there are intercoms and permissions are missing
    intercoms.await().onSuccess {
        // An empty intercom list, an earlier request or already granted permissions completes the
        // request without a dialog; a failed intercom result sets neither flag.
        if (it.isEmpty() ||
            model.alreadyAskedSkudPermissions ||
            PermissionUtils.hasAllPermissions(BaseApp.instance)
        ) {
            model.isCompletedRequestPermissions.value = true
            return@onSuccess
        }
        // Set before the dialog is shown, so it appears only once.
        model.alreadyAskedSkudPermissions = true
        model.showPermissionNeededDialog()
    }

    telemetryMeters.await()
    telemetrySensors.await()
}
