/*
 * Loads camera-agent data for the active user: device catalogs, the user's type, device removal
 * and tariffs. The user's access token is read once when the view model is created and passed to
 * every call. Remove and tariff calls send an empty string when there is no token. loadCatalog
 * keeps the last successful catalog with its device type, so a repeat request for that type skips
 * the network.
 */
package ru.sybetra.smarthome.access.addNewDevice.viewModels

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceCatalog
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.UserType
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event

class AddCameraViewModel : ViewModel() {
    private var catalog = listOf<DeviceCatalog>()
    var userType: UserType? = null

    private val user: UserModel? = UserManager.get()?.activeUser
    /**
     * Set only after a successful load, so isInitialized shows whether a catalog is cached.
     */
    private lateinit var currentType: DeviceType

    suspend fun loadCatalog(type: DeviceType) : Result<List<DeviceCatalog>> {
        // Reuse the cached catalog when it was loaded for the same device type
        if (::currentType.isInitialized && currentType == type && catalog.isNotEmpty())
            return Result.success(catalog)

        val res = CamAgentManager.instance.loadDevicesCatalog(user?.tokenAccess, type)

        if(res.isSuccess){
            // An empty catalog is stored but never reused, because the cache check needs a
            // non-empty list. On failure the old cache is kept.
            catalog = res.getOrThrow()
            currentType = type
        }

        return res
    }

    /**
     * Each collection sends a new request and emits loading, then either success or error.
     */
    fun getUserType(): Flow<Event<UserType>> = flow {
        emit(Event.loading())
        val res = CamAgentManager.instance.getUserType(user?.tokenAccess)

        if(res.isSuccess){
            val type = res.getOrThrow()
            userType = type
            emit(Event.success(type))
        }

        // The error event carries no cause, so callers cannot tell failures apart.
        if(res.exceptionOrNull() != null)
            emit(Event.error(null))
    }

    suspend fun removeCamera(cameraNumber: String) : Result<*> =
        CamAgentManager.instance.removeDevice(user?.tokenAccess ?: "", DeviceType.CAMERA, cameraNumber)

    suspend fun removeIntercom(cameraNumber: String) : Result<*> =
        CamAgentManager.instance.removeDevice(user?.tokenAccess ?: "", DeviceType.INTERCOM, cameraNumber)

    suspend fun getTariffs(dev: Device) = CamAgentManager.instance.getTariffs(user?.tokenAccess ?: "", dev.type, dev.number)
}
