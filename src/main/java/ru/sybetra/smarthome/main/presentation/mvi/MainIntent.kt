/*
 * Defines the closed set of user and lifecycle events the main screen can send, each as one
 * subtype of a sealed interface. Data objects are signals with no payload, while data classes
 * carry the folder, device, product, notice or position they concern. Because the interface is
 * sealed, an exhaustive `when` over it must name every subtype, so adding one forces each such
 * consumer to handle it.
 */
package ru.sybetra.smarthome.main.presentation.mvi

import androidx.compose.ui.unit.IntOffset
import ru.sybetra.smarthome.folders.presentation.model.FolderDeviceUi
import ru.sybetra.smarthome.folders.presentation.model.RelayUi
import ru.sybetra.smarthome.main.presentation.model.FolderOnMainScreen
import ru.sybetra.smarthome.main.presentation.model.NoticeActionUi
import ru.sybetra.smarthome.smartieStore.presentation.model.SmartieProductUi

sealed interface MainIntent {

    data class SelectFolder(val selectedFolder: FolderOnMainScreen) : MainIntent

    data object UpdateOurHouseData : MainIntent

    data object UpdateCurrentFolder : MainIntent

    data object UpdateAllFolders : MainIntent

    data class EditFolderClick(val folder: FolderOnMainScreen) : MainIntent

    data class DeleteFolderClick(val folder: FolderOnMainScreen) : MainIntent

    data object FoldersSettingClick : MainIntent

    data object AddDevicesClick : MainIntent

    data object ViewAllDevices : MainIntent

    data object AddSmarties : MainIntent

    data class SmartieProductItemClick(val smartieProduct: SmartieProductUi) : MainIntent

    /**
     * Carries no folder, unlike DeleteFolderClick, so the folder it concerns is not part of this
     * intent.
     */
    data object CancelDeleteFolderClick: MainIntent

    data object ConfirmDeleteFolderClick: MainIntent

    data object Refresh : MainIntent

    data object PartnersPromotionsClick : MainIntent

    data object PartnersPromotionsLoaded : MainIntent

    data class NoticeItemIntent(val action: NoticeActionUi) : MainIntent

    data object ExpandNotices : MainIntent

    data object OpenNotifications : MainIntent

    /**
     * One type serves both transitions, with isVisible telling shown from hidden.
     */
    data class VisibleScreen(val isVisible: Boolean): MainIntent

    data object CloseInactiveDeviceDialog: MainIntent

    data object DismissTooltip: MainIntent

    data object EmptyFolderAnimAutoPlayed : MainIntent

    data class MoveToFirst(val position: Int) : MainIntent

    data class MoveToLast(val position: Int) : MainIntent

    /**
     * relayUi is nullable, so the intent can be sent without naming a relay.
     */
    data class FolderDeviceActionClick(
        val folderDeviceUi: FolderDeviceUi,
        val relayUi: RelayUi?
    ) : MainIntent

    data class FolderDeviceClick(val folderDeviceUi: FolderDeviceUi) : MainIntent

    data object ConfirmStartRequestPermissions : MainIntent

    data object CompletedRequestPermissions : MainIntent

    data object DismissPermissionDialog : MainIntent

    /**
     * intOffset is a Compose IntOffset, an integer pixel offset.
     */
    data class StoryClick(val index: Int, val intOffset: IntOffset) : MainIntent
    /**
     * Holds only a horizontal coordinate, with no vertical part.
     */
    data class StoryPositionFound(val xPosition: Int) : MainIntent

}
