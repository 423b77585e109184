/*
 * One-shot signals for plea creation: validation and success outcomes, plus requests to open the
 * camera, gallery or settings.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mvi

enum class CreateTenantPleaEvent {

    HAS_EMPTY_DESCRIPTION,
    CREATE_TENANT_PLEA_SUCCESS,

    OPEN_CAMERA,
    OPEN_GALLERY,
    OPEN_SETTINGS,
}
