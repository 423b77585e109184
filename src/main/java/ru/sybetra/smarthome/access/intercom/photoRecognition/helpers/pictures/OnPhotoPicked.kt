/*
 * Receives confirm and delete choices as a photo id plus adapter position.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

interface OnPhotoPicked {

    fun onConfirm(id: Int, position: Int)
    fun onDelete(id: Int, position: Int)
}
