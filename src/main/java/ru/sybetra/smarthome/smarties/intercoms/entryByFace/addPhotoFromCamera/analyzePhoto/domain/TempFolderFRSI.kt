/*
 * Resolves a folder under the app's internal files directory, creating it when absent, with any
 * thrown failure captured in a Result.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain

import android.content.Context

import java.io.File

private const val TEMP_IMAGE_FOLDER_NAME = "Smarthome FRSI"

internal fun getOrCreateTempImageFolder(context: Context) = runCatching {
    File(context.filesDir.path + File.separator + TEMP_IMAGE_FOLDER_NAME).also { folder ->
        if (!folder.exists()) folder.mkdirs()
    }
}
