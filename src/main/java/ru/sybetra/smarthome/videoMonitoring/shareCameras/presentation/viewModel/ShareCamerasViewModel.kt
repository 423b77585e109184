/*
 * Drives a screen that lists the accounts the signed-in user has shared cameras with, plus the
 * user's own added cameras, and handles the dialogs around them. The UI sends intents to onIntent,
 * which either edits the single ShareCamerasState flow directly or starts a coroutine that calls
 * UcamsManager or CamAgentManager and writes the outcome back into that state. Navigation requests
 * go out once through a buffered event channel instead of through state. The full account and
 * camera lists live in private fields, while the state holds a view trimmed to five items until
 * the user expands it. The all-device list is kept so that camera actions can look up the full
 * Device by number.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.viewModel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.smarthome.helpers.UtilsKt
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.event.ShareCamerasEvent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent.ShareCamerasIntent
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.intent.ShareCamerasIntent.*
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.AddedCamera
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccount
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.model.SharedAccounts
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.AddedCameraOptionsDialog
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.AddedCamerasState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.RemoveAccountAccessDialogState
import ru.sybetra.smarthome.videoMonitoring.shareCameras.presentation.state.ShareCamerasState
import ru.sybetra.ucamsmodule.Models.ShareModel
import ru.sybetra.ucamsmodule.Network.AccountsError
import ru.sybetra.ucamsmodule.UcamsManager

class ShareCamerasViewModel : ViewModel() {

    companion object {
        /**
         * Compared with the parent-account count to set hasSharedAccounts.
         */
        private const val NO_ACCESSIBLE_ACCOUNT = 0
        /**
         * Collapsed lists show at most this many items; anything beyond it is counted as hidden.
         */
        private const val DEFAULT_VISIBLE_COUNT_ITEMS = 5
        private const val EMPTY_COUNT_VISIBLE_ITEMS = 0
        /**
         * Lifetime of a created share key in seconds (3600 s = one hour), converted to a Duration
         * when the key is requested.
         */
        private const val KEY_VALIDATE_PERIOD = 3600
        private const val SCHEME = "https"
        private const val KEY_QUERY_PARAMETER = "key"
    }

    private val _state = MutableStateFlow(ShareCamerasState())
    val state: StateFlow<ShareCamerasState> = _state.asStateFlow()

    /**
     * BUFFERED lets send() return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to only one collector, so events are consumed once.
     */
    private val _event = Channel<ShareCamerasEvent>(Channel.BUFFERED)
    val event: Flow<ShareCamerasEvent> = _event.receiveAsFlow()

    /**
     * Complete lists behind the possibly trimmed lists in state; the visibility helpers and the
     * "show all" actions read from these fields.
     */
    private var allSharedAccounts: List<SharedAccount> = emptyList()
    private var allAddedCameras: List<AddedCamera> = emptyList()
    /**
     * Holds the running share-key request so that opening or dismissing the share dialog can
     * cancel it.
     */
    private var shareKeyJob: Job? = null
    /**
     * Raw devices from the last successful load; change-tariff and Wi-Fi actions search this list
     * by camera number.
     */
    private var allDevices: List<Device> = emptyList()

    init {
        // Starts the first load as soon as the view model is created, with full loading indicators
        // rather than the refresh indicator.
        loadAllData(isRefresh = false)
    }

    fun onIntent(intent: ShareCamerasIntent) {
        // RemoveAddedCamera and RemoveAddedCameraAccount both go to deleteAddedCamera. Refresh
        // reloads with the pull-to-refresh flag, while RetryRequest reloads with the full loading
        // flags.
        when (intent) {
            is OnAddedCameraClick -> showAddedCameraOptionsDialog(intent.addedCamera)
            is OnSharedAccountClick -> showRemoveAccountAccessDialog(intent.sharedAccount)
            is ChangeTariff -> sendChangeTariffEvent(intent.addedCamera)
            is ChangeTimeZone -> sendChangeTimeZoneEvent(intent.addedCamera)
            is ChangeWifiNetwork -> sendChangeWifiNetworkEvent(intent.addedCamera)
            is RemoveAddedCamera -> deleteAddedCamera(intent.addedCamera)
            is RemoveAddedCameraAccount -> deleteAddedCamera(intent.addedCamera)
            OnShowMoreClick -> showAllSharedAccounts()
            OnShowMoreAddedCamerasClick -> showAllAddedCameras()
            DismissRemoveAccountAccessDialog -> hideRemoveAccountAccessDialog()
            RemoveSelectedAccount -> removeAccessForSelectedAccount()
            ShowShareAccountDialog -> showShareAccountDialog()
            Refresh -> loadAllData(isRefresh = true)
            DismissRequestShareAccountDialog -> hideShareAccountDialog()
            RetryRequest -> loadAllData(isRefresh = false)
            DismissAddedCameraOptionsDialog-> hideAddedCameraOptionsDialog()
        }
    }

    /**
     * Loads parent accounts, children accounts and devices in parallel and then merges the results
     * into state in a fixed order. isRefresh chooses between the refresh indicator and the
     * per-section loading flags, and it also decides whether an expanded list stays expanded.
     */
    private fun loadAllData(isRefresh: Boolean) {
        viewModelScope.launch {
            _state.update { state -> state.copy(isRefreshing = isRefresh) }

            val login = getLoginActiveUser()
            // Without a signed-in login nothing is requested, and the screen shows the
            // no-active-user state.
            if (login == null) {
                _state.update { state ->
                    state.copy(
                        isLoadingAccountsAvailableToYou = false,
                        isLoadingMyAccountAccess = false,
                        isError = true,
                        isRefreshing = false
                    )
                }
                return@launch
            }

            // Loading flags are the inverse of isRefresh: a first load or a retry shows section
            // spinners, while a refresh shows only the refresh indicator.
            _state.update { state ->
                state.copy(
                    isLoadingAccountsAvailableToYou = !isRefresh,
                    isLoadingMyAccountAccess = !isRefresh,
                    isError = false,
                    isRefreshing = isRefresh,
                    accountName = login
                )
            }

            // The three requests run concurrently inside this coroutine, so the total wait is
            // roughly the slowest call rather than the sum of all three.
            val parentAccountsDeferred = async { loadParentAccounts(login) }
            val childrenAccountsDeferred = async { loadChildrenAccounts(login) }
            val addedCamerasDeferred = async { loadAddedCameras() }

            val parentAccountsResult = parentAccountsDeferred.await()
            val childrenAccountsResult = childrenAccountsDeferred.await()
            val addedCamerasResult = addedCamerasDeferred.await()

            // A failure of either account request is shown as the no-active-user state, and the
            // devices result is dropped even if it succeeded.
            if (parentAccountsResult.isFailure || childrenAccountsResult.isFailure) {
                _state.update { state ->
                    state.copy(
                        isLoadingAccountsAvailableToYou = false,
                        isLoadingMyAccountAccess = false,
                        isError = true,
                        isRefreshing = false
                    )
                }
                return@launch
            }

            // Only the number of parent accounts is kept; for example, 3 accounts give
            // sharedAccountsCount = 3 and hasSharedAccounts = true, and 0 gives false.
            if (parentAccountsResult.isSuccess) {
                val countParentAccounts = parentAccountsResult.getOrThrow().size
                _state.update { state ->
                    state.copy(
                        countAccountWithAccess = countParentAccounts,
                        hasAccountWithAccess = countParentAccounts != NO_ACCESSIBLE_ACCOUNT
                    )
                }
            }

            if (childrenAccountsResult.isSuccess) {
                updateStateForChildrenAccounts(
                    accounts = childrenAccountsResult.getOrThrow(),
                    isRefresh = isRefresh
                )
            }

            if (addedCamerasResult.isSuccess) {
                val devices = addedCamerasResult.getOrThrow()
                // Stored before mapping so that later camera actions can find the full Device
                // behind an AddedCamera.
                allDevices = devices
                val addedCameras = devices.map { device ->
                    AddedCamera(
                        device.number,
                        name = device.name.orEmpty(),
                        isWifiConnected = device.isWifiConnected,
                        isQrCodeSupport = device.isQrCodeSupport,
                        isWifiSupport = device.isWifiSupport
                    )
                }
                updateStateAddedCameras(addedCameras, isRefresh)
            }

            // Clears all loading flags once the sections have been written, which ends the
            // spinners for both refresh and first load.
            _state.update { state ->
                state.copy(
                    isLoadingAccountsAvailableToYou = false,
                    isLoadingMyAccountAccess = false,
                    isError = false,
                    isRefreshing = false
                )
            }
        }
    }

    private suspend fun loadParentAccounts(login: String): Result<List<ShareModel>> {
        return UcamsManager.get().withShare().loadParentAccounts(login)
    }

    private suspend fun loadChildrenAccounts(login: String): Result<List<ShareModel>> {
        return UcamsManager.get().withShare().loadChildrenAccounts(login)
    }

    private suspend fun loadAddedCameras(): Result<List<Device>> {
        // runCatching turns a missing token, or any exception from the device call, into a failed
        // Result, which loadAllData then skips.
        return runCatching {
            val token = UserManager.get()?.activeUser?.tokenAccess
                ?: throw IllegalArgumentException("UserManager token is null")
            CamAgentManager.getInstance().loadResultDevices(token)
        }
    }

    private fun sendChangeTariffEvent(addedCamera: AddedCamera) {
        // Launched because send can suspend when the buffer is full; the options dialog is closed
        // even if no device with that number is found.
        viewModelScope.launch {
            val cameraDevice = allDevices.firstOrNull { it.number == addedCamera.number}
            if (cameraDevice != null) {
                _event.send(ShareCamerasEvent.OpenChangeTariff(cameraDevice))
            }
            hideAddedCameraOptionsDialog()
        }
    }

    private fun sendChangeTimeZoneEvent(addedCamera: AddedCamera) {
        viewModelScope.launch {
            // Only the camera number is needed here, so this path does not look up allDevices.
            _event.send(ShareCamerasEvent.OpenChooseTimeZone(addedCamera.number))
            hideAddedCameraOptionsDialog()
        }
    }

    private fun sendChangeWifiNetworkEvent(addedCamera: AddedCamera) {
        viewModelScope.launch {
            val cameraDevice = allDevices.firstOrNull { it.number == addedCamera.number}
            if (cameraDevice != null) {
                _event.send(ShareCamerasEvent.OpenQrCameraReconnection(cameraDevice))
            }
            hideAddedCameraOptionsDialog()
        }
    }

    private fun deleteAddedCamera(addedCamera: AddedCamera) {
        // The dialog is hidden before the network call. With no active user the token is an empty
        // string, and the removal request is still sent.
        viewModelScope.launch {
            hideAddedCameraOptionsDialog()
            val userToken = UserManager.get()?.activeUser?.tokenAccess.orEmpty()
            val result = CamAgentManager.getInstance().removeDevice(
                userToken,
                DeviceType.CAMERA,
                addedCamera.number
            )
            if (result.isSuccess) {
                // Removes the first element equal to addedCamera. The list is then republished
                // with isRefresh = true so that an expanded list stays expanded.
                allAddedCameras = allAddedCameras - addedCamera
                updateStateAddedCameras(allAddedCameras, isRefresh = true)
            }
            if (result.exceptionOrNull() != null) {}
        }
    }

    /**
     * Reloads only the children accounts after an access removal. The section flag stays set for
     * the duration of the call and is cleared whether or not the call succeeds.
     */
    private suspend fun refreshChildrenAccounts(login: String) {
        _state.update { state -> state.copy(isLoadingMyAccountAccess = true) }
        val result = loadChildrenAccounts(login)
        if (result.isSuccess) {
            updateStateForChildrenAccounts(accounts = result.getOrThrow(), isRefresh = true)
        }
        _state.update { state -> state.copy(isLoadingMyAccountAccess = false) }
    }

    private fun updateStateForChildrenAccounts(
        accounts: List<ShareModel>,
        isRefresh: Boolean
    ) {
        // The mapped full list replaces the previous one, and null usernames or dates become empty
        // strings.
        allSharedAccounts = accounts.map { shareModel ->
            SharedAccount(
                userId = shareModel.userId,
                name = shareModel.username.orEmpty(),
                date = shareModel.date.orEmpty()
            )
        }

        _state.update { state ->
            val newState = if (!state.sharedAccounts.isShowMoreItems && isRefresh) {
                SharedAccounts(
                    visibleSharedAccounts = allSharedAccounts,
                    isShowMoreItems = false,
                    hasSharedAccounts = hasSharedAccounts(),
                    countNotVisibleAccounts = getCountNotVisibleAccounts()
                )
            } else {
                SharedAccounts(
                    visibleSharedAccounts = getVisibleAccounts(),
                    isShowMoreItems = isAvailableShowAllSharedAccount(),
                    hasSharedAccounts = hasSharedAccounts(),
                    countNotVisibleAccounts = getCountNotVisibleAccounts()
                )
            }
            state.copy(sharedAccounts = newState)
        }
    }

    private fun updateStateAddedCameras(
        addedCameras: List<AddedCamera>,
        isRefresh: Boolean
    ) {
        // Replaces the stored full list first, because the visibility helpers below read
        // allAddedCameras.
        allAddedCameras = addedCameras
        _state.update { state ->
            val newState =
                if (!state.addedCamerasState.isShowMoreItems && isRefresh) {
                    AddedCamerasState(
                        visibleAddedCameras = allAddedCameras,
                        isShowMoreItems = false,
                        hasAddedCameras = allAddedCameras.isNotEmpty(),
                        countNotVisibleAddedCameras = getCountNotVisibleAddedCameras()
                    )
                } else {
                    AddedCamerasState(
                        visibleAddedCameras = getVisibleAddedCameras(),
                        isShowMoreItems = isAvailableShowAllAddedCameras(),
                        hasAddedCameras = allAddedCameras.isNotEmpty(),
                        countNotVisibleAddedCameras = getCountNotVisibleAddedCameras()
                    )
                }
            state.copy(addedCamerasState = newState)
        }
    }

    /**
     * Puts the full stored list into state and clears the show-more flag; later refreshes check
     * that flag to keep the list whole.
     */
    private fun showAllSharedAccounts() {
        _state.update { state ->
            state.copy(
                sharedAccounts = state.sharedAccounts.copy(
                    visibleSharedAccounts = allSharedAccounts,
                    isShowMoreItems = false
                )
            )
        }
    }

    private fun showAllAddedCameras() {
        _state.update { state ->
            state.copy(
                addedCamerasState = state.addedCamerasState.copy(
                    visibleAddedCameras = allAddedCameras,
                    isShowMoreItems = false
                )
            )
        }
    }

    /**
     * The dialog is present exactly when the field is non-null, and hiding it sets the field back
     * to null.
     */
    private fun showAddedCameraOptionsDialog(addedCamera: AddedCamera) {
        _state.update { state ->
            state.copy(addedCameraOptionsDialog = AddedCameraOptionsDialog(addedCamera))
        }
    }

    private fun hideAddedCameraOptionsDialog() {
        _state.update { state -> state.copy(addedCameraOptionsDialog = null) }
    }

    private fun showRemoveAccountAccessDialog(sharedAccount: SharedAccount) {
        _state.update { state ->
            state.copy(removeAccountAccessDialog = RemoveAccountAccessDialogState(sharedAccount))
        }
    }

    private fun hideRemoveAccountAccessDialog() {
        _state.update { state -> state.copy(removeAccountAccessDialog = null) }
    }

    private fun showShareAccountDialog() {
        // Cancelling an earlier request first stops an older key response from overwriting the
        // dialog. Nothing happens until loadAllData has stored a non-empty accountName.
        shareKeyJob?.cancel()
        val activeUserLogin = state.value.accountName
        if (activeUserLogin.isEmpty()) return
        shareKeyJob = viewModelScope.launch {
            _state.update { state ->
                state.copy(shareAccountDialog = UrlState(isLoading = true))
            }

            UcamsManager.get()
                .withShare()
                .createShareKey(activeUserLogin, KEY_VALIDATE_PERIOD.toDuration(DurationUnit.SECONDS))
                .onSuccess { keyDto ->
                    _state.update { state ->
                        state.copy(
                            shareAccountDialog = state.shareAccountDialog?.copy(
                                isLoading = false,
                                link = buildSharingLink(keyDto.referenceKey),
                                error = null,
                            )
                        )
                    }
                }
                .onFailure { throwable ->
                    // Prefer the server's message for account errors, otherwise the exception message
                    val errorMessage = (throwable as? AccountsError)?.responseMessage ?: throwable.message
                    _state.update { state ->
                        state.copy(
                            shareAccountDialog = state.shareAccountDialog?.copy(
                                isLoading = false,
                                link = null,
                                error = errorMessage,
                            )
                        )
                    }
                }
        }
    }

    private fun buildSharingLink(key: String): String {
        return Uri.Builder()
            .scheme(SCHEME)
            .encodedAuthority("camera-share.example")
            .appendEncodedPath("camera/sharing")
            .appendQueryParameter(KEY_QUERY_PARAMETER, key)
            .build()
            .toString()
    }

    private fun hideShareAccountDialog() {
        // Cancelling the request keeps a late response from reopening or changing the dialog.
        shareKeyJob?.cancel()
        _state.update { state -> state.copy(shareAccountDialog = null) }
    }

    private fun removeAccessForSelectedAccount() {
        viewModelScope.launch {
            // The target comes from the open remove-access dialog. Without a selected account or a
            // login, a failure event is sent and no request is made.
            val userIdToRemove = state.value.removeAccountAccessDialog?.sharedAccount?.userId
            val userLogin = state.value.accountName
            if (userIdToRemove == null || userLogin.isEmpty()) {
                _event.send(ShareCamerasEvent.FailedRemoveAccountAccess)
                return@launch
            }
            UcamsManager.get()
                .withShare()
                .deleteChildAccount(userLogin, userIdToRemove)
                .onSuccess { _event.send(ShareCamerasEvent.SuccessRemoveAccountAccess) }
                .onFailure { _event.send(ShareCamerasEvent.FailedRemoveAccountAccess) }

            // Runs after either outcome: the dialog closes and the children list is reloaded from
            // the server.
            hideRemoveAccountAccessDialog()
            refreshChildrenAccounts(userLogin)
        }
    }

    private fun getLoginActiveUser(): String? {
        return UserManager.get()?.activeUser?.login
    }

    private fun isSybetra(login: String): Boolean {
        // Returns false when UserManager or the provider for the login is unavailable; otherwise
        // it delegates to the UtilsKt check.
        return UserManager.get()?.getProviderByUser(login)?.let { UtilsKt.isSybetra(it) } ?: false
    }

    private fun getVisibleAccounts(): List<SharedAccount> {
        return allSharedAccounts.take(DEFAULT_VISIBLE_COUNT_ITEMS)
    }

    private fun getVisibleAddedCameras(): List<AddedCamera> {
        return allAddedCameras.take(DEFAULT_VISIBLE_COUNT_ITEMS)
    }

    private fun getCountNotVisibleAccounts(): Int {
        // The hidden count never goes below zero; for example, 8 accounts give 3, while 4 accounts
        // give -1, which falls back to 0.
        return (allSharedAccounts.size - DEFAULT_VISIBLE_COUNT_ITEMS).takeIf { it > 0 }
            ?: EMPTY_COUNT_VISIBLE_ITEMS
    }

    private fun getCountNotVisibleAddedCameras(): Int {
        return (allAddedCameras.size - DEFAULT_VISIBLE_COUNT_ITEMS).takeIf { it > 0 }
            ?: EMPTY_COUNT_VISIBLE_ITEMS
    }

    private fun hasSharedAccounts(): Boolean {
        return allSharedAccounts.isNotEmpty()
    }

    private fun isAvailableShowAllSharedAccount(): Boolean {
        // True only for more than five items, so exactly five accounts show no "show more"
        // control.
        return allSharedAccounts.size > DEFAULT_VISIBLE_COUNT_ITEMS
    }

    private fun isAvailableShowAllAddedCameras(): Boolean {
        return allAddedCameras.size > DEFAULT_VISIBLE_COUNT_ITEMS
    }
}
