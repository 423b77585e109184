/*
 * Lists the device categories a folder can hold; meters and sensors both map to TELEMETRY.
 */
package ru.sybetra.smarthome.folders.domain.model

enum class FolderDeviceType {
    INTERCOM, CAMERA, BARRIER, TELEMETRY, CITY_CAMERA
}
