/*
 * Holds the state of the face-entry photo screen and runs every photo operation against
 * SkudManager. Each remote call is a callback wrapped in suspendCancellableCoroutine that resumes
 * with a Result. Loaded photos are split into a confirmed list and an awaiting-confirmation list
 * inside one StateFlow, and one-off errors go out through a buffered channel. Upload, deletion and
 * confirmation change the lists first and only then call the server. When a deletion or
 * confirmation fails, the removed photo goes back at a recomputed position and an error is sent.
 * Upload jobs are keyed by local path so a placeholder can be cancelled.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Callback
import ru.sybetra.skudmodule.Models.PhotoModel
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.common.ErrorFRSI
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.Photo
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.toPhoto
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.domain.toPhotos
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation.EntryByFaceMainScreenState.FullScreenViewMode

/**
 * Вью-модель главного экрана входа по лицу.
 *
 * @see EntryByFaceMainScreenState
 * @see ErrorFRSI
 * @see Photo
 */
class EntryByFaceMainViewModel : ViewModel() {
    /**
     * Holds the current load. loadData cancels it before starting another, so an older response
     * cannot finish and overwrite the lists after a newer load has begun.
     */
    private var loadDataJob: Job? = null

    /**
     * Holds the running upload coroutines keyed by local file path. Each entry is removed when its
     * job completes, whatever the outcome.
     */
    private val photoUploaders = ConcurrentHashMap<String, Job>()
    /**
     * Holds the confirmed list as it was before the first pending optimistic deletion. It is
     * assigned only while null, so overlapping deletions all share the same pre-change list, and a
     * finished deletion, failed or not, sets it back to null.
     */
    private var originalPhotosCopy: List<Photo>? = null
    /**
     * Plays the same role as originalPhotosCopy for the awaiting-confirmation list and is shared
     * by deletePhotoToConfirm and confirmPhoto.
     */
    private var originalPhotosToConfirmCopy: List<Photo>? = null

    private val _state = MutableStateFlow(EntryByFaceMainScreenState())

    /**
     * With a buffered channel, send suspends only when the buffer is full. receiveAsFlow hands
     * each error to a single collector only once, so errors are not replayed the way state is.
     */
    private val _errorChannel = Channel<ErrorFRSI>(Channel.BUFFERED)

    /**
     * @see EntryByFaceMainScreenState
     */
    val state: StateFlow<EntryByFaceMainScreenState> = _state.asStateFlow()

    /**
     * @see ErrorFRSI
     */
    val errors: Flow<ErrorFRSI> = _errorChannel.receiveAsFlow()

    init {
        // Loading starts as soon as the view model is created, so the first collected state is
        // usually the loading one.
        loadData()
    }

    /**
     * Yields null when there is no user or active user, and the null token is passed to
     * SkudManager unchanged.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess

    /**
     * Загрузка фотографий для отображение на экране.
     */
    fun loadData() {
        loadDataJob?.cancel()
        loadDataJob = viewModelScope.launch {
            // Показать индикатор загрузки
            _state.update { it.copy(isLoading = true) }
            // Runs inside the launched coroutine, so cancelling loadDataJob abandons the wait and
            // neither branch below runs.
            loadPhotos()
                .onSuccess { photos ->
                    val (confirmed, toConfirm) = photos.partition {
                        // Anything that is not AWAITING_CONFIRMATION goes to the confirmed list,
                        // including any other state the server returns.
                        it.state != Photo.State.AWAITING_CONFIRMATION
                    }
                    _state.update {
                        // Обновить состояние в соответствии с результатом загрузки
                        it.copy(
                            isLoading = false,
                            isError = false,
                            photos = confirmed,
                            photosToConfirm = toConfirm
                        )
                    }
                }
                .onFailure {
                    // On failure only the flags change, so the previously shown lists stay on
                    // screen.
                    _state.update { it.copy(isLoading = false, isError = true) }
                }
        }
    }

    /**
     * The callback resumes the continuation once, with either branch. The failure carries a bare
     * Exception: the code and cause are only logged, so callers cannot tell failures apart.
     */
    private suspend fun loadPhotos() = suspendCancellableCoroutine<Result<List<Photo>>> {
        SkudManager.get().withShare().loadAllPhotos(getToken(), object : Callback.PhotosResult {
            // A null list is treated as empty. Sorting is newest first, so creation times 100, 300
            // and 200 come out as 300, 200, 100.
            override fun OnSuccess(photos: List<PhotoModel>?) {
                (photos?.toList() ?: emptyList())
                    .sortedByDescending(PhotoModel::creationDateMillis)
                    .let { sortedPhotos ->
                        Utils.printInfo("Загружено фотографий: ${sortedPhotos.size}")
                        it.resume(Result.success(sortedPhotos.toPhotos()))
                    }
            }

            override fun OnFail(code: Int, cause: String?) {
                Utils.printError("Ошибка получения фотографий: $code, $cause")
                // Вернуть неудачный результат
                it.resume(Result.failure(Exception()))
            }
        })
    }

    /**
     * Загрузка новой фотографии.
     *
     * @param path путь к локальной загружаемой фотографии
     */
    fun uploadPhoto(path: String) {
        // The placeholder's id of -1 is what cancelLoadingPhoto uses to recognise an upload still
        // in progress. Its address is the local path, not a server address.
        viewModelScope.launch {
            // Шаблон для отображения в процессе загрузки
            val photoPlaceholder = Photo(
                id = -1,
                address = path,
                state = Photo.State.LOADING
            )
            // Добавить шаблон фотографии в начало списка
            updatePhotos { photoPlaceholder + it }

            // The coroutine suspends here until the upload callback fires, and the placeholder
            // stays visible in the meantime.
            uploadPhotoRemotely(path)
                .onSuccess { photo ->
                    // Если фотография требует подтверждения,
                    // то переместить её в одноимённый список
                    if (photo.state == Photo.State.AWAITING_CONFIRMATION) {
                        // List minus element removes the first element equal to the placeholder.
                        // Because Photo supports copy, this compares all fields rather than
                        // identity.
                        _state.update {
                            it.copy(
                                photos = it.photos - photoPlaceholder,
                                photosToConfirm = it.photosToConfirm + photo
                            )
                        }
                    }
                    else {
                        // Обновить шаблон
                        val updatedPhotoPlaceholder = photoPlaceholder.copy(
                            id = photo.id,
                            state = photo.state
                        )
                        // This parses as (updated + list) - placeholder. For example, [P, A]
                        // becomes [U, P, A] and then [U, A]. The replacement keeps the local path
                        // as its address but takes the server id and state.
                        updatePhotos { updatedPhotoPlaceholder + it - photoPlaceholder }
                    }
                }
                .onFailure {
                    // Удалить шаблон
                    updatePhotos { it - photoPlaceholder }
                    // If the upload fails, the placeholder is removed before the error is sent, so
                    // the screen never shows a failed item.
                    _errorChannel.send(ErrorFRSI.UploadError)
                }
        }
        .apply {
            // This runs on success, failure and cancellation alike, so an entry never outlives its
            // job.
            invokeOnCompletion {
                photoUploaders.remove(path)
            }
        }
        .let {
            // Registering under the path lets cancelLoadingPhoto cancel this job by address alone.
            photoUploaders[path] = it
        }
    }

    /**
     * Отображение/скрытие диалогового окна подтверждения удаления фотографии.
     */
    fun setDeletionDialogVisibility(isVisible: Boolean) {
        _state.update { it.copy(isDeletionDialogShown = isVisible) }
    }

    /**
     * Удаление фотографии.
     *
     * @param photoId id удаляемой фотографии
     */
    fun deletePhoto(photoId: Int) {
        // The confirmed list is checked first, then the awaiting list. An id found in neither
        // never reaches the server and only yields DeletionError.
        if (state.value.photos.firstOrNull { it.id == photoId } != null) {
            deletePhotoConfirmed(photoId)
            return
        }
        if (state.value.photosToConfirm.firstOrNull { it.id == photoId } != null) {
            deletePhotoToConfirm(photoId)
            return
        }
        // A coroutine is launched only because send is a suspend function.
        viewModelScope.launch {
            _errorChannel.send(ErrorFRSI.DeletionError)
        }
    }

    /**
     * Удаление уже подтверждённой фотографии.
     *
     * @param photoId id удаляемой фотографии
     */
    fun deletePhotoConfirmed(photoId: Int) {
        viewModelScope.launch {
            // _state.update may rerun this lambda if the state changed concurrently. The snapshot
            // assignment uses ?: so a rerun keeps the first value.
            updatePhotos {
                // Сохранение прежнего состояния для возможного восстановления
                originalPhotosCopy = originalPhotosCopy ?: it
                it.filterNot { it.id == photoId }
            }
            // The snapshot is read after the update, so it holds the list from before this or any
            // earlier still-pending deletion.
            val originalPhotos = originalPhotosCopy ?: emptyList()
            deletePhotoRemotely(photoId)
                .onSuccess {
                    originalPhotosCopy = null
                }
                .onFailure {
                    // В случае неудачного удаления,
                    // нужно вернуть исходное состояние
                    updatePhotos { updatedPhotos ->
                        // Нахождение исходной позиции с учётом загрузившихся/удаляемых фотографий
                        val insertionIndex = calculateInsertionIndex(photoId, originalPhotos, updatedPhotos)
                        // Clearing the snapshot makes the next deletion capture a fresh one.
                        originalPhotosCopy = null
                        updatedPhotos.toMutableList().apply {
                            originalPhotos
                                .firstOrNull { it.id == photoId }
                                ?.let {
                                    // If the photo is not found in the snapshot, nothing is
                                    // reinserted but the error is still sent.
                                    add(insertionIndex, it)
                                }
                        }
                    }
                    _errorChannel.send(ErrorFRSI.DeletionError)
                }
        }
    }

    /**
     * Удаление фотографии, которая ожидает подтверждения администратора.
     *
     * @param photoId id удаляемой фотографии
     */
    fun deletePhotoToConfirm(photoId: Int) {
        viewModelScope.launch {
            // This follows the same optimistic-removal and restore sequence as
            // deletePhotoConfirmed, but on the awaiting-confirmation list and its snapshot.
            updatePhotosToConfirm {
                // Сохранение прежнего состояния для возможного восстановления
                originalPhotosToConfirmCopy = originalPhotosToConfirmCopy ?: it
                it.filterNot { it.id == photoId }
            }
            val originalPhotosToConfirm = originalPhotosToConfirmCopy ?: emptyList()
            deletePhotoRemotely(photoId)
                .onSuccess {
                    originalPhotosToConfirmCopy = null
                }
                .onFailure {
                    // В случае неудачного удаления,
                    // нужно вернуть исходное состояние
                    updatePhotosToConfirm { updatedPhotosToConfirm ->
                        // Нахождение исходной позиции с учётом загрузившихся/удаляемых фотографий
                        val insertionIndex = calculateInsertionIndex(photoId, originalPhotosToConfirm, updatedPhotosToConfirm)
                        originalPhotosToConfirmCopy = null
                        updatedPhotosToConfirm.toMutableList().apply {
                            originalPhotosToConfirm
                                .firstOrNull { it.id == photoId }
                                ?.let {
                                    add(insertionIndex, it)
                                }
                        }
                    }
                    _errorChannel.send(ErrorFRSI.DeletionError)
                }
        }
    }

    /**
     * Подтверждение фотографии.
     *
     * @param photoId id подтверждаемой фотографии
     */
    fun confirmPhoto(photoId: Int) {
        // The photo disappears from the awaiting list right away. It reappears among the confirmed
        // photos only after a successful reload.
        viewModelScope.launch {
            updatePhotosToConfirm {
                // Сохранение прежнего состояния для возможного восстановления
                originalPhotosToConfirmCopy = originalPhotosToConfirmCopy ?: it
                it.filterNot { it.id == photoId }
            }
            val originalPhotosToConfirm = originalPhotosToConfirmCopy ?: emptyList()
            confirmPhotoRemotely(photoId)
                .onSuccess {
                    originalPhotosToConfirmCopy = null
                    // A full reload is used instead of moving the photo locally, so the server
                    // decides its new state and position. Any load already running is cancelled.
                    loadData()
                }
                .onFailure {
                    // В случае неудачного подтверждения,
                    // нужно вернуть исходное состояние
                    updatePhotosToConfirm { updatedPhotosToConfirm ->
                        // Нахождение исходной позиции с учётом загрузившихся/удаляемых фотографий
                        val insertionIndex = calculateInsertionIndex(photoId, originalPhotosToConfirm, updatedPhotosToConfirm)
                        // Because confirmPhoto shares this snapshot with deletePhotoToConfirm, a
                        // failure here also resets it for a deletion that is still pending.
                        originalPhotosToConfirmCopy = null
                        updatedPhotosToConfirm.toMutableList().apply {
                            originalPhotosToConfirm
                                .firstOrNull { it.id == photoId }
                                ?.let {
                                    add(insertionIndex, it)
                                }
                        }
                    }
                    _errorChannel.send(ErrorFRSI.ConfirmationError)
                }
        }
    }

    /**
     * This uses the same callback-to-Result wrapping as loadPhotos. The success case carries no
     * data.
     */
    private suspend fun confirmPhotoRemotely(photoId: Int) = suspendCancellableCoroutine<Result<Unit>> {
        SkudManager.get().withShare().confirmPhoto(getToken(), photoId, object : Callback.Result {
            override fun OnSuccess() {
                it.resume(Result.success(Unit))
            }

            override fun OnFail(code: Int, cause: String?) {
                Utils.printError("Ошибка подтверждения фото: $code, $cause")
                // Вернуть неудачный результат
                it.resume(Result.failure(Exception()))
            }
        })
    }

    /**
     * Отмена загрузки фотографии.
     *
     * @param photoId id шаблона загружаемой фотографии
     * @param address путь к локальной загружаемой фотографии
     */
    fun cancelLoadingPhoto(photoId: Int, address: String) {
        // Не является шаблоном загружаемой фотографии
        if (photoId != -1) {
            // Real ids go through deletePhoto, which works out which list holds the photo.
            deletePhoto(photoId)
        }
        else {
            // Отменить загрузку фотографии
            photoUploaders[address]?.cancel()
            // Every confirmed-list photo whose address equals the path is filtered out. That
            // includes finished uploads of the same file, since they keep the local path as their
            // address.
            updatePhotos {
                it.filterNot { it.address == address }
            }
        }
    }

    /**
     * The File is built only from the path, and it is up to SkudManager to read it. On success the
     * server's model is converted to a Photo.
     */
    private suspend fun uploadPhotoRemotely(path: String) = suspendCancellableCoroutine<Result<Photo>> {
        val photoFile = File(path)
        SkudManager.get().withShare().uploadPhoto(getToken(), photoFile, object : Callback.PhotoUploadResult {
            override fun onSuccess(photoModel: PhotoModel) {
                // An upload the user cancelled meanwhile (not one left running by closing the
                // screen) has still stored the photo: it is deleted again
                it.resume(Result.success(photoModel.toPhoto())) {
                    if (viewModelScope.isActive) SkudManager.get().withShare().deletePhoto(getToken(), photoModel.id, null)
                }
            }

            override fun onFail(code: Int, cause: String?) {
                Utils.printError("Ошибка добавления фотографии: $code, $cause")
                // Вернуть неудачный результат
                it.resume(Result.failure(Exception()))
            }
        })
    }

    /**
     * This is the same wrapping as confirmPhotoRemotely and is shared by both deletion paths.
     */
    private suspend fun deletePhotoRemotely(photoId: Int) = suspendCancellableCoroutine<Result<Unit>> {
        SkudManager.get().withShare().deletePhoto(getToken(), photoId, object : Callback.Result {
            override fun OnSuccess() {
                it.resume(Result.success(Unit))
            }

            override fun OnFail(code: Int, cause: String?) {
                Utils.printError("Ошибка удаления фотографии: $code, $cause")
                // Вернуть неудачный результат
                it.resume(Result.failure(Exception()))
            }
        })
    }

    /**
     * _state.update applies the transform atomically against the latest state and reruns it on
     * contention.
     */
    private fun updatePhotos(transform: (List<Photo>) -> List<Photo>) {
        _state.update { it.copy(photos = transform(it.photos)) }
    }

    private fun updatePhotosToConfirm(transform: (List<Photo>) -> List<Photo>) {
        _state.update { it.copy(photosToConfirm = transform(it.photosToConfirm)) }
    }

    /**
     * Finds where a removed element belongs in the current list by anchoring on its nearest
     * surviving neighbour. Presence is checked by equality. For example, with old list [A, B, C,
     * D], new list [A, B, D] and C removed, the old position is 2, the previous neighbour is B at
     * 1 and the next is D at 3. Both distances are 1, so the tie goes to D and the result is
     * indexOf(D), which is 2.
     */
    private fun calculateInsertionIndex(
        elementId: Int,
        oldList: List<Photo>,
        newList: List<Photo>
    ): Int {
        // An id that is not in the old list is treated as position 0.
        val oldPosition = oldList.indexOfFirst { it.id == elementId }.takeUnless { it == -1 } ?: 0
        // нужно проверить имеются ли фотографии, соотвествующие данным индексам,
        // если возвращается значение < 0, значит она соответствует уже удаленной фотографии
        val closestPresent = (oldPosition downTo 0).firstOrNull {
                            newList.contains(oldList[it])
                        } ?: 0

        // When nothing after the position survives this stays null, which forces the
        // previous-neighbour branch.
        val closestPresentAfter = (oldPosition until oldList.size).firstOrNull {
                                   newList.contains(oldList[it])
                                 }

        // The second distance uses 0 when there is no following neighbour, but that value is
        // ignored because the branch checks for null first.
        val offsetList = listOf(
            abs(oldPosition - closestPresent),
            abs(oldPosition - (closestPresentAfter ?: 0))
        )

        val updatedPosition =
            if (closestPresentAfter == null || offsetList[0] < offsetList[1]) {
                newList.indexOf(oldList[closestPresent]) + 1 } else {
                newList.indexOf(oldList[closestPresentAfter]) }
        // indexOf возвращает -1, если соседний элемент отсутствует в новом списке
        return if (updatedPosition >= 0) updatedPosition else 0
    }

    /**
     * Lets a Photo be written on the left of + to prepend it to a list.
     */
    private operator fun Photo.plus(photos: List<Photo>) = listOf(this) + photos

    /**
     * Открытие в полноэкранном режиме просмотра фотографий, подтверждённых администратором.
     * @param newIndex индекс начальной отображаемой фотографии при открытии просмотра
     */
    fun openConfirmedPhotosFullScreen(newIndex: Int?) {
        // A null index opens the viewer at the first confirmed photo.
        _state.update {
            it.copy(
                fullScreenViewMode = FullScreenViewMode.ForPhotosConfirmed(
                    newIndex ?: 0
                )
            )
        }
    }

    /**
     * Открытие в полноэкранном режиме просмотра фотографий,
     * недавно добавленных и ожидающих подтверждения администратора.
     */
    fun openPhotosToConfirmFullScreen() {
        // This mode carries no start index.
        _state.update {
            it.copy(
                fullScreenViewMode = FullScreenViewMode.ForPhotosToConfirm
            )
        }
    }

    /**
     * Закрытие полноэкранного режима просмотра фотографий.
     */
    fun closeFullScreenView() {
        // Only the view mode is reset, and the photo lists are left unchanged.
        _state.update {
            it.copy(
                fullScreenViewMode = FullScreenViewMode.None
            )
        }
    }
}
