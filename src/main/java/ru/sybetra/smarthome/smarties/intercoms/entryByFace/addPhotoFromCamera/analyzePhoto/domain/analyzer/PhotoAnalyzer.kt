/*
 * Abstracts a suspending analysis of a photo file path into T.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer

interface PhotoAnalyzer<T> {
    suspend fun analyzePhoto(photoPath: String): T
}
