/*
 * Loads the access-control objects for the active user's token, keeps only those that support BLE,
 * and publishes them as intercom items through a read-only StateFlow. Loading starts as soon as
 * the view model is built, and loadData can be called again to refresh. The callback-based load is
 * turned into a suspending call on the IO dispatcher and filtered. Each item's camera preview URL
 * is then resolved concurrently before a single state update. A failed load clears the loading
 * flag and sets the error flag, leaving the previous items as they were.
 */
package ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.SkudModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.access.intercom.intercomBleKeys.chooseBleIntercom.presentation.model.BleIntercomItem
import ru.sybetra.ucamsmodule.UcamsManager

class ChooseBleIntercomViewModel : ViewModel() {

    /**
     * Starts in the loading state with no items, so the first value observers receive is a loading
     * screen.
     */
    private val _state = MutableStateFlow(
        ChooseBleIntercomScreenState(
            isLoading = true,
            isError = false,
            bleIntercomItems = emptyList()
        )
    )
    val state: StateFlow<ChooseBleIntercomScreenState> = _state.asStateFlow()

    init {
        loadData()
    }

    /**
     * Yields null when there is no manager or no active user, and that null is passed on to the
     * load unchanged.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess

    fun loadData() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    isLoading = true
                )
            }

            val result = loadSkudsSupportingBle()
            if (result.isFailure) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
                return@launch
            }

            // Starts one IO task per model, and awaitAll returns results in input order. For
            // example, three models give three concurrent preview lookups and a list of three
            // items in the same order.
            val intercoms = result.getOrThrow().map { skudModel ->
                async(Dispatchers.IO) {
                    BleIntercomItem(
                        id = skudModel.id,
                        address = skudModel.address,
                        previewUrl = getPreviewUrl(skudModel.cameraNumber)
                    )
                }
            }.awaitAll()

            _state.update {
                it.copy(
                    bleIntercomItems = intercoms,
                    isLoading = false,
                    isError = false
                )
            }
        }
    }

    /**
     * A null camera number is looked up as an empty string, and a null URL becomes an empty
     * string, so every item gets a non-null preview URL.
     */
    private fun getPreviewUrl(cameraNumber: String?): String {
        val camera = UcamsManager.withCameras().getCameraByNumber(cameraNumber ?: "")
        val url = UcamsManager.withMedia().getPreviewURL(camera, true)
        return url ?: ""
    }

    /**
     * A failed load passes through unchanged, and an exception thrown while filtering also becomes
     * a failure result.
     */
    private suspend fun loadSkudsSupportingBle(): Result<List<SkudModel>> {
        val skudsResult = withContext(Dispatchers.IO) { loadSkudModels() }
        return if (skudsResult.isSuccess) {
            runCatching {
                skudsResult.getOrThrow().filter { it.isBleSupported }
            }
        }
        else skudsResult
    }

    /**
     * Resumes the coroutine once, from whichever callback fires. On failure it carries a plain
     * Exception without the error code or message.
     */
    private suspend fun loadSkudModels(): Result<List<SkudModel>> =
        suspendCancellableCoroutine { continuation ->
            SkudManager.get().withSkud().loadSkudObjects(
                getToken(),
                object : Callback.SkudListResult {
                    override fun OnSuccess(skudList: List<SkudModel>) {
                        continuation.resume(Result.success(skudList))
                    }

                    override fun OnFail(errCode: Int, errMess: String?) {
                        continuation.resume(Result.failure(Exception()))
                    }
                }
            )
        }
}
