/*
 * Turns a click on a folder device into an action on the view model when invoked in a coroutine
 * scope. An inactive barrier, camera or intercom opens the inactive-device dialog with its reason.
 * Otherwise each device kind sends its matching MainEvent through the model's _events. Where an
 * event needs a numeric id, the string id is parsed first, and the click is dropped without any
 * event if parsing fails.
 */
package ru.sybetra.smarthome.main.presentation

import kotlinx.coroutines.CoroutineScope
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.main.presentation.mvi.MainEvent

internal class HandleFolderDeviceClickAction(
    private val folderDeviceUi: FolderDeviceUi,
    private val model: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (folderDeviceUi) {
            is FolderDeviceUi.Barrier -> {
                // The inactivity check comes first, so an inactive barrier never sends an open
                // event.
                if (folderDeviceUi.isInactive) {
                    model.showInactiveDeviceDialog(folderDeviceUi.inactivityReason)
                } else {
                    // An id of "17" gives barrierId 17, while "b17" sends nothing. The first
                    // camera number becomes the initial camera, or an empty value when the barrier
                    // has no cameras.
                    folderDeviceUi.id.toIntOrNull()?.let { parsedId ->
                        model._events.send(
                            element = MainEvent.OpenBarrier(
                                id = parsedId,
                                cameras = folderDeviceUi.cameraNumbers,
                                startCamera = folderDeviceUi.cameraNumbers.firstOrNull().orEmpty(),
                            ),
                        )
                    }
                }
            }

            is FolderDeviceUi.Camera -> {
                if (folderDeviceUi.isInactive) {
                    model.showInactiveDeviceDialog(folderDeviceUi.inactivityReason)
                } else {
                    // Camera ids stay strings, so no parsing is needed, and the single-element
                    // list opens only this camera.
                    model._events.send(
                        element = MainEvent.OpenCamera(
                            camerasIds = listOf(folderDeviceUi.id),
                            startCamerasId = folderDeviceUi.id,
                        ),
                    )
                }
            }

            is FolderDeviceUi.Intercom -> {
                if (folderDeviceUi.isInactive) {
                    model.showInactiveDeviceDialog(folderDeviceUi.inactivityReason)
                } else {
                    // This follows the same parse rule as barriers: a non-numeric id means no
                    // intercom screen opens.
                    folderDeviceUi.id.toIntOrNull()?.let { parsedId ->
                        model._events.send(element = MainEvent.OpenIntercom(id = parsedId))
                    }
                }
            }

            is FolderDeviceUi.CityCamera -> {
                // City cameras have no inactivity check in this branch, so this branch always
                // sends the open event.
                model._events.send(
                    element = MainEvent.OpenCamera(
                        camerasIds = listOf(folderDeviceUi.id),
                        startCamerasId = folderDeviceUi.id,
                    ),
                )
            }

            is FolderDeviceUi.TelemetryMeter -> {
                // Meters and sensors follow the same rule: an id like "x1" fails toIntOrNull, and
                // the click does nothing.
                folderDeviceUi.id.toIntOrNull()?.let { parsedId ->
                    model._events.send(element = MainEvent.OpenMeter(id = parsedId))
                }
            }

            is FolderDeviceUi.TelemetrySensor -> {
                folderDeviceUi.id.toIntOrNull()?.let { parsedId ->
                    model._events.send(element = MainEvent.OpenSensor(id = parsedId))
                }
            }

            is FolderDeviceUi.AllCityCameras -> {
                // This opens the full city camera list, and the event carries no id from this
                // item.
                model._events.send(element = MainEvent.OpenAllCityCameras)
            }
        }
    }
}
