package com.valnovel.app.private_.network.contracts.locks.transports

/** The transports of a lock as the key JSON lists them, each also found by its type. */
class TransportsDto : ArrayList<TransportDto>() {

    private fun ofType(type: String): TransportDto? = firstOrNull { it.type == type }

    val bluetooth: TransportDto? get() = ofType(BLUETOOTH)
    val wiFiDirect: TransportDto? get() = ofType(WIFI_DIRECT)
    val internet: TransportDto? get() = ofType(INTERNET)
    val gsm: TransportDto? get() = ofType(GSM)
    val bleRayonicsCylinder: TransportDto? get() = ofType(BLE_RAYONICS_CYLINDER)

    companion object {
        const val BLUETOOTH = "bluetooth"
        const val WIFI_DIRECT = "wiFiDirect"
        const val INTERNET = "internet"
        const val GSM = "gsm"
        const val BLE_RAYONICS_CYLINDER = "bleRayonicsCylinder"
    }
}
