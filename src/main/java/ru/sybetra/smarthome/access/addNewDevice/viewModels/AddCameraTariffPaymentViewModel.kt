package ru.sybetra.smarthome.access.addNewDevice.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import ru.dalmevia.camagentmodule.CamAgentManager
import ru.dalmevia.camagentmodule.models.Billing
import ru.dalmevia.camagentmodule.models.Device
import ru.dalmevia.camagentmodule.models.DeviceType
import ru.dalmevia.camagentmodule.models.TariffCamera
import ru.dalmevia.camagentmodule.models.TariffIntercom
import ru.dalmevia.camagentmodule.models.UserType
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Event

class AddCameraTariffPaymentViewModel : ViewModel() {

    private companion object {
        const val ADD_CAMERA_BANNER = "addCameraBanner"
        const val IS_ACTIVE = "isActive"
    }

    init {
        fetchTariffBannerFromRemoteConfig()
    }

    lateinit var device: Device
    /**
     * Read once when the view model is created, so a later change of active user is not picked up
     * here.
     */
    var user: UserModel? = UserManager.get()?.activeUser
    val urlLiveData = MutableLiveData<Event<Billing>>()
    var tariffCamera: TariffCamera? = null
    var tariffIntercom: TariffIntercom? = null
    var isNewDevice = true
    /**
     * Capacity 1 lets the single banner result wait in the buffer until the screen collects it, so
     * send never suspends. As a channel-backed flow, each value goes to one collector once and is
     * not replayed.
     */
    private val _isTariffBannerAvailable = Channel<Boolean>(1)
    val isTariffBannerAvailable = _isTariffBannerAvailable.receiveAsFlow()

    suspend fun updateTariff(): Result<*> {
        // device must be assigned before this is called, or the lateinit access throws.
        return when (device.type) {
            DeviceType.CAMERA -> {
                // Without a selected camera tariff, -1 is sent as the id.
                CamAgentManager.instance.updateTariffCamera(user?.tokenAccess ?: "", device.number, tariffCamera?.id ?: -1)
            }

            DeviceType.INTERCOM -> {
                // Throws if no intercom tariff was selected.
                CamAgentManager.instance.updateTariffIntercom(user?.tokenAccess ?: "", device.number, tariffIntercom!!)
            }

            else -> {
                // Other device types still go through the camera call, with empty token and number
                // and id -1.
                CamAgentManager.instance.updateTariffCamera("", "", -1)
            }
        }
    }

    suspend fun getUserType(): Result<UserType> {
        return CamAgentManager.instance.getUserType(user?.tokenAccess)
    }

    fun getPaymentLink() {
        viewModelScope.launch {
            val result = CamAgentManager.instance.getPaymentLink(user?.tokenAccess ?: "")
            if (result.isSuccess) {
                val billing = result.getOrThrow()
                urlLiveData.postValue(Event.success(billing))
            }
            if (result.isFailure) {
                val error = result.exceptionOrNull()
                    ?: return@launch
                urlLiveData.postValue(
                    Event.error(
                        error = error.message,
                        throwable = error
                    )
                )
            }
        }
    }

    suspend fun sendPaymentInvoice(): Result<String> {
        return CamAgentManager.instance.sendPaymentInvoice(user?.tokenAccess ?: "")
    }

    private fun fetchTariffBannerFromRemoteConfig() {
        viewModelScope.launch {
            // Any failure yields false and hides the banner: a failed fetch, a missing or non-JSON
            // value, or a missing or non-boolean isActive.
            val isTariffBannerAvailable = kotlin.runCatching {
                val remoteConfig = Firebase.remoteConfig
                remoteConfig.fetchAndActivate().await()
                val remoteConfigData = remoteConfig.getString(ADD_CAMERA_BANNER)
                JSONObject(remoteConfigData).getBoolean(IS_ACTIVE)
            }.getOrNull() ?: false
            _isTariffBannerAvailable.send(isTariffBannerAvailable)
        }
    }

}
