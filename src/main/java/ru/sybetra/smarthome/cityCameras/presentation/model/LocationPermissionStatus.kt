/*
 * Lists the outcomes of a location permission request, keeping an ordinary denial apart from one
 * where the request is no longer shown.
 */
package ru.sybetra.smarthome.cityCameras.presentation.model

enum class LocationPermissionStatus {

    GRANTED,

    DENIED,

    /**
     * Эмулирует ситуацию, когда пользователю был показан запрос на предоставление разрешений на местоположение,
     * но пользователь предоставить этот доступ отказался.
     * При этом был поставлен чекбокс "Больше не спрашивать"
     */
    DENIED_PERMANENTLY
}
