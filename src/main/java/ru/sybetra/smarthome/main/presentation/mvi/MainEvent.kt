/*
 * Declares a closed set of event values: cases with no data are singleton data objects, and cases
 * with data are data classes, so two events with equal fields compare equal.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import androidx.compose.ui.unit.IntOffset
import ru.sybetra.smarthome.folders.presentation.model.FolderUi
import ru.sybetra.smarthome.ourHouse.presentation.models.TenantPleaUi

/**
 * Since the interface is sealed, a when over MainEvent can be exhaustive without an else branch,
 * and adding a case makes each such when handle it.
 */
sealed interface MainEvent {
    data object OpenFoldersSetting : MainEvent
    data object Vibrate : MainEvent
    data class CopyToClipboard(val value: String) : MainEvent
    data class NavigateToEditFolder(val folderUi: FolderUi) : MainEvent
    data class NavigateToAddDeviceInFolder(val folderId: Int) :
        MainEvent
    data object RequestAllPermissions : MainEvent
    data object ErrorDeleteFolder : MainEvent
    data object OpenPartnersPromotions : MainEvent
    data object OpenNotifications : MainEvent
    data object OpenAllCityCameras : MainEvent
    data object OpenSmartiesScreen : MainEvent
    /**
     * intOffset is a Compose IntOffset, an integer x and y pair.
     */
    data class OpenStory(
        val unionName: String,
        val index: Int,
        val intOffset: IntOffset,
    ) : MainEvent
    data class OpenApplicationByAddress(
        val id: Int,
        val address: String,
        val phone: String,
    ) : MainEvent
    data object OpenAddingSmarties : MainEvent
    data class NavigateToOurHouseTenantPlea(val tenantPlea: TenantPleaUi) : MainEvent
    data class OpenIntercom(val id: Int) : MainEvent
    data class OpenSensor(val id: Int) : MainEvent
    /**
     * The declaration does not require startCamera to be one of the entries in cameras.
     */
    data class OpenBarrier(
        val id: Int,
        val cameras: List<String>,
        val startCamera: String,
    ) : MainEvent
    /**
     * Likewise, startCamerasId is not checked against camerasIds here.
     */
    data class OpenCamera(
        val camerasIds: List<String>,
        val startCamerasId: String,
    ) : MainEvent
    data class OpenMeter(val id: Int) : MainEvent
    data class OpenSmartieProduct(val url: String) : MainEvent
}
