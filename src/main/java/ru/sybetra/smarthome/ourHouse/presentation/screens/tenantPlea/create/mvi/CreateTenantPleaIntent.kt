/*
 * The sealed set of user actions fed into plea creation. Actions without arguments are singletons,
 * while the description text, the media item to delete and the menu id travel as data.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi

import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.MediaItemUi

sealed interface CreateTenantPleaIntent {

    data object DismissDialog: CreateTenantPleaIntent

    data object OpenMediaPicker: CreateTenantPleaIntent

    data object OpenCamera: CreateTenantPleaIntent

    data object OpenGallery: CreateTenantPleaIntent

    data object OpenSettings: CreateTenantPleaIntent

    data object TakePicture: CreateTenantPleaIntent

    data class AddDescription(
        val description: String,
    ) : CreateTenantPleaIntent

    data object CloseMenu : CreateTenantPleaIntent

    /**
     * As a data class, DeleteMedia compares equal to another exactly when the MediaItemUi values
     * they wrap are equal.
     */
    data class DeleteMedia(
        val media: MediaItemUi,
    ) : CreateTenantPleaIntent

    data object CreateTenantPlea : CreateTenantPleaIntent

    data class OpenMenu(
        val id: String,
    ) : CreateTenantPleaIntent
}
