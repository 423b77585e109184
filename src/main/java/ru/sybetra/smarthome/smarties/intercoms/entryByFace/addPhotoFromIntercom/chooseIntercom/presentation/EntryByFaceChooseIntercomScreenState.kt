/*
 * Holds the list of intercoms that have face detection, which starts empty.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromIntercom.chooseIntercom.presentation

import ru.sybetra.smarthome.models.Intercom

data class EntryByFaceChooseIntercomScreenState(
    val intercomsWithFaceDetect: List<Intercom> = emptyList()
)
