/*
 * Gets QR message bytes for a camera's Wi‑Fi setup by passing the active user's access token and
 * the network credentials to CamAgentManager, then returns its Result unchanged.
 */
package ru.sybetra.smarthome.access.addNewDevice.data

import ru.dalmevia.camagentmodule.CamAgentManager
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.access.addNewDevice.domain.CameraQrRepository

class CamAgentQrRepository : CameraQrRepository {

    /**
     * Falls back to an empty token when there is no active user or token, so the request still
     * goes ahead.
     */
    private fun getToken() = UserManager.get()?.activeUser?.tokenAccess ?: ""

    override suspend fun generateQrMessage(
        ssid: String,
        password: String,
        cameraModel: String?
    ): Result<ByteArray> {
        return CamAgentManager.instance.generateQrMessage(
            getToken(),
            ssid,
            password,
            cameraModel
        )
    }
}
