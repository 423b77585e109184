/*
 * Wraps the folder REST API as a singleton repository that returns domain models, either as
 * `Result` values from suspend calls or as paging flows. Every request reads the active user's
 * access token at call time. Each suspend call runs inside `runCatching`, so network and mapping
 * exceptions become failed results instead of being thrown. Two pieces of in-memory state sit
 * beside the calls: the folder list, which only the suspend `getFolders` fills, and a nullable
 * flag that the device paging source sets for the favorite folder. `isEmptyFolders` combines both,
 * so folders must be loaded before that paging source reports anything useful.
 */
/*
 * Private constants giving page 0 and a page size of 99999999, for requesting one very large page.
 */
package ru.sybetra.smarthome.folders.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.folders.data.mapper.toDomain
import ru.sybetra.smarthome.folders.data.model.AddDeviceInFolderRequest
import ru.sybetra.smarthome.folders.data.model.CityCamerasRequest
import ru.sybetra.smarthome.folders.data.model.CreateFolderRequest
import ru.sybetra.smarthome.folders.data.model.EditFolderRequest
import ru.sybetra.smarthome.folders.data.model.MoveDeviceRequest
import ru.sybetra.smarthome.folders.data.model.RemoveDeviceFromFolderRequest
import ru.sybetra.smarthome.folders.data.model.toCreateFolderDeviceDto
import ru.sybetra.smarthome.folders.data.model.toDomain
import ru.sybetra.smarthome.folders.data.model.toDto
import ru.sybetra.smarthome.folders.data.model.toEditFolderDto
import ru.sybetra.smarthome.folders.data.network.FoldersApi
import ru.sybetra.smarthome.folders.data.network.FoldersNetworkClient
import ru.sybetra.smarthome.folders.domain.FoldersRepository
import ru.sybetra.smarthome.folders.domain.model.DevicesInFolderPage
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.domain.model.FolderWithDevicePresence
import ru.sybetra.smarthome.folders.domain.model.SelectableFolderDevice

data object FoldersRepositoryImpl : FoldersRepository {
   private val foldersApi: FoldersApi = FoldersNetworkClient.foldersApi
   /**
    * Null means not yet known. It stays null until a favorite folder's devices have been paged,
    * and `isEmptyFolders` emits nothing while it is null.
    */
   private val hasOnlyAllCityCamerasInFavoriteFolder = MutableStateFlow<Boolean?>(null)
   private val _folders = MutableStateFlow<List<Folder>>(emptyList())
   /**
    * Derived flow that recomputes the count on every update of the cached list.
    */
   private val countFolders = _folders.map { it.size }

   /**
    * Resolved on every request rather than cached, so calls made after the active user changes
    * carry that user's token.
    */
   private fun getToken() = UserManager.get()?.activeUser?.tokenAccess ?: ""

   /**
    * Exposes the cache itself, which holds an empty list until the suspend `getFolders` succeeds.
    */
   override val folders: Flow<List<Folder>> get() {
       return _folders
   }

   override fun isEmptyFolders(): Flow<Boolean> {
       return countFolders
           .combine(
               hasOnlyAllCityCamerasInFavoriteFolder,
           ) { countFolders, hasOnlyFavoriteFolderCitySecondCameras ->
               hasOnlyFavoriteFolderCitySecondCameras?.let {
                   // Example: one folder with the flag true gives true; two folders with the flag
                   // true give false; one folder with the flag false gives false.
                   countFolders <= 1 && hasOnlyFavoriteFolderCitySecondCameras
               }
           }
           .filterNotNull()
   }

   override fun getAvailableDevices(
       folderId: Int?,
       deviceType: FolderDeviceType
   ): Flow<PagingData<SelectableFolderDevice>> {
       // The factory runs on every invalidation and builds a fresh source that captures the token
       // at that moment. Pages hold 10 items and there are no placeholders.
       return Pager(
           config = PagingConfig(pageSize = 10, enablePlaceholders = false),
           pagingSourceFactory = { AvailableDeviceInFolderPagingSource(getToken(), folderId, deviceType) }
       ).flow
   }

   override suspend fun getAvailableCityCameras(
       folderId: Int?,
       cameraGroupIds: List<Int>
   ): Result<List<SelectableFolderDevice>> = runCatching {
       val response = foldersApi.getAvailableCityCameras(
           token = getToken(),
           body = CityCamerasRequest(
               folderId = folderId,
               cameraGroupIds = cameraGroupIds
           )
       )
       response.result.devices.map { it.toDomain() }
   }

   /**
    * The callback only updates the flag when the cached list marks this folder as favorite. If
    * folders have not been loaded yet, `find` returns null and the report is dropped.
    */
   override fun getDevicesInFolder(folderId: Int): Flow<PagingData<FolderDevice>> {
       return Pager(
           config = PagingConfig(pageSize = 10, enablePlaceholders = false),
           pagingSourceFactory = {
               DeviceInFolderPagingSource(
                   token = getToken(),
                   folderId = folderId,
                   onFolderHasOnlyAllCityCameras = { hasOnly ->
                       if (_folders.value.find { it.id == folderId }?.isFavorite == true)
                           hasOnlyAllCityCamerasInFavoriteFolder.update { hasOnly }
                   },
               )
           }
       ).flow
   }

   /**
    * Asks for page 0 with a size of 99,999,999 so that the whole folder comes back in one
    * response. A failure from the paged call passes through unchanged.
    */
   override suspend fun getAllDevicesInFolder(folderId: Int): Result<List<FolderDevice>> {
       return getDevicesInFolder(
           folderId = folderId,
           page = PAGE_FOR_GET_ALL_DEVICES,
           size = LARGE_COUNT_DEVICES_IN_FOLDER
       ).map { it.devices }
   }

   /**
    * Only a successful fetch replaces the cache. After a failure the cache keeps its previous
    * list, and folder-count observers see no change.
    */
   override suspend fun getFolders(): Result<List<Folder>> = runCatching {
       foldersApi.getAllFolders(getToken())
           .result
           .map { it.toDomain() }
   }.onSuccess { res -> _folders.update { res } }

   override suspend fun getOtherTypes(): Result<List<FolderDevice>> = runCatching {
       foldersApi.getDeviceOtherTypes(getToken())
           .result
           .map { it.toDomain() }
   }

   override suspend fun createFolder(
       name: String,
       folderDevice: List<FolderDevice>
   ): Result<Unit> = runCatching {
       foldersApi.createFolder(
           getToken(),
           CreateFolderRequest(
               name = name,
               devices = folderDevice.map { it.toCreateFolderDeviceDto() }
           )
       )
   }

   /**
    * Renames the folder and replaces its devices through the same request as `editFolderDevices`.
    */
   override suspend fun editFolder(
       folderId: Int,
       name: String,
       folderDevices: List<FolderDevice>
   ): Result<Unit> = updateFolder(
       folderId = folderId,
       name = name,
       folderDevices = folderDevices
   )

   /**
    * Sends a null name, so only the device list is supplied in the request.
    */
   override suspend fun editFolderDevices(
       folderId: Int,
       folderDevices: List<FolderDevice>
   ): Result<Unit> = updateFolder(
       folderId = folderId,
       name = null,
       folderDevices = folderDevices
   )

   /**
    * Shared by both edit paths. `name` is passed into the request body as given, null included.
    */
   private suspend fun updateFolder(
       folderId: Int,
       name: String?,
       folderDevices: List<FolderDevice>
   ): Result<Unit> {
       return runCatching {
           foldersApi.editFolder(
               token = getToken(),
               folderId = folderId,
               body = EditFolderRequest(
                   name = name,
                   devices = folderDevices.map { it.toEditFolderDto() }
               )
           )
       }
   }

   override suspend fun deleteFolder(id: Int): Result<Unit> = runCatching {
       foldersApi.deleteFolder(
           getToken(),
           folderId = id
       )
   }

   /**
    * Builds one page of devices and the page number reported back by the server.
    */
   override suspend fun getDevicesInFolder(
       folderId: Int,
       page: Int,
       size: Int
   ): Result<DevicesInFolderPage> = runCatching {
       foldersApi.getDevicesInFolder(
           token = getToken(),
           folderId = folderId,
           page = page,
           pageSize = size
       ).let { devicesInFolder ->
           DevicesInFolderPage(
               page = devicesInFolder.result.pageInfo.page,
               size = devicesInFolder.result.devices.size,
               devices = devicesInFolder.result.devices.map { it.toDomain() }
           )
       }
   }

   override suspend fun getAvailableDeviceTypes(): Result<List<FolderDeviceType>> = runCatching {
       foldersApi.getDeviceTypes(getToken())
           .result
           .map { it.toDomain() }
   }

   override suspend fun getFoldersWithDevicePresence(
       deviceId: String,
       folderDeviceType: FolderDeviceType
   ): Result<List<FolderWithDevicePresence>> = runCatching {
       // The domain type is converted to its transfer value before it is sent as the device type
       // parameter.
       foldersApi.getFoldersWithDevice(
           token = getToken(),
           deviceId = deviceId,
           deviceType = folderDeviceType.toDto().value
       ).result.map { it.toDomain() }
   }

   override suspend fun addDeviceInFolder(
       folderId: Int,
       deviceId: String,
       deviceType: FolderDeviceType
   ): Result<Unit> {
       return runCatching {
           // The device goes into the request body rather than the path, with its type converted
           // to the transfer value.
           foldersApi.addDeviceInFolder(
               token = getToken(),
               folderId = folderId,
               body = AddDeviceInFolderRequest(
                   deviceId = deviceId,
                   deviceType = deviceType.toDto().value
               )
           )
       }
   }

   override suspend fun removeDeviceFromFolder(
       folderId: Int,
       deviceId: String,
       deviceType: FolderDeviceType
   ): Result<Unit> {
       return runCatching {
           foldersApi.removeDeviceFromFolder(
               token = getToken(),
               folderId = folderId,
               body = RemoveDeviceFromFolderRequest(
                   deviceId = deviceId,
                   deviceType = deviceType.toDto().value
               )
           )
       }
   }

   /**
    * `from` is sent as `deviceGroupId` and `to` as `deviceGroupTo`, unchanged.
    */
   override suspend fun moveDeviceToPosition(folderId: Int, from: Int, to: Int): Result<Unit> {
       return runCatching {
           foldersApi.moveDeviceToPosition(
               token = getToken(),
               folderId = folderId,
               body = MoveDeviceRequest(
                   from = from,
                   to = to
               )
           )
       }
   }
}

private const val LARGE_COUNT_DEVICES_IN_FOLDER = 99999999

private const val PAGE_FOR_GET_ALL_DEVICES = 0
