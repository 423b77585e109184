/*
 * Defines the folder operations that the domain layer relies on. Folder lists, folder emptiness
 * and paged device lists are Flows that callers collect to get updates. Creating, editing,
 * deleting, adding, removing, moving and one-off fetches are suspend calls that report success or
 * failure through Result.
 */
package ru.sybetra.smarthome.folders.domain

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.sybetra.smarthome.folders.domain.model.DevicesInFolderPage
import ru.sybetra.smarthome.folders.domain.model.Folder
import ru.sybetra.smarthome.folders.domain.model.FolderDevice
import ru.sybetra.smarthome.folders.domain.model.FolderDeviceType
import ru.sybetra.smarthome.folders.domain.model.FolderWithDevicePresence
import ru.sybetra.smarthome.folders.domain.model.SelectableFolderDevice

interface FoldersRepository {
    val folders: Flow<List<Folder>>
    /**
     * This is the streaming form of getDevicesInFolder; the suspend overload below returns a
     * single DevicesInFolderPage for a given page and size.
     */
    fun getDevicesInFolder(folderId: Int): Flow<PagingData<FolderDevice>>
    fun isEmptyFolders(): Flow<Boolean>

    /**
     * Both folderId and type are nullable, so either filter may be left out.
     */
    fun getAvailableDevices(folderId: Int?, deviceType: FolderDeviceType): Flow<PagingData<SelectableFolderDevice>>

    suspend fun getFolders(): Result<List<Folder>>
    suspend fun getFoldersWithDevicePresence(
        deviceId: String,
        folderDeviceType: FolderDeviceType
    ): Result<List<FolderWithDevicePresence>>

    suspend fun getAvailableCityCameras(
        folderId: Int?,
        cameraGroupIds: List<Int>
    ): Result<List<SelectableFolderDevice>>

    suspend fun createFolder(name: String, folderDevice: List<FolderDevice>): Result<Unit>
    /**
     * Takes the name and the device list together, while editFolderDevices takes only the devices.
     */
    suspend fun editFolder(
        folderId: Int,
        name: String,
        folderDevices: List<FolderDevice>
    ): Result<Unit>

    suspend fun editFolderDevices(
        folderId: Int,
        folderDevices: List<FolderDevice>
    ): Result<Unit>

    suspend fun deleteFolder(id: Int): Result<Unit>
    suspend fun addDeviceInFolder(folderId: Int, deviceId: String, deviceType: FolderDeviceType): Result<Unit>
    suspend fun removeDeviceFromFolder(folderId: Int, deviceId: String, deviceType: FolderDeviceType): Result<Unit>
    suspend fun moveDeviceToPosition(folderId: Int, from: Int, to: Int): Result<Unit>

    suspend fun getDevicesInFolder(folderId: Int, page: Int, size: Int): Result<DevicesInFolderPage>
    suspend fun getAllDevicesInFolder(folderId: Int): Result<List<FolderDevice>>
    suspend fun getAvailableDeviceTypes(): Result<List<FolderDeviceType>>

    suspend fun getOtherTypes(): Result<List<FolderDevice>>
}
