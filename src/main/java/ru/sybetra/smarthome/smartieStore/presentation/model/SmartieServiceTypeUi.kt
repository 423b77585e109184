/*
 * Lists the service kinds on the presentation side, each tied to the string resource used as its
 * label, and matches the domain SmartieServiceType one to one.
 */
package ru.sybetra.smarthome.smartieStore.presentation.model

import androidx.annotation.StringRes
import ru.sybetra.smarthome.R

enum class SmartieServiceTypeUi(@StringRes val stringResId: Int) {
    PublicCamera(R.string.cameras_on_map),
    PrivateCamera(R.string.cctv),
    Intercom(R.string.smart_intercom),
    Barrier(R.string.tit_smarthome),
    Elevator(R.string.smart_elevator),
    Flat(R.string.smart_flat),
    Telemetry(R.string.telemetry),
    Hub(R.string.serv_smarthome),
    SberSmartHouse(R.string.sber_smart_house)
    ;
}
