/*
 * Contract for producing Wi‑Fi QR message bytes, reported as a Result.
 */
package ru.sybetra.smarthome.access.addNewDevice.domain

interface CameraQrRepository {

    suspend fun generateQrMessage(
        ssid: String,
        password: String,
        cameraModel: String?
    ): Result<ByteArray>
}
