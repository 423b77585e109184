/*
 * Loads the user's intercom keys once when created, then pages the passage history of one intercom
 * for whichever keys are selected. Each new value of selectedKeys builds a new Pager over a new
 * PassagesSource for those key ids, and flatMapLatest drops the previous one. Each page's passages
 * are wrapped as rows, and date headers are put between them. The result is cached in
 * viewModelScope, so collectors share it across recompositions and configuration changes.
 * checkArchive is a separate call to the camera service, and it reports problems only through
 * error.
 */
package ru.sybetra.smarthome.events.passages.presentation.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlin.coroutines.resume
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.PassageResponseDto
import ru.sybetra.skudmodule.Models.SkudKey
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.events.passages.data.mapper.toPassages
import ru.sybetra.smarthome.events.passages.data.model.PassageListItem
import ru.sybetra.smarthome.events.passages.errors.PassageHistoryUiError
import ru.sybetra.ucamsmodule.Callback as CamsCallback
import ru.sybetra.ucamsmodule.UcamsManager

/** Passages through one intercom by the user's keys, filtered by the selected keys. */
class PassageHistoryViewModel(private val skudId: Int, private val cameraNumber: String?) : ViewModel() {

    /**
     * Filled only by a successful getAllKeys in init; on failure it stays empty and no error is
     * set.
     */
    val keys = MutableStateFlow<List<SkudKey>>(emptyList())
    /**
     * Kept in click order, since a newly selected key is appended; every new value restarts paging
     * from page 1.
     */
    val selectedKeys = MutableStateFlow<List<SkudKey>>(emptyList())
    /**
     * Covers only the key request: it becomes false when getAllKeys answers either way, and it
     * says nothing about passage pages.
     */
    val isLoading = MutableStateFlow(true)
    val error = MutableStateFlow<PassageHistoryUiError?>(null)

    /**
     * Read again on each access, so each request carries the token of the user who is active at
     * that moment, or null when there is none.
     */
    private val token get() = UserManager.get()?.activeUser?.tokenAccess

    /**
     * cachedIn is applied after the mapping, so the date headers are cached along with the rows.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val passages: Flow<PagingData<PassageListItem>> = selectedKeys.flatMapLatest { selected ->
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { PassagesSource(selected.map { it.id.toString() }) }.flow
    }.map { data ->
        data.map<_, PassageListItem> { PassageListItem.PassageItem(it) }
            .insertSeparators { before, after ->
                val day = (after as? PassageListItem.PassageItem)?.passage?.dateTime?.withTimeAtStartOfDay()
                // A header goes before the first row and before any row whose day differs from the
                // row above. For example, 1 Jan 17:00 followed by 1 Jan 09:00 gives no header,
                // while 1 Jan 09:00 followed by 31 Dec 23:00 gives DateItem(31 Dec). A row with no
                // dateTime under a dated row gets DateItem(null).
                if (after != null && (before == null || (before as PassageListItem.PassageItem).passage.dateTime?.withTimeAtStartOfDay() != day)) {
                    PassageListItem.DateItem(day)
                } else null
            }
    }.cachedIn(viewModelScope)

    init {
        SkudManager.get().withSkudKeys().getAllKeys(token, object : Callback.ResultAllKeys {
            override fun onSuccess(keys: List<SkudKey>) {
                this@PassageHistoryViewModel.keys.value = keys
                isLoading.value = false
            }

            // A failure only ends the loading state, so no chips appear.
            override fun onFail(code: Int, cause: String) {
                isLoading.value = false
            }
        })
    }

    fun onKeyChipClick(key: SkudKey) {
        // Both the membership test and the removal rely on SkudKey equality, so a second click on
        // an equal key unselects it.
        selectedKeys.value = if (key in selectedKeys.value) selectedKeys.value - key else selectedKeys.value + key
    }

    /** Opens the archive at the passage's time if the camera has it there. */
    fun checkArchive(time: Long, onAvailable: () -> Unit) {
        // Clears the previous message before the new check answers.
        error.value = null
        // Identifies the user by login rather than token, and passes cameraNumber even when it is
        // null.
        UcamsManager.get().withCameras().hasArchiveAtTime(
            UserManager.get()?.activeUser?.login, cameraNumber, time,
            object : CamsCallback.CallbackIs {
                override fun onSuccess(`is`: Boolean) {
                    if (`is`) onAvailable() else error.value = PassageHistoryUiError.ArchiveAtThisTimeUnavailableError
                }

                override fun onError(code: Int, cause: String?) {
                    error.value = PassageHistoryUiError.ArchiveLoadingError
                }
            })
    }

    /**
     * An inner class so that it can read token and skudId; its keys are page numbers counted from
     * 1.
     */
    private inner class PassagesSource(private val keyIds: List<String>) : PagingSource<Int, ru.sybetra.smarthome.events.passages.data.model.Passage>() {
        /**
         * Returning null makes every refresh start again from page 1, through the default in load.
         */
        override fun getRefreshKey(state: PagingState<Int, ru.sybetra.smarthome.events.passages.data.model.Passage>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ru.sybetra.smarthome.events.passages.data.model.Passage> {
            val page = params.key ?: 1
            // Turns the SDK callback into a suspend result, so each request must call exactly one
            // of its callbacks once.
            return suspendCancellableCoroutine { continuation ->
                SkudManager.get().withSkudKeys().getPassagesByKeys(token, skudId, keyIds, page, PAGE_SIZE,
                    object : Callback.PassagesByKeyResult {
                        // prevKey is null, so pages are only appended. With pageCount 3, page 2
                        // gives nextKey 3 and page 3 gives null, which ends the list.
                        override fun onSuccess(response: PassageResponseDto) {
                            continuation.resume(
                                LoadResult.Page(
                                    data = response.results.toPassages(),
                                    prevKey = null,
                                    nextKey = if (page < response.pageCount) page + 1 else null
                                )
                            )
                        }

                        override fun onFail(code: Int, cause: String?) {
                            // Paging reports this as an error load state; the exception message is
                            // null when cause is null.
                            continuation.resume(LoadResult.Error(IllegalStateException(cause)))
                        }
                    })
            }
        }
    }

    private companion object {
        /**
         * Used both as the Pager page size and as the size sent with each request, so the two stay
         * in step.
         */
        const val PAGE_SIZE = 20
    }
}
