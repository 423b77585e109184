/*
 * Connects the SMS login flow to UserManager: request a code, fetch contracts for a phone and
 * code, then apply the code to log in. Each call passes LOADING, SUCCESS and ERROR on to the
 * caller's ResponseWrapper. A successful login can also set up camera, SKUD and BLE scanning state
 * for that user.
 */
package ru.sybetra.smarthome.authorization.viewModels


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.Models.auth.SMSrequest
import ru.sybetra.authmodule.ResponseWrapper
import ru.sybetra.authmodule.Status
import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.SkudManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.device.backgroundWork.BleScannerService
import ru.sybetra.ucamsmodule.UcamsManager

class SmsAuthorizationViewModel : ViewModel() {


     fun authSMSRequest(phone: String, countryID: Int, wrapper: ResponseWrapper) {


         // If UserManager.get() is null, the safe call skips the request and wrapper is never
         // called.
         UserManager.get()?.authSMSRequest(phone, "ru.sybetra.smarthome", countryID) { status, data, message, code ->
             when(status) {
                 Status.LOADING -> { wrapper.onResponse(status, null, null, 0)}
                 // The success payload must be an SMSrequest, or the cast throws.
                 Status.SUCCESS -> { wrapper.onResponse(status, data as SMSrequest, null, code) }
                 Status.ERROR -> { wrapper.onResponse(status, data, message, code) }
             }
         }
    }

    fun authGetContracts(phone: String, smsCode: String, wrapper: ResponseWrapper) {


        UserManager.get()?.authGetContracts(phone, smsCode) {
                status, data, message, code -> when(status) {

            Status.LOADING ->  { BaseApp.handler.post { wrapper.onResponse(Status.LOADING, null, null, 0) } }
            // On success the callback's code is dropped and 0 is reported. On error, data is
            // discarded.
            Status.SUCCESS ->  { BaseApp.handler.post { wrapper.onResponse(Status.SUCCESS, data, null, 0) } }
            Status.ERROR -> { BaseApp.handler.post { wrapper.onResponse(Status.ERROR, null, message, code) } }
        }

        }

    }

    fun authSmsApply(phone: String, code: String, contractID: Int?, wrapper: ResponseWrapper) {


        UserManager.get()?.authSmsApply(phone, code, contractID) {
                // This lambda's code is the response code, which shadows the SMS code parameter.
                status, data, message, code -> when(status) {

            Status.LOADING -> { wrapper.onResponse(Status.LOADING, null, null, 0) }
            Status.SUCCESS -> {
                val userModel = data as UserModel
                val provider: ProviderModel? = UserManager.get()?.getProviderByUser(userModel.login)
                // Setup runs only when the user's provider has a cams_server. SUCCESS is reported
                // either way.
                if (provider != null && provider.cams_server != null) {
                    UcamsManager.create(
                        BaseApp.instance,
                        provider.cams_server
                    )
                    // Comes after create, which was given this provider's cams_server.
                    UcamsManager.get()
                        .withUser().authByTokenBlockingNoResult(userModel.tokenAccess)
                    SkudManager.get().withSkud().clearAllSkud()
                    SkudManager.get().setCurrentUserLoginInSP(userModel.login)
                    startBleScannerServiceIfNeeded(userModel.login)
                }
                // Called once the setup calls return. The BLE start may still be pending.
                wrapper.onResponse(Status.SUCCESS, data, null, 0)
            }
            Status.ERROR -> {wrapper.onResponse(Status.ERROR, null, message, code)}

        }

        }


    }

    private fun startBleScannerServiceIfNeeded(login: String) {
        // The launch runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            BleScannerService.startIfAvailable(
                BaseApp.instance,
                login
            )
        }
    }
}
