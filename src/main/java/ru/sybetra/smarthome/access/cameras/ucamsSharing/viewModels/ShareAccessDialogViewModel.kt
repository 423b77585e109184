/*
 * Requests a time-limited share key for the active user and turns it into an https sharing link.
 * It publishes the loading flag, the link and the error through one state flow that the dialog
 * observes. A request starts when the view model is built and again on each call for new share
 * data. Each request sets loading first, then either fills the link and clears the error, or
 * records the error and keeps the previous link.
 */
package ru.sybetra.smarthome.access.cameras.ucamsSharing.viewModels

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.shareAccessDialog.model.UrlState
import ru.sybetra.ucamsmodule.Network.AccountsError
import ru.sybetra.ucamsmodule.UcamsManager

class ShareAccessDialogViewModel: ViewModel() {
    /**
     * Only createShareKey writes here; the UI sees the read-only view below.
     */
    private val _createShareKeyResponse = MutableStateFlow(UrlState())
    val createShareKeyResponse: StateFlow<UrlState> = _createShareKeyResponse.asStateFlow()

    companion object {
        private const val SCHEME = "https"
        private const val KEY_QUERY_PARAMETER = "key"

        // период действия ключа (в секундах)
        const val KEY_VALIDATE_PERIOD = 3600
    }

    init {
        createShareKey()
    }

    private fun getUserName(): String? {
        // Null when there is no manager or no active user; the null login is still sent with the
        // request.
        return UserManager.get()?.getActiveUser()?.login
    }

    private fun buildSharingLink(key: String?): String {
        return Uri.Builder().apply {
            scheme(SCHEME)
            encodedAuthority("cameras.example")
            appendEncodedPath("camera/sharing")
            // The key is percent-encoded as the value of the key query parameter after the
            // camera/sharing path.
            appendQueryParameter(KEY_QUERY_PARAMETER, key)
        }.build().toString()
    }

    /**
     * Makes a fresh share link when the user asks to share from the accounts-with-access list;
     * amount is how many accounts have access already.
     */
    fun getShareAccessData(amount: Int, provider: ProviderModel) {
        createShareKey()
    }

    fun createShareKey() {
        // Link and error keep their old values until the request finishes.
        _createShareKeyResponse.update { it.copy(isLoading = true) }

        viewModelScope.launch {
            // The 3600-second period becomes a one-hour Duration.
            UcamsManager.get().withShare().createShareKey(
                getUserName(),
                KEY_VALIDATE_PERIOD.toDuration(DurationUnit.SECONDS)
            ).apply {
                onSuccess { response ->
                    _createShareKeyResponse.update { it.copy(
                        isLoading = false,
                        link = buildSharingLink(response.referenceKey),
                        error = null
                    )}
                }
                onFailure {
                    // An AccountsError's server message is preferred; otherwise the exception's
                    // own message, which may be null.
                    _createShareKeyResponse.update { response -> response.copy(
                        isLoading = false,
                        error = (it as? AccountsError)?.responseMessage ?: it.message
                    )}
                }
            }
        }
    }
}
