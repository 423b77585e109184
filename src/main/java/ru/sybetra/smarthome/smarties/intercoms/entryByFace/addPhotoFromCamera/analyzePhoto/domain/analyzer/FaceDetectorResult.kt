/*
 * Outcomes of checking one photo: face count, expression, head pose, detector failure, or success.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer

enum class FaceDetectorResult {
    NO_FACES,
    TOO_MANY_FACES,
    SMILING,
    NOT_LOOKING,
    HEAD_TILTING,
    UNEXPECTED_ERROR,
    SUCCESS,
}
